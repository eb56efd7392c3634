/*
 * Response wrapper that adds certificate_id, nounce and token strings and a user data payload to
 * the inherited status fields.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.UserData;

@Data
public class FacebookResponse extends BaseResponse {
    private String certificate_id;
    private String nounce;
    private String token;
    private UserData data;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean pregnant;

}
