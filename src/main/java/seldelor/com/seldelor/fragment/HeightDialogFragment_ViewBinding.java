/*
 * Binds the height dialog's picker, its title and its two buttons from the inflated layout, and
 * routes the button clicks to cancelTapped and doneTapped. Each lookup goes through Utils, which
 * throws if the id is missing or the view has another type. unbind sets the fields to null,
 * removes both click listeners and then clears target, so a second call throws.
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

public class HeightDialogFragment_ViewBinding<T extends HeightDialogFragment> implements Unbinder {
  protected T target;

  private View viewBtnCancel;

  private View viewBtnDone;

  public HeightDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.heightPicker = Utils.findRequiredViewAsType(source, R.id.heightPicker, "field 'heightPicker'", OCNumberPicker.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    // Debounced, so a rapid double tap on Cancel runs cancelTapped only once.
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
    // target is cleared at the end of unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heightPicker = null;
    target.btnCancel = null;
    target.btnDone = null;
    target.tvDialogTitle = null;

    // Only the two buttons were given listeners, so only they need clearing.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;

    this.target = null;
  }
}
