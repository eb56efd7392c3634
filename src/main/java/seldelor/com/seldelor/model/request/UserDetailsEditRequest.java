/*
 * Bundles a user profile edit: name, email, measurements with units, birth year and month,
 * address, password-change fields and cycle settings; @Data adds accessors.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserDetailsEditRequest implements Serializable {

    private String user_fname;

    private String user_email;

    private String height;

    private String height_type;

    private String weight;

    private String weight_type;

    private String date_of_birth_year;

    private String date_of_birth_month;

    private String addressLine1;

    private String addressLine2;

    private String city;

    private String state_id;

    private String country_id;

    private String zip;

    private String temperature_symbol;

    private String current_password;

    private String new_password;

    private String confirm_password;

    /**
     * Boxed Integer, so this and the next two stay null when unset.
     */
    private Integer period_length;

    private Integer cycle_length;

    private Integer luteal_phase;

}
