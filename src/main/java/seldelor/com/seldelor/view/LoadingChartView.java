/*
 * Plays a short loading animation of a pie chart built from journey data, then reports when the
 * chart has faded out. init schedules two steps on a Handler. At 300 ms the chart becomes visible
 * and is drawn as a score or prediction chart, depending on chartType. At 1500 ms a scale-and-fade
 * animation starts, and its end sets animationFinished and notifies the callback.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.PieChartHelper;
import seldelor.com.seldelor.model.response.MyJourneyResponseData;

public class LoadingChartView extends LinearLayout {

    private static final String TAG = LogPeriodHeaderView.class.getSimpleName();

    private Activity activity;
    private ChartReadyCallback callback;
    private MyJourneyResponseData journeyData;
    private String chartType;
    /**
     * Set only in the fade-out's onAnimationEnd, and checked before the callback is notified.
     */
    private boolean animationFinished;
    @BindView(R.id.loadingChart) PieChart loadingChart;

    /**
     * Created with the constructing thread's looper, so both posted steps run on that thread.
     */
    private Handler handler = new Handler();

    public interface ChartReadyCallback {
        void onAnimationComplete();
    }

    public LoadingChartView(Context context, MyJourneyResponseData journeyData, String chartType) {
        super(context);
        this.journeyData = journeyData;
        this.chartType = chartType;
        init(context);
    }

    public void setCallback(ChartReadyCallback callback) {
        this.callback = callback;
    }

    private void init(Context context) {
        this.activity = (Activity) context;
        inflate(activity, R.layout.loading_chart_view, this);
        ButterKnife.bind(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Show the chart after the preloader's initial delay
                loadingChart.setVisibility(VISIBLE);
                // Draw the chart for the requested type
                if ("loadingChartTypeScore".equals(chartType)) {
                    PieChartHelper.drawScoreChart(journeyData, loadingChart);
                } else if ("loadingChartTypePrediction".equals(chartType)) {
                    PieChartHelper.drawPredictionChart(journeyData, loadingChart, true);
                }
            }
        }, 300);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fade the chart out, then notify the callback
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.chart_scale_fade_out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationFinished = true;
                        notifyIfAnimationFinished();
                    }
                });
                loadingChart.startAnimation(animation);
            }
        }, 1500);
    }

    /**
     * Fires only once the animation has ended. If the callback is still null at that moment the
     * event is dropped, and setting a callback later does not replay it.
     */
    private void notifyIfAnimationFinished() {
        if (animationFinished && callback != null) {
            callback.onAnimationComplete();
        }
    }

}
