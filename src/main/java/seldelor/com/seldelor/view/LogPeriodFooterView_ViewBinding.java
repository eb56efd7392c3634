/*
 * Connects LogPeriodFooterView to its layout. It stores the divider in the target and makes clicks
 * on the add-older-period button call addOlderPeriodTapped, through a listener that filters out
 * rapid repeat clicks. unbind clears the field, removes the listener and may run only once.
 */
package seldelor.com.seldelor.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class LogPeriodFooterView_ViewBinding<T extends LogPeriodFooterView> implements Unbinder {
  protected T target;

  private View viewBtnAddOlderPeriod;

  /**
   * target is final so that the anonymous click listener can capture it.
   */
  public LogPeriodFooterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.logPeriodFooterDivider = Utils.findRequiredView(source, R.id.logPeriodFooterDivider, "field 'logPeriodFooterDivider'");
    view = Utils.findRequiredView(source, R.id.btnAddOlderPeriod, "method 'addOlderPeriodTapped'");
    // Kept so that unbind can detach the listener from this exact button.
    viewBtnAddOlderPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOlderPeriodTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logPeriodFooterDivider = null;

    viewBtnAddOlderPeriod.setOnClickListener(null);
    viewBtnAddOlderPeriod = null;
  }
}
