package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

/**
 * Binds the dialog's picker, title and buttons from source. Cancel and Done forward to
 * cancelTapped and doneTapped.
 */
public class HeightDialogFragment_ViewBinding<T extends HeightDialogFragment> implements Unbinder {
  protected T target;

  private View viewBtnCancel;

  private View viewBtnDone;

  public HeightDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.heightPicker = b_2.b(source, R.id.heightPicker, "field 'heightPicker'", OCNumberPicker.class);
    view = b_2.a(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
    target.btnCancel = b_2.c(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.cancelTapped();
      }
    });
    view = b_2.a(source, R.id.btnDone, "field 'btnDone' and method 'doneTapped'");
    target.btnDone = b_2.c(view, R.id.btnDone, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    // The dialog closes only through these two handlers, because the fragment turns off
    // cancel-on-back and cancel-on-outside-touch.
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.doneTapped();
      }
    });
    target.tvDialogTitle = b_2.b(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
  }
}
