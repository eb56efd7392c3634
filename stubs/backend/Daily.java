// Part of the backend stand-in (see Backend.java): the daily log (what was logged for a day, its points and the
// out-of-range confirmations), what the daily log asks (data preferences) and the logged-data overview pages.
// Temperatures are kept in °C and weights in kg; each answer shows them in the account's units.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.joda.time.LocalDate;

import seldelor.com.seldelor.model.DailyDataData;
import seldelor.com.seldelor.model.DailyLogSettingsData;
import seldelor.com.seldelor.model.TodayProgressResponseData;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyData;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyDataDiet;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyDataEmotions;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyDataHealth;
import seldelor.com.seldelor.model.TodayProgressResponseDataPoints;
import seldelor.com.seldelor.model.TodayProgressResponseDataUnits;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.DailyDataResponse;
import seldelor.com.seldelor.model.response.DailyLogSettingsResponse;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.model.response.TodayProgressResponse;

class Daily {
    /** The usual range of a basal body temperature, in °C; a reading outside it is saved only once confirmed. */
    static final double BBT_LOW_C = 36.0, BBT_HIGH_C = 37.5;
    /** The values the app's daily-log buttons send (their tags), by the words the overview shows. */
    private static final String[] FLOW = {"None", "Heavy", "Medium", "Light", "Spotting"};
    private static final String[] TEST = {"None", "Positive", "Negative", "Not clear"};
    private static final String[] FLUID = {"None", "Dry", "Sticky", "Creamy", "Egg white", "Watery"};
    private static final String[] CERVIX = {"", "Firm, low, closed, dry", "Medium", "Soft, high, open, wet"};
    /** Fields that tell the app's units or context, not what was logged. */
    private static final List<String> CONTEXT = java.util.Arrays.asList("setDate", "weight_type", "temperature_symbol", "height_type", "has_period");

    private final Backend backend;

    Daily(Backend backend) {
        this.backend = backend;
        backend.get("/api/dailydata/view/{date}/", call -> view(call.account(), call.param("date"), new TodayProgressResponse()));
        backend.post("/api/dailydata/edit/", call -> edit(call.account(), call.body(TodayProgressEditRequest.class)));
        backend.post("/api/dailydata/confirm_log_BBT/", call -> confirm(call.account(), call.body(TodayProgressEditRequest.class), "BBT"));
        backend.post("/api/dailydata/confirm_log_OPK/", call -> confirm(call.account(), call.body(TodayProgressEditRequest.class), "OPK_result"));
        backend.get("/api/user_details/data_preferences/", call -> preferences(call.account()));
        backend.post("/api/user_details/edit_data_preferences/", call -> editPreferences(call.account(), call.body(DailyLogSettingsData.class)));
        backend.get("/api/dailydata/index/{index}/", call -> index(call.account(), Integer.parseInt(call.param("index")), null));
        backend.get("/api/dailydata/index/{index}/{startDate}/", call -> index(call.account(), Integer.parseInt(call.param("index")), call.param("startDate")));
    }

    /** What was logged for a date, in the account's units, with the questions she asks and the points. */
    private <T extends seldelor.com.seldelor.model.response.BaseResponse> T view(Store.Account account, String date, T response) {
        LocalDate day = LocalDate.parse(date);
        TodayProgressResponseData data = new TodayProgressResponseData();
        DailyLogSettingsData prefs = prefs(account);
        TodayProgressEditRequest stored = account.daily.get(day.toString());
        TodayProgressResponseDataDailyData daily = new TodayProgressResponseDataDailyData();
        if (stored != null) {
            JsonObject json = Backend.GSON.toJsonTree(stored).getAsJsonObject();
            daily = Backend.GSON.fromJson(json, TodayProgressResponseDataDailyData.class);
            daily.setEmotions(Backend.GSON.fromJson(json, TodayProgressResponseDataDailyDataEmotions.class));
            daily.setHealth(Backend.GSON.fromJson(json, TodayProgressResponseDataDailyDataHealth.class));
            daily.setDiet(Backend.GSON.fromJson(json, TodayProgressResponseDataDailyDataDiet.class));
            if (stored.getBBT() != null) daily.setBBT(round(toUnit(stored.getBBT(), fahrenheit(account)), 100));
            if (stored.getWeight() != null) daily.setWeight(round(pounds(account) ? stored.getWeight() * 2.20462 : stored.getWeight(), 10));
        }
        TodayProgressResponseDataPoints points = points(prefs);
        daily.setLog_strength(logStrength(stored, points));
        data.setDailydata(daily);
        data.setPreferences(prefs);
        data.setPoints(points);
        TodayProgressResponseDataUnits units = new TodayProgressResponseDataUnits();
        units.setHeight(account.details.getHeight_type());
        units.setWeight(account.details.getWeight_type());
        units.setTemperature(account.details.getTemperature_symbol());
        data.setUnits(units);
        data.setHeight_type(account.details.getHeight_type());
        data.setWeight_type(account.details.getWeight_type());
        data.setTemperature_symbol(account.details.getTemperature_symbol());
        data.setHas_period(inPeriod(account, day));
        data.setToday_date(new LocalDate().toString());
        data.setDate(day.toString());
        data.setPrevious_date(day.minusDays(1).toString());
        data.setNext_date(day.plusDays(1).toString());
        if (response instanceof TodayProgressResponse) ((TodayProgressResponse) response).setData(data);
        else ((TodayProgressEditResponse) response).setData(data);
        return Users.ok(backend, response);
    }

    /**
     * Merges the sent values into the day. A temperature outside the usual range, or a positive ovulation test on a
     * period day, is not saved: the answer asks the app to confirm it (bbt_warning / opk_warning).
     */
    private TodayProgressEditResponse edit(Store.Account account, TodayProgressEditRequest request) {
        LocalDate day = date(request);
        TodayProgressEditResponse response = new TodayProgressEditResponse();
        if (request.getBBT() != null) {
            double celsius = toCelsius(request.getBBT(), fahrenheit(account));
            if (celsius < BBT_LOW_C - 0.001 || celsius > BBT_HIGH_C + 0.001) {
                TodayProgressResponseData data = new TodayProgressResponseData();
                data.setError_type("bbt_warning");
                data.setUnit(account.details.getTemperature_symbol());
                data.setLow_range(round(toUnit(BBT_LOW_C, fahrenheit(account)), 100));
                data.setHigh_range(round(toUnit(BBT_HIGH_C, fahrenheit(account)), 100));
                response.setData(data);
                response.setMessage("This temperature is outside the usual range.");
                return response;
            }
        }
        if (Integer.valueOf(1).equals(request.getOPK_result()) && inPeriod(account, day)) {
            TodayProgressResponseData data = new TodayProgressResponseData();
            data.setError_type("opk_warning");
            response.setData(data);
            response.setMessage("You have your period on this day, when a positive ovulation test is unusual. Save it anyway?");
            return response;
        }
        merge(account, day, request);
        return view(account, day.toString(), response);
    }

    /** Saves the one value that the user confirmed after a warning. */
    private TodayProgressEditResponse confirm(Store.Account account, TodayProgressEditRequest request, String field) throws Exception {
        TodayProgressEditRequest only = new TodayProgressEditRequest();
        Field f = TodayProgressEditRequest.class.getDeclaredField(field);
        f.setAccessible(true);
        if (f.get(request) == null) throw new Backend.HttpError(400, "Nothing to confirm.");
        f.set(only, f.get(request));
        LocalDate day = date(request);
        merge(account, day, only);
        return view(account, day.toString(), new TodayProgressEditResponse());
    }

    private static LocalDate date(TodayProgressEditRequest request) {
        if (request.getSetDate() == null) throw new Backend.HttpError(400, "The date of the log is missing.");
        return LocalDate.parse(request.getSetDate());
    }

    private void merge(Store.Account account, LocalDate day, TodayProgressEditRequest request) {
        synchronized (account.daily) {
            TodayProgressEditRequest stored = account.daily.get(day.toString());
            if (stored == null) account.daily.put(day.toString(), stored = new TodayProgressEditRequest());
            try {
                for (Field f : TodayProgressEditRequest.class.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || CONTEXT.contains(f.getName())) continue;
                    f.setAccessible(true);
                    if (f.get(request) != null) f.set(stored, f.get(request));
                }
                if (Boolean.TRUE.equals(request.getHealth_none())) {
                    for (Field f : TodayProgressEditRequest.class.getDeclaredFields()) {
                        if (f.getName().startsWith("health_") && !f.getName().equals("health_none")) {
                            f.setAccessible(true);
                            f.set(stored, false);
                        }
                    }
                } else if (any(request, "health_")) {
                    stored.setHealth_none(false);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (request.getBBT() != null) stored.setBBT(toCelsius(request.getBBT(), fahrenheit(account)));
            if (request.getWeight() != null) stored.setWeight(pounds(account) ? request.getWeight() / 2.20462 : request.getWeight());
        }
    }

    /** True when a field whose name starts with the prefix is set to true in the request. */
    private static boolean any(TodayProgressEditRequest request, String prefix) {
        JsonObject json = Backend.GSON.toJsonTree(request).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().startsWith(prefix) && !e.getValue().isJsonNull() && e.getValue().getAsJsonPrimitive().isBoolean()
                    && e.getValue().getAsBoolean()) return true;
        }
        return false;
    }

    /** The points each question she asks is worth (hidden questions are worth none); notes and vitamins always count. */
    static TodayProgressResponseDataPoints points(DailyLogSettingsData prefs) {
        TodayProgressResponseDataPoints p = new TodayProgressResponseDataPoints();
        p.setTaking_prenatal_vitamins(5);
        p.setNotes(5);
        if (prefs.isSex()) p.setSex(5);
        if (prefs.isPeriod()) p.setPeriod(10);
        if (prefs.isCervix()) {
            p.setCMM(10);
            p.setCervical_monitoring(5);
        }
        if (prefs.isOvulation()) p.setOPK_result(10);
        if (prefs.isPregnancy()) p.setPregnancy_test_result(5);
        if (prefs.isEmotion()) p.setEmotion(5);
        if (prefs.isHealth()) p.setHealth(5);
        if (prefs.isBmi()) p.setWeight(5);
        if (prefs.isFitness()) p.setFitness(5);
        if (prefs.isDiet()) {
            p.setDiet_grains(2);
            p.setDiet_vegetables(2);
            p.setDiet_fruit(2);
            p.setDiet_dairy(2);
            p.setDiet_protein(2);
            p.setDiet_water(2);
        }
        if (prefs.isSleep()) p.setSleep(5);
        if (prefs.isBbt()) p.setBBT(10);
        return p;
    }

    /** The points of the questions answered for the day. */
    static int logStrength(TodayProgressEditRequest d, TodayProgressResponseDataPoints p) {
        if (d == null) return 0;
        int s = 0;
        if (d.getSex() != null) s += p.getSex();
        if (d.getTaking_prenatal_vitamins() != null) s += p.getTaking_prenatal_vitamins();
        if (d.getPeriod() != null) s += p.getPeriod();
        if (d.getCMM() != null) s += p.getCMM();
        if (d.getCervical_monitoring() != null) s += p.getCervical_monitoring();
        if (d.getOPK_result() != null) s += p.getOPK_result();
        if (d.getPregnancy_test_result() != null) s += p.getPregnancy_test_result();
        if (!words(d, "emotions_").isEmpty()) s += p.getEmotion();
        if (!words(d, "health_").isEmpty()) s += p.getHealth();
        if (d.getWeight() != null) s += p.getWeight();
        if (d.getFitness() != null && d.getFitness() > 0) s += p.getFitness();
        if (positive(d.getDiet_grains())) s += p.getDiet_grains();
        if (positive(d.getDiet_vegetables())) s += p.getDiet_vegetables();
        if (positive(d.getDiet_fruit())) s += p.getDiet_fruit();
        if (positive(d.getDiet_dairy())) s += p.getDiet_dairy();
        if (positive(d.getDiet_protein())) s += p.getDiet_protein();
        if (positive(d.getDiet_water())) s += p.getDiet_water();
        if (d.getSleep() != null) s += p.getSleep();
        if (d.getBBT() != null) s += p.getBBT();
        if (d.getNotes() != null && !d.getNotes().trim().isEmpty()) s += p.getNotes();
        return s;
    }

    private static boolean positive(Integer value) {
        return value != null && value > 0;
    }

    /** The names of the true flags with the prefix, as words: "emotions_happy" is "happy". */
    private static String words(TodayProgressEditRequest d, String prefix) {
        StringBuilder out = new StringBuilder();
        JsonObject json = Backend.GSON.toJsonTree(d).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().startsWith(prefix) && !e.getValue().isJsonNull() && e.getValue().getAsBoolean()) {
                if (out.length() > 0) out.append(", ");
                out.append(e.getKey().substring(prefix.length()).replace('_', ' '));
            }
        }
        return out.toString();
    }

    static DailyLogSettingsData prefs(Store.Account account) {
        synchronized (account) {
            if (account.preferences == null) {
                DailyLogSettingsData all = Backend.GSON.fromJson("{\"sex\":true,\"period\":true,\"bbt\":true,\"cervix\":true,"
                        + "\"ovulation\":true,\"pregnancy\":true,\"emotion\":true,\"health\":true,\"bmi\":true,\"fitness\":true,"
                        + "\"diet\":true,\"sleep\":true}", DailyLogSettingsData.class);
                account.preferences = all;
            }
            return account.preferences;
        }
    }

    private Object preferences(Store.Account account) {
        DailyLogSettingsResponse response = Users.ok(backend, new DailyLogSettingsResponse());
        response.setData(prefs(account));
        return response;
    }

    private Object editPreferences(Store.Account account, DailyLogSettingsData request) {
        synchronized (account) {
            account.preferences = request;
        }
        return backend.message(true, "Your daily log settings are saved.");
    }

    /**
     * One page of the logged-data overview: the days of one cycle, from a period's first day to the day before the
     * next one (or today). Page 0 is the current cycle, -1 the one before; a start date picks the cycle it starts.
     */
    private Object index(Store.Account account, int index, String startDate) {
        List<LocalDate> starts = new ArrayList<>(periodStarts(account));
        LocalDate today = new LocalDate();
        LocalDate from;
        LocalDate to = today;
        if (startDate != null) {
            from = LocalDate.parse(startDate);
            for (LocalDate s : starts) {
                if (s.isAfter(from)) {
                    to = s.minusDays(1);
                    break;
                }
            }
        } else if (starts.isEmpty()) {
            int length = account.details.getCycle_length() != null ? account.details.getCycle_length() : 28;
            to = today.plusDays(index * length);
            from = to.minusDays(length - 1);
        } else {
            int k = starts.size() - 1 + index;
            if (k < 0) {
                DailyDataResponse none = new DailyDataResponse();
                none.setMessage("There is no earlier cycle.");
                return none;
            }
            from = starts.get(k);
            if (k + 1 < starts.size()) to = starts.get(k + 1).minusDays(1);
        }
        if (to.isAfter(today)) to = today;
        DailyDataData data = new DailyDataData();
        data.setToday_date(today.toString());
        data.setStart_date(from.toString());
        data.setEnd_date(to.toString());
        data.setDailydata_range(new ArrayList<DailyDataData.DailyDataWrapper>());
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            DailyDataData.DailyDataWrapper wrapper = data.new DailyDataWrapper();
            wrapper.setDailyData(overviewDay(account, data, day));
            data.getDailydata_range().add(wrapper);
        }
        DailyDataResponse response = Users.ok(backend, new DailyDataResponse());
        response.setData(data);
        return response;
    }

    /** A day as the overview shows it: words for what was logged, empty for what was not. */
    private DailyDataData.DailyData overviewDay(Store.Account account, DailyDataData data, LocalDate day) {
        DailyDataData.DailyData out = data.new DailyData();
        out.setSetDate(day.toString());
        TodayProgressEditRequest d = account.daily.get(day.toString());
        if (d == null) return out;
        if (d.getBBT() != null) out.setBBT(String.format(java.util.Locale.US, "%.2f °%s", toUnit(d.getBBT(), fahrenheit(account)), account.details.getTemperature_symbol()));
        if (d.getSex() != null) out.setSex(d.getSex() ? "Yes" : "No");
        out.setPeriod(word(FLOW, d.getPeriod()));
        out.setOPK_result(word(TEST, d.getOPK_result()));
        out.setPregnancy_test_result(word(TEST, d.getPregnancy_test_result()));
        out.setCMM(word(FLUID, d.getCMM()));
        out.setCervical_monitoring(word(CERVIX, d.getCervical_monitoring()));
        if (d.getFitness() != null) out.setFitness(String.valueOf(d.getFitness()));
        if (d.getSleep() != null) out.setSleep(String.valueOf(d.getSleep()));
        out.setEmotions(words(d, "emotions_"));
        out.setHealth(words(d, "health_"));
        StringBuilder diet = new StringBuilder();
        JsonObject json = Backend.GSON.toJsonTree(d).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().startsWith("diet_") && !e.getValue().isJsonNull() && e.getValue().getAsInt() > 0) {
                diet.append(diet.length() > 0 ? ", " : "").append(e.getKey().substring(5)).append(' ').append(e.getValue().getAsInt());
            }
        }
        out.setDiet(diet.toString());
        return out;
    }

    private static String word(String[] words, Integer value) {
        return value == null || value < 0 || value >= words.length ? null : words[value];
    }

    /** Her logged periods' first days, oldest first (registration's last period is the first of them). */
    static TreeSet<LocalDate> periodStarts(Store.Account account) {
        TreeSet<LocalDate> starts = new TreeSet<>();
        for (Store.Period p : Cycles.periods(account)) starts.add(LocalDate.parse(p.start));
        return starts;
    }

    /** True when the day falls in one of her logged periods, or she logged a period flow on it. */
    static boolean inPeriod(Store.Account account, LocalDate day) {
        TodayProgressEditRequest d = account.daily.get(day.toString());
        if (d != null && d.getPeriod() != null && d.getPeriod() >= 1 && d.getPeriod() <= 3) return true;
        java.time.LocalDate date = java.time.LocalDate.parse(day.toString());
        for (Cycles.Cycle cycle : Cycles.cycles(account, date)) {
            if (!cycle.predicted && !date.isBefore(cycle.start) && !date.isAfter(cycle.periodEnd)) return true;
        }
        return false;
    }

    /** A "yyyy-MM-dd" date, or null. */
    private static LocalDate parse(String date) {
        try {
            return date == null ? null : LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean fahrenheit(Store.Account account) {
        return "F".equals(account.details.getTemperature_symbol());
    }

    private static boolean pounds(Store.Account account) {
        return "lb".equals(account.details.getWeight_type());
    }

    private static double toCelsius(double value, boolean fahrenheit) {
        return fahrenheit ? (value - 32) * 5 / 9 : value;
    }

    private static double toUnit(double celsius, boolean fahrenheit) {
        return fahrenheit ? celsius * 9 / 5 + 32 : celsius;
    }

    private static double round(double value, int scale) {
        return Math.round(value * scale) / (double) scale;
    }
}
