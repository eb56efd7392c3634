/*
 * Binds the footer's four view fields and puts a debounced click listener on the
 * log-another-period text that calls logAnotherTapped. unbind nulls the fields, removes that
 * listener and forgets the target; a second unbind throws.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ReportFooterView_ViewBinding<T extends ReportFooterView> implements Unbinder {
  protected T target;

  private View logAnotherPeriodView;

  public ReportFooterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvReportFooterDesc = Utils.findRequiredViewAsType(source, R.id.tvReportFooterDesc, "field 'tvReportFooterDesc'", TextView.class);
    // The view is found first and cast separately, so one reference serves both the typed field
    // and the listener field.
    view = Utils.findRequiredView(source, R.id.tvLogAnotherPeriod, "field 'tvLogAnotherPeriod' and method 'logAnotherTapped'");
    target.tvLogAnotherPeriod = Utils.castView(view, R.id.tvLogAnotherPeriod, "field 'tvLogAnotherPeriod'", TextView.class);
    // Kept apart from the target's field so unbind can still reach the view to remove its
    // listener.
    logAnotherPeriodView = view;
    logAnotherPeriodView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logAnotherTapped();
      }
    });
    // Divider and content group are bound as plain Views, so any view class in the layout is
    // accepted for them.
    target.reportFooterDivider = Utils.findRequiredView(source, R.id.reportFooterDivider, "field 'reportFooterDivider'");
    target.vgReportCyclePeriodContent = Utils.findRequiredView(source, R.id.vgReportCyclePeriodContent, "field 'vgReportCyclePeriodContent'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReportFooterDesc = null;
    target.tvLogAnotherPeriod = null;
    target.reportFooterDivider = null;
    target.vgReportCyclePeriodContent = null;

    logAnotherPeriodView.setOnClickListener(null);
    logAnotherPeriodView = null;

    this.target = null;
  }
}
