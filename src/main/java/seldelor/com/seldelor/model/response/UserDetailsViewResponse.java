/*
 * Response that adds a UserDetailsViewData payload, in the field data, to what BaseResponse
 * carries.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.UserDetailsViewData;

@Data
public class UserDetailsViewResponse extends BaseResponse {
    private UserDetailsViewData data;
}
