/*
 * Serializable bean of a user's personal, address and cycle details, with Lombok @Data accessors;
 * dates, measurements and ids stay strings, so callers must parse them.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserDetailModel implements Serializable {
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
     * These three counts are boxed Integers, so each can be null when unset.
     */
    private Integer period_length;
    private Integer cycle_length;
    private Integer luteal_phase;
}
