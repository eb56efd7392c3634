// Stand-in for Crashlytics (not served): the crash-report kit. No report server exists here, so each log
// line goes to the device log (android.util.Log) only.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    /** Writes msg to the device log under tag at the given priority (a android.util.Log level). */
    public static void log(int priority, String tag, String msg) {
        // Log.println refuses a null message and the callers pass getLocalizedMessage(), which may be null.
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    /** Writes msg to the device log at debug level. */
    public static void log(String msg) {
        log(Log.DEBUG, TAG, msg);
    }
}
