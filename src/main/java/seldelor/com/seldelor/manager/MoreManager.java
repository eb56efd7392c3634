/*
 * Backs the app's "More" area and its settings screens from one shared instance. It builds the row
 * lists those screens show (menu items, personal details, email notification options), converts
 * height and weight strings between units, and sends user-details, unit-toggle and logout requests
 * to the API. Each request runs on a new background thread and reports back on the Android main
 * thread through one of four callback interfaces. All requests share one CompositeSubscription
 * that clearSubscriptions cancels and the next request recreates. Server data comes in through
 * applyUserDetails, and a successful unit toggle writes preferences and sets
 * shouldRefreshPersonalDetails.
 */
package seldelor.com.seldelor.manager;

import rx.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.model.CountryWrapper;
import seldelor.com.seldelor.model.EmailNotificationViewModel;
import seldelor.com.seldelor.model.MoreViewModel;
import seldelor.com.seldelor.model.StateWrapper;
import seldelor.com.seldelor.model.SubscriptionSettingsData;
import seldelor.com.seldelor.model.TitleValueModel;
import seldelor.com.seldelor.model.UserDetailsViewData;
import seldelor.com.seldelor.model.request.LoginRequest;
import seldelor.com.seldelor.model.request.ToggleUnitTypeRequest;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

/**
 * Lombok generates equals, hashCode and toString over every non-static field, including the
 * callbacks, the lists and the subscription container.
 */
@EqualsAndHashCode
@ToString
public class MoreManager {

    /**
     * Menu row whose title changes with pregnancy status; only getMoreItems sets it, and
     * updatePregnancyTitle reads it.
     */
    @Getter
    private MoreViewModel pregnantModel;
    /**
     * Stays null until the first editUserDetails call and is never cleared afterwards, so it keeps
     * a reference to the last callback passed in; the toggle and logout callbacks below behave the
     * same way.
     */
    @Getter
    private UserDetailsEditCallback mUserDetailsEditCallback;
    @Getter
    private ToggleUnitTypeCallback mToggleUnitTypeCallback;
    @Getter
    private LogoutCallback mLogoutCallback;
    /**
     * Holds every pending request so clearSubscriptions can cancel them together; it can be null
     * after that call until the next request method makes a fresh one.
     */
    @Getter
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Filled by setCountries in the same order as countryIds, so index i in both lists refers to
     * one country; null until the first setCountries call.
     */
    @Getter
    private List<String> countryNames;
    @Getter
    private List<String> countryIds;
    /**
     * Parallel to stateIds by index, like the country lists; clearStates resets both to null, so
     * readers must handle null.
     */
    @Getter
    private List<String> stateNames;
    @Getter
    private List<String> stateIds;
    @Getter
    @Setter
    private TitleValueModel currentTitleValueModel;
    /**
     * Last data passed to applyUserDetails; null before the first call.
     */
    @Getter
    private UserDetailsViewData userDetailsData;
    /**
     * Built lazily by getAppNotiFieldTitleMap on first use.
     */
    private Map<String, String> appNotiFieldTitleMap;
    /**
     * Set to true by toggleUnitType after a successful response that carries user details; this
     * class never resets it to false.
     */
    @Getter
    @Setter
    private boolean shouldRefreshPersonalDetails;
    @Getter
    @Setter
    private boolean shouldRefreshPregnancyStatus;

    /**
     * Joda formatters are immutable and thread-safe, so one static copy per pattern is shared by
     * all calls; month names follow the default locale.
     */
    private static final DateTimeFormatter monthYearFormatter = DateTimeFormat.forPattern("MMM yyyy");
    /**
     * Server date format, used to parse the date of birth in buildPersonalDetails, for example
     * "1990-04-15".
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    private static final DateTimeFormatter monthFormatter = DateTimeFormat.forPattern("MMM");

    private static MoreManager instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards; the null check
     * and the assignment are not synchronized.
     */
    public static MoreManager getInstance() {
        if (instance == null) {
            instance = new MoreManager();
        }
        return instance;
    }

    /**
     * Stores the data and copies the temperature symbol and weight type into preferences, so other
     * code can read the units without the full data; getUserDetail() must not return null, or this
     * throws NullPointerException.
     */
    public void applyUserDetails(UserDetailsViewData userDetailsData) {
        this.userDetailsData = userDetailsData;
        AppPreferences.getInstance().setBbtUnit(userDetailsData.getUserDetail().getTemperature_symbol());
        AppPreferences.getInstance().setWeightUnit(userDetailsData.getUserDetail().getWeight_type());
    }

    /**
     * Builds a fresh menu list on each call in a fixed order; entries with icon 0 and a null title
     * sit between the groups. It also replaces pregnantModel, so only the most recently built list
     * holds the row that updatePregnancyTitle retitles.
     */
    public List<MoreViewModel> getMoreItems() {
        Resources res = OCApplication.getAppContext().getResources();
        List<MoreViewModel> items = new ArrayList<>();

        items.add(new MoreViewModel(R.drawable.m_cycle_charts, res.getString(R.string.m_cycle_charts)));
        items.add(new MoreViewModel(R.drawable.m_logged_data_overview, res.getString(R.string.m_logged_data_overview)));
        items.add(new MoreViewModel(0, null));

        items.add(new MoreViewModel(R.drawable.m_community, res.getString(R.string.m_community_message_boards)));

        items.add(new MoreViewModel(0, null));
        // The title starts empty and is filled immediately by updatePregnancyTitle from the stored
        // pregnancy flag.
        pregnantModel = new MoreViewModel(R.drawable.m_report_pregnant, "");
        updatePregnancyTitle();
        items.add(pregnantModel);
        items.add(new MoreViewModel(0, null));

        items.add(new MoreViewModel(R.drawable.m_my_details, res.getString(R.string.m_your_details)));
        items.add(new MoreViewModel(R.drawable.m_cycle_details, res.getString(R.string.m_cycle_settings)));
        items.add(new MoreViewModel(R.drawable.m_settings, res.getString(R.string.m_pref_alerts_emails)));

        items.add(new MoreViewModel(0, null));
        items.add(new MoreViewModel(R.drawable.m_contactus, res.getString(R.string.m_refer_friend)));
        items.add(new MoreViewModel(R.drawable.m_faq, res.getString(R.string.m_faq_how_to)));
        items.add(new MoreViewModel(R.drawable.m_aboutus, res.getString(R.string.m_about_us)));
        items.add(new MoreViewModel(R.drawable.m_contactus, res.getString(R.string.m_contact_us)));
        items.add(new MoreViewModel(R.drawable.m_logout, res.getString(R.string.m_logout)));

        return items;
    }

    /**
     * Builds the personal-details rows from server data: name, email, birth month, height, weight,
     * location and a password row. userDetailsData, its user and its userDetail must be non-null,
     * and date_of_birth must be in yyyy-MM-dd form, or parsing throws.
     */
    public List<TitleValueModel> buildPersonalDetails(UserDetailsViewData userDetailsData) {
        Resources res = OCApplication.getAppContext().getResources();
        List<TitleValueModel> details = new ArrayList<>();

        details.add(new TitleValueModel(res.getString(R.string.title_name), userDetailsData.getUser().getUser_fname()));
        details.add(new TitleValueModel(res.getString(R.string.title_email), userDetailsData.getUser().getUser_email()));
        // Only the month and year of the birth date are shown: "1990-04-15" parses to a DateTime
        // and formats as "Apr 1990" in an English locale.
        details.add(new TitleValueModel(
                        res.getString(R.string.title_date_of_birth),
                        MoreManager.formatMonthYear(dateFormatter.parseDateTime(userDetailsData.getUserDetail().getDate_of_birth())))
        );

        // An empty height gives an empty value. If height_type equals the inches-unit string, the
        // stored height is shown as is, with no unit. For any other type the unit is appended, so
        // "168" with type "cm" gives "168 cm". The unit type also goes into the row's third
        // argument.
        String height = TextUtils.isEmpty(userDetailsData.getUserDetail().getHeight())
                ? ""
                : res.getString(R.string.daily_log_height_unit_in).equals(userDetailsData.getUserDetail().getHeight_type())
                ? userDetailsData.getUserDetail().getHeight()
                : userDetailsData.getUserDetail().getHeight() + " " +
                userDetailsData.getUserDetail().getHeight_type();
        details.add(
                new TitleValueModel(
                        res.getString(R.string.title_height),
                        height,
                        userDetailsData.getUserDetail().getHeight_type())
        );

        // When a weight is present its unit is always appended, so "70" with type "kg" becomes "70
        // kg"; an empty weight gives an empty value.
        String weight = TextUtils.isEmpty(userDetailsData.getUserDetail().getWeight())
                ? ""
                : userDetailsData.getUserDetail().getWeight() + " " +
                userDetailsData.getUserDetail().getWeight_type();
        details.add(
                new TitleValueModel(
                        res.getString(R.string.title_weight),
                        weight,
                        userDetailsData.getUserDetail().getWeight_type())
        );

        // The country or state object may be missing; the name passed on is then null, and
        // formatAddress skips it.
        String countryName = userDetailsData.getCountry() == null ? null : userDetailsData.getCountry().getName();
        String stateName = userDetailsData.getState() == null ? null : userDetailsData.getState().getName();

        // The value starts as null and is filled on the next line, because formatAddress reads the
        // address parts from the model itself.
        TitleValueModel myLocationModel = new TitleValueModel(res.getString(R.string.title_my_location), null,
                userDetailsData.getUserDetail().getCountry_id(), countryName, userDetailsData.getUserDetail().getState_id(), stateName,
                userDetailsData.getUserDetail().getCity(), userDetailsData.getUserDetail().getAddressLine1(),
                userDetailsData.getUserDetail().getAddressLine2(), userDetailsData.getUserDetail().getZip()
        );
        myLocationModel.setValue(formatAddress(myLocationModel));
        details.add(myLocationModel);

        details.add(new TitleValueModel(res.getString(R.string.title_password), res.getString(R.string.change_password)));

        return details;
    }
    /**
     * getMoreItems must run first, because pregnantModel is null before then and this would throw.
     * Calling it again after the pregnancy flag in preferences changes retitles the row in place.
     */
    public void updatePregnancyTitle() {
        Resources res = OCApplication.getAppContext().getResources();

        if (AppPreferences.getInstance().isPregnant()) {
            pregnantModel.setTitle(res.getString(R.string.m_change_pregnancy_status));
        } else {
            pregnantModel.setTitle(res.getString(R.string.m_report_pregnant));
        }
    }

    /**
     * Cancels every pending request, which stops their callbacks, and then nulls the container. An
     * unsubscribed CompositeSubscription cancels anything added to it later at once, so each
     * request method creates a fresh one when the field is null instead of reusing the old one.
     */
    public void clearSubscriptions() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * Fetches the user's details and passes the response to the given callback; it does not call
     * applyUserDetails itself.
     */
    public void loadUserDetailsView(final UserDetailsViewCallback callback) {
        // Each request's results go to the callback it was sent for, so two screens loading at once
        // each get their own answer. The edit, toggle and logout requests report to the newest
        // callback in their field.

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The network call runs on a new thread and every handler below runs on the Android main
        // thread, so callbacks may touch views. Adding the request to the composite lets
        // clearSubscriptions cancel it.
        mCompositeSubscription.add(ApiClient.getService().userDetailsView()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<UserDetailsViewResponse>() {

                    // On normal completion the callback's clearCurrentActivity runs. A null
                    // callback is allowed, and the results are then dropped.
                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.clearCurrentActivity();
                        }
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        if (callback != null) {
                            callback.onCustomError(e);
                        }
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        if (callback != null) {
                            callback.onPostError(e);
                        }
                    }

                    @Override
                    public void onNext(UserDetailsViewResponse response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                })
        );
    }

    /**
     * Sends the edited details and reports the plain BaseResponse. It does not update
     * userDetailsData, which keeps the old values until applyUserDetails is called again.
     */
    public void editUserDetails(UserDetailsEditRequest userDetailsEditRequest, UserDetailsEditCallback callback) {
        // Must be set before subscribing, because the handlers below read the field rather than
        // the parameter.
        mUserDetailsEditCallback = callback;

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }

        mCompositeSubscription.add(ApiClient.getService().userDetailsEdit(userDetailsEditRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                        if (mUserDetailsEditCallback != null) {
                            mUserDetailsEditCallback.clearCurrentActivity();
                        }
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        if (mUserDetailsEditCallback != null) {
                            mUserDetailsEditCallback.onCustomError(e);
                        }
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        if (mUserDetailsEditCallback != null) {
                            mUserDetailsEditCallback.onPostError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (mUserDetailsEditCallback != null) {
                            mUserDetailsEditCallback.onSuccess(response);
                        }
                    }
                })
        );
    }

    /**
     * Asks the server to switch a unit and, on success, stores the returned unit in preferences.
     * Each step is written to the Crashlytics log with the class name and the handler reached.
     */
    public void toggleUnitType(ToggleUnitTypeRequest request, ToggleUnitTypeCallback callback) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performToggleUnitType", "");
        mToggleUnitTypeCallback = callback;

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }

        mCompositeSubscription.add(ApiClient.getService().toggleUnitType(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<UserDetailsViewResponse>() {

                    // Unlike the view and edit callbacks, this interface gets onComplete instead
                    // of clearCurrentActivity.
                    @Override
                    public void onCompleted() {
                        if (mToggleUnitTypeCallback != null) {
                            mToggleUnitTypeCallback.onComplete();
                        }
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCustomError", e.getLocalizedMessage());

                        if (mToggleUnitTypeCallback != null) {
                            mToggleUnitTypeCallback.onCustomError(e);
                        }
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onPostError", e.getLocalizedMessage());

                        if (mToggleUnitTypeCallback != null) {
                            mToggleUnitTypeCallback.onPostError(e);
                        }
                    }

                    @Override
                    public void onNext(UserDetailsViewResponse response) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onNext", String.valueOf(response.getData()));

                        // The whole block runs only when a callback is set, so with a null
                        // callback even a successful toggle leaves preferences unchanged.
                        if (mToggleUnitTypeCallback != null) {
                            // The response is passed to onSuccess even when isSuccess is false;
                            // only the preference update and the refresh flag depend on this
                            // check.
                            if (response.isSuccess()) {
                                // update prefs
                                UserDetailsViewData.UserDetail detail = response.getData().getUserDetail();
                                if (detail != null) {
                                    Resources res = OCApplication.getAppContext().getResources();
                                    // Only one unit is stored per response. If the temperature
                                    // symbol matches the Celsius or Fahrenheit string, it is saved
                                    // and the weight is not checked. The weight type is saved only
                                    // when the temperature symbol matches neither. Any other
                                    // values leave preferences alone.
                                    if (res.getString(R.string.daily_log_temperature_symbol_c).equals(detail.getTemperature_symbol()) ||
                                            res.getString(R.string.daily_log_temperature_symbol_f).equals(detail.getTemperature_symbol())) {
                                        AppPreferences.getInstance().setBbtUnit(detail.getTemperature_symbol());
                                    }
                                    else if (res.getString(R.string.daily_log_weight_unit_kg).equals(detail.getWeight_type()) ||
                                            res.getString(R.string.daily_log_weight_unit_lb).equals(detail.getWeight_type())) {
                                        AppPreferences.getInstance().setWeightUnit(detail.getWeight_type());
                                    }

                                    // Set whenever details come back, even if neither unit
                                    // matched.
                                    setShouldRefreshPersonalDetails(true);
                                }
                            }

                            mToggleUnitTypeCallback.onSuccess(response);
                        }
                    }
                })
        );
    }

    /**
     * Ends the session on the server, sending an empty LoginRequest as the body.
     */
    public void logout(LogoutCallback callback) {
        mLogoutCallback = callback;

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }

        mCompositeSubscription.add(ApiClient.getService().logout(new LoginRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                        if (mLogoutCallback != null) {
                            mLogoutCallback.onComplete();
                        }
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        if (mLogoutCallback != null) {
                            mLogoutCallback.onCustomError(e);
                        }
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        if (mLogoutCallback != null) {
                            mLogoutCallback.onPostError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (mLogoutCallback != null) {
                            mLogoutCallback.onSuccess(response);
                        }
                    }
                })
        );
    }

    /**
     * Formats a DateTime as "MMM yyyy"; for example, 15 April 1990 gives "Apr 1990".
     */
    public static String formatMonthYear(DateTime dateTime) {
        return dateTime.toString(monthYearFormatter);
    }

    /**
     * Returns only the short month name, for example "Apr".
     */
    public static String formatMonth(DateTime dateTime) {
        return dateTime.toString(monthFormatter);
    }

    /**
     * Reverse of formatMonthYear: "Apr 1990" parses to 1 April 1990 at midnight in the default
     * zone. Input in any other form throws IllegalArgumentException.
     */
    public static DateTime parseDate(String date) {
        return monthYearFormatter.parseDateTime(date);
    }

    /**
     * Reads text such as 5'6" as feet and inches and returns whole centimetres with a " CM"
     * suffix: 5*12+6 = 66 inches, times 2.54 is 167.64, which rounds to "168 CM".
     */
    public static String feetInchesToCm(String feetInches) {
        double feet = 0.0, inches = 0.0;
        // A parse failure is caught and printed, and whatever was parsed before it is kept. So
        // "5'" keeps feet 5 with inches 0 and gives "152 CM", while null or unreadable input gives
        // "0 CM".
        try {
            String[] parts = feetInches.split("'");
            feet = Double.parseDouble(parts[0]);
            inches = Double.parseDouble(parts[1].split("\"")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int result = (int) Math.round((feet * 12 + inches) * 2.54); // to cm
        return result + " CM";
    }

    /**
     * Expects a number followed by three characters such as " CM", which are cut off; output from
     * feetInchesToCm fits this. Any other form throws NumberFormatException. Example: "168 CM" is
     * 66.14 inches, so 5 feet remain with 6.14 inches, which rounds to 6 and gives 5'6".
     */
    public static String cmToFeetInches(String cm) {
        double inches = Double.parseDouble(cm.substring(0, cm.length() - 3)) / 2.54; // to inches
        int feet = (int) (inches / 12.0);
        inches = inches - feet * 12;
        int roundedInches = (int) Math.round(inches);
        // rounding up to a full foot carries over
        if (roundedInches == 12) {
            // Example: "182 CM" is 71.65 inches, which is 5 feet and 11.65 inches; that rounds to
            // 12, so the result becomes 6'0" instead of 5'12".
            feet++;
            roundedInches = 0;
        }
        return String.format("%d'%d\"", feet, roundedInches);
    }

    /**
     * Strips a three-character suffix such as " KG" and converts at 2.20462 lb per kg. Results
     * from 66 to 331 lb keep one decimal: "70 KG" is 154.3234, shown as "154.3 LB". Outside that
     * band the value is rounded to a whole number but still printed as a double, so "20 KG" gives
     * "44.0 LB".
     */
    public static String kgToPounds(String kg) {
        double pounds = Double.parseDouble(kg.substring(0, kg.length() - 3)) * 2.20462;
        if (pounds >= 66 && pounds <= 331) {
            // keep one decimal place
            double rounded = Math.round(pounds * 10) / 10.0;
            return rounded + " LB";
        } else {
            // round
            double rounded = Math.round(pounds);
            return rounded + " LB";
        }
    }

    /**
     * Mirror of kgToPounds, with a one-decimal band of 30 to 150 kg. "154.3 LB" gives "70.0 KG"
     * and "300 LB" is 136.08 kg, giving "136.1 KG". "400 LB" is 181.44 kg and gives "181.0 KG".
     */
    public static String lbToKg(String pounds) {
        double kg = Double.parseDouble(pounds.substring(0, pounds.length() - 3)) / 2.20462;
        if (kg >= 30 && kg <= 150) {
            // keep one decimal place
            double rounded = Math.round(kg * 10) / 10.0;
            return rounded + " KG";
        } else {
            // round
            double rounded = Math.round(kg);
            return rounded + " KG";
        }
    }

    /**
     * Replaces both country lists with new ones in input order. An empty input gives empty lists,
     * and a null input throws.
     */
    public void setCountries(List<CountryWrapper> countries) {
        countryNames = new ArrayList<>(countries.size());
        countryIds = new ArrayList<>(countries.size());

        for (CountryWrapper country : countries) {
            countryNames.add(country.getCountry().getName());
            countryIds.add(country.getCountry().getId());
        }
    }

    /**
     * Same as setCountries for states; the two lists stay aligned by index.
     */
    public void setStates(List<StateWrapper> states) {
        stateNames = new ArrayList<>(states.size());
        stateIds = new ArrayList<>(states.size());

        for (StateWrapper state : states) {
            stateNames.add(state.getState().getName());
            stateIds.add(state.getState().getId());
        }
    }

    /**
     * After this call, getStateNames and getStateIds return null until setStates runs again.
     */
    public void clearStates() {
        stateNames = null;
        stateIds = null;
    }

    public static String formatAddress(TitleValueModel data) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data.getAddressLine1())) sb.append(data.getAddressLine1()).append(", ");
        if (!TextUtils.isEmpty(data.getAddressLine2())) sb.append(data.getAddressLine2()).append(", ");
        if (!TextUtils.isEmpty(data.getCity())) sb.append(data.getCity()).append(", ");
        if (!TextUtils.isEmpty(data.getStateName())) sb.append(data.getStateName()).append(", ");
        if (!TextUtils.isEmpty(data.getZip())) sb.append(data.getZip()).append(", ");
        if (!TextUtils.isEmpty(data.getCountryName())) sb.append(data.getCountryName()).append(", ");

        return sb.length() > 2 ? sb.substring(0, sb.length() - 2) : sb.toString();
    }

    /**
     * Maps each notification field key to its display title, both taken from string resources; the
     * map is built on the first call and the same map is returned afterwards.
     */
    public Map<String, String> getAppNotiFieldTitleMap() {
        if (appNotiFieldTitleMap == null) {
            Resources res = OCApplication.getAppContext().getResources();
            appNotiFieldTitleMap = new HashMap<>();
            appNotiFieldTitleMap.put(res.getString(R.string.app_noti_item_field_bbt), res.getString(R.string.app_noti_item_title_bbt));
            appNotiFieldTitleMap.put(res.getString(R.string.app_noti_item_field_confirm_period), res.getString(R.string.app_noti_item_title_confirm_period));
            appNotiFieldTitleMap.put(res.getString(R.string.app_noti_item_field_period_due), res.getString(R.string.app_noti_item_title_period_due));
            appNotiFieldTitleMap.put(res.getString(R.string.app_noti_item_field_approaching_fertility), res.getString(R.string.app_noti_item_title_approaching_fertility));
            appNotiFieldTitleMap.put(res.getString(R.string.app_noti_item_field_ending_fertility), res.getString(R.string.app_noti_item_title_ending_fertility));
            appNotiFieldTitleMap.put(res.getString(R.string.app_noti_item_field_not_logged), res.getString(R.string.app_noti_item_title_not_logged));
            appNotiFieldTitleMap.put(res.getString(R.string.app_noti_item_field_pregnancy_test), res.getString(R.string.app_noti_item_title_pregnancy_test));
        }

        return appNotiFieldTitleMap;
    }

    /**
     * Receives the outcome of loadUserDetailsView on the main thread; clearCurrentActivity is
     * called when the request completes normally.
     */
    public interface UserDetailsViewCallback {

        void clearCurrentActivity();

        void onCustomError(Throwable e);

        void onSuccess(UserDetailsViewResponse response);

        void onPostError(Throwable e);
    }

    /**
     * Receives the outcome of editUserDetails on the main thread, with the same methods as the
     * view callback but a BaseResponse result.
     */
    public interface UserDetailsEditCallback {

        void clearCurrentActivity();

        void onCustomError(Throwable e);

        void onSuccess(BaseResponse response);

        void onPostError(Throwable e);
    }

    /**
     * Receives the outcome of toggleUnitType; onSuccess runs after any preference update has
     * already been written.
     */
    public interface ToggleUnitTypeCallback {

        void onComplete();

        void onCustomError(Throwable e);

        void onSuccess(UserDetailsViewResponse response);

        void onPostError(Throwable e);
    }

    /**
     * Receives the outcome of logout on the main thread.
     */
    public interface LogoutCallback {

        void onComplete();

        void onCustomError(Throwable e);

        void onSuccess(BaseResponse response);

        void onPostError(Throwable e);
    }

    /**
     * Builds the email-notification rows from the subscription settings. The third argument
     * separates the kinds of row: 0 for option rows with their enabled flag, 1 for the single row
     * without text, and 2 for the tips row, which carries the tips frequency instead of a flag.
     * subscriptionSettingsData and its subscription must be non-null.
     */
    public List<EmailNotificationViewModel> buildEmailNotifications(SubscriptionSettingsData subscriptionSettingsData) {
        List<EmailNotificationViewModel> models = new ArrayList<>();

        Resources res = OCApplication.getAppContext().getResources();

        EmailNotificationViewModel alertNotiModel = new EmailNotificationViewModel(
                res.getString(R.string.email_noti_title_alert_noti),
                res.getString(R.string.email_noti_desc_alert_noti),
                0,
                subscriptionSettingsData.getSubscription().isNotifications_enabled(),
                null,
                res.getString(R.string.email_noti_field_alert_noti),
                true
        );

        EmailNotificationViewModel dividerModel = new EmailNotificationViewModel(
                null,
                null,
                1,
                false,
                null,
                null,
                false
        );

        EmailNotificationViewModel approachingFertilityModel = new EmailNotificationViewModel(
                res.getString(R.string.email_noti_title_approaching_fertility_field),
                res.getString(R.string.email_noti_desc_approaching_fertility),
                0,
                subscriptionSettingsData.getSubscription().isFertile_starts(),
                null,
                res.getString(R.string.email_noti_field_approaching_fertility_field),
                true
        );

        EmailNotificationViewModel endingFertilityModel = new EmailNotificationViewModel(
                res.getString(R.string.email_noti_title_ending_fertility_field),
                res.getString(R.string.email_noti_desc_ending_fertility_field),
                0,
                subscriptionSettingsData.getSubscription().isFertile_ends(),
                null,
                res.getString(R.string.email_noti_field_ending_fertility_field),
                true
        );

        EmailNotificationViewModel periodDueModel = new EmailNotificationViewModel(
                res.getString(R.string.email_noti_title_period_due),
                res.getString(R.string.email_noti_desc_period_due),
                0,
                subscriptionSettingsData.getSubscription().isPeriod_start(),
                null,
                res.getString(R.string.email_noti_field_period_due),
                true
        );

        EmailNotificationViewModel pregnancyTestModel = new EmailNotificationViewModel(
                res.getString(R.string.email_noti_title_pregnancy_test),
                res.getString(R.string.email_noti_desc_pregnancy_test),
                0,
                subscriptionSettingsData.getSubscription().isPregnancy_test(),
                null,
                res.getString(R.string.email_noti_field_pregnancy_test),
                true
        );

        // The last constructor argument is true for the alert rows above and false for the tips,
        // newsletter and promotion rows.
        EmailNotificationViewModel tipsModel = new EmailNotificationViewModel(
                null,
                null,
                2,
                false,
                subscriptionSettingsData.getSubscription().getTips_frequency(),
                res.getString(R.string.email_noti_field_tips_frequency),
                false
        );

        EmailNotificationViewModel newslettersModel = new EmailNotificationViewModel(
                res.getString(R.string.email_noti_title_newsletters),
                res.getString(R.string.email_noti_desc_newsletters),
                0,
                subscriptionSettingsData.getSubscription().isNewsletter_enabled(),
                null,
                res.getString(R.string.email_noti_field_newsletters),
                false
        );

        EmailNotificationViewModel promotionsModel = new EmailNotificationViewModel(
                res.getString(R.string.email_noti_title_promotions_offers),
                res.getString(R.string.email_noti_desc_promotions_offers),
                0,
                subscriptionSettingsData.getSubscription().isPromotion_enabled(),
                null,
                res.getString(R.string.email_noti_field_promotions_offers),
                false
        );

        // This sequence of add calls, not the order of construction above, fixes the order in
        // which the rows appear.
        models.add(alertNotiModel);
        models.add(dividerModel);
        models.add(approachingFertilityModel);
        models.add(endingFertilityModel);
        models.add(periodDueModel);
        models.add(pregnancyTestModel);
        models.add(tipsModel);
        models.add(newslettersModel);
        models.add(promotionsModel);

        return models;
    }

    /**
     * Opens an email app addressed to the help mailbox, with a subject holding the app version,
     * the Android release and the user id. ACTION_SENDTO with a mailto URI limits matches to apps
     * that handle mail.
     */
    public static void sendEnquiryEmail(Activity activity) {
        String subject = String.format("Android App Enquiry using %s %s %s", AppUtils.getAppVersionName(), Build.VERSION.RELEASE, AppPreferences.getInstance().getUserId());

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:help@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        // If no app resolves, or the resolved component is the system fallback one, the contact
        // web page opens instead, so both branches lead the user somewhere to write in.
        ComponentName emailResolver = emailIntent.resolveActivity(activity.getPackageManager());
        if (emailResolver != null) {
            if (!emailResolver.equals(ComponentName.unflattenFromString("com.android.fallback/.Fallback"))) {
                activity.startActivity(emailIntent);
            }
            else {
                openContactUsWebView(activity);
            }
        }
        else {
            openContactUsWebView(activity);
        }
    }

    /**
     * Opens WebViewActivity on the contact page, whose URL is the base URL from preferences plus a
     * fixed path, passed under the "argWebUrl" extra.
     */
    public static void openContactUsWebView(Activity activity) {
        Intent webIntent = new Intent(activity, WebViewActivity.class);
        webIntent.putExtra("argWebUrl", AppPreferences.getBaseUrl() + "contact-us/app-webview/");
        activity.startActivity(webIntent);
    }

    /**
     * Builds the same email as sendEnquiryEmail but with a feedback subject. The fallback
     * component is not checked, and when no app resolves nothing happens.
     */
    public static void sendFeedbackEmail(Activity activity) {
        String subject = String.format("Android App Feedback using %s %s %s", AppUtils.getAppVersionName(), Build.VERSION.RELEASE, AppPreferences.getInstance().getUserId());

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:help@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(emailIntent);
        }
    }

}
