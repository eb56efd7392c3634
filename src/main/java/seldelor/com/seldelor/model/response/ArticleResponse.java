/*
 * Response wrapper that adds an article payload to the status fields it inherits from
 * BaseResponse.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.ArticleResponseData;

@Data
public class ArticleResponse extends BaseResponse {

    private ArticleResponseData data;
}
