/*
 * Butter Knife binding for AlertTabView: the constructor looks up the tab's icon, label and badge
 * views in source by id and stores them in the target's fields, and unbind clears those fields
 * again.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * Binds the Alerts tab's icon, label and count badge.
 */
public class AlertTabView_ViewBinding<T extends AlertTabView> implements Unbinder {
  protected T target;

  public AlertTabView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivTabAlerts = Utils.findRequiredViewAsType(source, R.id.ivTabAlerts, "field 'ivTabAlerts'", ImageView.class);
    target.tvTabAlerts = Utils.findRequiredViewAsType(source, R.id.tvTabAlerts, "field 'tvTabAlerts'", TextView.class);
    target.tvAlertCount = Utils.findRequiredViewAsType(source, R.id.tvAlertCount, "field 'tvAlertCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTabAlerts = null;
    target.tvTabAlerts = null;
    target.tvAlertCount = null;

    this.target = null;
  }
}
