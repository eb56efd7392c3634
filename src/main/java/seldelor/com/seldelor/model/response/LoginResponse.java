/*
 * Extends User, not BaseResponse, so login replies carry User fields plus success, message and
 * UserData.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.User;
import seldelor.com.seldelor.model.UserData;

@Data
public class LoginResponse extends User {

    private Boolean success;
    private String message;
    private UserData data;
}
