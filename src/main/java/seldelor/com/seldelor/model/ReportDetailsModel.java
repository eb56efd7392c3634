/*
 * Serializable Lombok @Data row with a title and a value, plus optional bar settings that are
 * applied together through setupBarProperties after construction.
 */
package seldelor.com.seldelor.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class ReportDetailsModel implements Serializable {

    private String title;
    private String value;
    private boolean showArrow;
    private boolean showBar;
    private boolean barFromRight;
    private int barColor;
    private double barPercent;

    public ReportDetailsModel() {
    }

    public ReportDetailsModel(String title, String value, boolean showArrow) {
        super();
        this.title = title;
        this.value = value;
        this.showArrow = showArrow;
    }

    /**
     * Sets all four bar fields in one call; until it is called, showBar is false, barColor is 0
     * and barPercent is 0.0.
     */
    public void setupBarProperties(boolean showBar, boolean barFromRight, int barColor, double barPercent) {
        this.showBar = showBar;
        this.barFromRight = barFromRight;
        this.barColor = barColor;
        this.barPercent = barPercent;
    }

}
