/*
 * Mutable record of one day's log entries, with public fields that callers read and write
 * directly. The numeric option constants name the choice values that the Integer fields hold. The
 * constructor seeds the emotions, health and diet maps with fixed key sets mapped to null, so
 * callers can walk a known list of keys and tell unanswered entries (null) from answered ones.
 * Most scalar fields start null, while sleep, water and exercise start at zero.
 */
package seldelor.com.seldelor.data.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DailyLogState {

    /**
     * Option groups reuse the same numbers: each group counts up from 0, except group E, which
     * starts at 1. A value such as 2 therefore means different choices in different groups, so
     * compare a field only against the constants of the group it uses.
     */
    public static final Integer OPTION_A_0 = 0;
    public static final Integer OPTION_A_1 = 1;
    public static final Integer OPTION_A_2 = 2;
    public static final Integer OPTION_A_3 = 3;
    public static final Integer OPTION_A_4 = 4;
    public static final Integer OPTION_B_0 = 0;
    public static final Integer OPTION_B_1 = 1;
    public static final Integer OPTION_B_2 = 2;
    public static final Integer OPTION_B_3 = 3;
    public static final Integer OPTION_C_0 = 0;
    public static final Integer OPTION_C_1 = 1;
    public static final Integer OPTION_C_2 = 2;
    public static final Integer OPTION_C_3 = 3;
    public static final Integer OPTION_D_0 = 0;
    public static final Integer OPTION_D_1 = 1;
    public static final Integer OPTION_D_2 = 2;
    public static final Integer OPTION_D_3 = 3;
    public static final Integer OPTION_D_4 = 4;
    public static final Integer OPTION_D_5 = 5;
    public static final Integer OPTION_E_1 = 1;
    public static final Integer OPTION_E_2 = 2;
    public static final Integer OPTION_E_3 = 3;


    // LogState
    public Date createdAt = new Date();
    public Integer cycleDay;
    public Integer periodFlow;
    public Integer intercourse;
    public Integer mucus;
    public Integer ovulationTest;
    public Integer sleepHours;
    public Integer waterCups;
    public Integer exercise;
    public Map<String, Integer> diet;
    /**
     * Created at its declaration, which runs before the constructor body, so the constructor can
     * put keys into it directly; health and diet are instead created inside the constructor.
     */
    public Map<String, Boolean> emotions = new HashMap<>();
    public Map<String, Boolean> health;
    public Integer weight;
    public Integer temperature;
    public String note;
    /**
     * Null rather than false, so an untouched state can be told apart from one explicitly set to
     * false.
     */
    public Boolean flagged = null;

    /**
     * Seeds 20 emotion keys, 19 health keys and 6 diet keys, each mapped to null. HashMap accepts
     * null values, so containsKey is true for every seeded key while get returns null until a
     * value is stored.
     */
    public DailyLogState() {
        cycleDay = null;
        periodFlow = null;
        intercourse = null;
        ovulationTest = null;

        emotions.put("emotions_happy", null);
        emotions.put("emotions_excited", null);
        emotions.put("emotions_proud", null);
        emotions.put("emotions_relieved", null);
        emotions.put("emotions_satisfied", null);
        emotions.put("emotions_confident", null);
        emotions.put("emotions_hopeful", null);
        emotions.put("emotions_energetic", null);
        emotions.put("emotions_loving", null);
        emotions.put("emotions_sexy", null);
        emotions.put("emotions_frustrated", null);
        emotions.put("emotions_sad", null);
        emotions.put("emotions_tearful", null);
        emotions.put("emotions_hurt", null);
        emotions.put("emotions_depressed", null);
        emotions.put("emotions_angry", null);
        emotions.put("emotions_stressed", null);
        emotions.put("emotions_confused", null);
        emotions.put("emotions_bored", null);
        emotions.put("emotions_tired", null);

        health = new HashMap<>();
        health.put("health_cravings", null);
        health.put("health_breakout", null);
        health.put("health_fatigue", null);
        health.put("health_sex_drive_increase", null);
        health.put("health_sex_drive_decrease", null);
        health.put("health_appetite_increase", null);
        health.put("health_appetite_decrease", null);
        health.put("health_migraine", null);
        health.put("health_back_ache", null);
        health.put("health_abs_pains", null);
        health.put("health_hips_pain", null);
        health.put("health_inner_thighs_pain", null);
        health.put("health_breast_tenderness", null);
        health.put("health_bloating", null);
        health.put("health_indigestion", null);
        health.put("health_nausea", null);
        health.put("health_vomiting", null);
        health.put("health_constipation", null);
        health.put("health_diarrhea", null);

        diet = new HashMap<>();
        diet.put("diet_grains", null);
        diet.put("diet_vegetables", null);
        diet.put("diet_fruit", null);
        diet.put("diet_dairy", null);
        diet.put("diet_protein", null);
        diet.put("diet_water", null);

        mucus = null;
        weight = null;
        temperature = null;
        note = null;
        // These counters start at a number instead of null, so callers can read or increment them
        // without a null check until something sets them to null.
        sleepHours = 0;
        waterCups = 0;
        exercise = 0;
    }
}
