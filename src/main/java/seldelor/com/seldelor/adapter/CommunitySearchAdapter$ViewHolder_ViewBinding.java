/*
 * Connects the three views of a search result row to a CommunitySearchAdapter.ViewHolder, and
 * disconnects them. Each view is found by id and cast to its field's type. unbind then nulls the
 * fields and the target, so a second unbind throws.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class CommunitySearchAdapter$ViewHolder_ViewBinding<T extends CommunitySearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CommunitySearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDiscussionTopic = Utils.findRequiredViewAsType(source, R.id.tvDiscussionTopic, "field 'tvDiscussionTopic'", TextView.class);
    target.tvNoComments = Utils.findRequiredViewAsType(source, R.id.tvNoComments, "field 'tvNoComments'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already been called once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDiscussionTopic = null;
    target.tvNoComments = null;
    target.ivRightIcon = null;

    this.target = null;
  }
}
