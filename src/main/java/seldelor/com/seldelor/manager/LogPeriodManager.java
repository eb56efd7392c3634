/*
 * Keeps the user's period data in one shared instance. fetchUserPeriods requests it, stores a
 * successful response, builds a combined list of predicted and logged periods, and then notifies
 * the registered callback on the main thread. logPeriod needs that stored response: it turns one
 * period into a run of ten day entries, skips days inside a restricted window for predicted
 * periods, and attaches each daily flow record to the day whose date matches. The static helpers
 * convert between DateTime values and yyyy-MM-dd or short month-day text.
 */
package seldelor.com.seldelor.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import lombok.Data;
import seldelor.com.seldelor.model.PeriodUserDetail;
import seldelor.com.seldelor.model.UserFlow;
import seldelor.com.seldelor.model.UserPeriod;
import seldelor.com.seldelor.model.UserPeriodWrapper;
import seldelor.com.seldelor.model.response.UserPeriodsResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

@Data
public class LogPeriodManager {

    /**
     * Receives the outcome of fetchUserPeriods. Each method is called on the main thread and only
     * when a callback has been set through the Lombok setter.
     */
    public interface LogPeriodCallback {

        public void onNext(UserPeriodsResponse response);
        public void onCustomError(Throwable e);
        public void onPostError(Throwable e);
        public void clearCurrentActivity();
    }

    private static LogPeriodManager instance;
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    private static final DateTimeFormatter monthDayFormatter = DateTimeFormat.forPattern("MMM d");
    private static final String tag = LogPeriodManager.class.getSimpleName();
    /**
     * Holds the running request. unsubscribe sets it to null because an unsubscribed
     * CompositeSubscription immediately unsubscribes anything added later, so fetchUserPeriods
     * must create a new one.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private List<UserPeriod> currentUserPeriodList;
    private List<UserPeriodWrapper> currentPeriodWrapperList;
    private UserPeriod currentUserPeriod;
    /**
     * Last successful response. logPeriod does nothing while it is null, and
     * buildPeriodWrapperList reads it without a check.
     */
    private UserPeriodsResponse response;

    private LogPeriodCallback userPeriodCallback;

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    public static LogPeriodManager getInstance() {
        if (instance == null) {
            instance = new LogPeriodManager();
        }
        return instance;
    }

    public void unsubscribe()
    {
        if (mCompositeSubscription != null)
        {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * A predicted period gives the no-start type even if it has a length. A logged period with a
     * null length gives the no-end type, and any other period gives the start-end type.
     */
    public String getLogPeriodType(UserPeriod userPeriod) {
        String logPeriodType;
        if (userPeriod.isPredicted()) {
            logPeriodType = "logPeriodTypeNoStart";
        } else {
            if (userPeriod.getLength() == null) {
                logPeriodType = "logPeriodTypeNoEnd";
            } else {
                logPeriodType = "logPeriodTypeStartEnd";
            }
        }
        return logPeriodType;
    }

    /**
     * Does nothing until fetchUserPeriods has stored a response. A malformed start date makes
     * parseDate throw before the period or any shared list is changed.
     */
    public void logPeriod(UserPeriod userPeriod) {
        if (response != null) {
            String logPeriodType = getLogPeriodType(userPeriod);
            List<UserPeriod> userPeriodWrapList = new ArrayList<>();

            DateTime st = parseDate(userPeriod.getStart_date());
            userPeriod.setStartDateTime(st);

            if (!TextUtils.isEmpty(userPeriod.getEnd_date())) {
                userPeriod.setEndDateTime(parseDate(userPeriod.getEnd_date()));
            }

            // Predicted periods start the day list four days early
            if ("logPeriodTypeNoStart".equals(logPeriodType)) {
                st = st.plusDays(-4);
            }

            // Stays null unless the user detail has both a start and a limit date. The window then
            // runs eighteen days from the start date; Joda intervals include the start but exclude
            // the end, so days 0 through 17 fall inside.
            Interval dateRestricted = null;

            PeriodUserDetail userDetail = response.getData().getUserDetail();
            if (userDetail != null) {
                if ( !TextUtils.isEmpty(userDetail.getStart_date()) && !TextUtils.isEmpty(userDetail.getLimit_date())) {
                    DateTime userStart = parseDate(userDetail.getStart_date());
                    dateRestricted = new Interval(userStart, userStart.plusDays(18));
                }
            }

            // Collect ten days; predicted periods skip days inside the restricted interval
            int index= 0;
            // i counts kept days and index counts days examined, so a skipped day undoes its i
            // increment and the list always ends with ten entries. For a predicted start day D and
            // no window, the days are D-4 through D+5. If three of those fall in the window, the
            // run stretches over thirteen days to keep ten. Other period types keep every day,
            // even inside the window.
            for (int i = 0; i < 10; i++)
            {
                DateTime dt = st.plusDays(index);
                boolean doesntContain = dateRestricted != null && dateRestricted.contains(dt);
                if ("logPeriodTypeNoStart".equals(logPeriodType) && doesntContain) {
                    i--;
                }
                else
                {
                    UserPeriod up = new UserPeriod();
                    up.setStartDateTime(dt);
                    userPeriodWrapList.add(up);
                }
                index++;
            }

            // The period and day list are stored on the shared instance before any flow is
            // attached, because attachUserFlow searches the current list. Flows are skipped when
            // AppUtils reports the flow list empty.
            LogPeriodManager.getInstance().setCurrentUserPeriod(userPeriod);
            LogPeriodManager.getInstance().setCurrentUserPeriodList(userPeriodWrapList);
            if (!AppUtils.isListEmpty(userPeriod.getUser_flows())) {
                for (UserFlow user_flow : userPeriod.getUser_flows()) {
                   attachUserFlow(user_flow);
                }
            }
        }
    }

    /**
     * Gives the flow's daily data to the first day whose yyyy-MM-dd text equals the flow's set
     * date. A flow whose date matches none of the ten days is dropped without notice.
     */
    private void attachUserFlow(UserFlow userFlow)
    {
        for (UserPeriod userPeriod : getCurrentUserPeriodList())
        {
            if (formatDate(userPeriod.getStartDateTime()).equals(userFlow.getDailydata().getSetDate())) {
                userPeriod.setUserFlowDailyData(userFlow.getDailydata());
                break;
            }
        }
    }

    /**
     * Uses the same yyyy-MM-dd pattern as parseDate, so formatDate(parseDate(s)) returns s for any
     * well-formed date string.
     */
    public static String formatDate(DateTime dt) {
        String formattedString = dt.toString(dateFormatter);
        return formattedString;
    }
    /**
     * Uses the MMM d pattern in the default locale, so the fifth day of March becomes "Mar 5" in
     * English.
     */
    public static String formatMonthDay(DateTime dt) {
        String formattedString = dt.toString(monthDayFormatter);
        return formattedString;
    }

    public static String formatDateStringAsMonthDay(String s) {
        String formattedString = formatMonthDay(parseDate(s));
        return formattedString;
    }

    /**
     * Joda throws IllegalArgumentException when the text does not fit yyyy-MM-dd.
     */
    public static DateTime parseDate(String s) {
        DateTime dt = dateFormatter.parseDateTime(s);
        return dt;
    }

    /**
     * Returns predicted periods first, each flagged predicted, then logged periods in the reverse
     * of the order the response held them, each given the user's period length. The flags, lengths
     * and reversal change the response's own lists in place, so the order seen through getResponse
     * changes too. The response, its data and its user detail must all be non-null.
     */
    public List<UserPeriodWrapper> buildPeriodWrapperList() {
        List<UserPeriodWrapper> dataList = new ArrayList<>();

        List<UserPeriodWrapper> predicted_periods = response.getData().getPredicted_periods();
        for (UserPeriodWrapper upw : predicted_periods) {
            upw.getUserPeriod().setPredicted(true);
        }

        dataList.addAll(predicted_periods);
        List<UserPeriodWrapper> logged_periods = response.getData().getLogged_periods();
        Integer period_length = response.getData().getUserDetail().getPeriod_length();

        for (UserPeriodWrapper upw: logged_periods) {
            upw.getUserPeriod().setPeriodLength(period_length);
        }
        Collections.reverse(logged_periods);
        dataList.addAll(logged_periods);
        return dataList;
    }

    /**
     * Adds one request to the subscription container and creates a new container if unsubscribe
     * has cleared it.
     */
    public void fetchUserPeriods(){

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // The request runs on a new thread; results arrive on the scheduler from AndroidSchedulers.mainThread().
        mCompositeSubscription.add(
                ApiClient.getService().userPeriods()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandlingSubscriber<UserPeriodsResponse>() {
                            // Runs when the stream ends without error and tells the callback to
                            // clear its current activity.
                            @Override
                            public void onCompleted() {
                                if (userPeriodCallback != null) {
                                    userPeriodCallback.clearCurrentActivity();
                                }
                            }

                            // ErrorHandlingSubscriber decides which errors reach onUnhandledError
                            // and when onErrorFinished runs. Each is passed to the callback's
                            // matching method.
                            @Override
                            public void onUnhandledError(Throwable e) {
                                if (userPeriodCallback != null) {
                                    userPeriodCallback.onCustomError(e);
                                }
                            }

                            @Override
                            public void onErrorFinished(Throwable e) {
                                if (userPeriodCallback != null) {
                                    userPeriodCallback.onPostError(e);
                                }
                            }

                            @Override
                            public void onNext(UserPeriodsResponse response) {
                                // A successful response is stored and the wrapper list rebuilt
                                // before the callback runs, so the callback can read both. An
                                // unsuccessful response leaves earlier data in place but is still
                                // passed on.
                                if (response.isSuccess()) {
                                    LogPeriodManager.getInstance().setResponse(response);
                                    currentPeriodWrapperList = LogPeriodManager.getInstance().buildPeriodWrapperList();
                                }
                                if (userPeriodCallback != null) {
                                    userPeriodCallback.onNext(response);
                                }
                            }
                        }));
    }

}
