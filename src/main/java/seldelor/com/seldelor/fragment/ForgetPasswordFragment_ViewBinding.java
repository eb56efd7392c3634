/*
 * Connects the fragment's annotated fields and handlers to the views of an inflated layout, and
 * undoes this in unbind. The constructor finds each id in source, casts the view to the field's
 * type and installs listeners that forward to backTapped, submitTapped and onTouch. Utils throws
 * if an id is missing or the view has the wrong type. The views that carry listeners are kept in
 * fields so that unbind can detach them; unbind works only once.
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

public class ForgetPasswordFragment_ViewBinding<T extends ForgetPasswordFragment> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  private View viewBtnSubmit;

  private View viewScrollView;

  public ForgetPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls backTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitTapped'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView' and method 'onTouch'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    viewScrollView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returns the fragment's boolean unchanged; false lets the scroll view handle the touch as
        // well.
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The last line nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.etEmail = null;
    target.btnSubmit = null;
    target.scrollView = null;

    // Clearing the listeners means the views no longer hold the fragment through the anonymous
    // listener classes.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewScrollView.setOnTouchListener(null);
    viewScrollView = null;

    this.target = null;
  }
}
