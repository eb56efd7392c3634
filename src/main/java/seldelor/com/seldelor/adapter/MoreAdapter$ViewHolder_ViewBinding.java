/*
 * Looks up the row's text and image views by id and stores them on the holder; both lookups are
 * optional, so either field may be left null when the inflated layout lacks that view, and unbind
 * clears both and the target.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class MoreAdapter$ViewHolder_ViewBinding<T extends MoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MoreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMore = Utils.findOptionalViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findOptionalViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMore = null;
    target.ivMore = null;

    this.target = null;
  }
}
