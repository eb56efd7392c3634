/*
 * Fills the view fields of a KnowledgeFavoriteAdapter.ViewHolder from an inflated row and clears
 * them on unbind.
 */
package seldelor.com.seldelor.adapter;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;

import seldelor.com.seldelor.R;

public class KnowledgeFavoriteAdapter$ViewHolder_ViewBinding<T extends KnowledgeFavoriteAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public KnowledgeFavoriteAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks one of these ids, or has a view of the
    // wrong type there, throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target on the first unbind makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnDelete = null;
    target.swipe = null;

    this.target = null;
  }
}
