/*
 * Wires LoginFragment's annotated fields and handlers to its layout. The constructor finds each
 * required view by id, casts it to the field's type and stores it on the target. Five click
 * handlers go through debouncing listeners, and the scroll view gets a touch listener. Views that
 * carry a handler are also kept in private fields, so unbind can detach their listeners after
 * clearing the target's fields. unbind may run only once per binding.
 */
package seldelor.com.seldelor.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these view fields exists only so unbind can remove the listener attached in the
   * constructor.
   */
  private View btnBackView;

  private View btnLoginView;

  private View btnLoginFbView;

  private View tvJoinUsView;

  private View tvForgetPasswordView;

  private View scrollView;

  /**
   * Every lookup is required: a missing id or wrong view type makes the constructor fail with an
   * error naming the field or method given in the quoted text.
   */
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'loginTapped'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginFb, "field 'btnLoginFb' and method 'fbLoginTapped'");
    target.btnLoginFb = Utils.castView(view, R.id.btnLoginFb, "field 'btnLoginFb'", Button.class);
    btnLoginFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fbLoginTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJoinUs, "field 'tvJoinUs' and method 'joinUsTapped'");
    target.tvJoinUs = Utils.castView(view, R.id.tvJoinUs, "field 'tvJoinUs'", TextView.class);
    tvJoinUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinUsTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'forgetPasswordTapped'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPasswordTapped();
      }
    });
    target.facebookLogin = Utils.findRequiredViewAsType(source, R.id.facebookLogin, "field 'facebookLogin'", ImageButton.class);
    // The scroll view is stored under the field name vg; its touch listener returns
    // target.onTouch's result, which is false, so the scroll view still handles the gesture.
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'vg' and method 'onTouch'");
    target.vg = Utils.castView(view, R.id.scrollView, "field 'vg'", ViewGroup.class);
    scrollView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.vgLogin = Utils.findRequiredViewAsType(source, R.id.vgLogin, "field 'vgLogin'", ViewGroup.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'tvOr'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlBtnFacebook = Utils.findRequiredViewAsType(source, R.id.rlBtnFacebook, "field 'rlBtnFacebook'", ViewGroup.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding these views after unbinding.
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.etEmail = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.btnLoginFb = null;
    target.tvJoinUs = null;
    target.tvForgetPassword = null;
    target.facebookLogin = null;
    target.vg = null;
    target.vgLogin = null;
    target.tvOr = null;
    target.tvTitle = null;
    target.rlBtnFacebook = null;
    target.llLogin = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnLoginFbView.setOnClickListener(null);
    btnLoginFbView = null;
    tvJoinUsView.setOnClickListener(null);
    tvJoinUsView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    scrollView.setOnTouchListener(null);
    scrollView = null;

    this.target = null;
  }
}
