/*
 * Starts app-wide services when the process starts and exposes the application object and its
 * contexts through static getters that onCreate fills in, so those getters return null if called
 * before it runs. It also builds an analytics tracker on first request and keeps a weak reference
 * to the activity last set as current. A flag is raised once the system reports a trim level at or
 * above UI hidden.
 */
package seldelor.com.seldelor;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;

import seldelor.com.seldelor.manager.AppPreferences;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class OCApplication extends MultiDexApplication {

    private static final String TAG = OCApplication.class.getSimpleName();
    private static OCApplication instance;

    private Tracker tracker;
    private static Context appContext;
    private static Context baseContext;
    private boolean memoryTrimmed;
    private WeakReference<Activity> activityRef;

    /**
     * Synchronized so that two threads calling at the same moment cannot build two trackers; the
     * three disable calls run once, when the tracker is created.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(AppPreferences.getGaTrackingId());
            tracker.enableExceptionReporting(false);
            tracker.enableAdvertisingIdCollection(false);
            tracker.enableAutoActivityTracking(false);
        }

        return tracker;
    }

    public Activity getCurrentActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * A weak reference lets a destroyed activity be garbage-collected even if nobody clears it
     * here; passing null drops the reference.
     */
    public void setCurrentActivity(Activity activity) {
        if (activity == null) {
            if (activityRef != null) {
                activityRef.clear();
            }
            activityRef = null;
        }
        else {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        instance = this;
        // Set before any HTTP connection is made, so that connections opened through
        // HttpURLConnection can be reused.
        System.setProperty("http.keepAlive", "true");
        appContext = getApplicationContext();
        baseContext = getBaseContext();

        // initialize global typeface
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SanFranciscoDisplayRegular.ttf")
                .build()
        );

        Fresco.initialize(this);
        // Relies on appContext being assigned above; moving this call before that assignment would
        // pass null.
        FacebookSdk.sdkInitialize(OCApplication.getAppContext());
        FacebookSdk.setApplicationId(AppPreferences.getFacebookAppId());
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Trim levels grow with memory pressure, so this test catches UI hidden and every
        // background level. The flag stays set until setMemoryTrimmed(false) is called.
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            memoryTrimmed = true;
        }
    }

    public static OCApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getInitialBaseContext() {
        return baseContext;
    }

    public boolean isMemoryTrimmed() {
        return memoryTrimmed;
    }

    public void setMemoryTrimmed(boolean memoryTrimmed) {
        this.memoryTrimmed = memoryTrimmed;
    }
}
