/*
 * Fills the four view fields of a LogPeriodAdapter.ViewHolder from a row view and clears them on
 * unbind.
 */
package seldelor.com.seldelor.adapter;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import seldelor.com.seldelor.R;

public class LogPeriodAdapter$ViewHolder_ViewBinding<T extends LogPeriodAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LogPeriodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // All lookups are required, so binding a layout that lacks one of these ids, or has a
    // different view type there, throws at once.
    target.tvPeriodStartDate = Utils.findRequiredViewAsType(source, R.id.tvPeriodStartDate, "field 'tvPeriodStartDate'", TextView.class);
    target.tvPeriodYear = Utils.findRequiredViewAsType(source, R.id.tvPeriodYear, "field 'tvPeriodYear'", TextView.class);
    target.tvPeriodActionDesc = Utils.findRequiredViewAsType(source, R.id.tvPeriodActionDesc, "field 'tvPeriodActionDesc'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPeriodStartDate = null;
    target.tvPeriodYear = null;
    target.tvPeriodActionDesc = null;
    target.ivAction = null;

    this.target = null;
  }
}
