/*
 * Connects a DailyLogBBTDialogFragment to its layout. The constructor looks up the three pickers
 * and the title view by id and hooks the cancel and done buttons to cancelTapped and doneTapped
 * with debounced listeners. unbind nulls those fields, removes both listeners and forgets the
 * target, throwing if it has already run.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

public class DailyLogBBTDialogFragment_ViewBinding<T extends DailyLogBBTDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The cancel and done buttons have no field in the fragment, so these references are the only
   * handles unbind has for removing their listeners.
   */
  private View cancelView;

  private View doneView;

  public DailyLogBBTDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.integralPicker = Utils.findRequiredViewAsType(source, R.id.integralPicker, "field 'integralPicker'", OCNumberPicker.class);
    target.decimalPicker1 = Utils.findRequiredViewAsType(source, R.id.decimalPicker1, "field 'decimalPicker1'", OCNumberPicker.class);
    target.decimalPicker2 = Utils.findRequiredViewAsType(source, R.id.decimalPicker2, "field 'decimalPicker2'", OCNumberPicker.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    // The description names only the method, because this button is bound for its click and not
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelTapped'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'doneTapped'");
    doneView = view;
    // Debouncing stops a quick double tap on done from reporting the reading twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.integralPicker = null;
    target.decimalPicker1 = null;
    target.decimalPicker2 = null;
    target.tvDialogTitle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
