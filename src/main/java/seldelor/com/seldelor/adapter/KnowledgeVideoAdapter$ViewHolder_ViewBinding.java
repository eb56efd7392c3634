/*
 * Fills the title and image fields of a KnowledgeVideoAdapter.ViewHolder from a row view and
 * clears them on unbind.
 */
package seldelor.com.seldelor.adapter;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import seldelor.com.seldelor.R;

public class KnowledgeVideoAdapter$ViewHolder_ViewBinding<T extends KnowledgeVideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public KnowledgeVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw when the row layout lacks an id or holds another view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called again after the fields were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivVideo = null;

    this.target = null;
  }
}
