/*
 * Carries the chosen height, weight and temperature unit labels as plain strings.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class ToggleUnitTypeRequest implements Serializable {

    private String height_type;

    private String weight_type;

    private String temperature_symbol;

}
