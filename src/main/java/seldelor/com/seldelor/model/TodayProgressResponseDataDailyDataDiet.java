/*
 * Holds per-category diet counts from a daily-data response.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class TodayProgressResponseDataDailyDataDiet implements Serializable {
    /**
     * These are Integer rather than int, so a category missing from the JSON stays null and
     * differs from zero.
     */
    private Integer diet_grains;
    private Integer diet_vegetables;
    private Integer diet_fruit;
    private Integer diet_dairy;
    private Integer diet_protein;
    private Integer diet_water;

    public boolean canEqual(Object o) {
        return o instanceof TodayProgressResponseDataDailyDataDiet;
    }
}
