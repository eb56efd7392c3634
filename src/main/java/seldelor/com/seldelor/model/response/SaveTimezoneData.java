/*
 * Carries timezone, city_ip, country_ip_id, state_ip_id and an updated flag, with getters,
 * setters, equals and toString generated by Lombok @Data.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class SaveTimezoneData implements Serializable {
    private String timezone;
    private String city_ip;
    private String country_ip_id;
    private String state_ip_id;
    private boolean updated;

}
