/*
 * Carries the nounce, certificate id and signature sent when requesting a token.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetTokenRequest implements Serializable {
    private String nounce;
    private String certificate_id;
    private String signature;
}
