/*
 * Adds a token string and a nounce string to the BaseResponse fields.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;

@Data
public class GetTokenResponse extends BaseResponse {
    private String token;
    private String nounce;
}
