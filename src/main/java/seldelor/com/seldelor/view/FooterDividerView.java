/*
 * A plain footer strip that inflates its divider layout into itself, hides the divider on API 19
 * and shows it on every other version. The context must be an Activity, since init casts it and
 * the cast fails for any other context.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import seldelor.com.seldelor.R;

public class FooterDividerView extends LinearLayout {

    private static final String TAG = FooterDividerView.class.getSimpleName();

    private Activity activity;
    @BindView(R.id.footerDivider) View footerDivider;

    public FooterDividerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.activity = (Activity) context;
        inflate(activity, R.layout.footer_divider, this);
        ButterKnife.bind(this);

        // Hide the divider on KitKat (API 19)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            footerDivider.setVisibility(GONE);
        } else {
            footerDivider.setVisibility(VISIBLE);
        }
    }

}
