package com.d.a.calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.d.a.util.DateChecker;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

public class DateCheckerTest {

    private static void presetToday(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        CalendarProvider.getInstance().calendar = c;
    }

    @After
    public void clearPreset() {
        CalendarProvider.getInstance().calendar = null;
    }

    @Test
    public void pastMonthAcrossTheYearBoundary() {
        presetToday(2027, Calendar.JANUARY, 5);
        assertTrue(DateChecker.isPastMonth(2026, 12));
        assertTrue(DateChecker.isPastMonth(26, 12));
        assertFalse(DateChecker.isPastMonth(2027, 1));
        assertFalse(DateChecker.isPastMonth(27, 2));
    }

    @Test
    public void monthEarlierInTheCurrentYearIsPast() {
        presetToday(2026, Calendar.DECEMBER, 17);
        assertTrue(DateChecker.isPastMonth(2026, 11));
        assertFalse(DateChecker.isPastMonth(2026, 12));
        assertFalse(DateChecker.isPastYear(2026));
        assertTrue(DateChecker.isPastYear(25));
    }
}
