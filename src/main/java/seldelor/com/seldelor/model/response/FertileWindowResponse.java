/*
 * Response wrapper that adds a fertile window data payload to the inherited status fields.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;

@Data
public class FertileWindowResponse extends BaseResponse {
    private FertileWindowResponseData data;
}
