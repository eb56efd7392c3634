/*
 * Binds the title TextView and tick ImageView of an option row by id, failing if either is missing
 * or of another type; unbind nulls both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class OptionAdapter$ViewHolder_ViewBinding<T extends OptionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OptionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivTick = null;

    this.target = null;
  }
}
