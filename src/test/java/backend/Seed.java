package backend;

import seldelor.com.seldelor.model.request.TodayProgressEditRequest;

/**
 * Test support: what a user stored earlier, put in through the stand-in's own code (Cycles.log for periods, the
 * account's daily log as the daily log endpoint keeps it: temperatures in °C) while those endpoints live on other
 * branches.
 */
public final class Seed {
    private Seed() {
    }

    private static Store.Account account(Backend backend, String email) {
        return backend.store.byEmail(email);
    }

    /** Logs a period that starts on {@code start} ("yyyy-MM-dd") and ends on {@code end} (or null). */
    public static void period(Backend backend, String email, String start, String end) {
        if (Cycles.log(account(backend, email), start, end) == null) throw new IllegalArgumentException(start);
    }

    /** Keeps a day's daily log. */
    public static void daily(Backend backend, String email, String date, TodayProgressEditRequest day) {
        Store.Account account = account(backend, email);
        synchronized (account.daily) {
            account.daily.put(date, day);
        }
    }

    /** Her prediction strength in percent, as the Me dashboard shows it. */
    public static int strength(Backend backend, String email) {
        return Strength.percent(account(backend, email));
    }
}
