/*
 * Serializable Lombok bean with generated accessors and equality, built either empty or through a
 * seven-argument constructor in field order.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EmailNotificationViewModel implements Serializable {

    private String title;
    private String desc;
    private int type;
    private boolean active;

    private String frequencyStr;
    private String field;
    private boolean alertSettings;
}
