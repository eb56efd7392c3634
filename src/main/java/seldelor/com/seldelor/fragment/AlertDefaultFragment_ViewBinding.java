/*
 * Connects the alert fragment's six views and its two click handlers. The back and alert buttons
 * are kept as separate references so that unbind can detach their click listeners after nulling
 * the fields. The other four views are bound without any listener.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AlertDefaultFragment_ViewBinding<T extends AlertDefaultFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener even after the fragment's field has been
   * nulled.
   */
  private View viewBtnBack;

  private View viewBtnAlert;

  public AlertDefaultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls backTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    // btnRight is bound as a field, but no click handler is attached to it.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvAlertDesc = Utils.findRequiredViewAsType(source, R.id.tvAlertDesc, "field 'tvAlertDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAlert, "field 'btnAlert' and method 'okTapped'");
    target.btnAlert = Utils.castView(view, R.id.btnAlert, "field 'btnAlert'", Button.class);
    viewBtnAlert = view;
    // Same debouncing as the back button, so okTapped runs once for a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTapped();
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvAlertDesc = null;
    target.btnAlert = null;
    target.ivTitle = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAlert.setOnClickListener(null);
    viewBtnAlert = null;

    this.target = null;
  }
}
