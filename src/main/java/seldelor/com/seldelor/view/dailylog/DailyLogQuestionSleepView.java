/*
 * Shows the daily-log sleep question as a start time and an end time, each stepped one hour at a
 * time, and derives the whole hours slept from the gap between them. Values come from the stored
 * sleep hours and sleep_time in DailyLogManager's edit request. Without both, the start defaults
 * to 22:00 today and the end stays unset until an end button is tapped. Every change goes through
 * refreshDisplay, which clamps the span to 1–23 hours, adjusts the buttons, writes the values into
 * the shared request and sends a fresh request to the listener.
 */
package seldelor.com.seldelor.view.dailylog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;

public class DailyLogQuestionSleepView extends LinearLayout {

    private static final String TAG = DailyLogQuestionSleepView.class.getSimpleName();

    private Context context;
    private SleepListener callback;
    /**
     * These are full date-time values, so a span across midnight comes from the dates: for
     * example, 22:00 today to 06:00 tomorrow is 8 hours.
     */
    private DateTime startTime;
    private Integer index;
    private DateTime endTime;

    public interface SleepListener {
        void onSleepChanged(TodayProgressEditRequest editRequest, int index);
    }

    public void setCallback(SleepListener listener) {
        this.callback = listener;
    }

    @BindView(R.id.tvSleepStartTime)
    TextView tvSleepStartTime;

    @BindView(R.id.tvSleepEndTime)
    TextView tvSleepEndTime;

    @BindView(R.id.btnSleepStartTimeMinus)
    Button btnSleepStartTimeMinus;

    @BindView(R.id.btnSleepStartTimePlus)
    Button btnSleepStartTimePlus;

    @BindView(R.id.btnSleepEndTimeMinus)
    Button btnSleepEndTimeMinus;

    @BindView(R.id.btnSleepEndTimePlus)
    Button btnSleepEndTimePlus;

    @BindView(R.id.tvDailyLogQuestion)
    TextView tvDailyLogQuestion;

    public DailyLogQuestionSleepView(Context context, int index) {
        super(context);
        this.index = index;
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;

        inflate(this.context, R.layout.daily_log_sleep_question, this);
        ButterKnife.bind(this);

        tvDailyLogQuestion.setText(context.getResources().getString(R.string.daily_log_question_sleep));

        //do the logic setting
        TodayProgressEditRequest currentEditRequest = DailyLogManager.getInstance().getDailyLogEditRequest();
        Integer currentHours = currentEditRequest.getSleep();
        String currentSleepTime = currentEditRequest.getSleep_time();

        //start and end time from the stored values
        if (currentHours != null && currentSleepTime != null) {

            DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss");
            startTime = formatter.parseDateTime(currentSleepTime);
            // plusHours rolls the date: for example, stored hours 8 with time "23:00:00" give an
            // end of 07:00 the next day.
            endTime = startTime.plusHours(currentHours);
        }

        //if it's still null, then set it a value
        if (startTime == null) {
            startTime = new DateTime().withTime(22, 0, 0, 0);
        }

        refreshDisplay();
    }

    private void setDefaultEndTime() {
        // Against the default 22:00 start today, this seeds an 8-hour span.
        endTime = new DateTime()
                .plusDays(1)
                .withTime(6, 0, 0, 0);
    }

    @OnClick(R.id.btnSleepStartTimeMinus)
    void startTimeMinusTapped() {
        // The end time is left alone here, so the span changes the other way. For example, 22:00
        // to 21:00 turns 8 hours into 9; any clamping happens in refreshDisplay.
        startTime = startTime.plusHours(-1);

        refreshDisplay();
    }

    @OnClick(R.id.btnSleepStartTimePlus)
    void startTimePlusTapped() {
        startTime = startTime.plusHours(1);

        refreshDisplay();
    }

    @OnClick(R.id.btnSleepEndTimeMinus)
    void endTimeMinusTapped() {

        // The first tap on either end button only seeds the default end; it does not also step it.
        if (endTime == null) {
            setDefaultEndTime();
        } else {
            endTime = endTime.plusHours(-1);
        }

        refreshDisplay();
    }

    @OnClick(R.id.btnSleepEndTimePlus)
    void endTimePlusTapped() {

        if (endTime == null) {
            setDefaultEndTime();
        } else {
            endTime = endTime.plusHours(1);
        }

        refreshDisplay();
    }

    private void resetButtons() {
        btnSleepStartTimeMinus.setEnabled(true);
        btnSleepStartTimePlus.setEnabled(true);
        btnSleepEndTimeMinus.setEnabled(true);
        btnSleepEndTimePlus.setEnabled(true);

        btnSleepStartTimeMinus.setAlpha(1f);
        btnSleepStartTimePlus.setAlpha(1f);
        btnSleepEndTimeMinus.setAlpha(1f);
        btnSleepEndTimePlus.setAlpha(1f);
    }

    /**
     * Also runs once from initView during construction, before any listener can be set. Stored
     * values are therefore written back to the shared request without a notify.
     */
    private void refreshDisplay() {
        if (endTime == null) {
            //no end time yet, the user has to pick one
            resetButtons();
            tvSleepStartTime.setText(startTime.toString("ha"));
            tvSleepEndTime.setText("?");
        } else {

            //whole hours slept
            Hours hours = Hours.hoursBetween(startTime, endTime);
            int h = hours.getHours();

            // Spans outside 1 to 23 are brought back to the nearest bound by moving the end time.
            if (h < 1 || h > 23) {
                //out of range
                h = h < 1 ? 1 : 23;
                // For example, stored hours 0 give h 0, which is clamped to 1, so the end becomes
                // start plus one hour. A 25-hour gap becomes 23.
                endTime = startTime.plusHours(h);
            }

            // At 23 hours the two buttons that would lengthen the span are disabled and dimmed; at
            // 1 hour the two that would shorten it are. Otherwise all four are re-enabled.
            if (h == 23) {
                btnSleepStartTimeMinus.setEnabled(false);
                btnSleepEndTimePlus.setEnabled(false);
                btnSleepStartTimeMinus.setAlpha(0.35f);
                btnSleepEndTimePlus.setAlpha(0.35f);
            } else if (h == 1) {
                btnSleepStartTimePlus.setEnabled(false);
                btnSleepEndTimeMinus.setEnabled(false);
                btnSleepStartTimePlus.setAlpha(0.35f);
                btnSleepEndTimeMinus.setAlpha(0.35f);
            } else {
                resetButtons();
            }

            //display
            tvSleepStartTime.setText(startTime.toString("ha"));
            tvSleepEndTime.setText(endTime.toString("ha"));

            // The listener gets a new request with the date, hours and start time set. The shared
            // request gets the same hours and start time but not the date.
            TodayProgressEditRequest editRequest = new TodayProgressEditRequest();
            String sleepTimeStr = startTime.toString("HH:mm:ss");

            editRequest.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
            editRequest.setSleep(h);
            editRequest.setSleep_time(sleepTimeStr);

            //for the manager
            DailyLogManager.getInstance().getDailyLogEditRequest().setSleep(h);
            DailyLogManager.getInstance().getDailyLogEditRequest().setSleep_time(sleepTimeStr);

            //notify the callback
            if (callback != null) {
                callback.onSleepChanged(editRequest, index);
            }
        }
    }
}
