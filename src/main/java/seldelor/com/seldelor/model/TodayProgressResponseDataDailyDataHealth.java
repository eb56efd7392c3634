/*
 * Holds one day's set of health symptom flags as a serializable value object, with Lombok
 * supplying accessors, equals, hashCode and toString.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok derives accessor names from the underscored fields as written, for example
 * getHealth_cravings and setHealth_cravings.
 */
@Data
public class TodayProgressResponseDataDailyDataHealth implements Serializable
{
    /**
     * Boxed Booleans can be null, so an unset flag stays distinct from false and defaults to null.
     */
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

    /**
     * Lombok's equals calls this, and because it is declared here, Lombok does not generate its
     * own.
     */
    public boolean canEqual(Object o)
    {
        return o instanceof TodayProgressResponseDataDailyDataHealth;
    }
}
