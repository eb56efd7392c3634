/*
 * Compares a year, or a year and month, with the current date from CalendarProvider, first
 * expanding a two-digit year into the current century.
 */
package com.d.a.util;

import com.d.a.calendar.CalendarProvider;

import java.util.Calendar;
import java.util.Locale;

public class DateChecker {

    public static boolean isPastYear(int year) {
        int currentYear  = CalendarProvider.getCalendar().get(Calendar.YEAR);
        return toFullYear(year) < currentYear;
    }

    public static boolean isPastMonth(int year, int month) {
        if (isPastYear(year)) {
            return true;
        } else {
            Calendar currentDate = CalendarProvider.getCalendar();
            // The month argument is 1-based while Calendar.MONTH is 0-based, hence the +1: in the
            // third month of the year, month 2 counts as past and month 3 does not.
            return toFullYear(year) == currentDate.get(Calendar.YEAR) && month < currentDate.get(Calendar.MONTH) + 1;
        }
    }

    private static int toFullYear(int year) {
        // All but the last two digits of the current year are kept as a prefix and the input is
        // appended, zero-padded, so 7 becomes that century's 07 year and 99 stays in the current
        // century even when that is later than now; negative values and values of 100 or more pass
        // through unchanged.
        if (year < 100 && year >= 0) {
            String currentYearAsString = String.valueOf(CalendarProvider.getCalendar().get(Calendar.YEAR));
            String fullYearAsString = String.format(Locale.US, "%s%02d", currentYearAsString.substring(0, currentYearAsString.length() - 2), year);
            year = Integer.parseInt(fullYearAsString);
        }
        return year;
    }
}
