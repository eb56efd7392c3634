/*
 * Carries a user's registration fields as strings, with getters, setters, equals and toString from
 * Lombok, and is serializable.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;
import seldelor.com.seldelor.utils.AppUtils;

@Data
public class UserRegisterRequest implements Serializable {
    private String access_token;
    private String user_fname;
    private String user_email;
    private String password;
    private String cycle_length, cycle_regular, period_length, start_date, date_of_birth;
    private String smoker;
    private String taking_prenatal_vitamins;
    private String ttc, ttc_sex;
    /**
     * Set when each instance is created, and can be overwritten through the setter.
     */
    private String device_id = AppUtils.getAndroidId();
    /**
     * Concatenating with an empty string turns the numeric offset into text.
     */
    private String timezone = "" + AppUtils.getTimeZoneOffset();
    private String platform = "android";
    private String city_ip, state_ip_id, country_ip_id;
}
