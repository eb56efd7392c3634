package seldelor.com.seldelor.utils;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;

import seldelor.com.seldelor.OCApplication;

/**
 * Sends Google Analytics events through the application's tracker. The event's category is the
 * screen (activity) it comes from, its action the given tag.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void trackEvent(Activity activity, String eventTag) {
        OCApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(activity.getClass().getSimpleName())
                .setAction(eventTag)
                .build());
    }
}
