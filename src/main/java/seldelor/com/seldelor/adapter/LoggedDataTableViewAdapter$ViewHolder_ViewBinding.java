/*
 * Looks up the row's LinearLayout by id in the inflated view and stores it on the holder, failing
 * if it is absent or of another type; unbind clears that field again.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class LoggedDataTableViewAdapter$ViewHolder_ViewBinding<T extends LoggedDataTableViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LoggedDataTableViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vgLoggedDataTableViewItem = Utils.findRequiredViewAsType(source, R.id.vgLoggedDataTableViewItem, "field 'vgLoggedDataTableViewItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vgLoggedDataTableViewItem = null;

    this.target = null;
  }
}
