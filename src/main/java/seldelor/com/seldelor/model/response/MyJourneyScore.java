/*
 * Shared value shape for several journey fields; its Integer fields can stay null when unset,
 * unlike the boolean.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyJourneyScore implements Serializable {
    private Integer total;
    private boolean pregnant;
    private Integer count;
    private String months;
    private String days;
    private Integer day_difference;

}
