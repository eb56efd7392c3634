/*
 * Wires a ChangeLocationFragment's view fields and event handlers to the views of an inflated
 * layout, and undoes that wiring on demand. The constructor looks up each view by resource id and
 * stores it in the target's field. Views that carry a click or touch handler are also kept in
 * private fields here, so unbind can later detach their listeners. unbind may run only once,
 * because it clears target first and a second call finds it null.
 */
package seldelor.com.seldelor.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * Non-null from construction until unbind, and its null state is what marks the bindings as
 * cleared.
 */
public class ChangeLocationFragment_ViewBinding<T extends ChangeLocationFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the next four keep the views that carry listeners, so unbind can still reach
   * them after it nulls the matching fields on the fragment.
   */
  private View viewBtnBack;

  private View viewTvCountry;

  private View viewTvState;

  private View viewBtnOK;

  private View viewScrollView;

  public ChangeLocationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this quoted description if the id is missing, so every view
    // listed in this constructor must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // dispatched, so a rapid double tap calls backTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tvCountry, "field 'tvCountry' and method 'countryTapped'");
    target.tvCountry = Utils.castView(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    viewTvCountry = view;
    // This is a touch listener, not a click listener: countryTapped receives every MotionEvent,
    // and its return value decides whether the event is consumed before the TextView's own touch
    // handling runs.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.countryTapped(event);
      }
    });
    target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.etAddressLine1, "field 'etAddressLine1'", EditText.class);
    target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.etAddressLine2, "field 'etAddressLine2'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvState, "field 'tvState' and method 'stateTapped'");
    target.tvState = Utils.castView(view, R.id.tvState, "field 'tvState'", TextView.class);
    viewTvState = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.stateTapped(event);
      }
    });
    target.etPostcode = Utils.findRequiredViewAsType(source, R.id.etPostcode, "field 'etPostcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'submitTapped'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
    viewBtnOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView' and method 'scrollViewTouched'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    viewScrollView = view;
    // scrollViewTouched is not given the event, and its boolean alone decides whether the
    // ScrollView still gets the touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.scrollViewTouched();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // null the fragment's fields while this binding already counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed through the saved views rather than the target's fields, because those
    // fields are nulled in the same pass.
    viewBtnBack.setOnClickListener(null);
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    viewTvCountry.setOnTouchListener(null);
    target.tvCountry = null;
    target.etAddressLine1 = null;
    target.etAddressLine2 = null;
    target.etCity = null;
    viewTvState.setOnTouchListener(null);
    target.tvState = null;
    target.etPostcode = null;
    viewBtnOK.setOnClickListener(null);
    target.btnOK = null;
    viewScrollView.setOnTouchListener(null);
    target.scrollView = null;
  }
}
