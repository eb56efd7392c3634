package seldelor.com.seldelor.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.model.JoinModel;
import seldelor.com.seldelor.model.OptionModel;
import seldelor.com.seldelor.model.request.JoinValidateRequest;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.JoinFact;
import seldelor.com.seldelor.model.response.SaveTimezoneData;
import seldelor.com.seldelor.utils.AppUtils;

/**
 * The app's stored user, session and sign-up state, kept in the default SharedPreferences through
 * AppUtils.savePreference/getPreference, plus the app's configuration values. Every getter reads
 * the stored value, so keys written elsewhere ("certificateID", "keyNotiToken", "city_ip", ...)
 * are seen at once. Objects are stored as Gson JSON and dates as epoch milliseconds.
 *
 * The join wizard's option lists are kept in memory only: their selection flags are screen state.
 */
public class AppPreferences {

    // Keys also read or written directly by other classes.
    private static final String KEY_CERTIFICATE_ID = "certificateID";
    private static final String KEY_NOTI_TOKEN = "keyNotiToken";
    private static final String KEY_CITY_IP = "city_ip";
    private static final String KEY_STATE_IP_ID = "state_ip_id";
    private static final String KEY_COUNTRY_IP_ID = "country_ip_id";

    private static final String KEY_USER_ID = "keyUserId";
    private static final String KEY_EMAIL = "keyEmail";
    private static final String KEY_BBT_UNIT = "keyBbtUnit";
    private static final String KEY_WEIGHT_UNIT = "keyWeightUnit";
    private static final String KEY_PREGNANT = "keyPregnant";
    private static final String KEY_ALREADY_RATED = "keyAlreadyRated";
    private static final String KEY_CONDITIONAL_ASK_FOR_RATE_SHOWN = "keyConditionalAskForRateShown";
    private static final String KEY_NEXT_ASK_RATE_TIME = "keyNextAskRateTime";
    private static final String KEY_BBB_PROMOTION = "keyBbbPromotion";
    private static final String KEY_FIRST_OPEN_DATE = "keyFirstOpenDate";
    private static final String KEY_APP_OPEN_TIMES = "keyAppOpenTimes";
    private static final String KEY_TIMEZONE = "keyTimezone";
    private static final String KEY_JOIN_FACT = "keyJoinFact";
    private static final String KEY_JOIN_MODEL = "keyJoinModel";
    private static final String KEY_JOIN_VALIDATE_REQUEST = "keyJoinValidateRequest";

    /**
     * System property that points the app at another server, e.g. -Dseldelor.baseUrl=...
     */
    private static final String BASE_URL_PROPERTY = "seldelor.baseUrl";

    private static AppPreferences instance = null;

    private final Gson gson = new Gson();

    /**
     * Held in memory once read, so a change made on the returned object (e.g. setExtra) is seen
     * by the next getJoinModel call.
     */
    private JoinModel joinModel;

    private List<OptionModel> periodLengthOptions;
    private List<OptionModel> cycleLengthOptions;
    private List<OptionModel> cycleRegularityOptions;
    private List<OptionModel> tryingForOptions;
    private List<OptionModel> tryingLengthOptions;
    private List<OptionModel> takeVitaminOptions;
    private List<OptionModel> smokerOptions;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    // --------------------------------------------
    // Configuration
    // --------------------------------------------

    /**
     * The server's address, always ending with '/', since callers append paths to it. The system
     * property seldelor.baseUrl wins over the base_url string resource.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = getResources().getString(R.string.base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getGaTrackingId() {
        return getResources().getString(R.string.ga_tracking_id);
    }

    public static String getFacebookAppId() {
        return getResources().getString(R.string.facebook_app_id);
    }

    /**
     * The push token stored by MyFirebaseInstanceIdService, or "" before one was issued.
     */
    public static String getNotiToken() {
        return AppUtils.getPreference(KEY_NOTI_TOKEN, "");
    }

    /**
     * Passwords are never sent as typed: the protocol carries the lowercase hex SHA-256 digest of
     * their UTF-8 bytes, e.g. "abcd" is sent as "88d4266f...". Login, register and password change
     * all go through here, so the same password always gives the same value.
     */
    public static String encodeValue(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(value.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime must provide SHA-256.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores the location the server derived from the device's IP. The register calls read the
     * "city_ip", "state_ip_id" and "country_ip_id" keys directly.
     */
    public static void saveTimezoneData(SaveTimezoneData data) {
        AppUtils.savePreference(KEY_TIMEZONE, data.getTimezone());
        AppUtils.savePreference(KEY_CITY_IP, data.getCity_ip());
        AppUtils.savePreference(KEY_STATE_IP_ID, data.getState_ip_id());
        AppUtils.savePreference(KEY_COUNTRY_IP_ID, data.getCountry_ip_id());
    }

    /**
     * Shows the terms agreement text in the view, with "terms of use" and "privacy policy" as
     * links that open the matching page in the web view.
     */
    public static void applyTermsSpan(Activity activity, TextView textView) {
        Resources res = activity.getResources();
        String text = res.getString(R.string.terms_agreement);
        SpannableString spanString = new SpannableString(text);
        addWebLink(activity, spanString, text, res.getString(R.string.terms_of_use),
                getBaseUrl() + "terms-of-use/app-webview/");
        addWebLink(activity, spanString, text, res.getString(R.string.privacy_policy),
                getBaseUrl() + "privacy-policy/app-webview/");
        textView.setText(spanString);
        AppUtils.disableTextViewInteraction(textView);
    }

    /**
     * Links the first occurrence of linkText; nothing is linked when the text does not hold it.
     */
    private static void addWebLink(final Activity activity, SpannableString spanString, String text,
                                   String linkText, final String webUrl) {
        int start = text.indexOf(linkText);
        if (start < 0) {
            return;
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("argWebUrl", webUrl);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getPrimaryColor(activity));
                ds.setUnderlineText(true);
            }
        };
        spanString.setSpan(clickableSpan, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static Resources getResources() {
        return OCApplication.getAppContext().getResources();
    }

    // --------------------------------------------
    // User and session
    // --------------------------------------------

    /**
     * "" when signed out; sign-out blanks the same "certificateID" key directly.
     */
    public String getCertificateId() {
        return AppUtils.getPreference(KEY_CERTIFICATE_ID, "");
    }

    public void setCertificateId(String certificateId) {
        AppUtils.savePreference(KEY_CERTIFICATE_ID, certificateId);
    }

    public String getUserId() {
        return AppUtils.getPreference(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        AppUtils.savePreference(KEY_USER_ID, userId);
    }

    public String getEmail() {
        return AppUtils.getPreference(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        AppUtils.savePreference(KEY_EMAIL, email);
    }

    /**
     * Tags the analytics tracker with the signed-in user's id, so hits are tied to that user.
     */
    public void syncAnalyticsUser() {
        OCApplication.getInstance().getTracker().set("&uid", getUserId());
    }

    /**
     * The temperature symbol last sent by the server, or "" when none was.
     */
    public String getBbtUnit() {
        return AppUtils.getPreference(KEY_BBT_UNIT, "");
    }

    public void setBbtUnit(String bbtUnit) {
        AppUtils.savePreference(KEY_BBT_UNIT, bbtUnit);
    }

    public String getWeightUnit() {
        return AppUtils.getPreference(KEY_WEIGHT_UNIT, "");
    }

    public void setWeightUnit(String weightUnit) {
        AppUtils.savePreference(KEY_WEIGHT_UNIT, weightUnit);
    }

    public boolean isPregnant() {
        return getBoolean(KEY_PREGNANT);
    }

    public void setPregnant(boolean pregnant) {
        setBoolean(KEY_PREGNANT, pregnant);
    }

    // --------------------------------------------
    // App opens, rating and promotion
    // --------------------------------------------

    /**
     * null until the first open has been recorded.
     */
    public Date getFirstOpenDate() {
        return getDate(KEY_FIRST_OPEN_DATE);
    }

    public void setFirstOpenDate(Date firstOpenDate) {
        setDate(KEY_FIRST_OPEN_DATE, firstOpenDate);
    }

    public int getAppOpenTimes() {
        String times = AppUtils.getPreference(KEY_APP_OPEN_TIMES, "");
        return TextUtils.isEmpty(times) ? 0 : Integer.parseInt(times);
    }

    public void setAppOpenTimes(int appOpenTimes) {
        AppUtils.savePreference(KEY_APP_OPEN_TIMES, String.valueOf(appOpenTimes));
    }

    public boolean isAlreadyRated() {
        return getBoolean(KEY_ALREADY_RATED);
    }

    public void setAlreadyRated(boolean alreadyRated) {
        setBoolean(KEY_ALREADY_RATED, alreadyRated);
    }

    public boolean isConditionalAskForRateShown() {
        return getBoolean(KEY_CONDITIONAL_ASK_FOR_RATE_SHOWN);
    }

    public void setConditionalAskForRateShown(boolean shown) {
        setBoolean(KEY_CONDITIONAL_ASK_FOR_RATE_SHOWN, shown);
    }

    /**
     * null when no further ask is due.
     */
    public Date getNextAskRateTime() {
        return getDate(KEY_NEXT_ASK_RATE_TIME);
    }

    public void setNextAskRateTime(Date nextAskRateTime) {
        setDate(KEY_NEXT_ASK_RATE_TIME, nextAskRateTime);
    }

    /**
     * When the offer promotion may show next; null before it was first scheduled.
     */
    public Date getBbbPromotion() {
        return getDate(KEY_BBB_PROMOTION);
    }

    public void setBbbPromotion(Date bbbPromotion) {
        setDate(KEY_BBB_PROMOTION, bbbPromotion);
    }

    /**
     * The promotion dialog's own "show again later" date: the same stored date as
     * getBbbPromotion, which decides when the promotion shows next.
     */
    public void setPromotionDate(Date promotionDate) {
        setBbbPromotion(promotionDate);
    }

    /**
     * The fertility quiz page.
     */
    public String getWebViewUrl() {
        return getBaseUrl() + "fertility-quiz/app-webview/";
    }

    // --------------------------------------------
    // Sign-up
    // --------------------------------------------

    /**
     * The welcome and registration banners; null until fetched once.
     */
    public JoinFact getJoinFact() {
        return getObject(KEY_JOIN_FACT, JoinFact.class);
    }

    public void setJoinFact(JoinFact joinFact) {
        setObject(KEY_JOIN_FACT, joinFact);
    }

    /**
     * The answers validated so far; an empty request before the first step was validated.
     */
    public JoinValidateRequest getJoinValidateRequest() {
        JoinValidateRequest request = getObject(KEY_JOIN_VALIDATE_REQUEST, JoinValidateRequest.class);
        return request == null ? new JoinValidateRequest() : request;
    }

    public void setJoinValidateRequest(JoinValidateRequest request) {
        setObject(KEY_JOIN_VALIDATE_REQUEST, request);
    }

    /**
     * Adds the answers a step validated to the stored request (a value left null keeps the stored
     * one) and to the join model the register request is built from.
     */
    public void mergeJoinValidateRequest(JoinValidateRequest request) {
        JoinValidateRequest stored = getJoinValidateRequest();
        if (request.getStart_date() != null) stored.setStart_date(request.getStart_date());
        if (request.getPeriod_length() != null) stored.setPeriod_length(request.getPeriod_length());
        if (request.getCycle_length() != null) stored.setCycle_length(request.getCycle_length());
        if (request.getCycle_regular() != null) stored.setCycle_regular(request.getCycle_regular());
        if (request.getDate_of_birth() != null) stored.setDate_of_birth(request.getDate_of_birth());
        if (request.getTtc_sex() != null) stored.setTtc_sex(request.getTtc_sex());
        if (request.getTtc() != null) stored.setTtc(request.getTtc());
        if (request.getTaking_prenatal_vitamins() != null) stored.setTaking_prenatal_vitamins(request.getTaking_prenatal_vitamins());
        if (request.getSmoker() != null) stored.setSmoker(request.getSmoker());
        setJoinValidateRequest(stored);

        JoinModel model = getJoinModel();
        model.setLastPeriodStart(stored.getStart_date());
        model.setPeriodLength(stored.getPeriod_length());
        model.setCycleLength(stored.getCycle_length());
        model.setRegularCycle(stored.getCycle_regular());
        model.setDob(stored.getDate_of_birth());
        model.setTryingForBaby(stored.getTtc_sex());
        model.setLengthTrying(stored.getTtc());
        model.setTakeVitamin(stored.getTaking_prenatal_vitamins());
        model.setSmoke(stored.getSmoker());
        setObject(KEY_JOIN_MODEL, model);
    }

    public JoinModel getJoinModel() {
        if (joinModel == null) {
            joinModel = getObject(KEY_JOIN_MODEL, JoinModel.class);
            if (joinModel == null) {
                joinModel = new JoinModel();
            }
        }
        return joinModel;
    }

    /**
     * The register request carrying the sign-up answers. extra holds the Facebook access token
     * when registering through Facebook. Callers add the name, e-mail, password and IP location.
     */
    public UserRegisterRequest toUserRegisterRequest(JoinModel model) {
        UserRegisterRequest request = new UserRegisterRequest();
        request.setAccess_token(model.getExtra());
        request.setUser_fname(model.getName());
        request.setUser_email(model.getEmail());
        request.setPassword(model.getPassword());
        request.setStart_date(model.getLastPeriodStart());
        request.setPeriod_length(model.getPeriodLength());
        request.setCycle_length(model.getCycleLength());
        request.setCycle_regular(model.getRegularCycle());
        request.setDate_of_birth(model.getDob());
        request.setTtc_sex(model.getTryingForBaby());
        request.setTtc(model.getLengthTrying());
        request.setTaking_prenatal_vitamins(model.getTakeVitamin());
        request.setSmoker(model.getSmoke());
        return request;
    }

    // --------------------------------------------
    // Sign-up option lists
    // --------------------------------------------

    /**
     * "1 day" to "10 days", then "don't know". Step 1 sends the number before the first space.
     */
    public List<OptionModel> getPeriodLengthOptions() {
        if (periodLengthOptions == null) {
            periodLengthOptions = toOptions(buildCountLabels(1, 10, R.string.join_option_one_day, R.string.join_option_days, true));
        }
        return periodLengthOptions;
    }

    public List<String> getPeriodLengthLabels() {
        return toLabels(getPeriodLengthOptions());
    }

    /**
     * "18 days" to "45 days", then "don't know".
     */
    public List<OptionModel> getCycleLengthOptions() {
        if (cycleLengthOptions == null) {
            cycleLengthOptions = toOptions(buildCountLabels(18, 45, R.string.join_option_one_day, R.string.join_option_days, true));
        }
        return cycleLengthOptions;
    }

    public List<String> getCycleLengthLabels() {
        return toLabels(getCycleLengthOptions());
    }

    public List<OptionModel> getCycleRegularityOptions() {
        if (cycleRegularityOptions == null) {
            cycleRegularityOptions = toOptions(getStrings(R.string.join_option_regular, R.string.join_option_irregular));
        }
        return cycleRegularityOptions;
    }

    /**
     * The baby's sex the user is trying for (ttc_sex).
     */
    public List<OptionModel> getTryingForOptions() {
        if (tryingForOptions == null) {
            tryingForOptions = toOptions(getStrings(R.string.join_option_boy, R.string.join_option_girl, R.string.join_option_either));
        }
        return tryingForOptions;
    }

    /**
     * "just started", "1 Month" to "12 Months", "more than twelve months": the forms step 2 turns
     * back into a month count.
     */
    public List<OptionModel> getTryingLengthOptions() {
        if (tryingLengthOptions == null) {
            List<String> labels = new ArrayList<>();
            labels.add(getResources().getString(R.string.just_started_str));
            labels.addAll(buildCountLabels(1, 12, R.string.join_option_one_month, R.string.join_option_months, false));
            labels.add(getResources().getString(R.string.more_than_twelve_months));
            tryingLengthOptions = toOptions(labels);
        }
        return tryingLengthOptions;
    }

    public List<OptionModel> getTakeVitaminOptions() {
        if (takeVitaminOptions == null) {
            takeVitaminOptions = toOptions(getStrings(R.string.join_option_yes, R.string.join_option_no));
        }
        return takeVitaminOptions;
    }

    public List<OptionModel> getSmokerOptions() {
        if (smokerOptions == null) {
            smokerOptions = toOptions(getStrings(R.string.join_option_yes, R.string.join_option_no));
        }
        return smokerOptions;
    }

    public void clearPeriodLengthSelection() {
        clearSelection(getPeriodLengthOptions());
    }

    public void clearCycleLengthSelection() {
        clearSelection(getCycleLengthOptions());
    }

    public void clearCycleRegularitySelection() {
        clearSelection(getCycleRegularityOptions());
    }

    /**
     * Clears every step 1 list.
     */
    public void clearCycleOptionSelections() {
        clearPeriodLengthSelection();
        clearCycleLengthSelection();
        clearCycleRegularitySelection();
    }

    public void clearTryingForSelection() {
        clearSelection(getTryingForOptions());
    }

    public void clearTryingLengthSelection() {
        clearSelection(getTryingLengthOptions());
    }

    public void clearTakeVitaminSelection() {
        clearSelection(getTakeVitaminOptions());
    }

    public void clearSmokerSelection() {
        clearSelection(getSmokerOptions());
    }

    /**
     * Clears every step 2 list.
     */
    public void clearTryingOptionSelections() {
        clearTryingForSelection();
        clearTryingLengthSelection();
        clearTakeVitaminSelection();
        clearSmokerSelection();
    }

    private List<String> buildCountLabels(int from, int to, int oneResId, int manyResId, boolean addDontKnow) {
        Resources res = getResources();
        List<String> labels = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            labels.add(i == 1 ? res.getString(oneResId) : res.getString(manyResId, i));
        }
        if (addDontKnow) {
            labels.add(res.getString(R.string.dont_know_message));
        }
        return labels;
    }

    private List<String> getStrings(int... resIds) {
        List<String> labels = new ArrayList<>();
        for (int resId : resIds) {
            labels.add(getResources().getString(resId));
        }
        return labels;
    }

    private static List<OptionModel> toOptions(List<String> labels) {
        List<OptionModel> options = new ArrayList<>();
        for (String label : labels) {
            options.add(new OptionModel(label, false));
        }
        return options;
    }

    private static List<String> toLabels(List<OptionModel> options) {
        List<String> labels = new ArrayList<>();
        for (OptionModel option : options) {
            labels.add(option.getTitle());
        }
        return labels;
    }

    private static void clearSelection(List<OptionModel> options) {
        for (OptionModel option : options) {
            option.setSelected(false);
        }
    }

    // --------------------------------------------
    // Stored value helpers
    // --------------------------------------------

    private boolean getBoolean(String key) {
        return Boolean.parseBoolean(AppUtils.getPreference(key, "false"));
    }

    private void setBoolean(String key, boolean value) {
        AppUtils.savePreference(key, String.valueOf(value));
    }

    private Date getDate(String key) {
        String millis = AppUtils.getPreference(key, "");
        return TextUtils.isEmpty(millis) ? null : new Date(Long.parseLong(millis));
    }

    private void setDate(String key, Date date) {
        AppUtils.savePreference(key, date == null ? "" : String.valueOf(date.getTime()));
    }

    private <T> T getObject(String key, Class<T> type) {
        String json = AppUtils.getPreference(key, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    private void setObject(String key, Object value) {
        AppUtils.savePreference(key, value == null ? "" : gson.toJson(value));
    }
}
