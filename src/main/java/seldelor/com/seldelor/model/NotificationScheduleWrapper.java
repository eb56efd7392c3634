/*
 * Wraps a single notification schedule read from JSON and formats its time for display.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

import lombok.Data;

@Data
public class NotificationScheduleWrapper implements Serializable {
    /**
     * Gson maps the JSON key "NotificationSchedule" onto this field.
     */
    @SerializedName("NotificationSchedule")
    private NotificationSchedule notificationSchedule;

    @Data
    public class NotificationSchedule implements Serializable {
        private long time;
        private boolean active;
        private String type;
        private String title;

        public String getDesc() {
            // The time is in seconds, so it is multiplied by 1000 for milliseconds and shown on a
            // 12-hour clock in the default zone; for example, 14:30 local gives "Set for 2:30 PM".
            return "Set for " + new DateTime(time * 1000).toString("h:mm a");
        }
    }
}
