/*
 * Wires FertilityQuizView to its inflated children. The constructor stores the divider in the
 * target's field and routes clicks on the quiz button to takeQuizTapped, and unbind reverses both.
 * ButterKnife.bind finds this class by name and passes the view as both target and source.
 */
package seldelor.com.seldelor.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class FertilityQuizView_ViewBinding<T extends FertilityQuizView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same button.
   */
  private View viewBtnTakeQuiz;

  public FertilityQuizView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fertilityQuizDivider = Utils.findRequiredView(source, R.id.fertilityQuizDivider, "field 'fertilityQuizDivider'");
    view = Utils.findRequiredView(source, R.id.btnTakeQuiz, "method 'takeQuizTapped'");
    viewBtnTakeQuiz = view;
    // The listener filters out rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeQuizTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fertilityQuizDivider = null;

    viewBtnTakeQuiz.setOnClickListener(null);
    viewBtnTakeQuiz = null;
  }
}
