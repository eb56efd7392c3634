/*
 * Mutable holder for one daily log content item, with public fields that callers read and write
 * directly. Text fields start null and every numeric field starts at zero, so a fresh instance
 * reads as empty numbers rather than unset ones.
 */
package seldelor.com.seldelor.data.model;

public class DailyLogData {

    public String title;
    public String subtitle;
    public String body;
    public String link;
    public String imageUrl;
    public Integer cycleLength;
    public Integer periodLength;
    public Integer ovulationDay;
    public Integer fertileDays;
    public Integer readCount;
    public Integer pregnancyWeek;
    public Integer priority;
    public String category;

    public DailyLogData() {
        title = null;
        subtitle = null;
        body = null;
        link = null;
        imageUrl = null;
        cycleLength = 0;
        periodLength = 0;
        ovulationDay = 0;
        fertileDays = 0;
        readCount = 0;
        pregnancyWeek = 0;
        priority = 0;
        category = null;
    }
}
