/*
 * Extends BaseResponse with a SaveTimezoneData payload in data, with accessors generated by
 * Lombok.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;

@Data
public class SaveTimezoneResponse extends BaseResponse {
    private SaveTimezoneData data;

}
