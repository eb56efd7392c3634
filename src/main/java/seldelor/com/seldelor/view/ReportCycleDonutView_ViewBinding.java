/*
 * Looks up the twelve views of the donut header and stores them in the target's fields: for each
 * of the four charts, a PieChart, its caption TextView and its container LinearLayout. unbind sets
 * all twelve back to null and forgets the target. There are no listeners to remove, and a second
 * unbind fails.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import seldelor.com.seldelor.R;

public class ReportCycleDonutView_ViewBinding<T extends ReportCycleDonutView> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id, or a view of another type, throws. The layout must
   * therefore contain all twelve ids with matching classes.
   */
  public ReportCycleDonutView_ViewBinding(T target, View source) {
    this.target = target;

    target.avgCycleLengthChart = Utils.findRequiredViewAsType(source, R.id.avgCycleLengthChart, "field 'avgCycleLengthChart'", PieChart.class);
    target.tvAvgCycleLength = Utils.findRequiredViewAsType(source, R.id.tvAvgCycleLength, "field 'tvAvgCycleLength'", TextView.class);
    target.vgCycleLengthChart = Utils.findRequiredViewAsType(source, R.id.vgCycleLengthChart, "field 'vgCycleLengthChart'", LinearLayout.class);
    target.avgPeriodLengthChart = Utils.findRequiredViewAsType(source, R.id.avgPeriodLengthChart, "field 'avgPeriodLengthChart'", PieChart.class);
    target.tvAvgPeriodLength = Utils.findRequiredViewAsType(source, R.id.tvAvgPeriodLength, "field 'tvAvgPeriodLength'", TextView.class);
    target.vgPeriodLengthChart = Utils.findRequiredViewAsType(source, R.id.vgPeriodLengthChart, "field 'vgPeriodLengthChart'", LinearLayout.class);
    target.avgFollicularChart = Utils.findRequiredViewAsType(source, R.id.avgFollicularChart, "field 'avgFollicularChart'", PieChart.class);
    target.tvAvgFollicular = Utils.findRequiredViewAsType(source, R.id.tvAvgFollicular, "field 'tvAvgFollicular'", TextView.class);
    target.vgFollicularChart = Utils.findRequiredViewAsType(source, R.id.vgFollicularChart, "field 'vgFollicularChart'", LinearLayout.class);
    target.avgLutealChart = Utils.findRequiredViewAsType(source, R.id.avgLutealChart, "field 'avgLutealChart'", PieChart.class);
    target.tvAvgLuteal = Utils.findRequiredViewAsType(source, R.id.tvAvgLuteal, "field 'tvAvgLuteal'", TextView.class);
    target.vgLutealChart = Utils.findRequiredViewAsType(source, R.id.vgLutealChart, "field 'vgLutealChart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when there would be no target left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avgCycleLengthChart = null;
    target.tvAvgCycleLength = null;
    target.vgCycleLengthChart = null;
    target.avgPeriodLengthChart = null;
    target.tvAvgPeriodLength = null;
    target.vgPeriodLengthChart = null;
    target.avgFollicularChart = null;
    target.tvAvgFollicular = null;
    target.vgFollicularChart = null;
    target.avgLutealChart = null;
    target.tvAvgLuteal = null;
    target.vgLutealChart = null;

    // Dropping the target means this binder no longer keeps the view reachable.
    this.target = null;
  }
}
