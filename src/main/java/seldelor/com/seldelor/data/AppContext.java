/*
 * Holds process-wide shared state behind a lazily created singleton: a Volley request queue built
 * from the context that OCApplication returns, a session token, a last-sync date, and fresh daily
 * log content and daily log state objects. The first getInstance call builds all of these, and
 * later calls return the same object.
 */
package seldelor.com.seldelor.data;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Date;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.data.model.DailyLogData;
import seldelor.com.seldelor.data.model.DailyLogState;

public class AppContext extends Application {

    private static AppContext instance;

    private RequestQueue apiClient;

    private String sessionToken = null;

    private Date lastSyncDate = null;

    private DailyLogData dailyLog;

    private DailyLogState logState;

    /**
     * Synchronized so that two threads racing on first access cannot each build an instance and a
     * request queue.
     */
    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
            instance.apiClient = Volley.newRequestQueue(OCApplication.getAppContext());
            instance.lastSyncDate = null;
            // daily log data
            instance.dailyLog = new DailyLogData();

            // daily log state
            instance.logState = new DailyLogState();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Stores the token and returns it, so a caller can assign it and use it in one expression.
     */
    public String setSessionToken(String token) {
        this.sessionToken = token;
        return this.sessionToken;
    }
}
