/*
 * Connects AlertBMIFragment's view fields to views in the given layout and routes taps on the back
 * and update-settings buttons to backTapped and updateSettingsTapped. Views are looked up by id,
 * and the constructor fails if one is missing or of the wrong type. The update-settings button has
 * no field in the fragment, so only this class holds it, which lets unbind remove its listener.
 * unbind clears the fields and listeners and throws if it is called a second time.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AlertBMIFragment_ViewBinding<T extends AlertBMIFragment> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View btnUpdateSettingsView;

  public AlertBMIFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvAlertDesc = Utils.findRequiredViewAsType(source, R.id.tvAlertDesc, "field 'tvAlertDesc'", TextView.class);
    // This view is bound only for its click handler, so it is never cast or stored on the
    // fragment; it is kept here so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btnUpdateSettings, "method 'updateSettingsTapped'");
    btnUpdateSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateSettingsTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvAlertDesc = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    // Removing the listener stops the button from holding the fragment through the anonymous click
    // listener.
    btnUpdateSettingsView.setOnClickListener(null);
    btnUpdateSettingsView = null;

    this.target = null;
  }
}
