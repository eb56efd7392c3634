/*
 * Extends BaseResponse with a TodayProgressResponseData payload, the same shape as
 * TodayProgressEditResponse; Lombok generates accessors.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.TodayProgressResponseData;

@Data
public class TodayProgressResponse extends BaseResponse {
    private TodayProgressResponseData data;
}
