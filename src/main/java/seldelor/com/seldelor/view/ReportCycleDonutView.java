/*
 * Report header holding four donut charts: average cycle length, period length, follicular phase
 * and luteal phase. init inflates the layout, binds the views and sets each chart's caption from a
 * string resource rendered as HTML. setData stores the stats and passes them to PieChartHelper,
 * which draws every chart from that one object. Nothing is drawn until setData is called.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.PieChartHelper;
import seldelor.com.seldelor.model.UserCycleStats;

/**
 * Header with cycle donut charts for report screen
 */
public class ReportCycleDonutView extends LinearLayout {

    private static final String tag = ReportCycleDonutView.class.getSimpleName();
    private Context context;
    /**
     * Last stats passed to setData; only updateCharts reads it.
     */
    private UserCycleStats stats;

    @BindView(R.id.avgCycleLengthChart)
    PieChart avgCycleLengthChart;

    @BindView(R.id.tvAvgCycleLength)
    TextView tvAvgCycleLength;

    @BindView(R.id.vgCycleLengthChart)
    LinearLayout vgCycleLengthChart;

    @BindView(R.id.avgPeriodLengthChart)
    PieChart avgPeriodLengthChart;

    @BindView(R.id.tvAvgPeriodLength)
    TextView tvAvgPeriodLength;

    @BindView(R.id.vgPeriodLengthChart)
    LinearLayout vgPeriodLengthChart;

    @BindView(R.id.avgFollicularChart)
    PieChart avgFollicularChart;

    @BindView(R.id.tvAvgFollicular)
    TextView tvAvgFollicular;

    @BindView(R.id.vgFollicularChart)
    LinearLayout vgFollicularChart;

    @BindView(R.id.avgLutealChart)
    PieChart avgLutealChart;

    @BindView(R.id.tvAvgLuteal)
    TextView tvAvgLuteal;

    @BindView(R.id.vgLutealChart)
    LinearLayout vgLutealChart;

    /**
     * Each call redraws all four charts, so new stats replace every chart at once.
     */
    public void setData(UserCycleStats statsIn) {
        stats = statsIn;

        updateCharts();
    }

    private void updateCharts() {
        PieChartHelper.drawCycleLengthChart(stats, avgCycleLengthChart);
        PieChartHelper.drawPeriodLengthChart(stats, avgPeriodLengthChart);
        PieChartHelper.drawFollicularChart(stats, avgFollicularChart);
        PieChartHelper.drawLutealChart(stats, avgLutealChart);
    }

    public ReportCycleDonutView(Context c) {
        super(c);
        init(c);
    }

    private void init(Context c) {
        context = c;

        inflate(context, R.layout.header_report_cycle_donut, this);
        // Binding must follow inflate so the caption views exist before their text is set below.
        ButterKnife.bind(this);

        // Captions are parsed as HTML, so markup in the string resources is rendered instead of
        // shown as text.
        tvAvgCycleLength.setText(Html.fromHtml(getResources().getString(R.string.avg_cycle_length)));
        tvAvgPeriodLength.setText(Html.fromHtml(getResources().getString(R.string.avg_period_length)));
        tvAvgFollicular.setText(Html.fromHtml(getResources().getString(R.string.avg_follicular_phase)));
        tvAvgLuteal.setText(Html.fromHtml(getResources().getString(R.string.avg_luteal_phase)));
    }
}
