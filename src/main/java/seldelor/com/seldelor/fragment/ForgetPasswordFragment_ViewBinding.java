package seldelor.com.seldelor.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import seldelor.com.seldelor.R;

/**
 * Wires the fragment's fields and handlers to views inside source. Back and Submit forward clicks,
 * and the scroll view forwards touches.
 */
public class ForgetPasswordFragment_ViewBinding<T extends ForgetPasswordFragment> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  private View viewBtnSubmit;

  private View viewScrollView;

  public ForgetPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = b_2.c(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // The views that carry listeners are kept here, alongside the target's fields.
    viewBtnBack = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.backTapped();
      }
    });
    target.ivLogo = b_2.b(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = b_2.b(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.etEmail = b_2.b(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = b_2.a(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitTapped'");
    target.btnSubmit = b_2.c(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.submitTapped();
      }
    });
    view = b_2.a(source, R.id.scrollView, "field 'scrollView' and method 'onTouch'");
    target.scrollView = b_2.c(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    viewScrollView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value is passed straight through. It is false, so the scroll view
        // still handles the touch itself.
        return target.onTouch(p0, p1);
      }
    });
  }
}
