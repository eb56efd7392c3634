/*
 * Wires the header's four view fields to views in the inflated layout. It also puts a debounced
 * click listener on the one-time question row that calls oneTimeQuestionTapped. unbind clears the
 * fields, removes the listener and forgets the target, and may run only once.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import seldelor.com.seldelor.R;

public class PredictiveStrengthHeaderView_ViewBinding<T extends PredictiveStrengthHeaderView> implements Unbinder {
  protected T target;

  private View oneTimeQuestionView;

  public PredictiveStrengthHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    target.predictionChart = Utils.findRequiredViewAsType(source, R.id.predictionChart, "field 'predictionChart'", PieChart.class);
    target.tvPredictiveStrengthDesc = Utils.findRequiredViewAsType(source, R.id.tvPredictiveStrengthDesc, "field 'tvPredictiveStrengthDesc'", TextView.class);
    // The row view is kept in its own field so unbind can remove the click listener even after the
    // target's field is cleared.
    oneTimeQuestionView = target.vgOneTimeQuestion = Utils.findRequiredView(source, R.id.vgOneTimeQuestion, "field 'vgOneTimeQuestion' and method 'oneTimeQuestionTapped'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so rapid taps call oneTimeQuestionTapped once.
    oneTimeQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oneTimeQuestionTapped();
      }
    });
    target.vgOtherActionHeader = Utils.findRequiredViewAsType(source, R.id.vgOtherActionHeader, "field 'vgOtherActionHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.predictionChart = null;
    target.tvPredictiveStrengthDesc = null;
    target.vgOneTimeQuestion = null;
    target.vgOtherActionHeader = null;

    // Removing the listener drops its reference to the target, so the row view no longer keeps the
    // header reachable.
    oneTimeQuestionView.setOnClickListener(null);
    oneTimeQuestionView = null;

    this.target = null;
  }
}
