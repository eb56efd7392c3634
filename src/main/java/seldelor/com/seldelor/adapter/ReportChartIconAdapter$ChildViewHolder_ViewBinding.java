/*
 * Looks up the icon image, the title text and the image-character text in a ReportChartIconAdapter
 * child row and assigns them to the holder's fields, and unbind nulls them and the stored target.
 * A missing or wrongly typed view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ReportChartIconAdapter$ChildViewHolder_ViewBinding<T extends ReportChartIconAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  public ReportChartIconAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvImageChar = Utils.findRequiredViewAsType(source, R.id.tvImageChar, "field 'tvImageChar'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvImageChar = null;

    this.target = null;
  }
}
