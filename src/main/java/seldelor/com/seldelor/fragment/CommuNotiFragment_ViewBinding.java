/*
 * Connects the notification dialog's fields to the views in its inflated layout and later clears
 * them. The constructor looks up each id in the given root view and fails if a view is missing or
 * has another type. unbind nulls the same fields and may run only once per binding.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class CommuNotiFragment_ViewBinding<T extends CommuNotiFragment> implements Unbinder {
  protected T target;

  public CommuNotiFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvCommuNotif = Utils.findRequiredViewAsType(source, R.id.lvCommuNotif, "field 'lvCommuNotif'", EndlessListView.class);
    target.commuNotifSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.commuNotifSwipeRefreshLayout, "field 'commuNotifSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commuNotifLayout = Utils.findRequiredViewAsType(source, R.id.commuNotifLayout, "field 'commuNotifLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCommuNotif = null;
    target.commuNotifSwipeRefreshLayout = null;
    target.commuNotifLayout = null;

    this.target = null;
  }
}
