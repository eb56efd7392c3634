/*
 * Extends BaseResponse with a UserCycleChartData payload in data, with accessors generated by
 * Lombok.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.UserCycleChartData;

@Data
public class UserCycleChartResponse extends BaseResponse {
    private UserCycleChartData data;
}
