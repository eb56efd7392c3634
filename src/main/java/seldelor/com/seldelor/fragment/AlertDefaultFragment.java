/*
 * Shows the current alert from AlertManager and reports read state and analytics for it. onCreate
 * fetches the alert, and setupViews renders it and marks it read. The two tap handlers record
 * events, may open the button URL, and finish the activity.
 */
package seldelor.com.seldelor.fragment;

import android.graphics.Color;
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

import com.crashlytics.android.Crashlytics;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AlertManager;
import seldelor.com.seldelor.model.AlertViewModel;
import seldelor.com.seldelor.utils.AnalyticsTracker;
import seldelor.com.seldelor.utils.UrlOpener;

/**
 * Shows the current alert from AlertManager: its description, title image and action button. Both
 * the back button and the action button close the activity.
 */
public class AlertDefaultFragment extends BackPressFragment {

    private final String TAG = AlertDefaultFragment.class.getSimpleName();

    /**
     * Stays null unless the fragment was given arguments. Only the presence of the bundle is
     * checked; its contents are not read.
     */
    private AlertViewModel alert;

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnAlert)
    Button btnAlert;

    @BindView(R.id.ivTitle)
    ImageView ivTitle;

    @BindView(R.id.tvAlertDesc)
    TextView tvAlertDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            alert = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from inflateCachedView in the base class, and the @BindView fields are
        // bound to it.
        View v = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_default);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setupViews(View v) {
        ButterKnife.bind(this, v);
        // The description is rendered as HTML, so markup in it shows as formatted text.
        tvAlertDesc.setText(Html.fromHtml(alert.getDesc()));

        // The alert is marked read and sent only on its first display, so showing it again does
        // not send it again.
        if (!alert.isRead()) {
            alert.setRead(true);
            AlertManager.getInstance().markAlertRead(alert);
        }

        ivTitle.setImageResource(alert.getIvTitleResource());

        btnAlert.setText(alert.getTitleButton());
        // Color.parseColor accepts strings like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else.
        btnAlert.setBackgroundColor(Color.parseColor(alert.getHexColor()));

        onContentReady(v);
    }

    /**
     * Called at the end of setupViews with the same view. Here it does nothing, so a subclass can
     * add its own steps.
     */
    public void onContentReady(View v) {

    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // The analytics event is sent only when the alert defines a tag for the back action.
        if (alert.getTagEventForBack() != null) {
            AnalyticsTracker.getInstance().trackEvent(activity, alert.getTagEventForBack());
        }
        activity.finish();
    }

    @OnClick(R.id.btnAlert)
    void okTapped() {
        if (alert.getTagEventForButton() != null) {
            AnalyticsTracker.getInstance().trackEvent(activity, alert.getTagEventForButton());
        }

        // The task is marked read and the URL opened only when the button has a URL. The activity
        // finishes in every case.
        if (alert.getUrlStringButton() != null) {
            AlertManager.getInstance().markTaskRead(alert);
            UrlOpener.getInstance().openUrl(this, alert.getUrlStringButton());
        }
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button, including its
        // analytics event.
        backTapped();
    }
}
