/*
 * Shows the cervical fluid question as six single-choice buttons, each carrying its integer value
 * as a string tag. Construction inflates and binds the views and builds the question text with a
 * "learn more" link to an article. It then preselects the button whose tag matches the CMM value
 * in DailyLogManager's edit request. A tap makes the tapped button the only selected one and
 * reports its parsed tag with the row position to the callback.
 */
package seldelor.com.seldelor.view.dailylog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.utils.Logger;

public class DailyLogQuestionCervicalFluidView extends LinearLayout {
    private static final String TAG = DailyLogQuestionCervicalFluidView.class.getSimpleName();

    /**
     * Taken from the constructor's context and used to start the article activity and to resolve
     * the link colour.
     */
    private Activity activity;
    /**
     * Every button's tag must be a String holding an integer; otherwise both preselection and taps
     * throw while parsing it.
     */
    @BindView(R.id.btnCervicalFluidNone) Button btnCervicalFluidNone;
    @BindView(R.id.btnCervicalFluidDry) Button btnCervicalFluidDry;
    @BindView(R.id.btnCervicalFluidSticky) Button btnCervicalFluidSticky;
    @BindView(R.id.btnCervicalFluidCreamy) Button btnCervicalFluidCreamy;
    @BindView(R.id.btnCervicalFluidRawEggWhite) Button btnCervicalFluidRawEggWhite;
    @BindView(R.id.btnCervicalFluidWatery) Button btnCervicalFluidWatery;

    @BindView(R.id.tvDailyLogQuestion) TextView tvDailyLogQuestion;

    /**
     * Row index, reported unchanged to the callback alongside the chosen value.
     */
    private Integer position;
    private OnFluidSelectedListener callback;
    public void setCallback(OnFluidSelectedListener callback) {
        this.callback = callback;
    }


    public DailyLogQuestionCervicalFluidView(Context context, int position) {
        super(context);
        this.position = position;
        init(context);
    }

    private void init(Context context) {
        // Throws ClassCastException if the view is built with a context that is not an Activity.
        activity = (Activity)context;
        inflate(this.activity, R.layout.daily_log_cervical_fluid_question, this);
        ButterKnife.bind(this);

        String normalText = context.getResources().getString(R.string.learn_more_text);
        String learnMoreTextValue = context.getResources().getString(R.string.daily_log_cervical_fluid_explanation);

        // Turn the "learn more" part of the explanation into a link that opens the article in a web view.
        int start = learnMoreTextValue.indexOf(normalText);
        // When the explanation lacks the link text, indexOf gives -1 and the question text is left
        // as the layout defines it.
        if (start >= 0) {
            int end = start + normalText.length();

            SpannableString spanString = new SpannableString(learnMoreTextValue);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Logger.logDisabled(TAG, "button tapped");

                    String url = AppPreferences.getBaseUrl() + "/ovulation-symptoms-signs/app-webview/";
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("argWebUrl", url);
                    activity.startActivity(intent);

                    // Closes the dialog held by DialogHelper once the article activity has been
                    // started.
                    DialogHelper.getInstance().getDialog().dismiss();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ColorUtils.getPrimaryColor(activity));
                    ds.setUnderlineText(true);
                }
            };

            // The span covers exactly the link text, and text inserted at its edges stays outside
            // the link.
            spanString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            DailyLogManager.getInstance().createClickableSpan(
                    getResources().getString(R.string.daily_log_question_cervical), tvDailyLogQuestion,
                    activity, 14, 28, spanString);


        }

        // May be null when nothing is logged yet, in which case every button stays unselected.
        Integer value = DailyLogManager.getInstance().getDailyLogEditRequest().getCMM();
        setButtonSelectedByValue(value);
    }

    @OnClick({ R.id.btnCervicalFluidNone, R.id.btnCervicalFluidDry, R.id.btnCervicalFluidSticky,
            R.id.btnCervicalFluidCreamy, R.id.btnCervicalFluidRawEggWhite, R.id.btnCervicalFluidWatery})
    void btnTapped(Button button) {
        // All six are cleared before the tapped one is marked, so at most one button shows as
        // selected after a tap.
        btnCervicalFluidNone.setSelected(false);
        btnCervicalFluidDry.setSelected(false);
        btnCervicalFluidSticky.setSelected(false);
        btnCervicalFluidCreamy.setSelected(false);
        btnCervicalFluidRawEggWhite.setSelected(false);
        btnCervicalFluidWatery.setSelected(false);
        button.setSelected(true);
        // A missing tag makes parseInt throw NumberFormatException, and a non-String tag makes the
        // cast throw ClassCastException.
        int value = Integer.parseInt((String) button.getTag());
        if (callback != null) {
            // Only the listener is told; this method does not write the value to the edit request.
            callback.onFluidSelected(value, position);
        }
    }

    private void setButtonSelectedByValue(Integer value) {
        // Null leaves every button unselected.
        if (value == null) return;

        Button[] buttons = {
                btnCervicalFluidNone,
                btnCervicalFluidDry,
                btnCervicalFluidSticky,
                btnCervicalFluidCreamy,
                btnCervicalFluidRawEggWhite,
                btnCervicalFluidWatery
        };

        // Stops at the first match, so with value 3 only the first button tagged "3" is selected;
        // a value no tag matches selects nothing.
        for (Button button : buttons) {
            int buttonValue = Integer.parseInt((String) button.getTag());
            if (buttonValue == value) {
                button.setSelected(true);
                break;
            }
        }
    }

    /**
     * Receives the tag value of the tapped button and the position of the row.
     */
    public interface OnFluidSelectedListener {
        public void onFluidSelected(int value, int position);
    }
}
