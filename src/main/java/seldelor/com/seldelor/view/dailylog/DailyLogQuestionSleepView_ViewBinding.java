/*
 * Wires a DailyLogQuestionSleepView to its inflated layout. The constructor looks up the two time
 * labels, the question label and four minus/plus buttons by id, and stores them in the target's
 * fields. Each button gets a debouncing click listener that calls the matching start- or end-time
 * method on the target. The four button views are also kept here so that unbind can detach their
 * listeners. unbind may run only once, and it returns the target's fields to null.
 */
package seldelor.com.seldelor.view.dailylog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionSleepView_ViewBinding<T extends DailyLogQuestionSleepView> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this button's click listener; the three button fields below
   * serve the same role.
   */
  private View viewStartTimeMinus;

  private View viewStartTimePlus;

  private View viewEndTimeMinus;

  private View viewEndTimePlus;

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, makes ButterKnife throw
   * an IllegalStateException whose message names the field given in the description string.
   */
  public DailyLogQuestionSleepView_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSleepStartTime = Utils.findRequiredViewAsType(source, R.id.tvSleepStartTime, "field 'tvSleepStartTime'", TextView.class);
    // One local is reused for each clickable view: it is found as a plain View, cast for the
    // target's field, stored here, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnSleepStartTimeMinus, "field 'btnSleepStartTimeMinus' and method 'startTimeMinusTapped'");
    target.btnSleepStartTimeMinus = Utils.castView(view, R.id.btnSleepStartTimeMinus, "field 'btnSleepStartTimeMinus'", Button.class);
    viewStartTimeMinus = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // step it posts after a handled click, so a rapid double tap calls startTimeMinusTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTimeMinusTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSleepStartTimePlus, "field 'btnSleepStartTimePlus' and method 'startTimePlusTapped'");
    target.btnSleepStartTimePlus = Utils.castView(view, R.id.btnSleepStartTimePlus, "field 'btnSleepStartTimePlus'", Button.class);
    viewStartTimePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTimePlusTapped();
      }
    });
    target.tvSleepEndTime = Utils.findRequiredViewAsType(source, R.id.tvSleepEndTime, "field 'tvSleepEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSleepEndTimeMinus, "field 'btnSleepEndTimeMinus' and method 'endTimeMinusTapped'");
    target.btnSleepEndTimeMinus = Utils.castView(view, R.id.btnSleepEndTimeMinus, "field 'btnSleepEndTimeMinus'", Button.class);
    viewEndTimeMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endTimeMinusTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSleepEndTimePlus, "field 'btnSleepEndTimePlus' and method 'endTimePlusTapped'");
    target.btnSleepEndTimePlus = Utils.castView(view, R.id.btnSleepEndTimePlus, "field 'btnSleepEndTimePlus'", Button.class);
    viewEndTimePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endTimePlusTapped();
      }
    });
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any cleared field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding holds no reference to the view after this call.
    this.target = null;

    target.tvSleepStartTime = null;
    target.btnSleepStartTimeMinus = null;
    target.btnSleepStartTimePlus = null;
    target.tvSleepEndTime = null;
    target.btnSleepEndTimeMinus = null;
    target.btnSleepEndTimePlus = null;
    target.tvDailyLogQuestion = null;

    // Removing the listeners also drops the anonymous listeners' references to the target.
    viewStartTimeMinus.setOnClickListener(null);
    viewStartTimeMinus = null;
    viewStartTimePlus.setOnClickListener(null);
    viewStartTimePlus = null;
    viewEndTimeMinus.setOnClickListener(null);
    viewEndTimeMinus = null;
    viewEndTimePlus.setOnClickListener(null);
    viewEndTimePlus = null;
  }
}
