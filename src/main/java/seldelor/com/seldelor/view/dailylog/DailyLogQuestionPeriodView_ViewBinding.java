/*
 * Binds DailyLogQuestionPeriodView to its inflated layout. It fills the three flow-button fields
 * and the question text, and sends clicks on any of the three buttons to the single btnTapped
 * handler together with the clicked view. unbind clears the fields and detaches all three click
 * listeners, and a second call throws.
 */
package seldelor.com.seldelor.view.dailylog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionPeriodView_ViewBinding<T extends DailyLogQuestionPeriodView> implements Unbinder {
  protected T target;

  private View viewFlowLight;

  private View viewFlowMedium;

  private View viewFlowHeavy;

  public DailyLogQuestionPeriodView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPeriodFlowLight, "field 'btnPeriodFlowLight' and method 'btnTapped'");
    target.btnPeriodFlowLight = Utils.castView(view, R.id.btnPeriodFlowLight, "field 'btnPeriodFlowLight'", Button.class);
    viewFlowLight = view;
    // Each button gets its own listener instance, but all three call the same handler. The
    // debouncing base drops a click that arrives while an earlier debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam converts the clicked View to a Button for btnTapped, and fails with an
        // exception naming both methods if the view is not a Button.
        target.btnTapped((Button) Utils.castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPeriodFlowMedium, "field 'btnPeriodFlowMedium' and method 'btnTapped'");
    target.btnPeriodFlowMedium = Utils.castView(view, R.id.btnPeriodFlowMedium, "field 'btnPeriodFlowMedium'", Button.class);
    viewFlowMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped((Button) Utils.castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPeriodFlowHeavy, "field 'btnPeriodFlowHeavy' and method 'btnTapped'");
    target.btnPeriodFlowHeavy = Utils.castView(view, R.id.btnPeriodFlowHeavy, "field 'btnPeriodFlowHeavy'", Button.class);
    viewFlowHeavy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped((Button) Utils.castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    // Looked up last, but like the buttons it throws if the id is absent from source.
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise dereference the nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnPeriodFlowLight = null;
    target.btnPeriodFlowMedium = null;
    target.btnPeriodFlowHeavy = null;
    target.tvDailyLogQuestion = null;

    viewFlowLight.setOnClickListener(null);
    viewFlowLight = null;
    viewFlowMedium.setOnClickListener(null);
    viewFlowMedium = null;
    viewFlowHeavy.setOnClickListener(null);
    viewFlowHeavy = null;

    this.target = null;
  }
}
