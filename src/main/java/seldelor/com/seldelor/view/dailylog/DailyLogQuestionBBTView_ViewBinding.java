/*
 * Connects DailyLogQuestionBBTView's bound fields to views found under the source view and routes
 * taps on tvBBT to bbtTapped through a debounced listener. unbind undoes the fields and the
 * listener, and it may run only once.
 */
package seldelor.com.seldelor.view.dailylog;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionBBTView_ViewBinding<T extends DailyLogQuestionBBTView> implements Unbinder {
  protected T target;

  private View viewTvBBT;

  public DailyLogQuestionBBTView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no tvBBT; castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvBBT, "field 'tvBBT' and method 'bbtTapped'");
    target.tvBBT = Utils.castView(view, R.id.tvBBT, "field 'tvBBT'", TextView.class);
    // Kept apart from the target's field so unbind can still detach the listener after it has
    // nulled that field.
    viewTvBBT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bbtTapped();
      }
    });
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks a second unbind, which is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBBT = null;
    target.tvDailyLogQuestion = null;

    viewTvBBT.setOnClickListener(null);
    viewTvBBT = null;

    this.target = null;
  }
}
