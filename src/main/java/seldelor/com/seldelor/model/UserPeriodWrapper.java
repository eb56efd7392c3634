/*
 * Wraps one UserPeriod, read from the JSON key UserPeriod, with log and comparison dates, a day
 * difference and cycle length.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserPeriodWrapper implements  Serializable{

    @SerializedName("UserPeriod")
    private UserPeriod UserPeriod;

    private String  log_date;

    private String  compare_date;

    private Integer day_diff;

    private Integer cycle_length;
}
