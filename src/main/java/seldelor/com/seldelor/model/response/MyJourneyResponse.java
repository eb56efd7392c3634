package seldelor.com.seldelor.model.response;

import lombok.Data;

/*
    As Model class, MyJourneyResponse is a JavaBean that maps the contents of the JSON response.

 */
@Data
public class MyJourneyResponse extends BaseResponse {
    /**
     * A primitive boolean, so if it is never set it reads false rather than null.
     */
    private boolean pregnant;   //check pregnancy or not.
    private MyJourneyResponseData data;
}
