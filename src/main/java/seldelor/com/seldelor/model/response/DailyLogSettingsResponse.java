/*
 * Response wrapper that adds a daily log settings payload to the fields inherited from
 * BaseResponse.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.DailyLogSettingsData;

@Data
public class DailyLogSettingsResponse extends BaseResponse {
    private DailyLogSettingsData data;
}
