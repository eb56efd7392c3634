/*
 * Holds the chart data for a user's cycles as nested Serializable value classes that Gson fills
 * from JSON: BBT bounds, a date span, daily entries, period ranges and ovulation ranges, with each
 * daily entry or cycle wrapped in a one-field object. Lombok's @Data supplies the accessors,
 * equals, hashCode and toString.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Class for wrapping all information that needed for showing charts
 */
@Data
public class UserCycleChartData implements Serializable {
    private Double min_bbt;
    private Double max_bbt;
    private String from_date;
    private String to_date;
    private Integer to_cycle_day;
    private List<ChartData> chart_data;
    private List<List<String>> period_ranges;
    private List<UserCycleWrapper> ovulation_ranges;

    @Data
    public class ChartData implements Serializable {
        @SerializedName("Dailydata")
        private ChartDailyData Dailydata;
    }

    @Data
    public class ChartDailyData implements Serializable {
        private String setDate;
        @SerializedName("BBT")
        private Double BBT;
        @SerializedName("BBT_C")
        private Double BBT_C;
        @SerializedName("BBT_F")
        private Double BBT_F;
        private String period;
        @SerializedName("OPK_result")
        private String OPK_result;
        @SerializedName("CMM")
        private String CMM;
        private String cervical_monitoring;

    }

    @Data
    public class UserCycleWrapper implements Serializable {
        @SerializedName("UserCycle")
        private UserCycle UserCycle;
    }

    @Data
    public class UserCycle implements Serializable {
        private String start_date;
        private String ovulation_date;
        private Integer cycle_length;
        private Integer luteal_length;
        private String next_start_date;
        private Boolean predicted;
        /**
         * Gson reads the JSON object's string keys and converts each one to an Integer key.
         */
        private Map<Integer, String> ovulation_range;
    }
}
