/*
 * Connects a SelectDateCalendarView to views found under a given root: the constructor assigns the
 * four annotated fields and routes cancel-button clicks to cancelTapped, and unbind reverses all
 * of it.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import seldelor.com.seldelor.R;

public class SelectDateCalendarView_ViewBinding<T extends SelectDateCalendarView> implements Unbinder {
  protected T target;

  private View viewBtnCancel;

  public SelectDateCalendarView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    // The cancel view is kept in viewBtnCancel so unbind can detach its listener;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelTapped();
      }
    });
    target.tvPeriodStartHeading = Utils.findRequiredViewAsType(source, R.id.tvPeriodStartHeading, "field 'tvPeriodStartHeading'", TextView.class);
    target.vgQuickJumpHeading = Utils.findRequiredView(source, R.id.vgQuickJumpHeading, "field 'vgQuickJumpHeading'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarView = null;
    target.btnCancel = null;
    target.tvPeriodStartHeading = null;
    target.vgQuickJumpHeading = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;

    this.target = null;
  }
}
