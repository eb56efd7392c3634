/*
 * Binds LoggedDataTableView's content RecyclerView and its date header column, then clears both on
 * unbind. It may be unbound only once.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class LoggedDataTableView_ViewBinding<T extends LoggedDataTableView> implements Unbinder {
  protected T target;

  public LoggedDataTableView_ViewBinding(T target, View source) {
    this.target = target;

    // The content view must be a ReportRecycleView, and the header column must be a LinearLayout,
    // or the lookup throws.
    target.gvLoggedDataTableView = Utils.findRequiredViewAsType(source, R.id.gvLoggedDataTableView, "field 'gvLoggedDataTableView'", ReportRecycleView.class);
    target.vgLoggedDataTableViewDateHeader = Utils.findRequiredViewAsType(source, R.id.vgLoggedDataTableViewDateHeader, "field 'vgLoggedDataTableViewDateHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on repeat calls, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvLoggedDataTableView = null;
    target.vgLoggedDataTableViewDateHeader = null;

    this.target = null;
  }
}
