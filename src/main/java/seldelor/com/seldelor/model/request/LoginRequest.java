/*
 * Carries login credentials plus device fields that default to values taken when constructed.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;
import seldelor.com.seldelor.utils.AppUtils;

@Data
public class LoginRequest implements Serializable {
    private String email;
    private String password;

    /**
     * Initializers run per instance; setters can still override.
     */
    private String device_id= AppUtils.getAndroidId();
    private String platform ="android";
    private Double timezone= AppUtils.getTimeZoneOffset();

}
