/*
 * Shows an alert's HTML description, with no input or save step. It loads the current alert from
 * AlertManager when arguments exist, displays the description, and marks the alert read once. The
 * back button, the OK button and the back key all finish the host activity.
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

import com.crashlytics.android.Crashlytics;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AlertManager;

public class AlertFertileFragment extends AlertFragment {

    private final String tag = AlertFertileFragment.class.getSimpleName();



    @BindView(R.id.ivLogo) ImageView ivLogo;
    @BindView(R.id.btnRight) ImageButton btnRight;
    @BindView(R.id.tvAlertDesc) TextView tvAlertDesc;
    @BindView(R.id.btnBack) ImageButton btnBack;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        // setupViews uses alertModel, and it is loaded here only when arguments are present.
        if (getArguments() != null) {
            this.alertModel = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_fertile);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void setupViews(View view) {
        ButterKnife.bind(this, view);

        this.tvAlertDesc.setText(Html.fromHtml(this.alertModel.getDesc()));

        // markTaskRead is called only for an unread alert, and the local flag is set first.
        if (!this.alertModel.isRead()) {
            this.alertModel.setRead(true);
            AlertManager.getInstance().markTaskRead(this.alertModel);
        }

        refreshViews(view);
    }

    @Override public void refreshViews(View view) {}

    @OnClick(R.id.btnBack) void backTapped() {
        this.activity.finish();
    }

    /**
     * The OK button has no field of its own; it closes the screen the same way Back does.
     */
    @OnClick(R.id.btnAlertFertileOK) void okTapped() {
        backTapped();
    }

    @Override public void onBackPressed() {
        backTapped();
    }
}
