/*
 * Carries a Facebook access token plus device id, timezone and platform for login.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class FacebookLoginRequest implements Serializable {
    private String access_token;
    private String device_id;
    private Double timezone;
    private String platform;
}
