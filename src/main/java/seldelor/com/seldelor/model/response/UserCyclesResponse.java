/*
 * Extends BaseResponse with a UserCycleData payload in data, with accessors generated by Lombok.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.UserCycleData;

@Data
public class UserCyclesResponse extends BaseResponse {
    private UserCycleData data;
}
