/*
 * Connects a discussion comment row's four views to the fields of a
 * CommuDiscussionAdapter.ViewHolder, and disconnects them again. The constructor looks up each
 * view by id inside the row and casts it to the field's type. unbind nulls those fields and then
 * the target, so calling unbind a second time throws.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import seldelor.com.seldelor.R;

public class CommuDiscussionAdapter$ViewHolder_ViewBinding<T extends CommuDiscussionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CommuDiscussionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCommentBody = Utils.findRequiredViewAsType(source, R.id.tvCommentBody, "field 'tvCommentBody'", TextView.class);
    // The field ivProfileImage is filled from the id ivProfilePic. The names differ, but they
    // match the @BindView on the holder.
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfileImage'", SimpleDraweeView.class);
    target.bCommentReply = Utils.findRequiredViewAsType(source, R.id.bCommentReply, "field 'bCommentReply'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. Unbinding twice is reported with an exception
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvCommentBody = null;
    target.ivProfileImage = null;
    target.bCommentReply = null;

    this.target = null;
  }
}
