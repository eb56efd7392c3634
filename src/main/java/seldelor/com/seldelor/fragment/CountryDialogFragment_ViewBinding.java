/*
 * Binds CountryDialogFragment's picker, its two buttons and its title to the views with matching
 * ids under a root view. Cancel and Done are wired to cancelTapped and doneTapped. Each lookup
 * throws if the id is missing or the view is not of the expected type. unbind nulls the fields and
 * detaches both listeners, and can run only once.
 */
package seldelor.com.seldelor.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

public class CountryDialogFragment_ViewBinding<T extends CountryDialogFragment> implements Unbinder {
  protected T target;

  private View btnCancelView;

  private View btnDoneView;

  @UiThread
  public CountryDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The picker must be an OCNumberPicker; any other view type under this id throws here.
    target.heightPicker = Utils.findRequiredViewAsType(source, R.id.heightPicker, "field 'heightPicker'", OCNumberPicker.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // step has run, so one double tap on Cancel dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'doneTapped'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The same debouncing keeps a quick double tap on Done from reporting the country twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneTapped();
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightPicker = null;
    target.btnCancel = null;
    target.btnDone = null;
    target.tvDialogTitle = null;

    // Clearing the listeners drops the anonymous listeners' references to the dialog fragment.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
