package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

/**
 * The day's logged values as the server sends them under "Dailydata". Field names are the JSON
 * keys and match the flat fields of TodayProgressEditRequest. Every value is boxed, so a key the
 * server leaves out stays null; DailyLogManager.mergeDailyData relies on that and on each getX
 * having a setX of the same type.
 */
@Data
public class TodayProgressResponseDataDailyData implements Serializable {
    private Boolean sex;
    private Boolean taking_prenatal_vitamins;
    private Integer period;
    private Integer CMM;
    private Integer cervical_monitoring;
    private Integer OPK_result;
    private Integer pregnancy_test_result;
    private Double weight;
    private Integer fitness;
    private TodayProgressResponseDataDailyDataDiet diet;
    private Integer sleep;
    private String sleep_time;
    private Double BBT;
    private String notes;
    private Integer log_strength;
    private TodayProgressResponseDataDailyDataEmotions emotions;
    private TodayProgressResponseDataDailyDataHealth health;
}
