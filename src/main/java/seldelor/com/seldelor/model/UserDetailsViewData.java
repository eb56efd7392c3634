/*
 * Holds a user's profile as read from JSON, with each top-level key "User", "UserDetail",
 * "Country", "State" and "Editable" filling one nested holder class. Lombok's @Data gives the
 * outer class and each nested class accessors, equals, hashCode and toString. Values are kept
 * exactly as received and are not validated or converted.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserDetailsViewData implements Serializable {

    /**
     * The key is named explicitly here, but the nested classes have no such annotations, so their
     * JSON keys must match the field names exactly, including snake_case.
     */
    @SerializedName("User")
    private User User;
    @SerializedName("UserDetail")
    private UserDetail UserDetail;
    @SerializedName("Country")
    private Country Country;
    @SerializedName("State")
    private State State;
    @SerializedName("Editable")
    private Editable Editable;


    @Data
    public class User implements Serializable {
        private String user_fname;
        private String user_email;
    }

    @Data
    public class UserDetail implements Serializable {
        private String user_id;
        private String date_of_birth;
        private String height;
        private String height_type;
        private String weight;
        private String weight_type;
        private String temperature_symbol;
        private String country_id;
        private String addressLine1;
        private String addressLine2;
        private String city;
        private String state_id;
        private String zip;
        private String start_date;
        /**
         * These are boxed Integers, so a key missing from the payload leaves null rather than
         * zero, and callers must check before unboxing.
         */
        private Integer period_length;
        private Integer cycle_length;
        private Integer luteal_phase;
        private Integer age;
    }

    @Data
    public class Country implements Serializable {
        private String name;
    }

    @Data
    public class State implements Serializable {
        private String name;
    }

    @Data
    public class Editable implements Serializable {
        /**
         * These Boolean wrappers also stay null when a key is absent, which is not the same as
         * false.
         */
        private Boolean increase_period;
        private Boolean decrease_period;
        private Boolean increase_cycle;
        private Boolean decrease_cycle;
        private Boolean increase_luteal;
        private Boolean decrease_luteal;
        private Boolean edit_last_period;
        private Boolean luteal;
        private Boolean cycle;
        private Boolean period;

    }
}
