/*
 * Connects an AlertTipFragment to its layout: the constructor looks up each required view by id,
 * stores it in the fragment's fields and wires the like and back buttons to likeTapped and
 * backTapped. unbind reverses this by clearing the fields and listeners, and it may run once per
 * binding.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AlertTipFragment_ViewBinding<T extends AlertTipFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own btnLike field has been
   * cleared.
   */
  private View btnLikeView;

  private View btnBackView;

  @UiThread
  public AlertTipFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tvTipTitle, "field 'tvTipTitle'", TextView.class);
    target.tvTipDesc = Utils.findRequiredViewAsType(source, R.id.tvTipDesc, "field 'tvTipDesc'", TextView.class);
    target.tvLikeDesc = Utils.findRequiredViewAsType(source, R.id.tvLikeDesc, "field 'tvLikeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'likeTapped'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageButton.class);
    btnLikeView = view;
    // The debouncing listener drops a tap that arrives too soon after an earlier one, so a fast
    // double tap calls likeTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likeTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTipTitle = null;
    target.tvTipDesc = null;
    target.tvLikeDesc = null;
    target.btnLike = null;

    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
