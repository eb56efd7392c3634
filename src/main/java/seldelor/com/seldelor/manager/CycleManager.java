/*
 * Turns a calendar response into a flat list of grid cells: weekday header cells first, then one
 * cell per day from the response's start date to its end date, with each day's cycle flags set.
 * Every category of date strings is parsed into a set of instants, and each day is flagged by
 * exact lookup in those sets. A single shared instance also holds the month being shown and a
 * pager index. Lombok generates accessors for those two instance fields.
 */
package seldelor.com.seldelor.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.CycleCalendarModel;
import seldelor.com.seldelor.model.response.UserCalendarResponse;
import seldelor.com.seldelor.utils.AppUtils;

@Data
public class CycleManager {

    /**
     * Created on the first call to getInstance and returned by every later call.
     */
    private static CycleManager instance;

    /**
     * Must be set before getMonthLabel is called, because that method reads its year and formats
     * it.
     */
    private DateTime currentMonth;

    private int lastPagerIndex = 1;

    /**
     * Creates the instance lazily, so every caller that goes through this method shares the same
     * currentMonth and lastPagerIndex.
     */
    public static CycleManager getInstance() {
        if (instance == null) {
            instance = new CycleManager();
        }
        return instance;
    }

    /**
     * Compares the year of currentMonth with the year of the device's current date. In the same
     * year the label is only the full month name; in any other year the four-digit year follows
     * the month name. Both use the default locale.
     */
    public String getMonthLabel() {
        return (new DateTime().getYear() == currentMonth.getYear())
                ? currentMonth.toString("MMMM") : currentMonth.toString("MMMM yyyy");
    }

    /**
     * Each date is kept as epoch millis, so a day matches only if the parsed string lands on
     * exactly the same instant as fromDate.plusDays(i). That means LogPeriodManager.parseDate must
     * yield the same time of day for the range bounds and for the listed dates. Duplicate strings
     * collapse in the sets. A day may carry several flags at once, because each set is checked
     * independently.
     */
    public static List<CycleCalendarModel> buildCalendarModels(UserCalendarResponse calendarResponse) {
        Set<Long> periodDates = new HashSet<>();
        Set<Long> predictedPeriodDates = new HashSet<>();
        Set<Long> fertileDates = new HashSet<>();
        Set<Long> ovulationDates = new HashSet<>();
        Set<Long> girlDates = new HashSet<>();
        Set<Long> boyDates = new HashSet<>();
        Set<Long> loggedDates = new HashSet<>();
        Set<Long> hadSexDates = new HashSet<>();
        Set<Long> testDates = new HashSet<>();

        for (String dateStr : calendarResponse.getData().getPeriod()) {
            periodDates.add(LogPeriodManager.parseDate(dateStr).getMillis());
        }
        for (String dateStr : calendarResponse.getData().getPredicted_period()) {
            predictedPeriodDates.add(LogPeriodManager.parseDate(dateStr).getMillis());
        }
        for (String dateStr : calendarResponse.getData().getFertile()) {
            fertileDates.add(LogPeriodManager.parseDate(dateStr).getMillis());
        }
        for (String dateStr : calendarResponse.getData().getOvulation()) {
            ovulationDates.add(LogPeriodManager.parseDate(dateStr).getMillis());
        }
        for (String dateStr : calendarResponse.getData().getGirl_date()) {
            girlDates.add(LogPeriodManager.parseDate(dateStr).getMillis());
        }
        for (String dateStr : calendarResponse.getData().getBoy_date()) {
            boyDates.add(LogPeriodManager.parseDate(dateStr).getMillis());
        }
        for (String dateStr : calendarResponse.getData().getLogged()) {
            loggedDates.add(LogPeriodManager.parseDate(dateStr).getMillis());
        }
        for (String dateStr : calendarResponse.getData().getLogged_sex()) {
            hadSexDates.add(LogPeriodManager.parseDate(dateStr).getMillis());
        }
        for (String dateStr : calendarResponse.getData().getPreg_test()) {
            testDates.add(LogPeriodManager.parseDate(dateStr).getMillis());
        }

        List<CycleCalendarModel> models = new ArrayList<>();
        DateTime fromDate = LogPeriodManager.parseDate(calendarResponse.getData().getFrom_date());
        DateTime toDate = LogPeriodManager.parseDate(calendarResponse.getData().getTo_date());
        Duration dateRange = new Duration(fromDate, toDate);
        DateTime todayDate = LogPeriodManager.parseDate(calendarResponse.getData().getToday());

        // The header cells come before any day cell, one per entry in the week_day_descs array, so
        // the grid's first row is the weekday names.
        for (String dayDesc : OCApplication.getAppContext().getResources().getStringArray(R.array.week_day_descs)) {
            CycleCalendarModel model = new CycleCalendarModel();
            models.add(model);
            model.setHeader(true);
            model.setTitle(dayDesc);
        }

        // The end is inclusive: from the 1st to the 3rd gives three day cells after the headers.
        // If toDate is before fromDate, only the header cells are returned. Days are added with
        // plusDays rather than fixed millis, so each cell keeps fromDate's time of day and can
        // still match the parsed sets.
        for (int i = 0; fromDate.plusDays(i).getMillis() <= toDate.getMillis(); i++) {
            DateTime date = fromDate.plusDays(i);
            CycleCalendarModel model = new CycleCalendarModel();
            models.add(model);
            model.setHeader(false);
            model.setDateTime(date);
            // The "d" pattern gives the day of month without padding, such as "7" or "21".
            model.setTitle(date.toString("d"));

            // Mark the day's cycle states
            model.setToday(todayDate.getMillis() == date.getMillis());
            model.setPeriod(periodDates.contains(date.getMillis()));
            model.setPredictedPeriod(predictedPeriodDates.contains(date.getMillis()));
            model.setFertileWindow(fertileDates.contains(date.getMillis()));
            model.setOvulation(ovulationDates.contains(date.getMillis()));
            model.setGirl(girlDates.contains(date.getMillis()));
            model.setBoy(boyDates.contains(date.getMillis()));
            model.setDataLogged(loggedDates.contains(date.getMillis()));
            model.setHadSex(hadSexDates.contains(date.getMillis()));
            model.setTestDate(testDates.contains(date.getMillis()));
        }

        return models;
    }

    /**
     * Splits the first value from AppUtils.getScreenSize into seven columns, one per weekday, with
     * integer division. For example, 1080 / 7 gives 154 and the remainder is dropped.
     */
    public static int getDayCellWidth(Activity activity) {
        return AppUtils.getScreenSize(activity)[0] / 7;
    }
}
