package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

/**
 * Binds CountryDialogFragment's picker, buttons and title. Cancel and Done clicks call
 * cancelTapped and doneTapped.
 */
public class CountryDialogFragment_ViewBinding<T extends CountryDialogFragment> implements Unbinder {
  protected T target;

  private View btnCancelView;

  private View btnDoneView;

  @UiThread
  public CountryDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // heightPicker and tvDialogTitle have no click method, so only their fields are set.
    target.heightPicker = butterknife.a.b_2.b(source, R.id.heightPicker, "field 'heightPicker'", OCNumberPicker.class);
    // Each button with a click method is looked up once, and that view is kept for both the field
    // and the listener.
    view = butterknife.a.b_2.a(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
    target.btnCancel = butterknife.a.b_2.c(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.cancelTapped();
      }
    });
    view = butterknife.a.b_2.a(source, R.id.btnDone, "field 'btnDone' and method 'doneTapped'");
    target.btnDone = butterknife.a.b_2.c(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.doneTapped();
      }
    });
    target.tvDialogTitle = butterknife.a.b_2.b(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heightPicker = null;
    target.btnCancel = null;
    target.btnDone = null;
    target.tvDialogTitle = null;

    // The anonymous listeners capture target. Clearing them releases the dialog fragment from the
    // buttons.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
