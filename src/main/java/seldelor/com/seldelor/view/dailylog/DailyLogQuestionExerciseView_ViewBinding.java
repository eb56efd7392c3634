/*
 * Wires DailyLogQuestionExerciseView to its inflated layout. ButterKnife.bind on the view builds
 * this class, which fills the four view fields and routes the two step buttons' clicks to the
 * matching tap handlers. unbind reverses that by nulling the fields and removing the click
 * listeners.
 */
package seldelor.com.seldelor.view.dailylog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionExerciseView_ViewBinding<T extends DailyLogQuestionExerciseView> implements Unbinder {
  protected T target;

  private View viewMinusFifteen;

  private View viewPlusFifteen;

  /**
   * Must run after the layout is inflated into source. Each lookup throws if its id is absent, and
   * the description string names the field and method in that error.
   */
  public DailyLogQuestionExerciseView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDailyLogExerciseTime = Utils.findRequiredViewAsType(source, R.id.tvDailyLogExerciseTime, "field 'tvDailyLogExerciseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMinusFifteen, "field 'btnMinusFifteen' and method 'minusFifteenTapped'");
    target.btnMinusFifteen = Utils.castView(view, R.id.btnMinusFifteen, "field 'btnMinusFifteen'", Button.class);
    viewMinusFifteen = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a rapid double tap may step the minutes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minusFifteenTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlusFifteen, "field 'btnPlusFifteen' and method 'plusFifteenTapped'");
    target.btnPlusFifteen = Utils.castView(view, R.id.btnPlusFifteen, "field 'btnPlusFifteen'", Button.class);
    viewPlusFifteen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plusFifteenTapped();
      }
    });
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing the already-cleared listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDailyLogExerciseTime = null;
    target.btnMinusFifteen = null;
    target.btnPlusFifteen = null;
    target.tvDailyLogQuestion = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the buttons no
    // longer reach the view's handlers.
    viewMinusFifteen.setOnClickListener(null);
    viewMinusFifteen = null;
    viewPlusFifteen.setOnClickListener(null);
    viewPlusFifteen = null;

    this.target = null;
  }
}
