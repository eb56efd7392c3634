/*
 * Footer for the period log that hides its divider on API 19 and forwards taps on its
 * add-older-period button to a FooterCallback. The callback is optional, and taps are ignored
 * until setCallback is called. The context must be an Activity, as init casts it.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;

public class LogPeriodFooterView extends LinearLayout {

    private static final String TAG = LogPeriodFooterView.class.getSimpleName();

    private Activity activity;
    @BindView(R.id.logPeriodFooterDivider) View logPeriodFooterDivider;
    /**
     * Read at tap time, so it can be set or replaced after construction.
     */
    private FooterCallback callback;

    public interface FooterCallback {
        void onAddOlderPeriod();
    }

    public LogPeriodFooterView(Context context) {
        super(context);
        init(context);
    }

    public void setCallback(FooterCallback callback) {
        this.callback = callback;
    }

    private void init(Context context) {
        this.activity = (Activity) context;
        inflate(activity, R.layout.log_period_footer, this);
        ButterKnife.bind(this);

        // Hide the divider on KitKat (API 19)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            logPeriodFooterDivider.setVisibility(GONE);
        } else {
            logPeriodFooterDivider.setVisibility(VISIBLE);
        }
    }

    /**
     * Reached through the click listener that the binding class attaches to the button.
     */
    @OnClick(R.id.btnAddOlderPeriod)
    void addOlderPeriodTapped() {
        if (callback != null) {
            callback.onAddOlderPeriod();
        }
    }
}
