/*
 * Serializable holder of one name; Lombok @Data generates its getter, setter, equals and toString.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class NameModel implements Serializable {
    private String name;

}
