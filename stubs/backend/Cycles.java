// Part of the backend stand-in (see Backend.java): the cycle engine. From an account's logged periods it derives her
// cycles and predicts her next periods, ovulation and fertile windows; the periods, cycle charts, calendar, fertile
// window, dashboard, reports and alerts all read them from here.
//
// The rules:
// - A cycle runs from one period's first day to the day before the next period's first day (day 1 = CD 1).
// - Her cycle length is the rounded mean of her last six completed cycles once she has at least OWN_CYCLES of them;
//   before that it is the cycle length that registration or the cycle settings stored (28 when none).
//   Her period length is likewise the mean of her last six ended periods once she has OWN_CYCLES of them, or the
//   stored period length (5). Her luteal phase is always the stored one (14): periods alone don't tell it.
// - After her last logged period, predicted periods follow every cycle length, for as long as the caller asks.
// - Ovulation falls luteal-phase days before the next period starts: on CD (cycle length - luteal phase), so CD 14
//   of a 28-day cycle with a 14-day luteal phase. The fertile window is the six days that end on ovulation day,
//   the last three of them the most fertile.
// - A period can't start in the future, nor within MIN_CYCLE days of another logged period's start.
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Cycles {
    /** Completed cycles (and ended periods) she needs before her own lengths replace the stored settings. */
    static final int OWN_CYCLES = 2;
    /** How many of her latest cycles or periods the means take. */
    static final int RECENT = 6;
    /** The shortest cycle, as the cycle settings bound it: two period starts lie at least this many days apart. */
    static final int MIN_CYCLE = 18;
    static final int DEFAULT_CYCLE = 28, DEFAULT_PERIOD = 5, DEFAULT_LUTEAL = 14;

    /** One cycle, logged or predicted. */
    static class Cycle {
        /** First day of its period (CD 1). */
        final LocalDate start;
        /** Last day of its period: the logged end, or start + period length - 1 while none is logged. */
        final LocalDate periodEnd;
        /** Last day of the cycle: the day before the next period (logged or predicted) starts. */
        final LocalDate end;
        /** Ovulation day: luteal-phase days before the next period, never before CD 1. */
        final LocalDate ovulation;
        /** True when it starts on a predicted period rather than a logged one. */
        final boolean predicted;

        Cycle(LocalDate start, LocalDate periodEnd, LocalDate next, int luteal, boolean predicted) {
            this.start = start;
            this.end = next.minusDays(1);
            this.periodEnd = periodEnd.isAfter(end) ? end : periodEnd;
            LocalDate ovulation = next.minusDays(luteal + 1);
            this.ovulation = ovulation.isBefore(start) ? start : ovulation;
            this.predicted = predicted;
        }

        int length() {
            return days(start, end) + 1;
        }

        /** First day of the fertile window (it ends on ovulation day). */
        LocalDate fertileStart() {
            return ovulation.minusDays(5);
        }

        /** First of the three most fertile days. */
        LocalDate mostFertileStart() {
            return ovulation.minusDays(2);
        }

        boolean holds(LocalDate date) {
            return !date.isBefore(start) && !date.isAfter(end);
        }

        /** The cycle day (CD) of a date in this cycle: 1 on its first day. */
        int day(LocalDate date) {
            return days(start, date) + 1;
        }
    }

    /** Why a period can't start on a date: the other period it clashes with (or today), and the message. */
    static class Conflict {
        final LocalDate compare;
        /** Days from the new start to the compared date: negative when that one lies before, 0 for the future. */
        final int dayDiff;
        final String message;

        Conflict(LocalDate compare, int dayDiff, String message) {
            this.compare = compare;
            this.dayDiff = dayDiff;
            this.message = message;
        }
    }

    static LocalDate date(String text) {
        return LocalDate.parse(text.substring(0, 10));
    }

    static int days(LocalDate from, LocalDate to) {
        return (int) ChronoUnit.DAYS.between(from, to);
    }

    /** Her logged periods, oldest first (a copy). */
    static List<Store.Period> periods(Store.Account account) {
        List<Store.Period> periods;
        synchronized (account.periods) {
            periods = new ArrayList<>(account.periods);
        }
        periods.sort(Comparator.comparing(p -> p.start));
        return periods;
    }

    /** Her completed cycles' lengths, oldest first. */
    static List<Integer> cycleLengths(Store.Account account) {
        List<Store.Period> periods = periods(account);
        List<Integer> lengths = new ArrayList<>();
        for (int i = 1; i < periods.size(); i++) {
            lengths.add(days(date(periods.get(i - 1).start), date(periods.get(i).start)));
        }
        return lengths;
    }

    /** True once her own cycles, not the stored settings, give her cycle and period lengths. */
    static boolean ownCycles(Store.Account account) {
        return cycleLengths(account).size() >= OWN_CYCLES;
    }

    /** The cycle length that predictions use. */
    static int cycleLength(Store.Account account) {
        List<Integer> lengths = cycleLengths(account);
        if (lengths.size() >= OWN_CYCLES) return mean(lengths);
        Integer stored = account.details.getCycle_length();
        return stored != null ? stored : DEFAULT_CYCLE;
    }

    /** The period length that predictions use. */
    static int periodLength(Store.Account account) {
        List<Integer> lengths = new ArrayList<>();
        for (Store.Period period : periods(account)) {
            if (period.end != null) lengths.add(days(date(period.start), date(period.end)) + 1);
        }
        if (lengths.size() >= OWN_CYCLES) return mean(lengths);
        Integer stored = account.details.getPeriod_length();
        return stored != null ? stored : DEFAULT_PERIOD;
    }

    /** The luteal phase that predictions use: the stored one. */
    static int lutealPhase(Store.Account account) {
        Integer stored = account.details.getLuteal_phase();
        return stored != null ? stored : DEFAULT_LUTEAL;
    }

    private static int mean(List<Integer> values) {
        List<Integer> recent = values.subList(Math.max(0, values.size() - RECENT), values.size());
        double sum = 0;
        for (int value : recent) sum += value;
        return (int) Math.round(sum / recent.size());
    }

    /**
     * Her cycles from her first logged period on, logged ones and then predicted ones, up to the one that holds
     * {@code to}; empty while she has logged no period.
     */
    static List<Cycle> cycles(Store.Account account, LocalDate to) {
        List<Store.Period> periods = periods(account);
        List<Cycle> cycles = new ArrayList<>();
        if (periods.isEmpty()) return cycles;
        int cycle = cycleLength(account), period = periodLength(account), luteal = lutealPhase(account);
        for (int i = 0; i < periods.size(); i++) {
            Store.Period p = periods.get(i);
            LocalDate start = date(p.start);
            LocalDate periodEnd = p.end != null ? date(p.end) : start.plusDays(period - 1);
            LocalDate next = i + 1 < periods.size() ? date(periods.get(i + 1).start) : start.plusDays(cycle);
            cycles.add(new Cycle(start, periodEnd, next, luteal, false));
        }
        for (LocalDate start = cycles.get(cycles.size() - 1).end.plusDays(1); !start.isAfter(to); start = start.plusDays(cycle)) {
            cycles.add(new Cycle(start, start.plusDays(period - 1), start.plusDays(cycle), luteal, true));
        }
        return cycles;
    }

    /** Her cycles up to the one that holds today. */
    static List<Cycle> cycles(Store.Account account) {
        return cycles(account, LocalDate.now());
    }

    /** The predicted periods (as the cycles they start) whose first day lies from {@code from} to {@code to}. */
    static List<Cycle> predictedPeriods(Store.Account account, LocalDate from, LocalDate to) {
        List<Cycle> predicted = new ArrayList<>();
        for (Cycle cycle : cycles(account, to)) {
            if (cycle.predicted && !cycle.start.isBefore(from) && !cycle.start.isAfter(to)) predicted.add(cycle);
        }
        return predicted;
    }

    /** The cycle, logged or predicted, that holds a date; null before her first logged period. */
    static Cycle cycleOn(Store.Account account, LocalDate date) {
        for (Cycle cycle : cycles(account, date)) {
            if (cycle.holds(date)) return cycle;
        }
        return null;
    }

    /** The ovulation day of the cycle that holds a date, or null. */
    static LocalDate ovulationDay(Store.Account account, LocalDate date) {
        Cycle cycle = cycleOn(account, date);
        return cycle == null ? null : cycle.ovulation;
    }

    /** The first and last day of the fertile window of the cycle that holds a date, or null. */
    static LocalDate[] fertileWindow(Store.Account account, LocalDate date) {
        Cycle cycle = cycleOn(account, date);
        return cycle == null ? null : new LocalDate[]{cycle.fertileStart(), cycle.ovulation};
    }

    /** The cycle day (CD) of a date: 1 on the first day of a period; 0 before her first logged period. */
    static int dayOfCycle(Store.Account account, LocalDate date) {
        Cycle cycle = cycleOn(account, date);
        return cycle == null ? 0 : cycle.day(date);
    }

    /**
     * Why a period can't start on {@code start}, or null when it can: a start in the future, or one within
     * MIN_CYCLE days of another logged period's start ({@code except}, the period being changed, aside).
     */
    static Conflict conflict(Store.Account account, LocalDate start, Store.Period except) {
        LocalDate today = LocalDate.now();
        if (start.isAfter(today)) return new Conflict(today, 0, "You can't start a period in the future.");
        for (Store.Period period : periods(account)) {
            if (period == except) continue;
            LocalDate other = date(period.start);
            int diff = days(start, other);
            if (diff == 0) return new Conflict(other, 0, "You already logged a period that starts on this day.");
            if (Math.abs(diff) < MIN_CYCLE) {
                return new Conflict(other, diff, "Periods start at least " + MIN_CYCLE + " days apart, and this one is too close to "
                        + (diff < 0 ? "your prior period." : "your next period."));
            }
        }
        return null;
    }

    /**
     * Stores a logged period that starts on {@code start} (and ends on {@code end}, or null while it lasts) and makes
     * the details' start date her latest period's start. A null or malformed start stores nothing and gives null.
     */
    static Store.Period log(Store.Account account, String start, String end) {
        if (start == null || !start.matches("\\d{4}-\\d{2}-\\d{2}.*")) return null;
        Store.Period period = new Store.Period();
        period.start = start.substring(0, 10);
        period.end = end;
        synchronized (account.periods) {
            period.id = String.valueOf(account.periods.stream().mapToInt(p -> Integer.parseInt(p.id)).max().orElse(0) + 1);
            account.periods.add(period);
            account.periods.sort(Comparator.comparing(p -> p.start));
        }
        lastStarted(account);
        return period;
    }

    /** Forgets a logged period; the details' start date follows her latest remaining period. */
    static void remove(Store.Account account, Store.Period period) {
        synchronized (account.periods) {
            account.periods.remove(period);
        }
        lastStarted(account);
    }

    /** Her logged period that starts on a day ("yyyy-MM-dd"), or null. */
    static Store.Period startingOn(Store.Account account, String start) {
        for (Store.Period period : periods(account)) {
            if (start != null && start.startsWith(period.start)) return period;
        }
        return null;
    }

    private static void lastStarted(Store.Account account) {
        List<Store.Period> periods = periods(account);
        if (!periods.isEmpty()) account.details.setStart_date(periods.get(periods.size() - 1).start);
    }
}
