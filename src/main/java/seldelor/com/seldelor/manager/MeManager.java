/*
 * Fetches the journey data for a fixed current date and passes the outcome to one registered
 * callback on the main thread, logging each result and error to Crashlytics. A successful response
 * also updates the alert count through AlertManager, but only while a callback is set. The current
 * date is taken once and then reused. unsubscribe clears the subscription container, and the next
 * fetch creates a new one.
 */
package seldelor.com.seldelor.manager;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

import lombok.Data;
import seldelor.com.seldelor.model.response.MyJourneyResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

@Data
public class MeManager {

    public interface MeCallback {
        void onCompleted();
        void onNext(MyJourneyResponse response);
        void onCustomError(Throwable e);
        void onPostError(Throwable e);
    }

    private static MeManager instance;
    private static SimpleDateFormat dateFormat;
    /**
     * Fixed lower bound, parsed with LogPeriodManager's yyyy-MM-dd parser when this class loads.
     */
    private static DateTime minDate = LogPeriodManager.parseDate("2015-01-01");
    private Date currentDate;
    private boolean actionRequiredForTodayAnimated;
    private CompositeSubscription _compositeSubscription = new CompositeSubscription();
    private MeCallback mCallback;

    private MeManager()
    {
    }

    public static MeManager getInstance() {
        if (instance == null) {
            instance = new MeManager();
        }
        return instance;
    }

    /**
     * Takes the time of the first call and keeps it, so later calls and every journey request use
     * that same date until the Lombok setter replaces it.
     */
    public Date getCurrentDate() {
        if (currentDate == null) {
            currentDate = new Date();
        }
        return currentDate;
    }

    public String getCurrentDateString()
    {
        return formatDate(getCurrentDate());
    }

    /**
     * Formats as yyyy-MM-dd in the default time zone; fetchMyJourney sends this text as its date.
     */
    public static String formatDate(Date date) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    public static DateTime getMinDate() {
        return minDate;
    }

    public void fetchMyJourney()
    {
        // unsubscribe leaves the container null because an unsubscribed container would cancel any
        // request added to it, so a new one is made here.
        if (_compositeSubscription == null) {
            _compositeSubscription = new CompositeSubscription();
        }
        // The request is sent for the current date string and runs on a new thread, with results
        // delivered on the Android main thread.
        _compositeSubscription.add(
                ApiClient.getService().myJourney(MeManager.getInstance().getCurrentDateString())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandlingSubscriber<MyJourneyResponse>() {
                            @Override
                            public void onCompleted() {
                                if (mCallback != null) {
                                    mCallback.onCompleted();
                                }
                            }

                            @Override
                            public void onUnhandledError(Throwable e) {
                                // Each log tag is the anonymous subscriber's class name with the
                                // event name appended directly after it.
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onCustomError", e.getLocalizedMessage());
                                if (mCallback != null) {
                                    mCallback.onCustomError(e);
                                }
                            }

                            @Override
                            public void onErrorFinished(Throwable e) {

                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onPostError", e.getLocalizedMessage());

                                if (mCallback != null) {
                                    mCallback.onPostError(e);
                                }
                            }

                            @Override
                            public void onNext(MyJourneyResponse response) {
                                // Logging writes the data as text, or "null" when a response has
                                // no data.
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", String.valueOf(response.getData()));

                                // The alert count update sits inside the callback check, so a
                                // successful response changes nothing when no callback is set.
                                if (mCallback != null) {
                                    if (response.isSuccess()) {
                                        AlertManager.getInstance().updateAlertCount(response);
                                    }

                                    mCallback.onNext(response);
                                }
                            }
                        })
        );
    }

    public void unsubscribe()
    {
        if (_compositeSubscription != null)
        {
            _compositeSubscription.unsubscribe();
            _compositeSubscription = null;
        }
    }

}
