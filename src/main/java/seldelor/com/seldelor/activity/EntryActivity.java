/*
 * Chooses the first screen at launch. With no stored certificateID it shows EntryFragment;
 * otherwise it shows MainFragment, passes it a "type" extra taken from the launch intent, and for
 * known notification types opens LogReportActivity on top. It records the first open date and
 * counts app opens, adding an extra count on a start that follows the memory-trimmed flag being
 * set. Results for request code 106 are passed back to MainFragment.
 */
package seldelor.com.seldelor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.Date;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.EntryFragment;
import seldelor.com.seldelor.fragment.MainFragment;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * use to do the flow handle
 */
public class EntryActivity extends BaseActivity {

    private final static String TAG = EntryActivity.class.getSimpleName();

    /**
     * Each onCreate creates only one of these two fragments, depending on whether a certificateID
     * is stored.
     */
    private EntryFragment entryFragment;
    private MainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.getInstance().syncAnalyticsUser();
        Crashlytics.log(Log.DEBUG, getLocalClassName() + "-- onCreate", "");

        AppUtils.fixFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_entry);
        overridePendingTransition(R.anim.enter, R.anim.exit);

        // The empty default makes a missing preference count as not set up.
        String certificateID = AppUtils.getPreference("certificateID", "");
        if (TextUtils.isEmpty(certificateID)) {
            entryFragment = new EntryFragment();
            AppUtils.replaceFragment(this, entryFragment, R.id.entry_content_view,
                    true, false);
        } else {
            mainFragment = new MainFragment();
            Intent intent = getIntent();
            showContentForIntent(intent);
        }

        // The date is written only while none is stored, so it keeps the first launch.
        if (AppPreferences.getInstance().getFirstOpenDate() == null) {
            AppPreferences.getInstance().setFirstOpenDate(new Date());
        }
        // Each creation of this activity counts as one open.
        increaseAppOpenTimes();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A start after memory trimming counts as another open. The flag is cleared afterwards, so
        // a later ordinary start does not count again.
        if (OCApplication.getInstance().isMemoryTrimmed()) {
            increaseAppOpenTimes();
        }

        OCApplication.getInstance().setMemoryTrimmed(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void increaseAppOpenTimes() {
        int timesOpen = AppPreferences.getInstance().getAppOpenTimes();
        timesOpen++;
        AppPreferences.getInstance().setAppOpenTimes(timesOpen);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.logDisabled(TAG, "onNewIntent");

        super.onNewIntent(intent);

        // Only replaces the stored intent; the content built in onCreate is not rebuilt here.
        setIntent(intent);
    }

    private void showContentForIntent(Intent intent) {
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }

        // A launch with no extras shows MainFragment without arguments.
        if (bundle == null) {
            AppUtils.replaceFragment(this, mainFragment, R.id.entry_content_view,
                    true, false);
        } else {
            // Only the "type" value is copied into the fragment arguments. The fragment is placed
            // before handleNotificationType runs, so any report screen opens on top of it.
            Bundle args = new Bundle();
            String notiType = bundle.getString("type");
            args.putString("type", notiType);
            mainFragment.setArguments(args);

            AppUtils.replaceFragment(this, mainFragment, R.id.entry_content_view,
                    true, false);
            handleNotificationType(bundle);
        }
    }

    private void handleNotificationType(Bundle bundle) {
        String type = bundle.getString("type");
        // A missing or empty type opens no report screen.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        // This must equal the value checked in onActivityResult, or report results would not reach
        // MainFragment.
        final int requestCode = 106;

        // Each known type maps to one plusType extra, and the first match returns; for example the
        // period type opens LogReportActivity with "LogPeriodType". A type matching none of the
        // four opens nothing.
        if (getResources().getString(R.string.push_noti_action_type_tp).equals(type)) {
            Intent intent = new Intent(this, LogReportActivity.class);
            intent.putExtra("plusType", "DailyLogType");
            startActivityForResult(intent, requestCode);
            return;
        }


        if (getResources().getString(R.string.push_noti_action_type_period).equals(type)) {
            Intent intent = new Intent(this, LogReportActivity.class);
            intent.putExtra("plusType", "LogPeriodType");
            startActivityForResult(intent, requestCode);
            return;
        }

        if (getResources().getString(R.string.push_noti_action_type_period_duo).equals(type)) {
            Intent intent = new Intent(this, LogReportActivity.class);
            intent.putExtra("plusType", "CycleOverviewType");
            startActivityForResult(intent, requestCode);
            return;
        }

        if (getResources().getString(R.string.push_noti_action_type_fw).equals(type)) {
            Intent intent = new Intent(this, LogReportActivity.class);
            intent.putExtra("plusType", "FertileWindowType");
            startActivityForResult(intent, requestCode);
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        final int requestCodeLease = 106;
        // Only results from the report screens launched above are passed to MainFragment.
        if (requestCodeLease == requestCode) {
            mainFragment.onActivityResult(requestCode, responseCode, data);
        }
    }

}
