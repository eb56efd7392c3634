/*
 * Registration response holding a UserRegisterData payload and a pregnant flag that defaults to
 * false, on top of the BaseResponse fields.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;

@Data
public class UserRegisterResponse extends BaseResponse {
    private boolean pregnant;
    private UserRegisterData data;
}
