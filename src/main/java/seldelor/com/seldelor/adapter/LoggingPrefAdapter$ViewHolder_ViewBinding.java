/*
 * Binds the title TextView and the SwitchButton of a logging-preference row by id, failing if
 * either view is missing or of another type; unbind sets both fields and the stored target to
 * null.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import seldelor.com.seldelor.R;

public class LoggingPrefAdapter$ViewHolder_ViewBinding<T extends LoggingPrefAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LoggingPrefAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLoggingTitle = Utils.findRequiredViewAsType(source, R.id.tvLoggingTitle, "field 'tvLoggingTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoggingTitle = null;
    target.switchBtn = null;

    this.target = null;
  }
}
