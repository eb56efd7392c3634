/*
 * Binds LoadingChartView's loadingChart field to the PieChart with that id, throwing if the view
 * is missing or of another type. It nulls the field on unbind, which throws if called twice.
 */
package seldelor.com.seldelor.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import seldelor.com.seldelor.R;

public class LoadingChartView_ViewBinding<T extends LoadingChartView> implements Unbinder {
  protected T target;

  public LoadingChartView_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingChart = Utils.findRequiredViewAsType(source, R.id.loadingChart, "field 'loadingChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingChart = null;
  }
}
