/*
 * Binds the content cell's single TextView field and nulls it on unbind, which throws if it has
 * already been cleared.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class LoggedDataTableViewContentCellView_ViewBinding<T extends LoggedDataTableViewContentCellView> implements Unbinder {
  protected T target;

  public LoggedDataTableViewContentCellView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.tvLoggedDataTableViewContent = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataTableViewContent, "field 'tvLoggedDataTableViewContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoggedDataTableViewContent = null;

    this.target = null;
  }
}
