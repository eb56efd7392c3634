/*
 * Adds a primitive pregnant flag, false when absent, and settings data to BaseResponse.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;

@Data
public class MoreUserSettingResponse extends BaseResponse {
    private boolean pregnant;
    private MoreUserSettingData data;
}
