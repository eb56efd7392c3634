package com.d.a.calendar;

import java.util.Calendar;

// Hands out copies of a preset calendar instance, or the current time when none is set.
public class CalendarProvider {

    /**
     * Created lazily on first use and then reused for every later call.
     */
    private static CalendarProvider instance;
    /**
     * When non-null, every caller sees this fixed moment instead of the clock. It is set from this
     * package or a subclass.
     */
    protected Calendar calendar;

    protected static CalendarProvider getInstance() {
        if (instance == null) {
            instance = new CalendarProvider();
        }
        return instance;
    }

    /**
     * Returns a copy, so callers may add or set fields without changing the preset instance. With
     * no preset, each call reads the clock afresh.
     */
    private Calendar cloneCalendar() {
        return calendar != null ? (Calendar) calendar.clone() : Calendar.getInstance();
    }

    public static Calendar getCalendar() {
        return getInstance().cloneCalendar();
    }
}
