/*
 * Holds a list of wrapped cycle records plus overall stats, laid out for Gson to map JSON onto;
 * Lombok's @Data adds accessors, equals, hashCode and toString to each class.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class UserCycleData implements Serializable {
    /**
     * Each entry nests its cycle under a "UserCycle" key instead of holding it directly.
     */
    private List<UserCycleWrapper> user_cycles;
    private UserCycleStats cycle_stats;

    @Data
    public class UserCycleWrapper implements Serializable {
        @SerializedName("UserCycle")
        private UserCycle UserCycle;
    }

    @Data
    public class UserCycle implements Serializable {
        /**
         * Dates stay raw strings; nothing here parses or checks their format.
         */
        private String start_date;
        private String period_end_date;
        private String ovulation_date;
        private String next_start_date;
        /**
         * Integer rather than int lets an absent JSON value stay null instead of becoming 0.
         */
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

}
