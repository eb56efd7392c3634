/*
 * Shows the daily-log period question as three flow buttons that act as a single-choice group
 * through their selected state. Each button's tag holds its numeric value as a String. The view
 * preselects the button whose tag matches the stored period in DailyLogManager's edit request. A
 * tap reports that button's value to the listener with this view's index but writes nothing to the
 * shared request.
 */
package seldelor.com.seldelor.view.dailylog;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;

public class DailyLogQuestionPeriodView extends LinearLayout {

    private static final String TAG = DailyLogQuestionPeriodView.class.getSimpleName();

    private Activity activity;
    private PeriodListener callback;
    private Integer index;

    public interface PeriodListener {
        void onPeriodChanged(int period, int index);
    }

    public void setCallback(PeriodListener listener) {
        this.callback = listener;
    }

    @BindView(R.id.btnPeriodFlowLight)
    Button btnPeriodFlowLight;

    @BindView(R.id.btnPeriodFlowMedium)
    Button btnPeriodFlowMedium;

    @BindView(R.id.btnPeriodFlowHeavy)
    Button btnPeriodFlowHeavy;

    @BindView(R.id.tvDailyLogQuestion)
    TextView tvDailyLogQuestion;

    public DailyLogQuestionPeriodView(Context context, int index) {
        super(context);
        this.index = index;
        initView(context);
    }

    private void initView(Context context) {
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity)context;

        inflate(this.activity, R.layout.daily_log_period_question, this);
        ButterKnife.bind(this);

        tvDailyLogQuestion.setText(getResources().getString(R.string.daily_log_question_period));

        setButtonSelectedByValue(DailyLogManager.getInstance().getDailyLogEditRequest().getPeriod());
    }

    @OnClick({R.id.btnPeriodFlowLight, R.id.btnPeriodFlowMedium, R.id.btnPeriodFlowHeavy})
    void btnTapped(Button btn) {
        //first unselect every button
        btnPeriodFlowLight.setSelected(false);
        // Clearing all three before selecting the tapped one keeps at most one button selected
        // after any tap.
        btnPeriodFlowMedium.setSelected(false);
        btnPeriodFlowHeavy.setSelected(false);

        //select the tapped button
        btn.setSelected(true);

        // Each tag must be a String holding an integer. A missing or non-numeric tag throws here,
        // after the selection has already changed.
        int value = Integer.parseInt((String) btn.getTag());

        //notify the callback
        if (callback != null) {
            callback.onPeriodChanged(value, index);
        }
    }

    /**
     * A null value, or one matching no tag, leaves every button as inflated. The loop stops at the
     * first match.
     */
    private void setButtonSelectedByValue(Integer value) {
        if (value != null) {
            Button []buttons = {btnPeriodFlowLight, btnPeriodFlowMedium, btnPeriodFlowHeavy};
            for (Button btn : buttons) {
                // Comparing with the Integer unboxes it, so matching is by number, e.g. tag "2"
                // matches a stored 2.
                if (Integer.parseInt((String) btn.getTag()) == value) {
                    btn.setSelected(true);
                    break;
                }
            }
        }
    }
}
