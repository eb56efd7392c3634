/*
 * Serializable holder for cycle dates, phase lengths and completion percentages, with no logic of
 * its own.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so a new
 * field changes equality and printed output.
 */
@Data
public class UserCycle implements Serializable {


    /**
     * Dates are plain strings, so no format is enforced here.
     */
    private String start_date;
    private String period_end_date;
    private String ovulation_date;
    private String next_start_date;

    private Integer cycle_length;
    private Integer period_length;
    private Integer luteal_length;
    private Integer follicular_length;

    private String period_range;
    private Map<String, String> flow_dates;
    private String fertile_cf_dates;
    private String fertile_cm_dates;
    private String opk_positive_dates;
    private String bbt_spike;
    private Integer count_days;

    private Integer percentage_complete_max;
    private Integer percentage_complete_min;
    private Integer percentage_complete_avg;
}
