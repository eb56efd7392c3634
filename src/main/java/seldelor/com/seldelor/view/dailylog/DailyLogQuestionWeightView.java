/*
 * Shows the weight question together with the current weight from DailyLogManager's edit request,
 * formatted with the request's unit. Tapping the weight label opens DailyLogWeightDialogFragment,
 * seeded with the unit and any weight already shown. The dialog reports back through
 * onWeightSelected, which updates the label and forwards the value with groupPosition to the
 * optional WeightViewCallback.
 */
package seldelor.com.seldelor.view.dailylog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.fragment.DailyLogWeightDialogFragment;

import rx.subscriptions.CompositeSubscription;

public class DailyLogQuestionWeightView extends LinearLayout implements DailyLogWeightDialogFragment.OnWeightSelectedListener {

    private static final String TAG = DailyLogQuestionWeightView.class.getSimpleName();

    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvDailyLogQuestion)
    TextView tvDailyLogQuestion;

    /**
     * Null until a weight has been shown; it decides whether the dialog receives a starting value.
     */
    private Double weightValue;
    private FragmentActivity activity;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private String weightUnit;
    private Integer groupPosition;
    private WeightViewCallback listener;
    public DailyLogQuestionWeightView(Context context, int groupPosition) {
        super(context);
        this.groupPosition = groupPosition;
        setup(context);
    }

    public void setCallback(WeightViewCallback listener){
        this.listener = listener;
    }

    public interface WeightViewCallback{
        void onWeightSelected(double value, int groupPosition);
    }

    /**
     * context must be a FragmentActivity, since it is cast here and later used for the support
     * fragment manager.
     */
    private void setup(Context context) {
        this.activity = (FragmentActivity) context;
        inflate(activity, R.layout.daily_log_weight_question, this);
        ButterKnife.bind(this);

        Double weight = DailyLogManager.getInstance().getDailyLogEditRequest().getWeight();
        weightUnit = DailyLogManager.getInstance().getDailyLogEditRequest().getWeight_type();
        if (weight != null) {
            showWeight(weight);
        }

        // The unit also serves as the hint, so an empty label still shows it.
        tvWeight.setHint(weightUnit);
        String question = context.getResources().getString(R.string.daily_log_question_bmi);
        tvDailyLogQuestion.setText(question);
    }

    @OnClick(R.id.tvWeight)
    void weightTapped() {
        DailyLogWeightDialogFragment fragment = new DailyLogWeightDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("unit", weightUnit);
        // With no weight shown the key is left out, so the dialog gets no doubleValue.
        if (weightValue != null) {
            bundle.putDouble("doubleValue", weightValue);
        }
        fragment.setArguments(bundle);
        fragment.setOnWeightSelectedListener(this);
        fragment.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public void onWeightSelected(double value) {
        showWeight(value);
        if (listener != null){
            listener.onWeightSelected(value, groupPosition);
        }

    }

    /**
     * Formats to one decimal place in the default locale; for example, 70 with unit kg shows as
     * 70.0 kg.
     */
    private void showWeight(double value) {
        weightValue = value;
        tvWeight.setText(String.format("%.1f %s", value, weightUnit));
    }
}
