// Part of the backend stand-in (see Backend.java): logged periods, the cycle chart, the cycle calendar and the fertile
// window, all derived from the account's periods by the cycle engine (Cycles.java).
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import seldelor.com.seldelor.model.PeriodUserDetail;
import seldelor.com.seldelor.model.UserCalendarData;
import seldelor.com.seldelor.model.UserCycleViewData;
import seldelor.com.seldelor.model.UserFlow;
import seldelor.com.seldelor.model.UserFlowDailyData;
import seldelor.com.seldelor.model.UserPeriod;
import seldelor.com.seldelor.model.UserPeriodResponseData;
import seldelor.com.seldelor.model.UserPeriodWrapper;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.request.UserPeriodEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.FertileWindowResponse;
import seldelor.com.seldelor.model.response.FertileWindowResponseData;
import seldelor.com.seldelor.model.response.UserCalendarResponse;
import seldelor.com.seldelor.model.response.UserCyclesViewResponse;
import seldelor.com.seldelor.model.response.UserPeriodsAddResponse;
import seldelor.com.seldelor.model.response.UserPeriodsResponse;

class Periods {
    /** The chance of conceiving from intercourse on each day of the fertile window, from its first day to ovulation day. */
    static final List<Integer> CHANCES = Arrays.asList(10, 16, 14, 27, 31, 33);
    private static final DateTimeFormatter MONTH_DAY = Journey.MONTH_DAY;

    private final Backend backend;

    Periods(Backend backend) {
        this.backend = backend;
        backend.get("/api/user_periods/", call -> list(call.account()));
        backend.post("/api/user_periods/add/", call -> add(call.account(), call.body(UserPeriodEditRequest.class)));
        backend.post("/api/user_periods/edit/", call -> edit(call.account(), call.body(UserPeriodEditRequest.class)));
        backend.post("/api/user_periods/delete/", call -> delete(call.account(), call.body(UserPeriodEditRequest.class)));
        backend.get("/api/user_cycles/view/{page}/", call -> cycleView(call.account(), Integer.parseInt(call.param("page"))));
        backend.get("/api/users/calendar/{month}/{year}/", call -> calendar(call.account(),
                LocalDate.of(Integer.parseInt(call.param("year")), Integer.parseInt(call.param("month")), 1)));
        backend.get("/api/users/fertile_window/{date}/", call -> fertileWindow(call.account(), Cycles.date(call.param("date"))));
    }

    /** Her logged periods (with each day's flow) and the predicted periods that are due but not logged. */
    private Object list(Store.Account account) {
        UserPeriodResponseData data = new UserPeriodResponseData();
        List<Store.Period> periods = Cycles.periods(account);
        PeriodUserDetail detail = new PeriodUserDetail();
        detail.setPeriod_length(Cycles.periodLength(account));
        detail.setCycle_length(Cycles.cycleLength(account));
        if (!periods.isEmpty()) {
            // no period may start on the days before this one (Cycles.MIN_CYCLE)
            LocalDate last = Cycles.date(periods.get(periods.size() - 1).start);
            detail.setStart_date(last.toString());
            detail.setLimit_date(last.plusDays(Cycles.MIN_CYCLE).toString());
        }
        data.setUserDetail(detail);
        List<UserPeriodWrapper> logged = new ArrayList<>();
        for (Store.Period period : periods) logged.add(wrap(account, period));
        data.setLogged_periods(logged);
        List<UserPeriodWrapper> predicted = new ArrayList<>();
        for (Cycles.Cycle cycle : Cycles.predictedPeriods(account, LocalDate.MIN, LocalDate.now())) {
            UserPeriod period = new UserPeriod();
            period.setStart_date(cycle.start.toString());
            period.setEnd_date(cycle.periodEnd.toString());
            period.setLength(Cycles.days(cycle.start, cycle.periodEnd) + 1);
            UserPeriodWrapper wrapper = new UserPeriodWrapper();
            wrapper.setUserPeriod(period);
            wrapper.setCycle_length(cycle.length());
            predicted.add(0, wrapper);
        }
        data.setPredicted_periods(predicted);
        UserPeriodsResponse response = Users.ok(backend, new UserPeriodsResponse());
        response.setData(data);
        return response;
    }

    private UserPeriodWrapper wrap(Store.Account account, Store.Period stored) {
        UserPeriod period = new UserPeriod();
        period.setId(stored.id);
        period.setStart_date(stored.start);
        period.setEnd_date(stored.end);
        LocalDate start = Cycles.date(stored.start);
        if (stored.end != null) period.setLength(Cycles.days(start, Cycles.date(stored.end)) + 1);
        // the flow the daily log stored for the days that the period's details list (its first ten)
        List<UserFlow> flows = new ArrayList<>();
        for (Map.Entry<String, TodayProgressEditRequest> day : daily(account).entrySet()) {
            LocalDate date = Cycles.date(day.getKey());
            if (day.getValue().getPeriod() != null && !date.isBefore(start) && date.isBefore(start.plusDays(10))) {
                UserFlowDailyData flow = new UserFlowDailyData();
                flow.setId(day.getKey());
                flow.setSetDate(day.getKey());
                flow.setPeriod(day.getValue().getPeriod());
                UserFlow userFlow = new UserFlow();
                userFlow.setDailydata(flow);
                flows.add(userFlow);
            }
        }
        period.setUser_flows(flows);
        UserPeriodWrapper wrapper = new UserPeriodWrapper();
        wrapper.setUserPeriod(period);
        Cycles.Cycle cycle = Cycles.cycleOn(account, start);
        if (cycle != null) wrapper.setCycle_length(cycle.length());
        return wrapper;
    }

    private static Map<String, TodayProgressEditRequest> daily(Store.Account account) {
        synchronized (account.daily) {
            return new TreeMap<>(account.daily);
        }
    }

    /** Logs a period that starts on the given day, unless it lies in the future or too close to another one. */
    private Object add(Store.Account account, UserPeriodEditRequest request) {
        UserPeriodsAddResponse response = Users.ok(backend, new UserPeriodsAddResponse());
        LocalDate start = Cycles.date(request.getStart_date());
        Store.Period period;
        synchronized (account.periods) {
            Cycles.Conflict conflict = Cycles.conflict(account, start, null);
            if (conflict != null) return rejected(response, start, conflict);
            period = Cycles.log(account, start.toString(), request.getEnd_date());
        }
        response.setMessage("Your period was logged.");
        response.setData(wrap(account, period));
        response.getData().setLog_date(period.start);
        return response;
    }

    /** Answers a rejected date in the shape that the app's validation dialog shows. */
    private static UserPeriodsAddResponse rejected(UserPeriodsAddResponse response, LocalDate start, Cycles.Conflict conflict) {
        response.setSuccess(false);
        response.setMessage(conflict.message);
        UserPeriodWrapper data = new UserPeriodWrapper();
        data.setLog_date(start.toString());
        data.setCompare_date(conflict.compare.toString());
        data.setDay_diff(conflict.dayDiff);
        response.setData(data);
        return response;
    }

    /** Sets the end of the period that starts on start_date: not before its start, in the future or into the next one. */
    private Object edit(Store.Account account, UserPeriodEditRequest request) {
        UserPeriodsAddResponse response = Users.ok(backend, new UserPeriodsAddResponse());
        Store.Period period = Cycles.startingOn(account, request.getStart_date());
        String error = null;
        if (period == null) error = "No logged period starts on that day.";
        else if (request.getEnd_date() != null) {
            LocalDate end = Cycles.date(request.getEnd_date());
            List<Store.Period> periods = Cycles.periods(account);
            int i = periods.indexOf(period);
            if (end.isBefore(Cycles.date(period.start))) error = "A period can't end before it starts.";
            else if (end.isAfter(LocalDate.now())) error = "You can't end a period in the future.";
            else if (i + 1 < periods.size() && !end.isBefore(Cycles.date(periods.get(i + 1).start))) {
                error = "A period must end before your next period starts.";
            }
        }
        if (error != null) {
            response.setSuccess(false);
            response.setMessage(error);
            return response;
        }
        period.end = request.getEnd_date() == null ? null : request.getEnd_date().substring(0, 10);
        response.setMessage("Your period was saved.");
        response.setData(wrap(account, period));
        return response;
    }

    /** Forgets the period that starts on start_date. */
    private Object delete(Store.Account account, UserPeriodEditRequest request) {
        Store.Period period = Cycles.startingOn(account, request.getStart_date());
        if (period == null) return backend.message(false, "No logged period starts on that day.");
        Cycles.remove(account, period);
        return backend.message(true, "Your period was deleted.");
    }

    /** One cycle for the chart: page 0 holds today, -1 the cycle before it, 1 the next one, and so on. */
    private Object cycleView(Store.Account account, int page) {
        LocalDate today = LocalDate.now();
        List<Cycles.Cycle> cycles = Cycles.cycles(account, today.plusDays(Math.max(0, page) * 60L + 1));
        int now = -1;
        for (int i = 0; i < cycles.size(); i++) if (cycles.get(i).holds(today)) now = i;
        UserCyclesViewResponse response = Users.ok(backend, new UserCyclesViewResponse());
        if (now < 0 || now + page < 0 || now + page >= cycles.size()) {
            response.setSuccess(false);
            response.setMessage(now < 0 ? "Log a period to see your cycles." : "There is no earlier cycle.");
            return response;
        }
        Cycles.Cycle cycle = cycles.get(now + page);
        // the same phases and dates as the dashboard's cycle overview
        UserCycleViewData data = Backend.GSON.fromJson(Backend.GSON.toJson(Journey.overview(cycle, today)), UserCycleViewData.class);
        data.setToday_date(today.toString());
        data.setPredicted(cycle.predicted || page > 0);
        response.setData(data);
        return response;
    }

    /** A month's grid (whole weeks, Sunday first) with her period, predicted period, fertile and ovulation days and logs. */
    private Object calendar(Store.Account account, LocalDate first) {
        LocalDate from = first.minusDays(first.getDayOfWeek().getValue() % 7);
        LocalDate last = first.plusMonths(1).minusDays(1);
        LocalDate to = last.plusDays(6 - last.getDayOfWeek().getValue() % 7);
        UserCalendarData data = new UserCalendarData();
        data.setToday(LocalDate.now().toString());
        data.setFrom_date(from.toString());
        data.setTo_date(to.toString());
        List<String> period = new ArrayList<>(), predicted = new ArrayList<>(), fertile = new ArrayList<>(),
                ovulation = new ArrayList<>(), girl = new ArrayList<>(), boy = new ArrayList<>();
        for (Cycles.Cycle cycle : Cycles.cycles(account, to)) {
            if (cycle.end.isBefore(from)) continue;
            for (LocalDate day = cycle.start; !day.isAfter(cycle.periodEnd); day = day.plusDays(1)) {
                (cycle.predicted ? predicted : period).add(day.toString());
            }
            for (LocalDate day = cycle.fertileStart(); !day.isAfter(cycle.ovulation); day = day.plusDays(1)) {
                fertile.add(day.toString());
                (day.isBefore(cycle.mostFertileStart()) ? girl : boy).add(day.toString());
            }
            ovulation.add(cycle.ovulation.toString());
        }
        data.setPeriod(period);
        data.setPredicted_period(predicted);
        data.setFertile(fertile);
        data.setOvulation(ovulation);
        data.setGirl_date(girl);
        data.setBoy_date(boy);
        List<String> logged = new ArrayList<>(), sex = new ArrayList<>(), tests = new ArrayList<>();
        for (Map.Entry<String, TodayProgressEditRequest> day : daily(account).entrySet()) {
            logged.add(day.getKey());
            if (Boolean.TRUE.equals(day.getValue().getSex())) sex.add(day.getKey());
            if (day.getValue().getPregnancy_test_result() != null) tests.add(day.getKey());
        }
        data.setLogged(logged);
        data.setLogged_sex(sex);
        data.setPreg_test(tests);
        UserCalendarResponse response = Users.ok(backend, new UserCalendarResponse());
        response.setData(data);
        return response;
    }

    /** The fertile window of the cycle that holds a date, with each day's chance and that date's chance. */
    private Object fertileWindow(Store.Account account, LocalDate date) {
        Cycles.Cycle cycle = Cycles.cycleOn(account, date);
        FertileWindowResponse response = Users.ok(backend, new FertileWindowResponse());
        if (cycle == null) {
            response.setSuccess(false);
            response.setMessage("Log a period to see your fertile window.");
            response.setData(new FertileWindowResponseData()); // the app logs the data before it checks success
            return response;
        }
        FertileWindowResponseData data = new FertileWindowResponseData();
        List<String> range = new ArrayList<>(), girl = new ArrayList<>(), boy = new ArrayList<>();
        for (LocalDate day = cycle.fertileStart(); !day.isAfter(cycle.ovulation); day = day.plusDays(1)) {
            range.add(day.toString());
            (day.isBefore(cycle.mostFertileStart()) ? girl : boy).add(day.toString());
        }
        int index = range.indexOf(date.toString());
        int chance = index < 0 ? 0 : CHANCES.get(index);
        data.setOvulation_range(range);
        data.setOvulation_chances(new ArrayList<>(CHANCES));
        data.setGirl_dates(girl);
        data.setBoy_dates(boy);
        data.setOvulation_date(cycle.ovulation.toString());
        data.setScore(chance);
        data.setTotal(100);
        data.setChance(chance + "%");
        String window = cycle.fertileStart().format(MONTH_DAY) + " to " + cycle.ovulation.format(MONTH_DAY);
        if (index >= 0) data.setHeading(index >= 3 ? "You are at your most fertile" : "You are in your fertile window");
        else if (date.isBefore(cycle.fertileStart())) data.setHeading("Your fertile window starts " + cycle.fertileStart().format(MONTH_DAY));
        else data.setHeading("Your fertile window has passed");
        data.setLink_text("Why these days?");
        data.setLink_key("why");
        data.setParagraph("In this cycle your fertile window runs from " + window + ", and you are expected to ovulate on "
                + cycle.ovulation.format(MONTH_DAY) + ". " + data.getLink_text());
        response.setData(data);
        return response;
    }
}
