/*
 * Extends BaseResponse with a TodayProgressResponseData payload, the same shape as
 * TodayProgressResponse; Lombok supplies accessors.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.TodayProgressResponseData;

@Data
public class TodayProgressEditResponse extends BaseResponse {
    private TodayProgressResponseData data;
}
