/*
 * Shows a daily-log question asking for minutes of exercise, stepped in 15-minute increments. The
 * starting value is the fitness field of DailyLogManager's shared edit request, or 0 when that
 * field is null. Each tap goes through setFitness, which keeps the minutes field, the label and
 * the plus button's dimming in step. The listener then gets the new value together with this
 * view's index.
 */
package seldelor.com.seldelor.view.dailylog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;

public class DailyLogQuestionExerciseView extends LinearLayout {

    private static final String TAG = DailyLogQuestionExerciseView.class.getSimpleName();

    private ExerciseListener callback;
    private Context context;
    private int minutes;
    /**
     * Handed back unchanged in each listener call so the owner can tell which question changed.
     */
    private Integer index;

    @BindView(R.id.tvDailyLogExerciseTime)
    TextView tvDailyLogExerciseTime;

    @BindView(R.id.btnMinusFifteen)
    Button btnMinusFifteen;

    @BindView(R.id.btnPlusFifteen)
    Button btnPlusFifteen;

    @BindView(R.id.tvDailyLogQuestion)
    TextView tvDailyLogQuestion;

    public interface ExerciseListener {
        void onMinutesChanged(int minutes, int index);
    }

    public void setCallback(ExerciseListener listener) {
        callback = listener;
    }

    public DailyLogQuestionExerciseView(Context context, int index) {
        super(context);
        this.index = index;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        inflate(this.context, R.layout.daily_log_exercise_question, this);
        ButterKnife.bind(this);

        tvDailyLogQuestion.setText(context.getResources().getString(R.string.daily_log_question_fitness));

        //do the logic setting
        Integer currentFitness = DailyLogManager.getInstance().getDailyLogEditRequest().getFitness();
        currentFitness = currentFitness == null ? 0 : currentFitness;

        setFitness(currentFitness);
    }

    @OnClick(R.id.btnMinusFifteen)
    void minusFifteenTapped() {
        // At 0 the value stays 0, but the label refresh and the listener call below still run.
        if (minutes > 0) {
            minutes -= 15;
        }

        setFitness(minutes);

        //notify the callback
        if (callback != null) {
            callback.onMinutesChanged(minutes, index);
        }
    }

    @OnClick(R.id.btnPlusFifteen)
    void plusFifteenTapped() {
        // From 345 a tap reaches 360. At 360 or more the method returns before any refresh or
        // listener call.
        if (minutes < 360) {
             minutes += 15;
        } else {
            //already at the maximum
            return;
        }

        setFitness(minutes);

        //notify the callback
        if (callback != null) {
            callback.onMinutesChanged(minutes, index);
        }
    }

    /**
     * Only updates the field and the view. It writes nothing back to DailyLogManager and does not
     * notify the listener.
     */
    private void setFitness(int minutes) {
        this.minutes = minutes;

        tvDailyLogExerciseTime.setText(minutes + " Mins");

        //dim the plus button at the maximum
        if (minutes == 360) {
            btnPlusFifteen.setAlpha(0.35f);
        } else {
            btnPlusFifteen.setAlpha(1f);
        }
    }
}
