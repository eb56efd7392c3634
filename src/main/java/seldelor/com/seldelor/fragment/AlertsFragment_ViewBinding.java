/*
 * Binds an AlertsFragment to its layout: the constructor finds the alert list and swipe layout by
 * id, stores them in the fragment's fields and routes list item clicks to alertItemTapped. unbind
 * clears the fields and the item listener and throws if called a second time.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class AlertsFragment_ViewBinding<T extends AlertsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the item listener after the fragment's lvAlerts field is nulled.
   */
  private View lvAlertsView;

  @UiThread
  public AlertsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvAlerts, "field 'lvAlerts' and method 'alertItemTapped'");
    target.lvAlerts = Utils.castView(view, R.id.lvAlerts, "field 'lvAlerts'", EndlessListView.class);
    lvAlertsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.alertItemTapped(parent, itemView, position, id);
      }
    });
    target.alertSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.alertSwipeRefreshLayout, "field 'alertSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvAlerts = null;
    target.alertSwipeRefreshLayout = null;

    ((AdapterView<?>) lvAlertsView).setOnItemClickListener(null);
    lvAlertsView = null;

    this.target = null;
  }
}
