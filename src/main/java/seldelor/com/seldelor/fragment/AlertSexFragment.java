/*
 * Shows a sex alert from AlertManager's current alert with a bold yes/no question and records the
 * answer for today. Either button shows a loading dialog and sends a TodayProgressEditRequest
 * through DailyLogManager, with this fragment as the callback. A successful response ends the
 * alert with sendResultAndFinish, and a failed one shows an error dialog with the server's
 * message. Back and the back button finish the host activity without saving, and onDestroy clears
 * the manager's subscriptions.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AlertManager;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.utils.AppUtils;

public class AlertSexFragment extends AlertFragment implements DailyLogManager.DailyLogCallback {
    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.tvAlertDesc)
    TextView tvAlertDesc;

    @BindView(R.id.tvSexQuestion)
    TextView tvSexQuestion;

    private final String tag = AlertSexFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        // alertModel is loaded only when arguments exist, and setupViews uses it unchecked.
        if (getArguments() != null) {
            alertModel = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_sex);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);
        tvAlertDesc.setText(Html.fromHtml(alertModel.getDesc()));
        // The question string is wrapped in bold tags and parsed as HTML, so any markup inside the
        // resource text is also rendered.
        tvSexQuestion.setText(Html.fromHtml("<b>" + getResources().getString(R.string.alert_sex_question) + "</b>"));
        // Setting the flag before markTaskRead keeps a repeated setupViews from reporting the same
        // alert twice.
        if (!alertModel.isRead()) {
            alertModel.setRead(true);
            AlertManager.getInstance().markTaskRead(alertModel);
        }
        refreshViews(rootView);
    }

    @Override
    public void refreshViews(View rootView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        DailyLogManager.getInstance().clearSubscriptions();
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.btnYes)
    void yesTapped() {
        sendSexProgress(true);
    }

    @OnClick(R.id.btnNo)
    void noTapped() {
        sendSexProgress(false);
    }

    private void sendSexProgress(boolean sex) {
        AppUtils.showLoadingDialog(true);

        TodayProgressEditRequest request = new TodayProgressEditRequest();
        // The date is taken at tap time, so an answer given just after midnight is stored for the
        // new day.
        request.setSetDate(LogPeriodManager.formatDate(new DateTime()));
        request.setSex(sex);
        DailyLogManager.getInstance().saveTodayProgress(request, this);
    }

    /**
     * Only hides the loading dialog shown by sendSexProgress.
     */
    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onPostError(Throwable throwable, TodayProgressEditRequest todayProgressEditRequest) {
        // A failed post just hides the loading dialog; no message is shown and nothing finishes,
        // so the user can answer again.
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onResponse(TodayProgressEditResponse todayProgressEditResponse) {
        // Only success leaves the screen; the error dialog's title is fixed and its text comes
        // from the response.
        if (todayProgressEditResponse.isSuccess()) {
            sendResultAndFinish();
        } else {
            DialogHelper.getInstance().showErrorDialog(activity, "Whoops", todayProgressEditResponse.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        backTapped();
    }
}
