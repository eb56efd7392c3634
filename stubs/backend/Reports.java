// Part of the backend stand-in (see Backend.java): the cycle reports and the cycle charts, derived through Cycles from
// her logged periods and from her daily log (Store.Account.daily: temperatures in °C, flow/test/fluid/cervix codes).
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import seldelor.com.seldelor.model.UserCycleChartData;
import seldelor.com.seldelor.model.UserCycleData;
import seldelor.com.seldelor.model.UserCycleStats;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.UserCycleChartResponse;
import seldelor.com.seldelor.model.response.UserCyclesResponse;

class Reports {
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MMM d", Locale.US);
    /** The daily log's codes (as its buttons send them) in the words the chart shows. */
    private static final String[] FLOW = {null, "heavy", "medium", "light", "spotting"};
    private static final String[] OPK = {null, "positive", "negative", null};
    private static final String[] FLUID = {null, "d", "s", "c", "ew", "w"};
    private static final String[] CERVIX = {null, "FLCD", "Medium", "SHOW"};
    /** Fertile cervical fluid (egg white, watery) and a fertile cervix (soft, high, open, wet); a positive OPK. */
    private static final int FERTILE_FLUID_FROM = 4, FERTILE_CERVIX = 3, OPK_POSITIVE = 1;
    /** What a complete day's log holds: each counts toward how complete that day's log is. */
    private static final List<Function<TodayProgressEditRequest, Object>> PARTS = Arrays.asList(
            TodayProgressEditRequest::getPeriod, TodayProgressEditRequest::getBBT, TodayProgressEditRequest::getCMM,
            TodayProgressEditRequest::getCervical_monitoring, TodayProgressEditRequest::getOPK_result,
            TodayProgressEditRequest::getPregnancy_test_result, TodayProgressEditRequest::getSex,
            TodayProgressEditRequest::getWeight, TodayProgressEditRequest::getFitness, TodayProgressEditRequest::getSleep,
            TodayProgressEditRequest::getNotes);

    private final Backend backend;

    Reports(Backend backend) {
        this.backend = backend;
        backend.get("/api/user_cycles/", call -> cycles(call.account()));
        backend.get("/api/user_cycles/chart/{page}/", call -> chart(call.account(), Integer.parseInt(call.param("page"))));
    }

    /** Her full cycles (a logged period up to the next logged one), newest first, with their stats. */
    UserCyclesResponse cycles(Store.Account account) {
        List<Cycles.Cycle> all = Cycles.cycles(account);
        int logged = Cycles.periods(account).size();
        UserCycleData data = new UserCycleData();
        List<UserCycleData.UserCycleWrapper> rows = new ArrayList<>();
        for (int i = logged - 2; i >= 0; i--) {
            UserCycleData.UserCycleWrapper row = data.new UserCycleWrapper();
            row.setUserCycle(cycle(data, account, all.get(i)));
            rows.add(row);
        }
        data.setUser_cycles(rows);
        data.setCycle_stats(stats(rows));
        UserCyclesResponse response = Users.ok(backend, new UserCyclesResponse());
        response.setData(data);
        return response;
    }

    private static UserCycleData.UserCycle cycle(UserCycleData data, Store.Account account, Cycles.Cycle c) {
        UserCycleData.UserCycle u = data.new UserCycle();
        u.setStart_date(c.start.toString());
        u.setPeriod_end_date(c.periodEnd.toString());
        u.setOvulation_date(c.ovulation.toString());
        u.setNext_start_date(c.end.plusDays(1).toString());
        u.setCycle_length(c.length());
        u.setPeriod_length(Cycles.days(c.start, c.periodEnd) + 1);
        u.setFollicular_length(Cycles.days(c.start, c.ovulation) + 1);
        u.setLuteal_length(Cycles.days(c.ovulation, c.end));
        u.setPeriod_range(c.start.format(MONTH_DAY) + " - " + c.periodEnd.format(MONTH_DAY));
        Map<String, String> flow = new HashMap<>();
        List<String> cf = new ArrayList<>(), cm = new ArrayList<>(), opk = new ArrayList<>();
        List<Integer> complete = new ArrayList<>();
        Map<String, TodayProgressEditRequest> days = days(account, c.start, c.end);
        for (Map.Entry<String, TodayProgressEditRequest> day : days.entrySet()) {
            TodayProgressEditRequest d = day.getValue();
            String shown = LocalDate.parse(day.getKey()).format(MONTH_DAY);
            if (word(FLOW, d.getPeriod()) != null) flow.put(day.getKey(), word(FLOW, d.getPeriod()));
            if (d.getCMM() != null && d.getCMM() >= FERTILE_FLUID_FROM) cf.add(shown);
            if (Integer.valueOf(FERTILE_CERVIX).equals(d.getCervical_monitoring())) cm.add(shown);
            if (Integer.valueOf(OPK_POSITIVE).equals(d.getOPK_result())) opk.add(shown);
            int parts = 0;
            for (Function<TodayProgressEditRequest, Object> part : PARTS) if (part.apply(d) != null) parts++;
            complete.add(Math.round(100f * parts / PARTS.size()));
        }
        u.setFlow_dates(flow);
        u.setFertile_cf_dates(String.join(", ", cf));
        u.setFertile_cm_dates(String.join(", ", cm));
        u.setOpk_positive_dates(String.join(", ", opk));
        LocalDate spike = bbtSpike(days);
        u.setBbt_spike(spike == null ? null : spike.format(MONTH_DAY));
        u.setCount_days(days.size());
        u.setPercentage_complete_max(complete.isEmpty() ? 0 : Collections.max(complete));
        u.setPercentage_complete_min(complete.isEmpty() ? 0 : Collections.min(complete));
        u.setPercentage_complete_avg(mean(complete));
        return u;
    }

    /** The cycle lengths, period, follicular and luteal lengths, days logged and log completeness across the rows. */
    private static UserCycleStats stats(List<UserCycleData.UserCycleWrapper> rows) {
        List<Integer> cycle = new ArrayList<>(), period = new ArrayList<>(), follicular = new ArrayList<>(), luteal = new ArrayList<>(),
                logged = new ArrayList<>(), complete = new ArrayList<>();
        for (UserCycleData.UserCycleWrapper row : rows) {
            UserCycleData.UserCycle u = row.getUserCycle();
            cycle.add(u.getCycle_length());
            period.add(u.getPeriod_length());
            follicular.add(u.getFollicular_length());
            luteal.add(u.getLuteal_length());
            logged.add(u.getCount_days());
            complete.add(u.getPercentage_complete_avg());
        }
        UserCycleStats s = new UserCycleStats();
        s.setCycle_length_min(min(cycle)); s.setCycle_length_max(max(cycle)); s.setCycle_length_avg(mean(cycle));
        s.setPeriod_length_min(min(period)); s.setPeriod_length_max(max(period)); s.setPeriod_length_avg(mean(period));
        s.setFollicular_min(min(follicular)); s.setFollicular_max(max(follicular)); s.setFollicular_length_avg(mean(follicular));
        s.setLuteal_length_min(min(luteal)); s.setLuteal_length_max(max(luteal)); s.setLuteal_length_avg(mean(luteal));
        s.setMin_logged_days(min(logged)); s.setMax_logged_days(max(logged)); s.setAvg_logged_days(mean(logged));
        s.setMin_avg_percentage(min(complete)); s.setMax_avg_percentage(max(complete)); s.setAvg_avg_percentage(mean(complete));
        return s;
    }

    /**
     * One page of the cycle chart: page 0 is the cycle that holds today, -1 the one before, and so on. A page before
     * her first cycle (or any page while she has logged no period) holds no day.
     */
    UserCycleChartResponse chart(Store.Account account, int page) {
        List<Cycles.Cycle> all = Cycles.cycles(account);
        UserCycleChartData data = new UserCycleChartData();
        int index = all.size() - 1 + page;
        Cycles.Cycle c = index >= 0 && index < all.size() ? all.get(index) : null;
        LocalDate from = c != null ? c.start : LocalDate.now(), to = c != null ? c.end : from.minusDays(1);
        data.setFrom_date(from.toString());
        data.setTo_date(to.toString());
        data.setTo_cycle_day(c != null ? c.length() : 0);
        boolean fahrenheit = "F".equals(account.details.getTemperature_symbol());
        List<UserCycleChartData.ChartData> chart = new ArrayList<>();
        Double min = null, max = null;
        for (Map.Entry<String, TodayProgressEditRequest> day : (c == null ? new LinkedHashMap<String, TodayProgressEditRequest>() : days(account, from, to)).entrySet()) {
            TodayProgressEditRequest d = day.getValue();
            UserCycleChartData.ChartDailyData daily = data.new ChartDailyData();
            daily.setSetDate(day.getKey());
            if (d.getBBT() != null) {
                double celsius = d.getBBT(), f = Math.round((celsius * 9 / 5 + 32) * 100) / 100.0;
                daily.setBBT_C(celsius);
                daily.setBBT_F(f);
                daily.setBBT(fahrenheit ? f : celsius);
                min = min == null ? daily.getBBT() : Math.min(min, daily.getBBT());
                max = max == null ? daily.getBBT() : Math.max(max, daily.getBBT());
            }
            daily.setPeriod(word(FLOW, d.getPeriod()));
            daily.setOPK_result(word(OPK, d.getOPK_result()));
            daily.setCMM(word(FLUID, d.getCMM()));
            daily.setCervical_monitoring(word(CERVIX, d.getCervical_monitoring()));
            UserCycleChartData.ChartData row = data.new ChartData();
            row.setDailydata(daily);
            chart.add(row);
        }
        data.setChart_data(chart);
        data.setMin_bbt(min == null ? 0.0 : min);
        data.setMax_bbt(max == null ? 0.0 : max);
        List<List<String>> periods = new ArrayList<>();
        List<UserCycleChartData.UserCycleWrapper> ovulations = new ArrayList<>();
        if (c != null) {
            List<String> period = new ArrayList<>();
            if (!c.predicted) {
                for (LocalDate day = c.start; !day.isAfter(c.periodEnd); day = day.plusDays(1)) period.add(day.toString());
            }
            periods.add(period);
            UserCycleChartData.UserCycle u = data.new UserCycle();
            u.setStart_date(c.start.toString());
            u.setOvulation_date(c.ovulation.toString());
            u.setCycle_length(c.length());
            u.setLuteal_length(Cycles.days(c.ovulation, c.end));
            u.setNext_start_date(c.end.plusDays(1).toString());
            u.setPredicted(c.predicted);
            Map<Integer, String> range = new LinkedHashMap<>();
            for (int i = -5; i <= 0; i++) range.put(i, c.ovulation.plusDays(i).toString());
            u.setOvulation_range(range);
            UserCycleChartData.UserCycleWrapper wrapper = data.new UserCycleWrapper();
            wrapper.setUserCycle(u);
            ovulations.add(wrapper);
        }
        data.setPeriod_ranges(periods);
        data.setOvulation_ranges(ovulations);
        UserCycleChartResponse response = Users.ok(backend, new UserCycleChartResponse());
        response.setData(data);
        return response;
    }

    /** Her daily log from {@code from} to {@code to}, by date, oldest first. */
    static Map<String, TodayProgressEditRequest> days(Store.Account account, LocalDate from, LocalDate to) {
        Map<String, TodayProgressEditRequest> days = new LinkedHashMap<>();
        synchronized (account.daily) {
            for (Map.Entry<String, TodayProgressEditRequest> day : account.daily.entrySet()) {
                if (day.getKey().compareTo(from.toString()) >= 0 && day.getKey().compareTo(to.toString()) <= 0) {
                    days.put(day.getKey(), day.getValue());
                }
            }
        }
        return days;
    }

    /**
     * The day her temperature rose after ovulation, by the three-over-six rule: the first of three readings in a row
     * that are all higher than the six readings before them; null when no such rise was logged.
     */
    static LocalDate bbtSpike(Map<String, TodayProgressEditRequest> days) {
        List<String> dates = new ArrayList<>();
        List<Double> bbt = new ArrayList<>();
        for (Map.Entry<String, TodayProgressEditRequest> day : days.entrySet()) {
            if (day.getValue().getBBT() != null) {
                dates.add(day.getKey());
                bbt.add(day.getValue().getBBT());
            }
        }
        for (int i = 6; i + 2 < bbt.size(); i++) {
            double coverline = Collections.max(bbt.subList(i - 6, i));
            if (bbt.get(i) > coverline && bbt.get(i + 1) > coverline && bbt.get(i + 2) > coverline) return LocalDate.parse(dates.get(i));
        }
        return null;
    }

    private static String word(String[] words, Integer code) {
        return code == null || code < 0 || code >= words.length ? null : words[code];
    }

    private static Integer min(List<Integer> values) {
        return values.isEmpty() ? 0 : Collections.min(values);
    }

    private static Integer max(List<Integer> values) {
        return values.isEmpty() ? 0 : Collections.max(values);
    }

    private static Integer mean(List<Integer> values) {
        if (values.isEmpty()) return 0;
        double sum = 0;
        for (int value : values) sum += value;
        return (int) Math.round(sum / values.size());
    }
}
