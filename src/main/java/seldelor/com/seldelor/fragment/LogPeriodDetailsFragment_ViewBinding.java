/*
 * Wires a LogPeriodDetailsFragment to its layout. The constructor looks up the back button, logo,
 * right button and list by id, and hooks the back button to backTapped through a debouncing click
 * listener. unbind nulls those four fields, removes the listener from the stored back button view
 * and clears the target, so a second call throws.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class LogPeriodDetailsFragment_ViewBinding<T extends LogPeriodDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnBack so unbind can still detach the listener after that field is
   * nulled.
   */
  private View backButtonView;

  public LogPeriodDetailsFragment_ViewBinding(final T target, View view) {
    this.target = target;

    View backView;
    // The description names both the field and the method, so the error for a missing view
    // mentions both.
    backView = Utils.findRequiredView(view, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(backView, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backButtonView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.lvLogPeriodDetails = Utils.findRequiredViewAsType(view, R.id.lvLogPeriodDetails, "field 'lvLogPeriodDetails'", EndlessListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.lvLogPeriodDetails = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
