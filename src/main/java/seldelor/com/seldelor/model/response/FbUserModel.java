/*
 * Serializable holder for a single facebook_id string, not derived from BaseResponse.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class FbUserModel implements Serializable {
    private String facebook_id;
}
