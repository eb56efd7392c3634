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

import com.a.a.a_2;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.store.AlertStore;
import seldelor.com.seldelor.utils.AnalyticsTracker;
import seldelor.com.seldelor.utils.UrlOpener;

/**
 * Shows the current alert from AlertStore: its description, title image and action button. Both
 * the back button and the action button close the activity.
 */
public class AlertDefaultFragment extends BaseFragment {

    private final String TAG = AlertDefaultFragment.class.getSimpleName();

    @BindView
    ImageButton btnBack;

    @BindView
    ImageButton btnRight;

    @BindView
    ImageView ivLogo;

    @BindView
    Button btnAlert;

    @BindView
    ImageView ivTitle;

    @BindView
    TextView tvAlertDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2.a(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        // The arguments serve only as a presence check; their contents are not read. Without
        // arguments, alert is not assigned here, yet setupViews and the click handlers read it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            alert = AlertStore.getInstance().getCurrentAlert();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateLayout(inflater, container, savedInstanceState, R.layout.fragment_alert_default);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setupViews(View v) {
        ButterKnife.bind(this, v);
        tvAlertDesc.setText(Html.fromHtml(alert.getDesc()));

        // The alert is marked read and stored only on its first display, so showing it again does
        // not write to the store again.
        if (!alert.isRead()) {
            alert.setRead(true);
            AlertStore.getInstance().updateAlert(alert);
        }

        ivTitle.setImageResource(alert.getIvTitleResource());

        btnAlert.setText(alert.getTitleButton());
        // parseColor throws IllegalArgumentException if the alert's hex colour string cannot be
        // parsed.
        btnAlert.setBackgroundColor(Color.parseColor(alert.getHexColor()));

        onContentReady(v);
    }

    @Override
    public void onContentReady(View v) {

    }

    /**
     * Tracks the back event only when the alert has a tag for it, then closes the activity.
     */
    @OnClick
    void backTapped() {
        if (alert.getTagEventForBack() != null) {
            AnalyticsTracker.getInstance().trackEvent(activity, alert.getTagEventForBack());
        }
        activity.finish();
    }

    @OnClick
    void okTapped() {
        if (alert.getTagEventForButton() != null) {
            AnalyticsTracker.getInstance().trackEvent(activity, alert.getTagEventForButton());
        }

        // The alert is marked actioned only when it has a URL, and before that URL is opened.
        // Without a URL, the button only closes the activity.
        if (alert.getUrlStringButton() != null) {
            AlertStore.getInstance().markAlertActioned(alert);
            UrlOpener.getInstance().openUrl(this, alert.getUrlStringButton());
        }
        activity.finish();
    }

    /**
     * System back takes the same path as the back button, including analytics.
     */
    @Override
    public void handleBack() {
        backTapped();
    }
}
