// Part of the backend stand-in (see Backend.java): the Alerts tab. The logging tasks due today are worked out from
// what the user stored (daily log, periods, details) and the cycle engine (Cycles); the tips are those of today's
// cycle phase, from alerts.json, which also holds each task's words. The rules, by the task names the app knows:
// - bbt, cf, cm: no temperature, cervical fluid or cervix logged today.
// - fertile: today lies in her fertile window; sex: it does and she hasn't logged whether she had sex today.
// - bmi: her details lack her height or her weight.
// - sleep: she logged her sleep in the last 7 days and slept under 7 hours a night on average.
// - predicted_period: a period was predicted to start after her latest logged one, today or up to 2 days ago;
//   pregnancy_test: it is 3 or more days late.
// - noend_period: her latest period has no end day, started at least her period length ago and less than a cycle ago.
// - While she is pregnant, only bbt, cf, cm, bmi and sleep.
// Tips follow her cycle phase today: period, follicular, fertile or luteal. A tip is unread until she opens it, a task
// until she opens it that day; the alert count is what is due and unread.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import seldelor.com.seldelor.model.request.AlertLikeRequest;
import seldelor.com.seldelor.model.request.AlertTaskReadRequest;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.AlertNotifResponse;
import seldelor.com.seldelor.model.response.BaseResponse;

class Alerts {
    /** The app's task names (its alert_type strings), in the order the app lists them. */
    static final String[] TASKS = {"bbt", "cf", "cm", "pregnancy_test", "bmi", "fertile", "sex", "sleep", "predicted_period", "noend_period"};
    static final double ENOUGH_SLEEP_HOURS = 7;
    static final int SLEEP_DAYS = 7;
    static final int LATE_FOR_TEST = 3;

    /** A task's words; its text may hold the %s values that the rule gives. */
    static class Words {
        String title;
        String text;
        String link_text;
    }

    static class Tip {
        int id;
        String phase;
        String title;
        String content;
    }

    static class Data {
        Map<String, Words> tasks;
        List<Tip> tips;
    }

    private final Backend backend;
    private final Data data = Backend.data("alerts.json", Data.class);

    Alerts(Backend backend) {
        this.backend = backend;
        backend.get("/api/users/notifications/", call -> notifications(call.account()));
        backend.post("/api/users/read_task/", call -> readTask(call.account(), call.body(AlertTaskReadRequest.class).getTask()));
        backend.post("/api/user_tips/read/", call -> tip(call.account(), call.body(AlertLikeRequest.class).getTip_id(), false));
        backend.post("/api/user_tips/like/", call -> tip(call.account(), call.body(AlertLikeRequest.class).getTip_id(), true));
    }

    /** The tasks due today, each with the values its text shows. */
    static Map<String, Object[]> due(Store.Account account, LocalDate today) {
        Map<String, Object[]> due = new LinkedHashMap<>();
        TodayProgressEditRequest logged = account.daily.get(today.toString());
        if (logged == null) logged = new TodayProgressEditRequest();
        if (logged.getBBT() == null) due.put("bbt", new Object[0]);
        if (logged.getCMM() == null) due.put("cf", new Object[0]);
        if (logged.getCervical_monitoring() == null) due.put("cm", new Object[0]);
        if (empty(account.details.getHeight()) || empty(account.details.getWeight())) due.put("bmi", new Object[0]);
        Double sleep = averageSleep(account, today);
        if (sleep != null && sleep < ENOUGH_SLEEP_HOURS) due.put("sleep", new Object[0]);
        List<Store.Period> periods = Cycles.periods(account);
        if (account.pregnant || periods.isEmpty()) return due;
        Cycles.Cycle cycle = Cycles.cycleOn(account, today);
        if (cycle != null && !today.isBefore(cycle.fertileStart()) && !today.isAfter(cycle.ovulation)) {
            due.put("fertile", new Object[]{cycle.fertileStart(), cycle.ovulation});
            if (logged.getSex() == null) due.put("sex", new Object[0]);
        }
        Store.Period last = periods.get(periods.size() - 1);
        LocalDate lastStart = Cycles.date(last.start);
        List<Cycles.Cycle> predicted = Cycles.predictedPeriods(account, lastStart.plusDays(1), today);
        if (!predicted.isEmpty()) {
            int late = Cycles.days(predicted.get(0).start, today);
            if (late >= LATE_FOR_TEST) due.put("pregnancy_test", new Object[]{late});
            else due.put("predicted_period", new Object[]{predicted.get(0).start});
        } else if (last.end == null && Cycles.days(lastStart, today) >= Cycles.periodLength(account)) {
            due.put("noend_period", new Object[]{lastStart});
        }
        return due;
    }

    /** Her average sleep a night over the last SLEEP_DAYS days, in hours, or null when she logged none. */
    static Double averageSleep(Store.Account account, LocalDate today) {
        double hours = 0;
        int nights = 0;
        for (int i = 0; i < SLEEP_DAYS; i++) {
            TodayProgressEditRequest day = account.daily.get(today.minusDays(i).toString());
            if (day != null && day.getSleep() != null) {
                hours += day.getSleep();
                nights++;
            }
        }
        return nights == 0 ? null : hours / nights;
    }

    /** Her cycle phase on a day (period, follicular, fertile or luteal), or null before her first logged period. */
    static String phase(Store.Account account, LocalDate day) {
        Cycles.Cycle cycle = Cycles.cycleOn(account, day);
        if (cycle == null) return null;
        if (!day.isAfter(cycle.periodEnd)) return "period";
        if (day.isBefore(cycle.fertileStart())) return "follicular";
        return day.isAfter(cycle.ovulation) ? "luteal" : "fertile";
    }

    private List<Tip> tips(Store.Account account, LocalDate today) {
        String phase = phase(account, today);
        List<Tip> tips = new ArrayList<>();
        for (Tip tip : data.tips) {
            if (tip.phase.equals(phase)) tips.add(tip);
        }
        return tips;
    }

    /** What is due today and not yet read, with today's unread tips. */
    int alertCount(Store.Account account) {
        LocalDate today = LocalDate.now();
        int count = 0;
        for (String task : due(account, today).keySet()) {
            if (!today.toString().equals(account.tasksRead.get(task))) count++;
        }
        for (Tip tip : tips(account, today)) {
            if (!account.tipsRead.contains(tip.id)) count++;
        }
        return count;
    }

    private AlertNotifResponse notifications(Store.Account account) {
        LocalDate today = LocalDate.now();
        Map<String, Object[]> due = due(account, today);
        Map<String, Object> conditions = new LinkedHashMap<>(), unread = new LinkedHashMap<>();
        Map<String, Object> titles = new LinkedHashMap<>(), texts = new LinkedHashMap<>(), links = new LinkedHashMap<>();
        for (String task : TASKS) {
            conditions.put(task, due.containsKey(task));
            unread.put(task, due.containsKey(task) && !today.toString().equals(account.tasksRead.get(task)));
            if (!due.containsKey(task)) continue;
            Words words = data.tasks.get(task);
            titles.put(task, words.title);
            texts.put(task, String.format(words.text, due.get(task)));
            links.put(task, words.link_text);
        }
        Map<String, Object> attention = new LinkedHashMap<>();
        attention.put("conditions", conditions);
        attention.put("unread", unread);
        attention.put("titles", titles);
        attention.put("text", texts);
        attention.put("link_text", links);
        attention.put("cycle_length", Cycles.cycleLength(account));
        Double sleep = averageSleep(account, today);
        if (sleep != null) {
            int minutes = (int) Math.round(sleep * 60);
            attention.put("average_sleep", sleep);
            attention.put("average_sleep_hours", minutes / 60);
            attention.put("average_sleep_mins", minutes % 60);
        }
        Map<String, Object> tips = new LinkedHashMap<>();
        int unreadTips = 0;
        for (Tip tip : tips(account, today)) {
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("index", tips.size());
            shown.put("id", tip.id);
            shown.put("title", tip.title);
            shown.put("content", tip.content);
            shown.put("like_count", backend.store.count(other -> other.tipsLiked.contains(tip.id)));
            shown.put("read", account.tipsRead.contains(tip.id) ? 1 : 0);
            shown.put("liked", account.tipsLiked.contains(tip.id) ? 1 : 0);
            if (!account.tipsRead.contains(tip.id)) unreadTips++;
            tips.put(String.valueOf(tips.size()), shown);
        }
        Map<String, Object> phaseTips = new LinkedHashMap<>();
        phaseTips.put("tips", tips);
        phaseTips.put("unread_count", unreadTips);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("logging_attention", attention);
        answer.put("phase_tips", phaseTips);
        AlertNotifResponse response = Users.ok(backend, new AlertNotifResponse());
        response.setData(Backend.GSON.fromJson(Backend.GSON.toJsonTree(answer), AlertNotifResponse.AlertNotifData.class));
        response.setAlert_count(alertCount(account));
        return response;
    }

    /** Marks a task read for today. */
    private BaseResponse readTask(Store.Account account, String task) {
        if (!java.util.Arrays.asList(TASKS).contains(task)) throw new Backend.HttpError(400, "No such task.");
        account.tasksRead.put(task, LocalDate.now().toString());
        BaseResponse response = Users.ok(backend, new BaseResponse());
        response.setAlert_count(alertCount(account));
        return response;
    }

    /** Marks a tip read, or liked. */
    private AlertNotifResponse tip(Store.Account account, Integer id, boolean like) {
        Tip tip = null;
        for (Tip each : data.tips) {
            if (id != null && each.id == id) tip = each;
        }
        if (tip == null) throw new Backend.HttpError(404, "No such tip.");
        (like ? account.tipsLiked : account.tipsRead).add(tip.id);
        AlertNotifResponse response = Users.ok(backend, new AlertNotifResponse());
        response.setAlert_count(alertCount(account));
        return response;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
