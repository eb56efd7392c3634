package seldelor.com.seldelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import butterknife.BindView;
import butterknife.ButterKnife;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.eventbus.AlertCountChangedEvent;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.manager.AlertManager;

/**
 * The Alerts tab of the main tab bar: icon and label like the other tabs, plus a badge with the
 * number of new alerts. The badge follows AlertManager's count and is redrawn on every
 * AlertCountChangedEvent while the view is attached.
 */
public class AlertTabView extends LinearLayout {

    @BindView(R.id.ivTabAlerts) ImageView ivTabAlerts;
    @BindView(R.id.tvTabAlerts) TextView tvTabAlerts;
    @BindView(R.id.tvAlertCount) TextView tvAlertCount;

    public AlertTabView(Context context) {
        super(context);
        init(context);
    }

    public AlertTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.alert_tab_view, this);
        ButterKnife.bind(this);
        setHighlight(false);
        updateAlertCount();
    }

    /**
     * Highlighted: primary-colored label and the highlight icon, as MainFragment does for the
     * other tabs.
     */
    public void setHighlight(boolean highlight) {
        ivTabAlerts.setImageResource(highlight ? R.drawable.tab_alerts_highlight : R.drawable.tab_alerts);
        tvTabAlerts.setTextColor(highlight ? ColorUtils.getPrimaryColor(getContext()) : ColorUtils.getTextDarkGrey(getContext()));
    }

    /**
     * The badge is hidden while there are no new alerts.
     */
    public void updateAlertCount() {
        int count = AlertManager.getInstance().getAlertCount();
        tvAlertCount.setText(String.valueOf(count));
        tvAlertCount.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    @Subscribe
    public void onAlertCountChanged(AlertCountChangedEvent event) {
        // The bus may post from any thread, so the badge is updated on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                updateAlertCount();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getInstance().register(this);
        updateAlertCount();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }
}
