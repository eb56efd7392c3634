/*
 * Header for the period log with three interactive parts: a message that works as an
 * add-new-period link, a reported-pregnancy row, and a hint that the host can hide. Taps on the
 * link and the row go to an optional HeaderCallback, which is read at tap time. The pregnancy flag
 * is read only in init and when updateReportedPregnancyVisibility is called, so a later change
 * shows only after another call.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.utils.AppUtils;

public class LogPeriodHeaderView extends LinearLayout {

    private static final String TAG = LogPeriodHeaderView.class.getSimpleName();

    private Activity activity;
    @BindView(R.id.tvAddNewPeriod) TextView tvAddNewPeriod;
    @BindView(R.id.tvSelectAPeriodBelow) TextView tvSelectAPeriodBelow;
    @BindView(R.id.vgReportedPregnancy) LinearLayout vgReportedPregnancy;
    @BindView(R.id.logPeriodHeaderDivider) View logPeriodHeaderDivider;
    /**
     * While null, taps on the link and on the pregnancy row do nothing.
     */
    private HeaderCallback callback;

    public interface HeaderCallback {
        void onAddNewPeriod();
        void onReportPregnancy();
    }

    public void setCallback(HeaderCallback callback) {
        this.callback = callback;
    }

    public LogPeriodHeaderView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.activity = (Activity) context;
        inflate(activity, R.layout.log_period_header, this);
        ButterKnife.bind(this);

        // Hide the divider on KitKat (API 19)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            logPeriodHeaderDivider.setVisibility(GONE);
        } else {
            logPeriodHeaderDivider.setVisibility(VISIBLE);
        }

        // Runs after ButterKnife.bind, because it touches the bound pregnancy row.
        updateReportedPregnancyVisibility();
        // Make the whole message a clickable, underlined link
        String randomText = getResources().getString(R.string.add_a_new_period_msg);
        // The span covers the whole string, so any part of the message is clickable; for example,
        // a 25-character message gets a span from 0 to 25.
        int stop = randomText.length();
        SpannableString ss = new SpannableString(randomText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Notify the callback of the click event
                if (callback != null) {
                    callback.onAddNewPeriod();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the paint's link color and an underline; the next two lines
                // replace the color with the app's pink and keep the underline.
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getPinkBackground(activity));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, 0, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddNewPeriod.setText(ss);
        AppUtils.disableTextViewInteraction(tvAddNewPeriod);
    }

    // Passing true hides the hint while keeping its space in the layout
    public void setSelectPeriodHintVisible(boolean hidden) {
        if (hidden) {
            tvSelectAPeriodBelow.setVisibility(INVISIBLE);
        } else {
            tvSelectAPeriodBelow.setVisibility(VISIBLE);
        }
        // Both calls are made so that the header redraws and lays out again after the hint's
        // visibility changes.
        invalidate();
        requestLayout();
    }

    public void updateReportedPregnancyVisibility() {
        // GONE rather than INVISIBLE, so the row takes up no space when the user is not marked
        // pregnant.
        if (AppPreferences.getInstance().isPregnant()) {
            vgReportedPregnancy.setVisibility(VISIBLE);
        } else {
            vgReportedPregnancy.setVisibility(GONE);
        }
    }

    @OnClick(R.id.vgReportedPregnancy)
    void vgReportPregnancyTapped() {
        if (callback != null) {
            callback.onReportPregnancy();
        }
    }

}
