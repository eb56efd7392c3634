/*
 * Holds one user's cycle statistics as max, min and average integers for period, cycle, luteal and
 * follicular lengths, logged days and an average percentage; Lombok's @Data generates the
 * accessors, equals, hashCode and toString.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserCycleStats implements Serializable {
    /**
     * Boxed Integers let an unset statistic stay null rather than 0.
     */
    private Integer period_length_max;
    private Integer period_length_min;
    private Integer period_length_avg;
    private Integer cycle_length_max;
    private Integer cycle_length_min;
    private Integer cycle_length_avg;
    private Integer luteal_length_max;
    private Integer luteal_length_min;
    private Integer luteal_length_avg;
    private Integer follicular_min;
    private Integer follicular_max;
    private Integer follicular_length_avg;
    private Integer max_logged_days;
    private Integer min_logged_days;
    private Integer avg_logged_days;
    private Integer max_avg_percentage;
    private Integer min_avg_percentage;
    private Integer avg_avg_percentage;
}
