/*
 * Holds one notification schedule edit; Lombok @Data generates its accessors.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class NotificationScheduleEditRequest implements Serializable {

    private String type;

    private String time;

    /**
     * Primitive, so it defaults to false; Lombok names the getter isActive().
     */
    private boolean active;

}
