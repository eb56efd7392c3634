/*
 * Assigns the title text of a ReportChartIconAdapter group header to the holder's tvTitle, failing
 * if it is absent or not a TextView; unbind nulls it and the target, and throws when called twice.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ReportChartIconAdapter$HeaderViewHolder_ViewBinding<T extends ReportChartIconAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public ReportChartIconAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
