package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

/**
 * Flat body of the daily data edit and the BBT/OPK confirm calls. Field names are the JSON keys:
 * the same names as TodayProgressResponseDataDailyData, with the emotion, health and diet groups
 * spread out. Every value is boxed so that Gson leaves out what was never set, and so that
 * DailyLogManager.applyLoggingPref finds the setX(Boolean) setters by reflection.
 */
@Data
public class TodayProgressEditRequest implements Serializable {
    /**
     * The day being edited, as yyyy-MM-dd.
     */
    private String setDate;
    private String notes;
    private Boolean sex;
    private Boolean taking_prenatal_vitamins;
    private Integer period;
    private Integer cervical_monitoring;
    private Integer CMM;
    private Integer OPK_result;
    private Integer pregnancy_test_result;
    private Double weight;
    private Integer fitness;
    private Integer sleep;
    private String sleep_time;
    private Double BBT;

    private String weight_type;
    private String temperature_symbol;
    private String height_type;
    private Boolean has_period;

    private Integer diet_grains;
    private Integer diet_vegetables;
    private Integer diet_fruit;
    private Integer diet_dairy;
    private Integer diet_protein;
    private Integer diet_water;

    private Boolean emotions_happy;
    private Boolean emotions_excited;
    private Boolean emotions_proud;
    private Boolean emotions_relieved;
    private Boolean emotions_satisfied;
    private Boolean emotions_confident;
    private Boolean emotions_hopeful;
    private Boolean emotions_energetic;
    private Boolean emotions_loving;
    private Boolean emotions_sexy;
    private Boolean emotions_frustrated;
    private Boolean emotions_sad;
    private Boolean emotions_tearful;
    private Boolean emotions_hurt;
    private Boolean emotions_depressed;
    private Boolean emotions_angry;
    private Boolean emotions_stressed;
    private Boolean emotions_confused;
    private Boolean emotions_bored;
    private Boolean emotions_tired;

    private Boolean health_cravings;
    private Boolean health_breakout;
    private Boolean health_fatigue;
    private Boolean health_sex_drive_increase;
    private Boolean health_sex_drive_decrease;
    private Boolean health_appetite_increase;
    private Boolean health_appetite_decrease;
    private Boolean health_migraine;
    private Boolean health_back_ache;
    private Boolean health_abs_pains;
    private Boolean health_hips_pain;
    private Boolean health_inner_thighs_pain;
    private Boolean health_breast_tenderness;
    private Boolean health_bloating;
    private Boolean health_indigestion;
    private Boolean health_nausea;
    private Boolean health_vomiting;
    private Boolean health_constipation;
    private Boolean health_diarrhea;
    private Boolean health_none;
    private Boolean health_headache;
}
