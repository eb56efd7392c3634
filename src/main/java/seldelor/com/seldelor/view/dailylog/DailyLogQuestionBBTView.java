/*
 * Shows one daily-log row for basal body temperature and lets the user edit it through a dialog.
 * On construction it inflates the layout and binds views. It then reads the stored BBT and unit
 * symbol from DailyLogManager's edit request, shows them, and builds the question text with a
 * tappable "learn more" link. Tapping the value opens DailyLogBBTDialogFragment with that unit and
 * value. The dialog answers through onBbtSelected, which redraws the value and reports it with the
 * row position to the callback. While attached to a window the view listens on the event bus for
 * ResetBbtEvent, and the context it is built with must be a FragmentActivity.
 */
package seldelor.com.seldelor.view.dailylog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import com.squareup.otto.Subscribe;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.eventbus.ResetBbtEvent;
import seldelor.com.seldelor.fragment.DailyLogBBTDialogFragment;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;

public class DailyLogQuestionBBTView extends LinearLayout implements DailyLogBBTDialogFragment.OnBbtSelectedListener {
    private static final String TAG = DailyLogQuestionBBTView.class.getSimpleName();

    /**
     * Optional listener; while it is null, a picked temperature only changes what this row
     * displays.
     */
    private OnTemperatureSelectedListener callback;
    public void setCallback(OnTemperatureSelectedListener callback) {
        this.callback = callback;
    }

    private FragmentActivity activity;

    @BindView(R.id.tvBBT) TextView tvBBT;
    @BindView(R.id.tvDailyLogQuestion) TextView tvDailyLogQuestion;

    /**
     * The reading currently displayed; null means nothing is logged. It is also the preset value
     * handed to the dialog.
     */
    private Double temperature;
    /**
     * The reading loaded from the edit request in init; nothing shown here reassigns it
     * afterwards, so a reset always returns to the value the row was built with.
     */
    private Double bbtValue;
    /**
     * Unit symbol from the edit request, used in the hint, in the formatted value and as the
     * dialog's "unit" argument.
     */
    private String temperatureSymbol;

    /**
     * Index of this row, passed back unchanged to the callback so the listener can tell rows
     * apart.
     */
    private Integer position;

    public DailyLogQuestionBBTView(Context context, int position) {
        super(context);
        this.position = position;
        init(context);
    }

    private void init(Context context) {
        // Throws ClassCastException for any other context; bbtTapped needs the support fragment
        // manager of a FragmentActivity.
        this.activity = (FragmentActivity)context;
        inflate(this.activity, R.layout.daily_log_bbt_question, this);
        // Binding has to follow inflate because the bound views exist only in the inflated
        // hierarchy, and setTemperature below already writes to tvBBT.
        ButterKnife.bind(this);


        bbtValue = DailyLogManager.getInstance().getDailyLogEditRequest().getBBT();
        // Read before setTemperature runs, because the formatted text appends this symbol.
        temperatureSymbol = DailyLogManager.getInstance().getDailyLogEditRequest().getTemperature_symbol();

        setTemperature(bbtValue);
        // With no reading the text is empty, so the hint shows just the degree sign and unit.
        tvBBT.setHint("°" + temperatureSymbol);
        tvDailyLogQuestion.setText(context.getResources().getString(R.string.daily_log_question_bmi));
        setupLearnMoreLink();
    }

    // Turns the "learn more" part of the explanation into a link that opens the article in a web view.
    private void setupLearnMoreLink() {
        String normalText = activity.getResources().getString(R.string.learn_more_text);
        String learnMoreTextValue = activity.getResources().getString(R.string.daily_log_bbt_explanation);

        // indexOf returns -1 when the link text is missing from the explanation; then no link is
        // built and createClickableSpan is not called.
        int start = learnMoreTextValue.indexOf(normalText);
        if (start >= 0){
            // The end is exclusive: for a start of 40 and a link text of 10 characters, the span
            // covers characters 40 to 49.
            int end = start + normalText.length();
            SpannableString spanString = new SpannableString(learnMoreTextValue);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String url = AppPreferences.getBaseUrl() + "/basal-body-temperature/app-webview/";
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("argWebUrl", url);
                    activity.startActivity(intent);

                    // Closes the dialog held by DialogHelper after the article activity has been
                    // started.
                    DialogHelper.getInstance().getDialog().dismiss();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in the app's primary colour with an underline instead of the
                    // default link styling.
                    ds.setColor(ColorUtils.getPrimaryColor(activity));
                    ds.setUnderlineText(true);
                }
            };

            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link outside the
            // clickable range.
            spanString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            DailyLogManager.getInstance().createClickableSpan(
                    activity.getResources().getString(R.string.daily_log_question_bbt), tvDailyLogQuestion,
                    activity, 14, 17, spanString);

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so reset events reach this row only
        // while it is attached.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.tvBBT)
    void bbtTapped() {
        // A new dialog is built for each tap. The unit is always passed, but "doubleValue" is
        // added only when a reading exists, so the dialog can tell an empty row from one with a
        // value.
        DailyLogBBTDialogFragment dialog = new DailyLogBBTDialogFragment();
        Bundle args = new Bundle();
        args.putString("unit", temperatureSymbol);
        if (temperature != null) {
            args.putDouble("doubleValue", temperature);
        }
        dialog.setArguments(args);
        dialog.setOnBbtSelectedListener(this);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Stores the value and renders it with two decimals in the default locale; for example, 36.5
     * with symbol "C" becomes "36.50 °C". A null value clears the text so the hint shows.
     */
    private void setTemperature(Double temperature) {
        this.temperature = temperature;
        if (temperature == null) {
            tvBBT.setText("");
        } else {
            tvBBT.setText(String.format("%.2f °%s", temperature, temperatureSymbol));
        }
    }

    @Override
    public void onBbtSelected(double temperature) {
        setTemperature(temperature);
        if (callback != null) {
            callback.onTemperatureSelected(temperature, position);
        }
    }

    /** A declined or failed BBT edit: the row and the edit request show the earlier reading again. */
    @Subscribe
    public void onResetBbt(ResetBbtEvent event) {
        setTemperature(bbtValue);
        DailyLogManager.getInstance().getDailyLogEditRequest().setBBT(bbtValue);
    }

    /**
     * Implemented by the owner of the row to receive a picked temperature together with the row
     * position.
     */
    public interface OnTemperatureSelectedListener {
        public void onTemperatureSelected(double temperature, int position);
    }
}
