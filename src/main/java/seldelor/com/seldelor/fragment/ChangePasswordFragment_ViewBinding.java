/*
 * Connects ChangePasswordFragment's fields and its backTapped, submitTapped and scrollViewTouched
 * handlers to views of the inflated layout. The three views that carry listeners are also kept
 * here so unbind can detach them. The constructor fails if any required id is missing or has the
 * wrong type, and unbind clears target first and throws if it is called again.
 */
package seldelor.com.seldelor.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ChangePasswordFragment_ViewBinding<T extends ChangePasswordFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This field and the next two are kept apart from the fragment's fields because unbind nulls
   * those fields but still needs these views to remove their listeners.
   */
  private View viewBtnBack;

  private View viewBtnSubmit;

  private View viewScrollView;

  public ChangePasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    // The three password fields have no handlers, so each is found and cast in one step and no
    // reference to it is kept in this class.
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'etCurrentPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitTapped'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Debounced, so a fast double tap on submit calls submitTapped only once and sends one edit
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView' and method 'scrollViewTouched'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    viewScrollView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Passes on the fragment's false, so the ScrollView keeps handling the touch and scrolls
        // after the keyboard is hidden.
        return target.scrollViewTouched();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnBack.setOnClickListener(null);
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    viewBtnSubmit.setOnClickListener(null);
    target.btnSubmit = null;
    viewScrollView.setOnTouchListener(null);
    target.scrollView = null;
  }
}
