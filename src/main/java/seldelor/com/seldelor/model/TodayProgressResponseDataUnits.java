/*
 * Carries three unit labels as strings, with Lombok-generated accessors and equality.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class TodayProgressResponseDataUnits implements Serializable {

    private String height;
    private String weight;
    private String temperature;
}
