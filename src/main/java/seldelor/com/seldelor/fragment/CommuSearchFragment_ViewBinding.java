/*
 * Binds the search dialog's list and refresh layout through the notification layout's ids, since
 * that is the layout the dialog inflates, and clears them on unbind. A missing or mistyped view
 * makes the constructor fail, and unbind may run only once.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class CommuSearchFragment_ViewBinding<T extends CommuSearchFragment> implements Unbinder {
  protected T target;

  public CommuSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvSeach = Utils.findRequiredViewAsType(source, R.id.lvCommuNotif, "field 'lvSeach'", EndlessListView.class);
    target.seachSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.commuNotifSwipeRefreshLayout, "field 'seachSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, because target is set to null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvSeach = null;
    target.seachSwipeRefreshLayout = null;

    this.target = null;
  }
}
