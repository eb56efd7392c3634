/*
 * Holds a date range of daily log entries together with today, start and end date strings. Each
 * list element is a wrapper whose JSON key "Dailydata" maps to one inner DailyData record. A
 * record carries a set date, twelve text entries and view state. checkEditable must be called
 * after the entries are set to refresh editable and editableCount. Lombok generates the accessors.
 */
package seldelor.com.seldelor.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DailyDataData implements Serializable {

    private List<DailyDataWrapper> dailydata_range;
    private String today_date;
    private String start_date;
    private String end_date;

    /**
     * Both nested classes are non-static, so each instance is tied to an enclosing DailyDataData.
     */
    @Data
    public class DailyDataWrapper implements Serializable {
        /**
         * The JSON key is "Dailydata", which differs in case from the field name.
         */
        @SerializedName("Dailydata")
        private DailyData DailyData;
    }

    @Data
    public class DailyData implements Serializable {
        private String setDate;
        @SerializedName("BBT")
        private String BBT;
        private String sex;
        private String period;
        @SerializedName("OPK_result")
        private String OPK_result;
        private String pregnancy_test_result;
        @SerializedName("CMM")
        private String CMM;
        private String fitness;
        private String sleep;
        private String cervical_monitoring;
        private String emotions;
        private String health;
        private String diet;

        /**
         * These are not entry data: editable and editableCount only change when checkEditable
         * runs, so they go stale after any entry changes.
         */
        private boolean expanded;
        private boolean editable;
        private int cycleDay;
        private int editableCount;
        private int rowHeight;

        // Counts the filled-in entries; the day is editable when at least one is set.
        public void checkEditable() {
            // setDate is not counted; for example BBT "36.5" and sleep "7" with all else null or
            // empty give count 2 and editable true.
            int count = 0;
            if (!TextUtils.isEmpty(BBT)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.sex)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.period)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.OPK_result)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.pregnancy_test_result)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.CMM)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.fitness)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.sleep)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.cervical_monitoring)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.emotions)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.health)) {
                count++;
            }
            if (!TextUtils.isEmpty(this.diet)) {
                count++;
            }
            editable = count != 0;
            editableCount = count;
        }


    }

}
