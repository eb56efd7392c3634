/*
 * Extends BaseResponse with a pregnant flag beside a SubscriptionSettingsData payload; Lombok
 * generates isPregnant and the other accessors.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.SubscriptionSettingsData;

@Data
public class SubscriptionSettingsResponse extends BaseResponse {
    private boolean pregnant;
    private SubscriptionSettingsData data;
}
