package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

/**
 * Binds the three pickers and the title, and wires the Cancel and Done buttons. The fragment keeps
 * no fields for those buttons, so their views are held here only to remove the listeners in
 * unbind.
 */
public class DailyLogWeightDialogFragment_ViewBinding<T extends DailyLogWeightDialogFragment> implements Unbinder {
  protected T target;

  private View btnCancelView;

  private View btnDoneView;

  public DailyLogWeightDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.integralPicker = Utils.findRequiredViewAsType(source, R.id.integralPicker, "field 'integralPicker'", OCNumberPicker.class);
    target.decimalPicker = Utils.findRequiredViewAsType(source, R.id.decimalPicker, "field 'decimalPicker'", OCNumberPicker.class);
    target.unitPicker = Utils.findRequiredViewAsType(source, R.id.unitPicker, "field 'unitPicker'", OCNumberPicker.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelTapped'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'doneTapped'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneTapped();
      }
    });
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.integralPicker = null;
    target.decimalPicker = null;
    target.unitPicker = null;
    target.tvDialogTitle = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;

    this.target = null;
  }
}
