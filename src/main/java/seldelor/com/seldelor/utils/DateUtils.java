package seldelor.com.seldelor.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date related utilities
 */
public class DateUtils {

    public static String getDefaultPattern(){
        return "dd/MM/yyyy HH:mm:ss";
    }

    /**
     * Formats the given date with the given pattern
     *
     */
    public static String formatDate(Date date, String pattern) {
        // Uses a new formatter per call with the default locale and time zone, since
        // SimpleDateFormat instances are not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String currentDateandTime = sdf.format(date);
        return currentDateandTime;

    }
    /**
     * Parses a string with the given pattern (or the default pattern if null) to date representation
     *
     * @param dateString source string
     * @return date representation of input string, or null if it can't be parsed
     */
    public static Date parseDate(String dateString, String pattern) {
        // A null pattern falls back to "dd/MM/yyyy HH:mm:ss".
        if (pattern == null) {
            pattern = getDefaultPattern();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;

        try {
            // Text that cannot be parsed is logged and yields null.
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            Log.e("ParseException -- ", "Invalid parsing");
        }

        return date;
    }

    public static Date minutesFromNow(int time) {
        // 60000 ms per minute; for example, 24*60 minutes adds 86400000 ms, one day.
        return new Date(System.currentTimeMillis() + 60000L * time);
    }
    public static Date monthsFromNow(int time){
        Calendar cal = Calendar.getInstance();
        // Calendar clamps to the month end, so Jan 31 plus one month gives the last day of
        // February.
        cal.add(Calendar.MONTH, time);
        return cal.getTime();
    }

    public static Date yearsAgo(int time){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -time);
        return cal.getTime();
    }

    public static enum DateComparison{TypeDateEarlier,TypeDateLater, TypeDateEqual};


    /**
     * Compares two dates
     *
     * @param firstDate  first date
     * @param secondDate second date
     * @return status of comparison
     */
    public static DateComparison compareDates(Date firstDate, Date secondDate) {
        Calendar calFirstDate = Calendar.getInstance();
        Calendar calSecondDate = Calendar.getInstance();
        calFirstDate.setTime(firstDate);
        calSecondDate.setTime(secondDate);
        // Dates match to the minute in the default time zone and seconds are ignored, so 10:15:05
        // and 10:15:55 count as Equal.
        boolean sameDate = (calFirstDate.get(Calendar.YEAR) == calSecondDate.get(Calendar.YEAR) &&
                calFirstDate.get(Calendar.DAY_OF_YEAR) == calSecondDate.get(Calendar.DAY_OF_YEAR) &&
                calFirstDate.get(Calendar.HOUR_OF_DAY) == calSecondDate.get(Calendar.HOUR_OF_DAY) &&
                calFirstDate.get(Calendar.MINUTE) == calSecondDate.get(Calendar.MINUTE));
        if(sameDate)
            return DateComparison.TypeDateEqual;
        // Dates in different minutes are ordered by their exact millisecond value.
        return firstDate.getTime() > secondDate.getTime() ? DateComparison.TypeDateLater : DateComparison.TypeDateEarlier;
    }

}
