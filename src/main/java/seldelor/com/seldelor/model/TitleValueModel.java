package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One row of the personal details list: a title and the text shown for it. The height and weight
 * rows also carry their unit, and the location row carries the address parts that its value is
 * formatted from.
 */
@Data
public class TitleValueModel implements Serializable {
    private String title;
    private String value;
    private String unitType;
    private String countryId;
    private String countryName;
    private String stateId;
    private String stateName;
    private String city;
    private String addressLine1;
    private String addressLine2;
    private String zip;

    public TitleValueModel(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public TitleValueModel(String title, String value, String unitType) {
        this(title, value);
        this.unitType = unitType;
    }

    public TitleValueModel(String title, String value, String countryId, String countryName,
                           String stateId, String stateName, String city, String addressLine1,
                           String addressLine2, String zip) {
        this(title, value);
        this.countryId = countryId;
        this.countryName = countryName;
        this.stateId = stateId;
        this.stateName = stateName;
        this.city = city;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.zip = zip;
    }
}
