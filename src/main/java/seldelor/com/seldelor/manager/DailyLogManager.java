/*
 * Keeps one shared, in-memory copy of a day's logging state and turns it into models for the daily
 * log screens. setTodayProgressResponse stores the server response and flattens its daily data
 * into a TodayProgressEditRequest. That request is the working copy that every category map, diet
 * option list and reflective setter reads or writes. getIndicators, getLogStrengthText and
 * getPointsText read the stored response directly, so setTodayProgressResponse must run before
 * them. saveTodayProgress posts a request through ApiClient on a new thread and, on a successful
 * reply, copies the returned non-null daily values back into the stored response.
 */
package seldelor.com.seldelor.manager;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.DailyDataData;
import seldelor.com.seldelor.model.DailyLogIndicator;
import seldelor.com.seldelor.model.DailyLogSettingsData;
import seldelor.com.seldelor.model.DietOptionModel;
import seldelor.com.seldelor.model.LoggedDataTableViewModel;
import seldelor.com.seldelor.model.LoggingPrefModel;
import seldelor.com.seldelor.model.TodayProgressResponseData;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyData;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyDataDiet;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyDataEmotions;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyDataHealth;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.model.response.TodayProgressResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

import rx.schedulers.Schedulers;

/**
 * Lombok generates toString, equals and hashCode over the instance fields, including the
 * subscription holder and the cached lists and maps, so these all take part in equality.
 */
@ToString
@EqualsAndHashCode
public class DailyLogManager {
    /**
     * Tag passed to Logger when a reflectively read request field is logged.
     */
    private static final String TAG = DailyLogManager.class.getSimpleName();

    /**
     * Created by the first getInstance call and reused afterwards; resetHealthSelections,
     * setLoggingPref and the save reply handler all reach the shared state through it.
     */
    private static DailyLogManager instance = null;
    /**
     * Holds the Rx subscriptions of save requests so clearSubscriptions can cancel them together;
     * it is null after clearSubscriptions until the next saveTodayProgress creates a new one.
     */
    @Getter
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Static because formatDate is static; each formatDate call replaces it with a fresh formatter
     * before using it.
     */
    private static SimpleDateFormat dateFormat;
    /**
     * The working copy of the day's values. updateFromResponseData replaces it with a new object,
     * so references that callers obtained earlier through the getter no longer point at the
     * current copy.
     */
    @Getter
    private TodayProgressEditRequest dailyLogEditRequest = new TodayProgressEditRequest();

    /**
     * Last list built by getIndicators, or null after clearIndicators; getIndicators always
     * rebuilds it rather than returning the stored one.
     */
    private List<DailyLogIndicator> indicators;
    /**
     * Category titles for the emotion and health screens, filled on first request and then kept
     * for the life of the manager.
     */
    private List<String> emotions;
    private List<String> healths;
    /**
     * Last list returned by getDietOptionModels; each call replaces it.
     */
    private List<DietOptionModel> dietOptionModels;

    /**
     * Per-category emotion entries keyed by request field name; each matching getter overwrites
     * its field with a freshly built map on every call.
     */
    private Map<String, LoggingPrefModel> positiveEmotionModelMaps;
    private Map<String, LoggingPrefModel> uneasyEmotionModelMaps;
    private Map<String, LoggingPrefModel> negativeEmotionModelMaps;

    /**
     * Health counterparts of the emotion maps; resetHealthSelections sets these three to null, and
     * their getters rebuild them on the next call either way.
     */
    private Map<String, LoggingPrefModel> generalHealthModelMaps;
    /**
     * The Lombok getter generated here returns whatever map getAchesHealthModelMaps last built, or
     * null, without reading the edit request again.
     */
    @Getter
    private Map<String, LoggingPrefModel> acheHealthModelMaps;
    private Map<String, LoggingPrefModel> gastrointestinalHealthModelMaps;

    /**
     * Last response passed to setTodayProgressResponse; null until then, and the object whose
     * daily data mergeDailyData writes into.
     */
    private TodayProgressResponse todayProgressResponse;
    /**
     * Day being logged; while null, the next getCurrentDate call fills it with the current moment.
     */
    private Date currentDate;

    /**
     * The first call creates the manager and every later call returns that same object; the null
     * check and assignment are not synchronized.
     */
    public static DailyLogManager getInstance() {
        if (instance == null) {
            instance = new DailyLogManager();
        }
        return instance;
    }

    /**
     * Unsubscribes every pending save subscription, which stops its callbacks from being
     * delivered, then drops the holder so a new one is made on the next save. A second call does
     * nothing because of the null check.
     */
    public void clearSubscriptions() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * The first call with no date set fixes the date to the current moment. Later calls return
     * that same instant, even after the calendar day changes, until setCurrentDate replaces it.
     */
    public Date getCurrentDate() {
        if (currentDate == null){
            currentDate = new Date();
        }
        return currentDate;
    }

    /**
     * Passing null restores the lazy default, so the next getCurrentDate picks up the current
     * moment.
     */
    public void setCurrentDate(Date date) {
        this.currentDate = date;
    }



    /**
     * Produces a four-digit year, two-digit month and two-digit day joined by dashes, using the
     * default time zone. A new formatter is built on every call and stored in the shared static
     * field.
     */
    public static String formatDate (Date date) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Because it goes through getCurrentDate, calling it also fixes the current date if none was
     * set yet; saveTodayProgress uses it to stamp the request date.
     */
    public String formatCurrentDate () {

        return formatDate(getCurrentDate());
    }

    public TodayProgressResponse getTodayProgressResponse() {
        return todayProgressResponse;
    }

    /**
     * Order matters here: the response is stored first, then its data is flattened into a
     * brand-new edit request, which discards any unsaved edits in the previous one. A null
     * response, or one whose data is null, fails at getData or inside updateFromResponseData.
     */
    public void setTodayProgressResponse(TodayProgressResponse todayProgressResponse) {
        this.todayProgressResponse = todayProgressResponse;
        updateFromResponseData(todayProgressResponse.getData());
    }

    /**
     * Maps a localized category title, as listed by getEmotions and getHealths, to a freshly built
     * map for that category by comparing it with the same string resources. For example, the
     * negative emotions title returns six entries, frustrated through angry. Any other string,
     * including null, matches no branch and yields null, so callers must check the result.
     */
    public Map<String, LoggingPrefModel> getModelMapsByCategory (String category) {
        Map<String, LoggingPrefModel> modelMap = null;
        // Titles are compared as resolved strings, so the comparison follows the language the
        // resources resolve to at call time.
        Resources res = OCApplication.getAppContext().getResources();

        if (res.getString(R.string.daily_log_emotions_positive).equals(category)) {
            modelMap = getPositiveEmotionModelMaps();
        } else if (res.getString(R.string.daily_log_emotions_uneasy).equals(category)) {
            modelMap = getUneasyEmotionModelMaps();
        } else if (res.getString(R.string.daily_log_emotions_negative).equals(category)) {
            modelMap = getNegativeEmotionModelMaps();
        } else if (res.getString(R.string.daily_log_health_general).equals(category)) {
            modelMap = getGeneralHealthModelMaps();
        } else if (res.getString(R.string.daily_log_health_aches).equals(category)) {
            modelMap = getAchesHealthModelMaps();
        } else if (res.getString(R.string.daily_log_health_gastrointestinal).equals(category)) {
            modelMap = getGastrointestinalHealthModelMaps();
        }

        return modelMap;
    }

    // Reads a field of the edit request through its public getter.
    private Object readRequestField (String fieldName) {
        // Null is returned whenever the lookup or the call fails. The stack trace is printed, and
        // the caller sees the same null it would get for an unset field, which toBoolean turns
        // into false.
        Object res = null;
        Class reqClass = dailyLogEditRequest.getClass();
        try {
            // The getter name is get followed by AppUtils.capitalize of the field name; getMethod
            // finds only public methods, inherited ones included.
            Method getter = reqClass.getMethod("get" + AppUtils.capitalize(fieldName));
            res = getter.invoke(dailyLogEditRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The value goes to Logger.logDisabled; prefixing an empty string turns null into the text
        // null instead of failing.
        Logger.logDisabled(TAG, "" + res);
        return res;
    }

    /**
     * True only for a non-null Boolean that is true; null, a false Boolean or any other type all
     * give false, so unset or unreadable fields show as unchecked.
     */
    private boolean toBoolean(Object o) {
        return o != null && o instanceof Boolean && (Boolean) o;
    }

    /**
     * Returns the drawable for one of the six category titles, matched against the same resources
     * as getModelMapsByCategory. An unknown title gives 0, which is not a valid resource id, so
     * the caller has to handle it.
     */
    public static int getCategoryIcon(String category) {
        Resources res = OCApplication.getAppContext().getResources();
        if (res.getString(R.string.daily_log_emotions_positive).equals(category)) {
            return R.drawable.header_emotions_positive;
        } else if (res.getString(R.string.daily_log_emotions_uneasy).equals(category)) {
            return R.drawable.emotions_uneasy;
        } else if (res.getString(R.string.daily_log_emotions_negative).equals(category)) {
            return R.drawable.header_emotions_negative;
        } else if (res.getString(R.string.daily_log_health_general).equals(category)) {
            return R.drawable.general;
        } else if (res.getString(R.string.daily_log_health_aches).equals(category)) {
            return R.drawable.aches_pains;
        } else if (res.getString(R.string.daily_log_health_gastrointestinal).equals(category)) {
            return R.drawable.gastro;
        }
        return 0;
    }

    /**
     * Rebuilds the ten positive emotion entries on every call, so their checked state matches the
     * edit request at that moment. Each entry is keyed by its field name and holds that name, a
     * display title, and the current flag read through readRequestField. LinkedHashMap keeps
     * insertion order, so iteration runs from happy to sexy.
     */
    public Map<String, LoggingPrefModel> getPositiveEmotionModelMaps() {
        Resources res = OCApplication.getAppContext().getResources();
        positiveEmotionModelMaps = new LinkedHashMap<>();
        // The key and the model's field name come from the same resource; if two resources
        // resolved to the same field string, the later put would replace the earlier entry.
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_happy_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_happy_field),
                res.getString(R.string.daily_log_emotion_happy_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_happy_field)))
        ));
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_excited_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_excited_field),
                res.getString(R.string.daily_log_emotion_excited_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_excited_field)))
        ));
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_proud_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_proud_field),
                res.getString(R.string.daily_log_emotion_proud_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_proud_field)))
        ));
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_relieved_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_relieved_field),
                res.getString(R.string.daily_log_emotion_relieved_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_relieved_field)))
        ));
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_satisfied_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_satisfied_field),
                res.getString(R.string.daily_log_emotion_satisfied_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_satisfied_field)))
        ));
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_confident_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_confident_field),
                res.getString(R.string.daily_log_emotion_confident_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_confident_field)))
        ));
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_hopeful_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_hopeful_field),
                res.getString(R.string.daily_log_emotion_hopeful_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_hopeful_field)))
        ));
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_energetic_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_energetic_field),
                res.getString(R.string.daily_log_emotion_energetic_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_energetic_field)))
        ));
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_loving_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_loving_field),
                res.getString(R.string.daily_log_emotion_loving_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_loving_field)))
        ));
        positiveEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_sexy_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_sexy_field),
                res.getString(R.string.daily_log_emotion_sexy_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_sexy_field)))
        ));
        return positiveEmotionModelMaps;
    }

    /**
     * Builds the four uneasy emotions the same way, in the order stressed, confused, bored, tired.
     * The field is replaced on each call, so maps handed out earlier keep their old checked
     * states.
     */
    public Map<String, LoggingPrefModel> getUneasyEmotionModelMaps() {
        Resources res = OCApplication.getAppContext().getResources();
        uneasyEmotionModelMaps = new LinkedHashMap<>();
        uneasyEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_stressed_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_stressed_field),
                res.getString(R.string.daily_log_emotion_stressed_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_stressed_field)))
        ));
        uneasyEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_confused_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_confused_field),
                res.getString(R.string.daily_log_emotion_confused_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_confused_field)))
        ));
        uneasyEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_bored_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_bored_field),
                res.getString(R.string.daily_log_emotion_bored_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_bored_field)))
        ));
        uneasyEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_tired_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_tired_field),
                res.getString(R.string.daily_log_emotion_tired_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_tired_field)))
        ));
        return uneasyEmotionModelMaps;
    }

    /**
     * Builds six negative emotion entries the same way, frustrated first and angry last.
     */
    public Map<String, LoggingPrefModel> getNegativeEmotionModelMaps() {
        Resources res = OCApplication.getAppContext().getResources();
        negativeEmotionModelMaps = new LinkedHashMap<>();
        negativeEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_frustrated_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_frustrated_field),
                res.getString(R.string.daily_log_emotion_frustrated_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_frustrated_field)))
        ));
        negativeEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_sad_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_sad_field),
                res.getString(R.string.daily_log_emotion_sad_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_sad_field)))
        ));
        negativeEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_tearful_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_tearful_field),
                res.getString(R.string.daily_log_emotion_tearful_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_tearful_field)))
        ));
        negativeEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_hurt_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_hurt_field),
                res.getString(R.string.daily_log_emotion_hurt_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_hurt_field)))
        ));
        negativeEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_depressed_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_depressed_field),
                res.getString(R.string.daily_log_emotion_depressed_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_depressed_field)))
        ));
        negativeEmotionModelMaps.put(res.getString(R.string.daily_log_emotion_angry_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_emotion_angry_field),
                res.getString(R.string.daily_log_emotion_angry_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_emotion_angry_field)))
        ));
        return negativeEmotionModelMaps;
    }

    /**
     * Builds six gastrointestinal entries in the order bloating, indigestion, nausea, vomiting,
     * constipation, diarrhea. Each entry is checked from the request field named by its field
     * resource.
     */
    public Map<String, LoggingPrefModel> getGastrointestinalHealthModelMaps() {
        Resources res = OCApplication.getAppContext().getResources();
        gastrointestinalHealthModelMaps = new LinkedHashMap<>();
        gastrointestinalHealthModelMaps.put(res.getString(R.string.daily_log_health_bloating_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_bloating_field),
                res.getString(R.string.daily_log_health_bloating_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_bloating_field)))
        ));
        gastrointestinalHealthModelMaps.put(res.getString(R.string.daily_log_health_indigestion_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_indigestion_field),
                res.getString(R.string.daily_log_health_indigestion_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_indigestion_field)))
        ));
        gastrointestinalHealthModelMaps.put(res.getString(R.string.daily_log_health_nausea_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_nausea_field),
                res.getString(R.string.daily_log_health_nausea_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_nausea_field)))
        ));
        gastrointestinalHealthModelMaps.put(res.getString(R.string.daily_log_health_vomiting_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_vomiting_field),
                res.getString(R.string.daily_log_health_vomiting_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_vomiting_field)))
        ));
        gastrointestinalHealthModelMaps.put(res.getString(R.string.daily_log_health_constipation_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_constipation_field),
                res.getString(R.string.daily_log_health_constipation_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_constipation_field)))
        ));
        gastrointestinalHealthModelMaps.put(res.getString(R.string.daily_log_health_health_diarrhea_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_health_diarrhea_field),
                res.getString(R.string.daily_log_health_health_diarrhea_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_health_diarrhea_field)))
        ));
        return gastrointestinalHealthModelMaps;
    }

    /**
     * Builds seven ache entries, headache first and inner thighs last. This method is what
     * refreshes the acheHealthModelMaps field returned by the Lombok getter.
     */
    public Map<String, LoggingPrefModel> getAchesHealthModelMaps() {
        Resources res = OCApplication.getAppContext().getResources();
        acheHealthModelMaps = new LinkedHashMap<>();
        acheHealthModelMaps.put(res.getString(R.string.daily_log_health_headache_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_headache_field),
                res.getString(R.string.daily_log_health_headache_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_headache_field)))
        ));
        acheHealthModelMaps.put(res.getString(R.string.daily_log_health_migraine_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_migraine_field),
                res.getString(R.string.daily_log_health_migraine_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_migraine_field)))
        ));
        acheHealthModelMaps.put(res.getString(R.string.daily_log_health_breast_tenderness_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_breast_tenderness_field),
                res.getString(R.string.daily_log_health_breast_tenderness_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_breast_tenderness_field)))
        ));
        acheHealthModelMaps.put(res.getString(R.string.daily_log_health_abs_pains_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_abs_pains_field),
                res.getString(R.string.daily_log_health_abs_pains_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_abs_pains_field)))
        ));
        acheHealthModelMaps.put(res.getString(R.string.daily_log_health_back_ache_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_back_ache_field),
                res.getString(R.string.daily_log_health_back_ache_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_back_ache_field)))
        ));
        acheHealthModelMaps.put(res.getString(R.string.daily_log_health_hips_pain_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_hips_pain_field),
                res.getString(R.string.daily_log_health_hips_pain_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_hips_pain_field)))
        ));
        acheHealthModelMaps.put(res.getString(R.string.daily_log_health_inner_thighs_pain_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_inner_thighs_pain_field),
                res.getString(R.string.daily_log_health_inner_thighs_pain_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_inner_thighs_pain_field)))
        ));
        return acheHealthModelMaps;
    }

    /**
     * Builds seven general health entries, from sex drive increase through cravings and breakout
     * to fatigue.
     */
    public Map<String, LoggingPrefModel> getGeneralHealthModelMaps() {
        Resources res = OCApplication.getAppContext().getResources();
        generalHealthModelMaps = new LinkedHashMap<>();
        generalHealthModelMaps.put(res.getString(R.string.daily_log_health_sex_drive_increase_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_sex_drive_increase_field),
                res.getString(R.string.daily_log_health_sex_drive_increase_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_sex_drive_increase_field)))
        ));
        generalHealthModelMaps.put(res.getString(R.string.daily_log_health_sex_drive_decrease_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_sex_drive_decrease_field),
                res.getString(R.string.daily_log_health_sex_drive_decrease_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_sex_drive_decrease_field)))
        ));
        generalHealthModelMaps.put(res.getString(R.string.daily_log_health_appetite_increase_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_appetite_increase_field),
                res.getString(R.string.daily_log_health_appetite_increase_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_appetite_increase_field)))
        ));
        generalHealthModelMaps.put(res.getString(R.string.daily_log_health_appetite_decrease_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_appetite_decrease_field),
                res.getString(R.string.daily_log_health_appetite_decrease_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_appetite_decrease_field)))
        ));
        generalHealthModelMaps.put(res.getString(R.string.daily_log_health_cravings_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_cravings_field),
                res.getString(R.string.daily_log_health_cravings_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_cravings_field)))
        ));
        generalHealthModelMaps.put(res.getString(R.string.daily_log_health_breakout_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_breakout_field),
                res.getString(R.string.daily_log_health_breakout_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_breakout_field)))
        ));
        generalHealthModelMaps.put(res.getString(R.string.daily_log_health_fatigue_field), new LoggingPrefModel (
                res.getString(R.string.daily_log_health_fatigue_field),
                res.getString(R.string.daily_log_health_fatigue_title),
                toBoolean(readRequestField(res.getString(R.string.daily_log_health_fatigue_field)))
        ));
        return generalHealthModelMaps;
    }

    /**
     * Clears all twenty specific health flags on the shared edit request and sets health_none to
     * true, so the request reads as no symptoms. It reaches the request through getInstance, which
     * is this object whenever the manager came from getInstance. Callers holding maps built before
     * this call still see the old checked states and need to fetch new maps.
     */
    public void resetHealthSelections () {
        TodayProgressEditRequest editRequest = DailyLogManager.getInstance().getDailyLogEditRequest();
        editRequest.setHealth_cravings(false);
        editRequest.setHealth_breakout(false);
        editRequest.setHealth_fatigue(false);
        editRequest.setHealth_sex_drive_decrease(false);
        editRequest.setHealth_sex_drive_increase(false);

        editRequest.setHealth_appetite_increase(false);
        editRequest.setHealth_appetite_decrease(false);
        editRequest.setHealth_migraine(false);
        editRequest.setHealth_back_ache(false);

        editRequest.setHealth_abs_pains(false);
        editRequest.setHealth_hips_pain(false);
        editRequest.setHealth_inner_thighs_pain(false);
        editRequest.setHealth_breast_tenderness(false);

        editRequest.setHealth_bloating(false);
        editRequest.setHealth_indigestion(false);
        editRequest.setHealth_nausea(false);
        editRequest.setHealth_vomiting(false);

        editRequest.setHealth_constipation(false);
        editRequest.setHealth_diarrhea(false);
        editRequest.setHealth_headache(false);
        // health_none is the only flag this method sets to true.
        editRequest.setHealth_none(true);
        // Nulling the maps does not block reuse, because the getters build new maps from the
        // now-cleared request.
        generalHealthModelMaps = null;
        acheHealthModelMaps = null;
        gastrointestinalHealthModelMaps = null;
    }

    /**
     * Builds twelve logging-preference rows in fixed order, sex first and sleep last. Each row
     * carries a field name, a title and the enabled flag read from the given settings. Nothing is
     * cached, and a null settings object fails on the first isSex call.
     */
    public static List<LoggingPrefModel> buildLoggingPrefs(DailyLogSettingsData todayProgressPref) {
        List<LoggingPrefModel> res = new ArrayList<>();
        Resources resources = OCApplication.getAppContext().getResources();
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_sex),
                resources.getString(R.string.logging_pref_field_title_sex),
                todayProgressPref.isSex()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_period),
                resources.getString(R.string.logging_pref_field_title_period),
                todayProgressPref.isPeriod()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_bbt),
                resources.getString(R.string.logging_pref_field_title_bbt),
                todayProgressPref.isBbt()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_cervix),
                resources.getString(R.string.logging_pref_field_title_cervix),
                todayProgressPref.isCervix()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_ovulation),
                resources.getString(R.string.logging_pref_field_title_ovulation),
                todayProgressPref.isOvulation()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_pregnancy),
                resources.getString(R.string.logging_pref_field_title_pregnancy),
                todayProgressPref.isPregnancy()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_emotion),
                resources.getString(R.string.logging_pref_field_title_emotion),
                todayProgressPref.isEmotion()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_health),
                resources.getString(R.string.logging_pref_field_title_health),
                todayProgressPref.isHealth()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_bmi),
                resources.getString(R.string.logging_pref_field_title_bmi),
                todayProgressPref.isBmi()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_fitness),
                resources.getString(R.string.logging_pref_field_title_fitness),
                todayProgressPref.isFitness()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_diet),
                resources.getString(R.string.logging_pref_field_title_diet),
                todayProgressPref.isDiet()
        ));
        res.add(new LoggingPrefModel(
                resources.getString(R.string.logging_pref_field_sleep),
                resources.getString(R.string.logging_pref_field_title_sleep),
                todayProgressPref.isSleep()
        ));
        return res;
    }

    /**
     * Only drops the stored reference; getIndicators builds a new list regardless, so this changes
     * nothing but the field itself.
     */
    public void clearIndicators () {
        indicators = null;
    }

    /**
     * Builds the indicator list from the stored response's preferences, so the getData call throws
     * if no response has been stored. Every entry is created with false and 0 as its last two
     * values. Example: not pregnant, only sex and period enabled, and has_period false gives sex,
     * prenatal vitamin, spotting and notes, four entries in that order.
     */
    public List<DailyLogIndicator> getIndicators() {

        indicators = new ArrayList<>();

        Resources resources = OCApplication.getAppContext().getResources();
        DailyLogSettingsData prefs = todayProgressResponse.getData().getPreferences();

        // Comes first when the app preference reports a pregnancy, independent of the server-side
        // preference flags.
        if (AppPreferences.getInstance().isPregnant()) {
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.reported_pregnant),
                    false,
                    0
            ));
        }

        if (prefs.isSex()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_sex),
                    false,
                    0
            ));
        }

        // Added with no preference check, right after the optional sex entry.
        indicators.add(new DailyLogIndicator(
                resources.getString(R.string.daily_log_indicator_prenatal_vitamin),
                false,
                0
        ));


        // Adds a single period entry whose title depends on has_period: the period title when
        // true, the spotting title otherwise.
        if (prefs.isPeriod()){
            String periodTitle = resources.getString(R.string.daily_log_indicator_period);
            if (!todayProgressResponse.getData().isHas_period()){
                periodTitle = resources.getString(R.string.daily_log_indicator_spotting);
            }
            indicators.add(new DailyLogIndicator(
                    periodTitle,
                    false,
                    0
            ));
        }

        // The cervix preference adds two entries, so the list can be longer than the number of
        // enabled flags.
        if (prefs.isCervix()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_cervical),
                    false,
                    0
            ));
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_cervix),
                    false,
                    0
            ));

        }

        if (prefs.isOvulation()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_ovulation),
                    false,
                    0
            ));
        }

        if (prefs.isPregnancy()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_pregnancy),
                    false,
                    0
            ));
        }

        if (prefs.isEmotion()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_emotion),
                    false,
                    0
            ));
        }

        if (prefs.isHealth()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_health),
                    false,
                    0
            ));
        }

        if (prefs.isBmi()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_bmi),
                    false,
                    0
            ));
        }

        if (prefs.isFitness()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_fitness),
                    false,
                    0
            ));
        }

        if (prefs.isDiet()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_diet),
                    false,
                    0
            ));
        }

        if (prefs.isSleep()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_sleep),
                    false,
                    0
            ));
        }

        // BBT is added after sleep here, while buildLoggingPrefs lists it third.
        if (prefs.isBbt()){
            indicators.add(new DailyLogIndicator(
                    resources.getString(R.string.daily_log_indicator_bbt),
                    false,
                    0
            ));
        }

        // Notes is always the last entry.
        indicators.add(new DailyLogIndicator(
                resources.getString(R.string.daily_log_indicator_notes),
                false,
                0
        ));

        return indicators;
    }

    /**
     * Built on the first call and reused afterwards. Arrays.asList gives a fixed-size list, so add
     * or remove throws UnsupportedOperationException. Titles resolved on the first call stay in
     * use even if the resources would later resolve differently.
     */
    public List<String> getEmotions() {
        if (emotions == null) {
            Resources res = OCApplication.getAppContext().getResources();
            emotions = Arrays.asList(
                    res.getString(R.string.daily_log_emotions_positive),
                    res.getString(R.string.daily_log_emotions_uneasy),
                    res.getString(R.string.daily_log_emotions_negative)
            );
        }
        return emotions;
    }

    /**
     * Cached and fixed-size like getEmotions, holding the general, aches and gastrointestinal
     * titles in that order.
     */
    public List<String> getHealths() {
        if (healths == null) {
            Resources res = OCApplication.getAppContext().getResources();
            healths = Arrays.asList(
                    res.getString(R.string.daily_log_health_general),
                    res.getString(R.string.daily_log_health_aches),
                    res.getString(R.string.daily_log_health_gastrointestinal)
            );
        }
        return healths;
    }

    /**
     * Builds a new edit request so no value from a previously loaded response survives. The
     * emotions, health and diet sections are copied only when present; a missing section leaves
     * those request fields at whatever a new request holds. dailydata itself must be non-null, or
     * the getEmotions call throws.
     */
    public void updateFromResponseData(TodayProgressResponseData data) {
        dailyLogEditRequest = new TodayProgressEditRequest();
        TodayProgressResponseDataDailyData dailydata = data.getDailydata();

        TodayProgressResponseDataDailyDataEmotions emotions = dailydata.getEmotions();
        if (emotions != null) {
            dailyLogEditRequest.setEmotions_happy(emotions.getEmotions_happy());
            dailyLogEditRequest.setEmotions_excited(emotions.getEmotions_excited());
            dailyLogEditRequest.setEmotions_proud(emotions.getEmotions_proud());
            dailyLogEditRequest.setEmotions_relieved(emotions.getEmotions_relieved());
            dailyLogEditRequest.setEmotions_satisfied(emotions.getEmotions_satisfied());
            dailyLogEditRequest.setEmotions_confident(emotions.getEmotions_confident());
            dailyLogEditRequest.setEmotions_hopeful(emotions.getEmotions_hopeful());
            dailyLogEditRequest.setEmotions_energetic(emotions.getEmotions_energetic());
            dailyLogEditRequest.setEmotions_loving(emotions.getEmotions_loving());
            dailyLogEditRequest.setEmotions_sexy(emotions.getEmotions_sexy());
            dailyLogEditRequest.setEmotions_stressed(emotions.getEmotions_stressed());
            dailyLogEditRequest.setEmotions_confused(emotions.getEmotions_confused());
            dailyLogEditRequest.setEmotions_bored(emotions.getEmotions_bored());
            dailyLogEditRequest.setEmotions_tired(emotions.getEmotions_tired());
            dailyLogEditRequest.setEmotions_frustrated(emotions.getEmotions_frustrated());
            dailyLogEditRequest.setEmotions_sad(emotions.getEmotions_sad());
            dailyLogEditRequest.setEmotions_tearful(emotions.getEmotions_tearful());
            dailyLogEditRequest.setEmotions_hurt(emotions.getEmotions_hurt());
            dailyLogEditRequest.setEmotions_depressed(emotions.getEmotions_depressed());
            dailyLogEditRequest.setEmotions_angry(emotions.getEmotions_angry());
        }

        TodayProgressResponseDataDailyDataHealth health = dailydata.getHealth();
        if (health != null) {
            dailyLogEditRequest.setHealth_headache(health.getHealth_headache());
            dailyLogEditRequest.setHealth_cravings(health.getHealth_cravings());
            dailyLogEditRequest.setHealth_breakout(health.getHealth_breakout());
            dailyLogEditRequest.setHealth_fatigue(health.getHealth_fatigue());
            dailyLogEditRequest.setHealth_sex_drive_increase(health.getHealth_sex_drive_increase());
            dailyLogEditRequest.setHealth_sex_drive_decrease(health.getHealth_sex_drive_decrease());
            dailyLogEditRequest.setHealth_appetite_increase(health.getHealth_appetite_increase());
            dailyLogEditRequest.setHealth_appetite_decrease(health.getHealth_appetite_decrease());
            dailyLogEditRequest.setHealth_migraine(health.getHealth_migraine());
            dailyLogEditRequest.setHealth_back_ache(health.getHealth_back_ache());
            dailyLogEditRequest.setHealth_abs_pains(health.getHealth_abs_pains());
            dailyLogEditRequest.setHealth_hips_pain(health.getHealth_hips_pain());
            dailyLogEditRequest.setHealth_inner_thighs_pain(health.getHealth_inner_thighs_pain());
            dailyLogEditRequest.setHealth_breast_tenderness(health.getHealth_breast_tenderness());
            dailyLogEditRequest.setHealth_bloating(health.getHealth_bloating());
            dailyLogEditRequest.setHealth_indigestion(health.getHealth_indigestion());
            dailyLogEditRequest.setHealth_nausea(health.getHealth_nausea());
            dailyLogEditRequest.setHealth_vomiting(health.getHealth_vomiting());
            dailyLogEditRequest.setHealth_constipation(health.getHealth_constipation());
            dailyLogEditRequest.setHealth_diarrhea(health.getHealth_diarrhea());
            // health_none is copied along with the specific flags, so a loaded reply can carry the
            // same none state that resetHealthSelections sets locally.
            dailyLogEditRequest.setHealth_none(health.getHealth_none());
        }

        TodayProgressResponseDataDailyDataDiet diet = dailydata.getDiet();

        if (diet != null) {
            dailyLogEditRequest.setDiet_protein(diet.getDiet_protein());
            dailyLogEditRequest.setDiet_dairy(diet.getDiet_dairy());
            dailyLogEditRequest.setDiet_vegetables(diet.getDiet_vegetables());
            dailyLogEditRequest.setDiet_vegetables(diet.getDiet_vegetables());
            dailyLogEditRequest.setDiet_fruit(diet.getDiet_fruit());
            dailyLogEditRequest.setDiet_water(diet.getDiet_water());
            dailyLogEditRequest.setDiet_grains(diet.getDiet_grains());
        }
        // Scalar daily values are copied without null checks, so a null in the response becomes a
        // null in the request.
        dailyLogEditRequest.setSex(dailydata.getSex());
        dailyLogEditRequest.setTaking_prenatal_vitamins(dailydata.getTaking_prenatal_vitamins());
        dailyLogEditRequest.setPeriod(dailydata.getPeriod());
        dailyLogEditRequest.setCMM(dailydata.getCMM());
        dailyLogEditRequest.setCervical_monitoring(dailydata.getCervical_monitoring());
        dailyLogEditRequest.setOPK_result(dailydata.getOPK_result());
        dailyLogEditRequest.setPregnancy_test_result(dailydata.getPregnancy_test_result());
        dailyLogEditRequest.setWeight(dailydata.getWeight());
        dailyLogEditRequest.setFitness(dailydata.getFitness());
        dailyLogEditRequest.setSleep(dailydata.getSleep());
        dailyLogEditRequest.setSleep_time(dailydata.getSleep_time());
        dailyLogEditRequest.setBBT(dailydata.getBBT());
        dailyLogEditRequest.setNotes(dailydata.getNotes());
        // Unit types and has_period come from the outer data, not from dailydata; getIndicators
        // reads has_period straight from the stored response as well.
        dailyLogEditRequest.setWeight_type(data.getWeight_type());
        dailyLogEditRequest.setTemperature_symbol(data.getTemperature_symbol());
        dailyLogEditRequest.setHeight_type(data.getHeight_type());
        dailyLogEditRequest.setHas_period(data.isHas_period());
    }

    /**
     * Sends editRequest to the today-progress edit endpoint and reports through callback, which
     * may be null. The formatted current date is first written onto the manager's own edit
     * request, while the object sent is the editRequest argument. The subscription is kept in
     * mCompositeSubscription, which is recreated here if clearSubscriptions dropped it, so a later
     * clearSubscriptions can cancel an in-flight save.
     */
    public void saveTodayProgress(final TodayProgressEditRequest editRequest, final DailyLogCallback callback) {
        dailyLogEditRequest.setSetDate(formatCurrentDate());
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The call is subscribed on a new thread and its results are observed on the Android main
        // thread, so every callback method runs on the main thread and may touch views.
        mCompositeSubscription.add(ApiClient.getService().todayProgressEdit(editRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<TodayProgressEditResponse> () {
                    // Under the Rx contract this runs only after a normal completion, following
                    // onNext, and not after an error.
                    @Override
                    public void onCompleted() {
                        if (callback != null){
                            callback.clearCurrentActivity();
                        }
                    }

                    // Hook from ErrorHandlingSubscriber. It logs the error message to Crashlytics
                    // at debug level and forwards the throwable. getClass here is the anonymous
                    // subscriber, so its name begins the log tag, with the suffix appended
                    // directly and no separator.
                    @Override
                    public void onUnhandledError(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onCustomError", e.getLocalizedMessage());
                        if (callback != null){
                            callback.onError(e);
                        }
                    }

                    // The other ErrorHandlingSubscriber hook; it hands the submitted request back
                    // together with the error, so the caller still has the values that were being
                    // saved.
                    @Override
                    public void onErrorFinished(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onPostError", e.getLocalizedMessage());
                        if (callback != null){
                            callback.onPostError(e, editRequest);
                        }
                    }

                    // A successful reply's daily data is merged into the stored response through
                    // the singleton. The callback receives the response whether isSuccess is true
                    // or not, so callers must check success themselves.
                    @Override
                    public void onNext(TodayProgressEditResponse response) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", String.valueOf(response.getData()));
                        if (response.isSuccess()) {
                            DailyLogManager.getInstance().mergeDailyData(response.getData().getDailydata());
                        }
                        if (callback != null){
                            callback.onResponse(response);
                        }
                    }
                })
        );
    }



    /**
     * Reads log_strength from the stored response and returns it as text, with null shown as 0;
     * for example, 35 gives the string 35. Throws if no response has been stored.
     */
    public String getLogStrengthText () {
        Integer points = todayProgressResponse.getData().getDailydata().getLog_strength();
        if (points == null) {
            points = 0;
        }
        return "" + points;
    }

    /**
     * Formats the total points as a slash, the number and pts; for example, 120 gives /120pts.
     * Like getLogStrengthText, it needs a stored response.
     */
    public String getPointsText () {
        return String.format("/%dpts", todayProgressResponse.getData().getPoints().getTotalPoints());
    }

    /**
     * Writes one boolean choice onto the shared edit request through the reflective setter in
     * applyLoggingPref.
     */
    public void setLoggingPref (LoggingPrefModel model, Boolean val) {

        applyLoggingPref(getInstance().getDailyLogEditRequest(), model, val);
    }

    /**
     * Calls the setter named set plus the capitalized model field name with val. getDeclaredMethod
     * finds only setters declared in the request's own class that take a boxed Boolean. A missing
     * field, a primitive boolean parameter or an inherited setter therefore leaves the request
     * unchanged and only prints a stack trace. A null val is passed on as null.
     */
    public void applyLoggingPref(TodayProgressEditRequest editRequest, LoggingPrefModel model, Boolean val) {
        Class reqClass = editRequest.getClass();
        String fieldName = model.getFieldName();
        String setterName = "set" + AppUtils.capitalize(fieldName);
        try {
            Method setter = reqClass.getDeclaredMethod(setterName, Boolean.class);
            setter.invoke(editRequest, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies every non-null getter value of newData onto the stored daily data via the matching setter.
    public void mergeDailyData(TodayProgressResponseDataDailyData newData) {
        // Nothing happens when either side is missing, so a reply that arrives before any response
        // was stored is not merged.
        if (newData == null || todayProgressResponse == null) {
            return;
        }
        TodayProgressResponseDataDailyData oldData = todayProgressResponse.getData().getDailydata();
        // getDeclaredMethods covers only methods of newData's own class, in no guaranteed order;
        // inherited getters are not merged.
        Method[] methods = newData.getClass().getDeclaredMethods();
        for (Method nm: methods) {
            String methodName = nm.getName();
            // Methods not starting with get are skipped, so is-style boolean getters are never
            // merged.
            if (!methodName.startsWith("get")) {
                continue;
            }
            try {
                Object value = nm.invoke(newData);
                // Null values are skipped, so a merge can add or overwrite values but never clears
                // one the old data already holds.
                if (value == null) {
                    continue;
                }
                Class returnType = nm.getReturnType();
                // The setter name swaps get for set and must take the getter's return type as its
                // single parameter; for example, if getSleep returns Integer it pairs with
                // setSleep(Integer). A getter with no such setter throws NoSuchMethodException,
                // which is printed before the loop moves on.
                String setterName = "set" + nm.getName().substring(3);

                Method nmSet = newData.getClass().getDeclaredMethod(setterName, returnType);
                nmSet.invoke(oldData, returnType.cast(value));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps source in a SpannableString with one clickable span from start inclusive to end
     * exclusive, shows it in target and returns it. Start and end must lie within source, or
     * setSpan throws. A tap opens an info dialog with title and info. The activity is cast to
     * FragmentActivity only at that moment, so a different Activity type fails when tapped, not
     * here.
     */
    public SpannableString createClickableSpan(
            CharSequence source, TextView target, final Activity activity, int start, int end, final CharSequence info, final String title) {
        SpannableString ss = new SpannableString(source);
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DialogHelper.getInstance().showInfoDialog(
                        (FragmentActivity) activity,
                        title,
                        info, null);
            }

            // Starts from the default link styling set by super, then colours the text with the
            // primary colour for the activity and underlines it.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getPrimaryColor(activity));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The styled text is placed on target before AppUtils.disableTextViewInteraction is
        // applied to that view.
        target.setText(ss);
        AppUtils.disableTextViewInteraction(target);
        return ss;
    }

    /**
     * Delegates to the full form with an empty dialog title.
     */
    public SpannableString createClickableSpan(
            CharSequence source, TextView target, final Activity activity, int start, int end, final CharSequence info) {
        return createClickableSpan(source, target, activity, start, end, info, "");
    }

    /**
     * Builds six diet options in the order protein, dairy, vegetables, fruit, water, grains. Each
     * option carries an option string, the request field name, a plain and a highlighted drawable,
     * a fixed integer, the current count from the edit request, and a flag that is true only for
     * protein. Counts are read when this method runs, so a new call is needed to see later
     * writeIntField changes.
     */
    public List<DietOptionModel> getDietOptionModels () {
        Resources res = OCApplication.getAppContext().getResources();
        dietOptionModels = new ArrayList<>();

        dietOptionModels.add(new DietOptionModel(
                res.getString(R.string.daily_log_diet_option_protein),
                res.getString(R.string.daily_log_diet_field_protein),
                R.drawable.protein,
                R.drawable.protein_highlight,
                4,
                readIntField(dailyLogEditRequest, res.getString(R.string.daily_log_diet_field_protein)),
                true
        ));

        dietOptionModels.add(new DietOptionModel(
                res.getString(R.string.daily_log_diet_option_diary),
                res.getString(R.string.daily_log_diet_field_diary),
                R.drawable.dairy,
                R.drawable.dairy_highlight,
                5,
                readIntField(dailyLogEditRequest, res.getString(R.string.daily_log_diet_field_diary)),
                false
        ));

        dietOptionModels.add(new DietOptionModel(
                res.getString(R.string.daily_log_diet_option_vegetables),
                res.getString(R.string.daily_log_diet_field_vegetables),
                R.drawable.veg,
                R.drawable.veg_highlight,
                7,
                readIntField(dailyLogEditRequest, res.getString(R.string.daily_log_diet_field_vegetables)),
                false
        ));

        dietOptionModels.add(new DietOptionModel(
                res.getString(R.string.daily_log_diet_option_fruit),
                res.getString(R.string.daily_log_diet_field_fruit),
                R.drawable.fruit,
                R.drawable.fruit_highlight,
                6,
                readIntField(dailyLogEditRequest, res.getString(R.string.daily_log_diet_field_fruit)),
                false
        ));

        dietOptionModels.add(new DietOptionModel(
                res.getString(R.string.daily_log_diet_option_water),
                res.getString(R.string.daily_log_diet_field_water),
                R.drawable.water,
                R.drawable.water_highlight,
                10,
                readIntField(dailyLogEditRequest, res.getString(R.string.daily_log_diet_field_water)),
                false
        ));

        dietOptionModels.add(new DietOptionModel(
                res.getString(R.string.daily_log_diet_option_grains),
                res.getString(R.string.daily_log_diet_field_grains),
                R.drawable.grain,
                R.drawable.grain_highlight,
                14,
                readIntField(dailyLogEditRequest, res.getString(R.string.daily_log_diet_field_grains)),
                false
        ));

        return dietOptionModels;
    }

    /**
     * Calls the getter named get plus the capitalized field on target and returns its Integer
     * value; a null value or a failed lookup or call gives 0. Only getters declared on target's
     * own class are found. Example: a getter returning 3 yields 3, and an unset one yields 0.
     */
    public int readIntField (Object target, String field) {
        int res = 0;
        try {
            Method getter = target.getClass().getDeclaredMethod("get" + AppUtils.capitalize(field));
            Integer val = (Integer) getter.invoke(target);
            res = val == null ? 0 : val;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Mirrors readIntField by calling the set-plus-capitalized-field setter declared on target's
     * class, with val boxed to Integer. If that setter is missing, the exception is printed and
     * nothing is written.
     */
    public void writeIntField (Object target, String field, int val) {
        try {
            Method getter = target.getClass().getDeclaredMethod(
                    "set" + AppUtils.capitalize(field),
                    Integer.class
            );
            getter.invoke(target, val);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Numbers the days of the range by position, so the first wrapper gets cycle day 1, then calls
     * checkEditable on each day and collects the inner objects in range order. Example: three
     * wrappers become cycle days 1, 2 and 3. The daily objects are changed in place, so the
     * response itself now carries these numbers. A null range throws.
     */
    public static List<DailyDataData.DailyData> getDailyDataList(DailyDataData responceData) {
        List<DailyDataData.DailyData> result = new ArrayList<>();
        int day = 0;
        for (DailyDataData.DailyDataWrapper wrapper : responceData.getDailydata_range()) {
            wrapper.getDailyData().setCycleDay(day + 1);
            wrapper.getDailyData().checkEditable();
            result.add(wrapper.getDailyData());
            day++;
        }
        return result;
    }

    /**
     * Builds twelve history-table rows: sex, period, BBT, OPK, pregnancy test, CF, CP, exercise,
     * sleep, emotions, health and diet. Each row receives the whole response to read its own field
     * from. The number of rows never depends on the data.
     */
    public static List<LoggedDataTableViewModel> getLoggedDataTableModels(DailyDataData responceData) {
        int modelsCount;
        // The range size only sets the initial capacity of the result list; a null response or
        // range is caught here and counts as 0.
        try {
            modelsCount = responceData.getDailydata_range().size();
        } catch (Exception e) {
            modelsCount = 0;
        }

        Resources res = OCApplication.getAppContext().getResources();
        List<LoggedDataTableViewModel> result = new ArrayList<>(modelsCount + 1);

        LoggedDataTableViewModel modelSex = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_sex),
                res.getString(R.string.logged_data_title_sex),
                responceData
        );
        LoggedDataTableViewModel modelPeriod = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_period),
                res.getString(R.string.logged_data_title_period),
                responceData
        );
        LoggedDataTableViewModel modelBBT = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_bbt),
                res.getString(R.string.logged_data_title_bbt),
                responceData
        );
        LoggedDataTableViewModel modelOPK = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_opk),
                res.getString(R.string.logged_data_title_opk),
                responceData
        );

        LoggedDataTableViewModel modelPregTest = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_preg_test),
                res.getString(R.string.logged_data_title_preg_test),
                responceData
        );

        LoggedDataTableViewModel modelCF = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_cf),
                res.getString(R.string.logged_data_title_cf),
                responceData
        );

        LoggedDataTableViewModel modelCP = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_cp),
                res.getString(R.string.logged_data_title_cp),
                responceData
        );

        LoggedDataTableViewModel modelExercise = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_exercise),
                res.getString(R.string.logged_data_title_exercise),
                responceData
        );

        LoggedDataTableViewModel modelSleep = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_sleep),
                res.getString(R.string.logged_data_title_sleep),
                responceData
        );

        LoggedDataTableViewModel modelEmotions = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_emotions),
                res.getString(R.string.logged_data_title_emotions),
                responceData
        );
        LoggedDataTableViewModel modelHealth = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_health),
                res.getString(R.string.logged_data_title_health),
                responceData
        );
        LoggedDataTableViewModel modelDiet = new LoggedDataTableViewModel(
                res.getString(R.string.logged_data_field_diet),
                res.getString(R.string.logged_data_title_diet),
                responceData
        );
        // Rows are added in the order they were built, which fixes the row order of the returned
        // list.
        result.add(modelSex);
        result.add(modelPeriod);
        result.add(modelBBT);
        result.add(modelOPK);
        result.add(modelPregTest);
        result.add(modelCF);
        result.add(modelCP);
        result.add(modelExercise);
        result.add(modelSleep);
        result.add(modelEmotions);
        result.add(modelHealth);
        result.add(modelDiet);

        return result;
    }

    /**
     * Receives the outcomes of saveTodayProgress: onResponse for every reply, onError and
     * onPostError from the two error hooks (onPostError also gets the submitted request), and
     * clearCurrentActivity after a normal completion. Each method is called on the main thread.
     */
    public interface DailyLogCallback {
        void onResponse (TodayProgressEditResponse response);
        void onPostError (Throwable e, TodayProgressEditRequest lostRequest);
        void clearCurrentActivity();
        void onError(Throwable e);
    }
}
