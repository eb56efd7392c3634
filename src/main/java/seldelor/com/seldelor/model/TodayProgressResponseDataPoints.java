/*
 * Holds integer point values for one day's progress categories and sums them. Lombok @Data
 * generates the accessors, equals, hashCode and toString. The two methods below read the fields
 * directly to build a diet subtotal and a grand total.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class TodayProgressResponseDataPoints implements Serializable {
    private int sex;
    private int taking_prenatal_vitamins;
    private int period;
    private int cervical_monitoring;
    private int CMM;
    private int OPK_result;
    private int pregnancy_test_result;
    private int emotion;
    private int health;
    private int weight;
    private int fitness;
    private int diet_grains;
    private int diet_vegetables;
    private int diet_fruit;
    private int diet_dairy;
    private int diet_protein;
    private int diet_water;
    private int sleep;
    private int BBT;
    private int notes;

    /**
     * Adds the six diet fields; for example, 2+1+0+3+1+4 gives 11.
     */
    public int getDietPoints() {
        return diet_grains + diet_vegetables + diet_fruit + diet_dairy + diet_protein + diet_water;
    }

    /**
     * Adds each non-diet field plus getDietPoints(), so every diet field is counted exactly once;
     * int addition wraps silently on overflow.
     */
    public int getTotalPoints() {
        return sex + taking_prenatal_vitamins + period + cervical_monitoring + CMM + OPK_result + pregnancy_test_result + emotion + health + weight + fitness + getDietPoints() + sleep + BBT + notes;
    }
}
