package seldelor.com.seldelor.utils;

import android.util.Log;

/**
 * Util class for logging.
 */
public class Logger {

    /**
     * Logs a debug message.
     *
     * @param TAG Debug tag.
     * @param message Message to display.
     */
    public static void logDebug(String TAG, String message) {
        Log.d(TAG, message);
    }

    /**
     * The body is empty, so calls here log nothing.
     */
    public static void logDebugDebug(String TAG, String message) {
        // Logging disabled
    }

    /**
     * Logging switched off, as logDebugDebug: calls here log nothing.
     */
    public static void logDisabled(String TAG, String message) {
        logDebugDebug(TAG, message);
    }

}
