/*
 * Holds a period's start and end dates as strings the class never parses.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserPeriodEditRequest implements Serializable {

    private String start_date;

    private String end_date;
}
