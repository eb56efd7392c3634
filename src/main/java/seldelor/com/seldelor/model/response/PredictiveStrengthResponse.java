package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.PredictiveStrengthResponseData;

/*
    As Model class, PredictiveStrengthResponse is a JavaBean that maps the contents of the JSON response of predictive strength data.
 */
@Data
public class PredictiveStrengthResponse extends BaseResponse {
    /**
     * PredictiveStrengthFlagsResponse has the same shape but holds PredictiveStrengthFlagsData
     * instead.
     */
    private PredictiveStrengthResponseData data;
}
