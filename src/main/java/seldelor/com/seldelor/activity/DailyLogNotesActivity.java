/*
 * Lets the user edit the personal notes of the daily log being built in DailyLogManager. On create
 * it fills the text field from the manager's shared edit request and opens the keyboard. The save
 * button writes the trimmed text back to that shared request, then sends a separate
 * TodayProgressEditRequest for the current date while a loading dialog is shown. The manager
 * answers through the DailyLogCallback methods below: a successful response closes the screen and
 * a failed one shows an alert. Manager subscriptions are cleared when the screen is destroyed.
 */
package seldelor.com.seldelor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.crashlytics.android.Crashlytics;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.utils.AppUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DailyLogNotesActivity extends BaseActivity implements DailyLogManager.DailyLogCallback {

    /**
     * Set to this in onCreate after binding, and used by the click handlers and manager callbacks
     * to finish the screen or anchor dialogs.
     */
    private Activity activity;

    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.etPersonalNotes)
    EditText etPersonalNotes;

    @OnClick(R.id.btnAction)
    void actionTapped() {
        // Trimming turns input made only of whitespace into an empty string, and that empty string
        // is what gets stored and sent.
        final String notes = etPersonalNotes.getText().toString().trim();
        // The shared edit request is updated before the network call, so the trimmed text is kept
        // there even if the save then fails.
        DailyLogManager.getInstance().getDailyLogEditRequest().setNotes(notes);

        TodayProgressEditRequest todayProgressEditRequest = new TodayProgressEditRequest();
        todayProgressEditRequest.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        todayProgressEditRequest.setNotes(notes);

        // The dialog is hidden again in clearCurrentActivity and onPostError.
        AppUtils.showLoadingDialog(true);
        DailyLogManager.getInstance().saveTodayProgress(todayProgressEditRequest, this);
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnTouch(R.id.svNotes)
    boolean onTouch(View v, MotionEvent m) {
        AppUtils.hideKeyboard(activity);
        // Returning false leaves the event unconsumed, so the scroll view still scrolls while the
        // keyboard is dismissed.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        setContentView(R.layout.daily_log_personal_notes_question);
        overridePendingTransition(R.anim.enter, R.anim.exit);

        ButterKnife.bind(this);
        activity = this;

        String notes = DailyLogManager.getInstance().getDailyLogEditRequest().getNotes();
        // Null or empty notes leave the field as the layout defines it.
        if (!TextUtils.isEmpty(notes)) {
            etPersonalNotes.setText(notes);
        }
        AppUtils.showKeyboard(etPersonalNotes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        DailyLogManager.getInstance().clearSubscriptions();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.showToast(ApiClient.getErrorMessage(e));
    }

    @Override
    public void onPostError(Throwable e, TodayProgressEditRequest requestParams) {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onResponse(TodayProgressEditResponse response) {
        // On failure the server message is shown and the screen stays open, so the user can edit
        // the notes and save again.
        if (response.isSuccess()) {
            activity.finish();
        } else {
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }
}
