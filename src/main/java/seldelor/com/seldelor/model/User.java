/*
 * Holds a user's alert count and pregnancy flag; boxed types permit null.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class User implements Serializable {

    private Integer alert_count;
    private Boolean pregnant;

}
