/*
 * Holds one logging preference, with Lombok-generated accessors, equality and string form.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoggingPrefModel implements Serializable {
    private String title;
    private String fieldName;
    private boolean checked;

    /**
     * Takes fieldName before title, the reverse of how the fields are declared.
     */
    public LoggingPrefModel(String fieldName, String title, boolean checked) {
        this.fieldName = fieldName;
        this.title = title;
        this.checked = checked;
    }
}
