/*
 * Asks for cervix position with three options. Each option is a RelativeLayout container with a
 * label TextView, and choosing an option marks both as selected. Construction builds the question
 * text from an HTML explanation through DailyLogManager. It then preselects the option whose
 * container tag equals the cervical monitoring value in the edit request. A tap makes that option
 * the only selected one and reports the container's parsed tag with the row position to the
 * callback.
 */
package seldelor.com.seldelor.view.dailylog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;

public class DailyLogQuestionCervixPositionView extends LinearLayout {

    private static final String TAG = DailyLogQuestionCervixPositionView.class.getSimpleName();

    private OnCervixPositionListener callback;
    public void setCallback(OnCervixPositionListener callback) {
        this.callback = callback;
    }

    /**
     * Context the view was built with; init casts it to Activity for the question text, so any
     * other context fails there.
     */
    private Context context;

    /**
     * Each label is paired with the container of the same suffix, and the two are always selected
     * or cleared together.
     */
    @BindView(R.id.tvCervixFLCD) TextView tvCervixFLCD;
    @BindView(R.id.tvCervixMedium) TextView tvCervixMedium;
    @BindView(R.id.tvCervixShow) TextView tvCervixShow;
    @BindView(R.id.tvDailyLogQuestion) TextView tvDailyLogQuestion;

    /**
     * Containers receive the clicks and carry the integer tags as Strings.
     */
    @BindView(R.id.vgCervixFLCD) RelativeLayout vgCervixFLCD;
    @BindView(R.id.vgCervixMedium) RelativeLayout vgCervixMedium;
    @BindView(R.id.vgCervixShow) RelativeLayout vgCervixShow;

    private Integer position;

    public DailyLogQuestionCervixPositionView(Context context, int position) {
        super(context);
        this.position = position;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.daily_log_cervix_position_question, this);
        ButterKnife.bind(this);

        // The explanation resource is parsed as HTML before being handed to createClickableSpan
        // together with the question string and text view.
        DailyLogManager.getInstance().createClickableSpan(context.getResources().getString(R.string.daily_log_question_cervix),
                tvDailyLogQuestion, (Activity)context,
                14, 20, Html.fromHtml(
                        context.getResources().getString(R.string.daily_log_cervix_explanation)));

        // Null means nothing is logged yet, so no option is preselected.
        Integer value = DailyLogManager.getInstance().getDailyLogEditRequest().getCervical_monitoring();
        setButtonSelectedByValue(value);
    }

    @OnClick({R.id.vgCervixFLCD, R.id.vgCervixMedium, R.id.vgCervixShow})
    void btnTapped(View sender) {
        // Clears all three labels and containers first, so only the tapped option ends up
        // selected.
        tvCervixFLCD.setSelected(false);
        tvCervixMedium.setSelected(false);
        tvCervixShow.setSelected(false);
        vgCervixFLCD.setSelected(false);
        vgCervixMedium.setSelected(false);
        vgCervixShow.setSelected(false);

        // Compares by identity; a sender that is none of the three containers leaves everything
        // cleared but still has its tag parsed and reported.
        if (sender == vgCervixFLCD) {
            vgCervixFLCD.setSelected(true);
            tvCervixFLCD.setSelected(true);
        } else if (sender == vgCervixMedium) {
            vgCervixMedium.setSelected(true);
            tvCervixMedium.setSelected(true);
        } else if (sender == vgCervixShow) {
            vgCervixShow.setSelected(true);
            tvCervixShow.setSelected(true);
        }

        // The value is read from the container's tag, not the label's; a missing or non-numeric
        // tag throws here before the callback runs.
        int value = Integer.parseInt((String) sender.getTag());
        if (callback != null) {
            callback.onCervixPositionSelected(value, position);
        }
    }

    private void setButtonSelectedByValue(Integer value) {
        if (value == null) return;

        View[] buttons = {
                vgCervixFLCD,
                vgCervixMedium,
                vgCervixShow
        };

        // Returns at the first container whose tag matches, selecting it and its label; no match
        // leaves all options unselected.
        for (View button : buttons) {
            int t = Integer.parseInt((String) button.getTag());
            if (t == value) {
                if (button == vgCervixFLCD) {
                    vgCervixFLCD.setSelected(true);
                    tvCervixFLCD.setSelected(true);
                } else if (button == vgCervixMedium) {
                    vgCervixMedium.setSelected(true);
                    tvCervixMedium.setSelected(true);
                } else if (button == vgCervixShow) {
                    vgCervixShow.setSelected(true);
                    tvCervixShow.setSelected(true);
                }
                return;
            }
        }
    }

    /**
     * Receives the tag value of the tapped option and the position of the row.
     */
    public interface OnCervixPositionListener {
        public void onCervixPositionSelected(int value, int position);
    }

}
