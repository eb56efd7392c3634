/*
 * Shows a period alert taken from AlertManager's current alert and offers one action whose label
 * depends on the alert type. onCreate fetches the alert, and setupViews fills the text and marks
 * the alert read. The action button opens LogReportActivity for a result, and whatever comes back
 * with request code 106 ends the alert through sendResultAndFinish. Back and the back button just
 * finish the host activity.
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

public class AlertPeriodFragment extends AlertFragment {
    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.tvAlertDesc)
    TextView tvAlertDesc;

    @BindView(R.id.btnAlertAddPeriod)
    Button btnAlertAddPeriod;

    private final String tag = AlertPeriodFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        // The alert is loaded only when arguments were supplied, and setupViews reads alertModel
        // without a check, so it relies on this assignment.
        if (getArguments() != null) {
            alertModel = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_period);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // A no-end-period type gets the add-end-date label and a predicted-period type gets the
        // confirm label; any other type leaves the button with empty text.
        String btnText = "";
        if (getResources().getString(R.string.alert_type_noend_period).equals(alertModel.getType())) {
            btnText = getResources().getString(R.string.add_period_end_date);
        } else if (getResources().getString(R.string.alert_type_predicted_period).equals(alertModel.getType())) {
            btnText = getResources().getString(R.string.confirm_period);
        }
        btnAlertAddPeriod.setText(btnText);
        tvAlertDesc.setText(Html.fromHtml(alertModel.getDesc()));
        // The flag is set before markTaskRead, so a later setupViews call on the same model does
        // not report it again.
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

    @OnClick(R.id.btnAlertAddPeriod)
    void addPeriodTapped() {
        Intent logPeriodIntent = new Intent(activity, LogReportActivity.class);
        logPeriodIntent.putExtra("plusType", "LogPeriodType");
        // The request code must equal the one tested in onActivityResult, or returning from the
        // log will not end the alert.
        startActivityForResult(logPeriodIntent, 106);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The period log returns no result of its own: back from it, the alert ends as the others do.
        if (requestCode == 106) {
            sendResultAndFinish();
        }
    }

    @Override
    public void onBackPressed() {
        backTapped();
    }
}
