/*
 * Response wrapper that adds a single daily-data payload to the inherited status fields.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.DailyDataData;

@Data
public class DailyDataResponse extends BaseResponse {

    private DailyDataData data;
}
