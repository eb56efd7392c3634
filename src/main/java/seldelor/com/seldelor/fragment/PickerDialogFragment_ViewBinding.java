/*
 * Binds a PickerDialogFragment to its inflated layout by filling heightPicker, btnCancel, btnDone
 * and tvDialogTitle and sending taps on the two buttons to cancelTapped and doneTapped. The
 * constructor does all binding; unbind undoes it by nulling each field and detaching both
 * listeners, and works only once.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

public class PickerDialogFragment_ViewBinding<T extends PickerDialogFragment> implements Unbinder {
  protected T target;
  /**
   * The button views are kept here so unbind can still detach their listeners after the target's
   * fields are nulled.
   */
  private View viewBtnCancel;
  private View viewBtnDone;

  public PickerDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.heightPicker = Utils.findRequiredViewAsType(source, R.id.heightPicker, "field 'heightPicker'", OCNumberPicker.class);
    // The lookup throws when the layout lacks this id; the message names the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'doneTapped'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneTapped();
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is cleared last, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heightPicker = null;
    target.btnCancel = null;
    target.btnDone = null;
    target.tvDialogTitle = null;

    // Removing the listeners stops the views from holding the target.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;

    this.target = null;
  }
}
