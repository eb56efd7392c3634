/*
 * Alert screen that shows the current alert's HTML description, with a back button that finishes
 * the host activity and a button that opens LogReportActivity on its personal details screen.
 * onCreate loads the current alert from AlertManager when arguments exist. setupViews renders the
 * description and marks the alert as read once, using a local flag so the AlertManager call is not
 * repeated.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.manager.AlertManager;

import rx.subscriptions.CompositeSubscription;

public class AlertBMIFragment extends AlertFragment {

    private final String tag = AlertBMIFragment.class.getSimpleName();

    private CompositeSubscription disposables = new CompositeSubscription();

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.tvAlertDesc)
    TextView tvAlertDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate", "");

        // Without arguments, alertModel is not set here, yet setupViews reads it.
        if (getArguments() != null) {
            alertModel = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_bmi);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View v) {
        ButterKnife.bind(this, v);

        // The description is stored as HTML and rendered with Html.fromHtml.
        tvAlertDesc.setText(Html.fromHtml(alertModel.getDesc()));
        if (!alertModel.isRead()) {
            alertModel.setRead(true);
            AlertManager.getInstance().markTaskRead(alertModel);
        }

        // Calls the class's refresh step after setup; its body here is empty.
        refreshViews(v);   
    }

    @Override
    public void refreshViews(View v) {

    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.btnUpdateSettings)
    void updateSettingsTapped() {
        // The "plusType" extra tells LogReportActivity which screen to open. This launches through
        // the fragment, not activity.
        Intent intent = new Intent(activity, LogReportActivity.class);
        intent.putExtra("plusType", "PersonalDetailsType");
        startActivity(intent);
    }

    /**
     * The system back key behaves like the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        this.backTapped();
    }
}
