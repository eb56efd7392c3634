/*
 * Connects an InfoDialogFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the fragment's matching field. Clicks on the action button go to actionTapped
 * through a listener that filters rapid repeat clicks. unbind reverses this by clearing the fields
 * and the button's listener. It throws IllegalStateException if it runs a second time.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class InfoDialogFragment_ViewBinding<T extends InfoDialogFragment> implements Unbinder {
  protected T target;

  private View actionView;

  public InfoDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAlertTitle = Utils.findRequiredViewAsType(source, R.id.tvAlertTitle, "field 'tvAlertTitle'", TextView.class);
    target.vgAlertTitle = Utils.findRequiredViewAsType(source, R.id.vgAlertTitle, "field 'vgAlertTitle'", LinearLayout.class);
    target.tvAlertDesc = Utils.findRequiredViewAsType(source, R.id.tvAlertDesc, "field 'tvAlertDesc'", TextView.class);
    // The button is both a field and a click source, so it is found once, cast for the field, and
    // kept in actionView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'actionTapped'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionTapped();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAlertTitle = null;
    target.vgAlertTitle = null;
    target.tvAlertDesc = null;
    target.btnAction = null;

    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
