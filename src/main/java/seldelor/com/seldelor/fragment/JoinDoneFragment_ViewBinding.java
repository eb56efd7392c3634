/*
 * Connects a JoinDoneFragment to its layout. It fills the back button, scroll view and refresh
 * layout fields. It forwards scroll-view touches to onTouch and continue-button clicks to
 * submitTapped. unbind nulls the fields, removes both listeners, and throws IllegalStateException
 * when called a second time.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class JoinDoneFragment_ViewBinding<T extends JoinDoneFragment> implements Unbinder {
  protected T target;

  private View scrollViewTouch;

  private View continueView;

  public JoinDoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView' and method 'onTouch'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    scrollViewTouch = view;
    // A plain OnTouchListener is used, so the target's boolean result decides whether the touch is
    // consumed; the fragment's onTouch returns false.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The continue button has no field on the fragment. It is looked up only to attach the click
    // handler and is kept in continueView for unbind.
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'submitTapped'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitTapped();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.scrollView = null;
    target.refreshLayout = null;

    scrollViewTouch.setOnTouchListener(null);
    scrollViewTouch = null;
    continueView.setOnClickListener(null);
    continueView = null;

    this.target = null;
  }
}
