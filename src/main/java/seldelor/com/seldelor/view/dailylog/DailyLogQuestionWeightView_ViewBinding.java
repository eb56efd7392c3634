/*
 * Binds a DailyLogQuestionWeightView's weight label and question label by id, and makes the weight
 * label clickable through a debouncing listener that calls weightTapped. unbind undoes all of this
 * and may run only once.
 */
package seldelor.com.seldelor.view.dailylog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionWeightView_ViewBinding<T extends DailyLogQuestionWeightView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the weight label's click listener.
   */
  private View viewWeight;

  public DailyLogQuestionWeightView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvWeight, "field 'tvWeight' and method 'weightTapped'");
    target.tvWeight = Utils.castView(view, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weightTapped();
      }
    });
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeight = null;
    target.tvDailyLogQuestion = null;

    viewWeight.setOnClickListener(null);
    viewWeight = null;
  }
}
