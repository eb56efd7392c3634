/*
 * Response that adds a UserPeriodWrapper payload, named data, to the inherited BaseResponse
 * fields.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.UserPeriodWrapper;

@Data
public class UserPeriodsAddResponse extends BaseResponse {
    private UserPeriodWrapper data;

}
