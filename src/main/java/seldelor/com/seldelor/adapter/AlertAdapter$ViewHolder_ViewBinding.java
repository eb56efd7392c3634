/*
 * Fills an AlertAdapter.ViewHolder's title text and icon image from a row view, and throws if
 * either id is missing or has the wrong view type. unbind nulls both fields and throws if it is
 * called twice.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AlertAdapter$ViewHolder_ViewBinding<T extends AlertAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AlertAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivIcon = null;

    this.target = null;
  }
}
