/*
 * Wraps one country under the JSON key "Country"; the nested Country reads id and name by field
 * name.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class CountryWrapper implements Serializable {

    @SerializedName("Country")
    private Country Country;

    @Data
    public class Country implements Serializable {

        private String id;

        private String name;

        /**
         * Filled from the "iso_code_2" key rather than a key named "code".
         */
        @SerializedName("iso_code_2")
        private String code;
    }
}
