/*
 * Binds LoggedDataListView's one expandable list field to its view in the layout and nulls it
 * again on unbind, which throws if called twice.
 */
package seldelor.com.seldelor.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class LoggedDataListView_ViewBinding<T extends LoggedDataListView> implements Unbinder {
  protected T target;

  public LoggedDataListView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an AnimatedExpandableListView.
    target.lvLoggedDataListView = Utils.findRequiredViewAsType(source, R.id.lvLoggedDataListView, "field 'lvLoggedDataListView'", AnimatedExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLoggedDataListView = null;

    this.target = null;
  }
}
