package seldelor.com.seldelor.model.response;

import java.util.List;

import lombok.Data;
import seldelor.com.seldelor.model.NotificationScheduleWrapper;

/*
    As Model class, NotificationScheduleResponse is a JavaBean that maps the contents of the JSON response of notification schedules.

 */

@Data
public class NotificationScheduleResponse extends BaseResponse {
    private boolean pregnant;
    /**
     * Stays null, not an empty list, when the parser never sets it.
     */
    private List<NotificationScheduleWrapper> data;
}
