/*
 * Binds LogPeriodWarningDialogFragment's title, picture, description and action button by id,
 * failing if any is missing. It routes debounced clicks on the button to actionTapped. unbind
 * nulls those fields, detaches the listener and throws IllegalStateException if called twice.
 */
package seldelor.com.seldelor.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import seldelor.com.seldelor.R;

public class LogPeriodWarningDialogFragment_ViewBinding<T extends LogPeriodWarningDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after target.btnAction is nulled.
   */
  private View btnActionView;

  public LogPeriodWarningDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvLogPeriodWarningTitle = Utils.findRequiredViewAsType(source, R.id.tvLogPeriodWarningTitle, "field 'tvLogPeriodWarningTitle'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tvErrorDesc, "field 'tvErrorDesc'", TextView.class);
    // The button id binds both a field and the actionTapped method, so a missing view's error
    // names both.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'actionTapped'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLogPeriodWarningTitle = null;
    target.ivPicture = null;
    target.tvErrorDesc = null;
    target.btnAction = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;

    this.target = null;
  }
}
