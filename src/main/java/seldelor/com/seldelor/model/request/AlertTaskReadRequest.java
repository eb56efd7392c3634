/*
 * Carries one task string as a serializable request payload.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class AlertTaskReadRequest implements Serializable {
    private String task;
}
