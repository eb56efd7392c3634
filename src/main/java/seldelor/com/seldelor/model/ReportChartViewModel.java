/*
 * Lombok @Data bean for one day of a report chart, with generated accessors, equals, hashCode and
 * toString. Only the three-argument constructor exists, so every other field starts null or false
 * until its setter is called.
 */
package seldelor.com.seldelor.model;

import lombok.Data;

import org.joda.time.DateTime;

@Data
public class ReportChartViewModel {

    private DateTime dateTime;
    private String date;
    private String dateYMD;
    private String cd;
    private Integer periodImageRes;
    private Integer cervixImageRes;
    private Integer opkImageRes;
    private String cmm;
    private Double bbt;
    private Integer bgColor;
    /**
     * for BBT chart
     */
    private Double bbtStart;
    private Double bbtMiddle;
    private Double bbtEnd;
    private boolean showMiddlePoint;
    /**
     * Lombok drops the leading is for boolean fields, so these accessors are isFirstHalfSolid()
     * and setFirstHalfSolid(), not isIsFirstHalfSolid().
     */
    private boolean isFirstHalfSolid;
    private boolean isSecondHalfSolid;
    private boolean showSecond;
    private boolean showTooltip;
    private boolean fertile;
    private boolean period;
    private boolean ovulation;

    public ReportChartViewModel(String date, String cd, Double bbt) {
        this.date = date;
        this.cd = cd;
        this.bbt = bbt;
    }
}
