/*
 * Shows a pregnancy-test alert taken from AlertManager's current alert, marks it read when
 * displayed, and offers three exits. Back, the back button and OK all finish the host activity.
 * The save-period button opens LogReportActivity for a period log without waiting for a result, so
 * this alert stays behind it.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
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
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.manager.AlertManager;

public class AlertPregTestFragment extends AlertFragment {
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

    @BindView(R.id.btnNeedSavePeriod)
    Button btnNeedSavePeriod;

    private final String tag = AlertPregTestFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        // With no arguments, alertModel is not fetched here, and setupViews dereferences it
        // without a check.
        if (getArguments() != null) {
            alertModel = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_preg_test);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);
        tvAlertDesc.setText(Html.fromHtml(alertModel.getDesc()));
        // The model is marked read locally first, so repeating setupViews on this model sends
        // markTaskRead only once.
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
        // OK has no action of its own beyond leaving the screen.
        backTapped();
    }

    @OnClick(R.id.btnNeedSavePeriod)
    void needSavePeriodTapped() {
        // Unlike the period alert, this uses startActivity, so returning from the log never calls
        // sendResultAndFinish.
        Intent logPeriodIntent = new Intent(activity, LogReportActivity.class);
        logPeriodIntent.putExtra("plusType", "LogPeriodType");
        startActivity(logPeriodIntent);
    }

    @Override
    public void onBackPressed() {
        backTapped();
    }
}
