/*
 * Extends BaseResponse with a UserCycleViewData payload in data, with accessors generated by
 * Lombok.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.UserCycleViewData;

@Data
public class UserCyclesViewResponse extends BaseResponse {
    private UserCycleViewData data;
}
