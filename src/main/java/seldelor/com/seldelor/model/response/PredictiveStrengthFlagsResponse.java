package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.PredictiveStrengthFlagsData;

/*
    As Model class, PredictiveStrengthFlagsResponse is a JavaBean that maps the contents of the JSON response of predictive strength data.
 */
@Data
public class PredictiveStrengthFlagsResponse extends BaseResponse {
    /**
     * Matches PredictiveStrengthResponse except for this payload type, so use whichever fits the
     * data.
     */
    private PredictiveStrengthFlagsData data;
}
