/*
 * Connects a JoinPutNameFragment to its layout. The name, email and password fields and the terms
 * text view are looked up by id into the fragment's fields. The back and submit buttons are wired
 * to backTapped and submitTapped, and touches on the scroll view go to onTouch. unbind nulls the
 * four fields, detaches the three listeners, and throws IllegalStateException if the bindings were
 * already cleared.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class JoinPutNameFragment_ViewBinding<T extends JoinPutNameFragment> implements Unbinder {
  protected T target;

  private View backView;
  private View submitView;
  private View scrollViewTouch;

  public JoinPutNameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvTnC = Utils.findRequiredViewAsType(source, R.id.tvTnC, "field 'tvTnC'", TextView.class);
    // The back and submit buttons and the scroll view have no fields on the fragment. They are
    // kept only in this binding so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
    backView = view;
    // The debouncing listener filters rapid repeat clicks before they reach backTapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submitTapped'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollView, "method 'onTouch'");
    scrollViewTouch = view;
    // The fragment's onTouch returns false, so touches still reach the scroll view's own handling
    // after the keyboard is hidden.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tvTnC = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    scrollViewTouch.setOnTouchListener(null);
    scrollViewTouch = null;

    this.target = null;
  }
}
