/*
 * Carries a notification token and an app status string as a serializable payload.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class CreateNotiTokenRequest implements Serializable {

    private String notification_token;
    private String app_status;
}
