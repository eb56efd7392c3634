// Part of the backend stand-in (see Backend.java): the Me dashboard ("my journey") computed for a day from her periods
// (through Cycles), her daily log and her settings; the confirmation e-mail, the pregnancy status and the push token.
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import seldelor.com.seldelor.model.request.CreateNotiTokenRequest;
import seldelor.com.seldelor.model.request.SendConfirmationRequest;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.MyJourneyCycleOverview;
import seldelor.com.seldelor.model.response.MyJourneyCycleOverviewDates;
import seldelor.com.seldelor.model.response.MyJourneyResponse;
import seldelor.com.seldelor.model.response.MyJourneyResponseData;
import seldelor.com.seldelor.model.response.MyJourneyScore;
import seldelor.com.seldelor.model.TodayProgressResponseDataPoints;

class Journey {
    static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MMM d", Locale.US);
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM", Locale.US);
    private final Backend backend;

    Journey(Backend backend) {
        this.backend = backend;
        backend.get("/api/users/myjourney/{date}/", call -> journey(call.account(), Cycles.date(call.param("date"))));
        backend.post("/api/users/send_confirmation/", call -> sendConfirmation(call.account(), call.body(SendConfirmationRequest.class)));
        backend.post("/api/users/save_pregnant/", call -> pregnant(call.account(), true));
        backend.post("/api/users/remove_pregnant/", call -> pregnant(call.account(), false));
        backend.post("/api/auth/create_notification_token/", call -> token(call.account(), call.body(CreateNotiTokenRequest.class)));
    }

    /** The dashboard for a day: progress, prediction strength, cycle overview, fertile window, next period, alerts. */
    MyJourneyResponse journey(Store.Account account, LocalDate day) {
        MyJourneyResponseData data = new MyJourneyResponseData();
        LocalDate today = LocalDate.now();
        data.setToday_date(today.toString());
        data.setDate(day.toString());
        data.setPrevious_date(day.minusDays(1).toString());
        data.setNext_date(day.plusDays(1).toString());

        MyJourneyScore score = score(0, 100);
        score.setCount(progress(account, day));
        score.setPregnant(account.pregnant);
        data.setScore(score);
        data.setPulsate_progress(day.equals(today) && score.getCount() == 0 && !account.pregnant);
        data.setPredictive_percent(score(Strength.percent(account), 100));

        Cycles.Cycle cycle = Cycles.cycleOn(account, day);
        data.setCycle_overview(overview(cycle, day));
        data.setFertile_window(fertileWindow(account, cycle, day));
        data.setPeriod_eta_days(periodEta(account, day));

        int alerts = backend.alerts.alertCount(account);
        data.setAlerts(score(alerts, Math.max(alerts, 1)));
        data.setUnread_discussion(score(0, 1));
        data.setEmail_confirmed(account.emailConfirmed);
        // the BBB promotion asks about trying to conceive: offered while she tries (registration told how long), not pregnant
        data.setBBB_promote(!account.pregnant && account.registration != null && account.registration.getTtc() != null);

        MyJourneyResponse response = Users.ok(backend, new MyJourneyResponse());
        response.setPregnant(account.pregnant);
        response.setAlert_count(alerts);
        response.setData(data);
        return response;
    }

    /** A day's progress: the daily log's points earned that day, in points of 100 of those its questions can earn. */
    static int progress(Store.Account account, LocalDate day) {
        TodayProgressResponseDataPoints points = Daily.points(Daily.prefs(account));
        int total = 0;
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : Backend.GSON.toJsonTree(points).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonPrimitive()) total += e.getValue().getAsInt();
        }
        return Math.round(100f * Daily.logStrength(account.daily.get(day.toString()), points) / total);
    }

    /** The cycle's phases (days in each), the day's phase and the phases' dates; empty before her first period. */
    static MyJourneyCycleOverview overview(Cycles.Cycle cycle, LocalDate day) {
        MyJourneyCycleOverview overview = new MyJourneyCycleOverview();
        overview.setToday_date(day.toString());
        int period = 0, follicular = 0, fertile = 0, ovulation = 0, luteal = 0;
        if (cycle == null) {
            overview.setPeriod_count(0);
            overview.setFollicular_count(0);
            overview.setFertile_count(0);
            overview.setOvulation_count(0);
            overview.setLuteal_count(0);
            overview.setTotal(0);
            return overview;
        }
        LocalDate fertileStart = max(cycle.fertileStart(), cycle.start), mostFertile = max(cycle.mostFertileStart(), cycle.start);
        for (LocalDate d = cycle.start; !d.isAfter(cycle.end); d = d.plusDays(1)) {
            String phase = phase(cycle, d);
            if (phase.equals("menstral")) period++;
            else if (phase.equals("ovulation")) ovulation++;
            else if (phase.equals("luteal")) luteal++;
            else if (phase.equals("fertile")) fertile++;
            else follicular++;
        }
        overview.setPredicated(cycle.predicted);
        overview.setPeriod_count(period);
        overview.setFollicular_count(follicular);
        overview.setFertile_count(fertile);
        overview.setOvulation_count(ovulation);
        overview.setLuteal_count(luteal);
        overview.setTotal(cycle.length());
        overview.setPhase(phase(cycle, day));
        overview.setFrom_date(cycle.start.toString());
        overview.setTo_date(cycle.end.toString());
        overview.setCycle_start_date(cycle.start.format(MONTH_DAY));
        overview.setCycle_end_date(cycle.end.format(MONTH_DAY));
        MyJourneyCycleOverviewDates dates = new MyJourneyCycleOverviewDates();
        dates.setPeriod_from_date(cycle.start.format(MONTH_DAY));
        dates.setPeriod_from_cd(1);
        dates.setPeriod_to_date(cycle.periodEnd.format(MONTH_DAY));
        dates.setPeriod_to_cd(cycle.day(cycle.periodEnd));
        dates.setFertile_from_date(fertileStart.format(MONTH_DAY));
        dates.setFertile_from_cd(cycle.day(fertileStart));
        dates.setFertile_to_date(cycle.ovulation.format(MONTH_DAY));
        dates.setFertile_to_cd(cycle.day(cycle.ovulation));
        dates.setMost_fertile_from_date(mostFertile.format(MONTH_DAY));
        dates.setMost_fertile_from_cd(cycle.day(mostFertile));
        dates.setMost_fertile_to_date(cycle.ovulation.format(MONTH_DAY));
        dates.setMost_fertile_to_cd(cycle.day(cycle.ovulation));
        dates.setOvulation_date(cycle.ovulation.format(MONTH_DAY));
        dates.setLuteal_from_date(cycle.ovulation.plusDays(1).format(MONTH_DAY));
        dates.setLuteal_from_cd(cycle.day(cycle.ovulation) + 1);
        dates.setLuteal_to_date(cycle.end.format(MONTH_DAY));
        dates.setLuteal_to_cd(cycle.length());
        overview.setDates(dates);
        return overview;
    }

    /** A day's phase, as the cycle chart names them; each day is in one, the period first, then ovulation. */
    static String phase(Cycles.Cycle cycle, LocalDate day) {
        if (!day.isAfter(cycle.periodEnd)) return "menstral";
        if (day.equals(cycle.ovulation)) return "ovulation";
        if (day.isAfter(cycle.ovulation)) return "luteal";
        if (!day.isBefore(cycle.fertileStart())) return "fertile";
        return "follicular";
    }

    /** The fertile window still ahead of (or holding) the day: this cycle's until ovulation, then the next one's. */
    static MyJourneyScore fertileWindow(Store.Account account, Cycles.Cycle cycle, LocalDate day) {
        if (cycle != null && day.isAfter(cycle.ovulation)) cycle = Cycles.cycleOn(account, cycle.end.plusDays(1));
        if (cycle == null) return score(0, 1);
        LocalDate from = max(cycle.fertileStart(), cycle.start);
        MyJourneyScore window = score(Cycles.days(from, cycle.ovulation) + 1, cycle.length());
        String fromMonth = from.format(MONTH), toMonth = cycle.ovulation.format(MONTH);
        window.setMonths(fromMonth.equals(toMonth) ? fromMonth : fromMonth + " - " + toMonth);
        window.setDays(from.getDayOfMonth() + " - " + cycle.ovulation.getDayOfMonth());
        window.setDay_difference(Cycles.days(day, from));
        return window;
    }

    /**
     * Days from the day to her next period: the next logged period's start, or after her last logged period the first
     * predicted one; zero or less once that is due and no period was logged (-7 and less: long overdue).
     */
    static MyJourneyScore periodEta(Store.Account account, LocalDate day) {
        List<Store.Period> periods = Cycles.periods(account);
        int length = Cycles.cycleLength(account);
        if (periods.isEmpty()) {
            MyJourneyScore eta = score(0, length);
            eta.setDay_difference(0);
            return eta;
        }
        LocalDate next = Cycles.date(periods.get(periods.size() - 1).start).plusDays(length);
        for (Store.Period period : periods) {
            LocalDate start = Cycles.date(period.start);
            if (start.isAfter(day)) {
                next = start;
                break;
            }
        }
        int days = Cycles.days(day, next);
        MyJourneyScore eta = score(Math.max(0, Math.min(days, length)), length);
        eta.setDay_difference(days);
        eta.setPregnant(account.pregnant);
        return eta;
    }

    private static MyJourneyScore score(int count, int total) {
        MyJourneyScore score = new MyJourneyScore();
        score.setCount(count);
        score.setTotal(total);
        return score;
    }

    private static LocalDate max(LocalDate a, LocalDate b) {
        return a.isAfter(b) ? a : b;
    }

    /** Sends (here: records) a confirmation e-mail to her own, not yet confirmed, address. */
    private Object sendConfirmation(Store.Account account, SendConfirmationRequest request) {
        String email = request.getUser_email() == null ? "" : request.getUser_email().trim();
        if (account.emailConfirmed) return backend.message(false, "Your e-mail address is already confirmed.");
        if (!email.equalsIgnoreCase(account.email)) {
            return backend.message(false, "This is not the e-mail address of your account: " + account.email + ".");
        }
        account.confirmationsSent++;
        account.confirmationSentTo = email;
        return backend.message(true, "A confirmation e-mail was sent to " + email + ".");
    }

    /** Marks her pregnant (or no longer pregnant); the dashboard, cycle screens and menus follow it. */
    private Object pregnant(Store.Account account, boolean pregnant) {
        if (account.pregnant == pregnant) {
            return backend.message(false, pregnant ? "You are already marked as pregnant." : "You are not marked as pregnant.");
        }
        account.pregnant = pregnant;
        return backend.message(true, pregnant ? "Congratulations!" : "Your pregnancy status was changed.");
    }

    /** Keeps the push token her phone registered, so pushes can reach it. */
    private Object token(Store.Account account, CreateNotiTokenRequest request) {
        if (Auth.isBlank(request.getNotification_token())) return backend.message(false, "A notification token is required.");
        account.notificationToken = request.getNotification_token();
        account.appStatus = request.getApp_status();
        return backend.message(true, "The notification token was saved.");
    }
}
