/*
 * Serializable Lombok bean of three text values, built only through its all-fields constructor.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class InfoDialogModel implements Serializable {

    private String title;
    /**
     * Transient, so desc comes back null after Java deserialization.
     */
    private transient CharSequence desc;
    private String buttonDesc;
}
