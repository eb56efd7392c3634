/*
 * Assigns DailyLogQuestionCervixPositionView's labels, containers and question text from views
 * found under the source view. It attaches a debounced click listener to each of the three
 * containers that calls btnTapped with the clicked view. unbind nulls the fields, removes the
 * listeners through its own saved references, and may run only once.
 */
package seldelor.com.seldelor.view.dailylog;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionCervixPositionView_ViewBinding<T extends DailyLogQuestionCervixPositionView> implements Unbinder {
  protected T target;

  /**
   * Saved separately so unbind can reach each container after the target's field is nulled.
   */
  private View viewVgCervixFLCD;

  private View viewVgCervixMedium;

  private View viewVgCervixShow;

  public DailyLogQuestionCervixPositionView_ViewBinding(final T target, View source) {
    this.target = target;

    // Labels are only looked up and type-checked; clicks are taken on the containers.
    target.tvCervixFLCD = Utils.findRequiredViewAsType(source, R.id.tvCervixFLCD, "field 'tvCervixFLCD'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vgCervixFLCD, "field 'vgCervixFLCD' and method 'btnTapped'");
    target.vgCervixFLCD = Utils.castView(view, R.id.vgCervixFLCD, "field 'vgCervixFLCD'", RelativeLayout.class);
    viewVgCervixFLCD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnTapped takes a plain View, so the clicked view is passed without a cast.
        target.btnTapped(v);
      }
    });
    target.tvCervixMedium = Utils.findRequiredViewAsType(source, R.id.tvCervixMedium, "field 'tvCervixMedium'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgCervixMedium, "field 'vgCervixMedium' and method 'btnTapped'");
    target.vgCervixMedium = Utils.castView(view, R.id.vgCervixMedium, "field 'vgCervixMedium'", RelativeLayout.class);
    viewVgCervixMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(v);
      }
    });
    target.tvCervixShow = Utils.findRequiredViewAsType(source, R.id.tvCervixShow, "field 'tvCervixShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgCervixShow, "field 'vgCervixShow' and method 'btnTapped'");
    target.vgCervixShow = Utils.castView(view, R.id.vgCervixShow, "field 'vgCervixShow'", RelativeLayout.class);
    viewVgCervixShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(v);
      }
    });
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already dropped and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCervixFLCD = null;
    target.vgCervixFLCD = null;
    target.tvCervixMedium = null;
    target.vgCervixMedium = null;
    target.tvCervixShow = null;
    target.vgCervixShow = null;
    target.tvDailyLogQuestion = null;

    // Removing the listeners ends each container's reference to the target through the captured
    // listener.
    viewVgCervixFLCD.setOnClickListener(null);
    viewVgCervixFLCD = null;
    viewVgCervixMedium.setOnClickListener(null);
    viewVgCervixMedium = null;
    viewVgCervixShow.setOnClickListener(null);
    viewVgCervixShow = null;

    this.target = null;
  }
}
