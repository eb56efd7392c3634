/*
 * Holds one day's progress response as read by Gson: nested daily data, preferences, points and
 * units, the current, previous and next dates, and the measurement settings.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class TodayProgressResponseData implements Serializable {
    /**
     * Maps the JSON key Dailydata to this field, while the other fields use their own names as
     * keys.
     */
    @SerializedName("Dailydata")
    private TodayProgressResponseDataDailyData Dailydata;
    private DailyLogSettingsData preferences;
    private TodayProgressResponseDataPoints points;
    private TodayProgressResponseDataUnits units;
    private String height_type;
    private String weight_type;
    private String temperature_symbol;
    private boolean has_period;
    private String today_date;
    private String date;
    private String previous_date;
    private String next_date;
    private boolean coupon_user;
    private String error_type;
    /**
     * These are boxed, so a range missing from the JSON stays null instead of 0.0.
     */
    private Double low_range;
    private Double high_range;
    private String unit;

    public boolean canEqual(Object o) {
        return o instanceof TodayProgressResponseData;
    }
}
