/*
 * Connects the three views of a community list row to a CommunityAdapter.ViewHolder, and
 * disconnects them again. The constructor casts each view found by id to its field's type. unbind
 * clears the fields and the target, so a second call throws.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class CommunityAdapter$ViewHolder_ViewBinding<T extends CommunityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CommunityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDiscussionTopic = Utils.findRequiredViewAsType(source, R.id.tvDiscussionTopic, "field 'tvDiscussionTopic'", TextView.class);
    target.tvNoComments = Utils.findRequiredViewAsType(source, R.id.tvNoComments, "field 'tvNoComments'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDiscussionTopic = null;
    target.tvNoComments = null;
    target.ivRightIcon = null;

    this.target = null;
  }
}
