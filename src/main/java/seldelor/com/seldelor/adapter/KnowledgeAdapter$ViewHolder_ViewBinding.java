/*
 * Fills the view fields of a KnowledgeAdapter.ViewHolder from an inflated row and clears them on
 * unbind.
 */
package seldelor.com.seldelor.adapter;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;

import seldelor.com.seldelor.R;

public class KnowledgeAdapter$ViewHolder_ViewBinding<T extends KnowledgeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public KnowledgeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw as soon as the layout lacks an id or holds a view of another type, so
    // a layout mismatch fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btnFavorite, "field 'btnFavorite'", Button.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDesc = null;
    target.btnFavorite = null;
    target.swipe = null;

    this.target = null;
  }
}
