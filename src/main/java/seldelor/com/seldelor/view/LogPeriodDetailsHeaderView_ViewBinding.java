/*
 * Binds the header's TextView field to the view with that id, throwing if the layout lacks it or
 * it is not a TextView. It clears the field on unbind, and a second unbind throws
 * IllegalStateException.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class LogPeriodDetailsHeaderView_ViewBinding<T extends LogPeriodDetailsHeaderView> implements Unbinder {
  protected T target;

  public LogPeriodDetailsHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPeriodDetailsHeader = Utils.findRequiredViewAsType(source, R.id.tvPeriodDetailsHeader, "field 'tvPeriodDetailsHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPeriodDetailsHeader = null;
  }
}
