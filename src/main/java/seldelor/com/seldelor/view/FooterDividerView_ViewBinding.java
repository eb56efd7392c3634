/*
 * Binds FooterDividerView's divider field to the view with that id in the inflated layout,
 * throwing if the layout lacks it. It clears the field on unbind, which may run only once.
 */
package seldelor.com.seldelor.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class FooterDividerView_ViewBinding<T extends FooterDividerView> implements Unbinder {
  protected T target;

  public FooterDividerView_ViewBinding(T target, View source) {
    this.target = target;

    target.footerDivider = Utils.findRequiredView(source, R.id.footerDivider, "field 'footerDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerDivider = null;
  }
}
