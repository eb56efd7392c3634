/*
 * Serializable holder of user_fname and user_email, with getters and setters generated by Lombok.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class SettingUserModel implements Serializable {
    private String user_fname;
    private String user_email;
}
