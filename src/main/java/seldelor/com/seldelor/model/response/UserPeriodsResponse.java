/*
 * Response carrying a UserPeriodResponseData payload under data, alongside the inherited
 * BaseResponse fields.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.UserPeriodResponseData;

@Data
public class UserPeriodsResponse extends BaseResponse {
    private UserPeriodResponseData data;
}
