/*
 * Header for the predictive strength screen. It shows a prediction pie chart and, when the
 * response data says a one-time question is still unanswered, a tappable row with its percentage
 * gain. Callers push data in through setJourney and setStrengthData after construction; each
 * setter redraws only its own part and ignores null. Taps on the question row go to the
 * OneTimeQuestionCallback, and setOtherActionVisibility lets the owner show or hide another header
 * group.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.PieChartHelper;
import seldelor.com.seldelor.model.PredictiveStrengthResponseData;
import seldelor.com.seldelor.model.response.MyJourneyResponseData;

/**
 * Header for predictive strength screen
 */
public class PredictiveStrengthHeaderView extends LinearLayout {

    private static final String tag = PredictiveStrengthHeaderView.class.getSimpleName();
    /**
     * Taken from the constructor's context, so the view must be created with an Activity or the
     * cast in init throws ClassCastException.
     */
    private Activity activity;
    private PredictiveStrengthResponseData strengthData;
    private MyJourneyResponseData journey;

    @BindView(R.id.tvPredictiveStrengthDesc)
    TextView tvPredictiveStrengthDesc;

    @BindView(R.id.vgOneTimeQuestion)
    View vgOneTimeQuestion;

    @BindView(R.id.predictionChart)
    PieChart predictionChart;

    private OneTimeQuestionCallback callback;

    @BindView(R.id.vgOtherActionHeader)
    LinearLayout vgOtherActionHeader;

    public void setCallback(OneTimeQuestionCallback callback) {
        this.callback = callback;
    }

    public PredictiveStrengthHeaderView(Context c) {
        super(c);
        init(c);
    }

    public void setJourney(MyJourneyResponseData journey) {
        this.journey = journey;

        if (this.journey != null) {
            predictionChart.setVisibility(VISIBLE);
            PieChartHelper.drawPredictionChart(this.journey, predictionChart, true);

            // Redraw and relayout so the chart, now visible, takes up its space in the header.
            invalidate();
            requestLayout();
        }
    }

    public void setStrengthData(PredictiveStrengthResponseData dataIn) {
        strengthData = dataIn;

        if (strengthData != null) {
            // first entry: whether the question is unanswered, second entry: percentage gain
            List waypoint = strengthData.getRequired_tasks().getQuestions_unanswered();
            // Only a Boolean true in the first entry shows the row; false, null or any other type
            // hides it. The list must hold at least one entry, or get(0) throws.
            if(new Boolean(true).equals(waypoint.get(0))) {
                vgOneTimeQuestion.setVisibility(VISIBLE);
                // The second entry must be a Double. intValue truncates, so 12.7 becomes 12 and
                // the text reads 12%.
                int target = ((Double) waypoint.get(1)).intValue();
                String target_str = target + "%";
                // The percentage fills the string resource's format argument, and the result is
                // rendered as HTML.
                String message = activity.getResources().getString(R.string.task_one_time_question, target_str);
                tvPredictiveStrengthDesc.setText(Html.fromHtml(message));
            }
            else
                vgOneTimeQuestion.setVisibility(GONE);

            invalidate();
            requestLayout();
        }
    }

    public void setOtherActionVisibility(int visibility) {
        vgOtherActionHeader.setVisibility(visibility);
    }

    private void init(Context c) {
        activity = (Activity) c;

        inflate(activity, R.layout.predictive_strength_header_view, this);
        ButterKnife.bind(this);

        // Both fields are still null when this runs from the constructor, so these calls change
        // nothing; real data arrives through the public setters.
        setStrengthData(strengthData);
        setJourney(journey);
    }

    @OnClick(R.id.vgOneTimeQuestion)
    void oneTimeQuestionTapped() {
        // Taps are ignored until a callback has been set.
        if (callback != null) {
            callback.clearCurrentActivity();
        }
    }

    /**
     * Implemented by the owner to react when the one-time question row is tapped.
     */
    public interface OneTimeQuestionCallback {
        void clearCurrentActivity();
    }
}
