/*
 * Shows a sleep alert from AlertManager's current alert together with its average sleep time in
 * bold, and marks the alert read when shown. The OK button, the back button and back all finish
 * the host activity; nothing is saved from this screen.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AlertManager;

public class AlertSleepFragment extends AlertFragment {
    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.tvAlertDesc)
    TextView tvAlertDesc;

    @BindView(R.id.btnOK)
    Button btnOK;

    @BindView(R.id.tvSleepHours)
    TextView tvSleepHours;

    @BindView(R.id.tvAvgSleep)
    TextView tvAvgSleep;

    private final String tag = AlertSleepFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        // alertModel is set only when arguments exist, and setupViews reads it without a null
        // check.
        if (getArguments() != null) {
            alertModel = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_sleep);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);
        tvAlertDesc.setText(Html.fromHtml(alertModel.getDesc()));
        String hrsStr = "";
        // Minutes are dropped from the text when zero: 7 hours and 0 minutes gives "7 hrs sleep",
        // and 7 hours and 30 minutes gives "7 hrs 30 mins sleep".
        if (alertModel.getAverageSleepMins() == 0) {
            hrsStr = String.format("%d hrs sleep", alertModel.getAverageSleepHours());
        } else {
            hrsStr = String.format("%d hrs %d mins sleep", alertModel.getAverageSleepHours(),
                    alertModel.getAverageSleepMins());
        }
        // The bold comes from HTML parsing, not from a text style on the view.
        tvSleepHours.setText(Html.fromHtml("<b>" + hrsStr + "</b>"));
        // The read flag is set before the call, so a repeated setupViews skips markTaskRead.
        if (!alertModel.isRead()) {
            alertModel.setRead(true);
            AlertManager.getInstance().markTaskRead(alertModel);
        }
        refreshViews(rootView);
    }

    @Override
    public void refreshViews(View rootView) {

    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.btnOK)
    void okTapped() {
        // OK only closes the screen, the same as the back button.
        backTapped();
    }

    @Override
    public void onBackPressed() {
        backTapped();
    }
}
