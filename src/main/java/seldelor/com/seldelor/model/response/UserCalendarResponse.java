/*
 * Extends BaseResponse with a UserCalendarData payload in data, with accessors generated by
 * Lombok.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;
import seldelor.com.seldelor.model.UserCalendarData;

@Data
public class UserCalendarResponse extends BaseResponse {
    private UserCalendarData data;
}
