/*
 * Assigns DailyLogQuestionCervicalFluidView's six buttons and question text from views found under
 * the source view. It gives each button a debounced click listener that hands the clicked view,
 * cast to Button, to btnTapped. It keeps its own references to the six buttons so unbind can
 * detach their listeners after clearing the target's fields. unbind may be called only once.
 */
package seldelor.com.seldelor.view.dailylog;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionCervicalFluidView_ViewBinding<T extends DailyLogQuestionCervicalFluidView> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Same view as the target's matching button field, held here because unbind nulls the target
   * field before it removes the listener.
   */
  private View viewBtnCervicalFluidNone;

  private View viewBtnCervicalFluidDry;

  private View viewBtnCervicalFluidSticky;

  private View viewBtnCervicalFluidCreamy;

  private View viewBtnCervicalFluidRawEggWhite;

  private View viewBtnCervicalFluidWatery;

  public DailyLogQuestionCervicalFluidView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the layout lacks this id; the same
    // holds for each button below.
    view = Utils.findRequiredView(source, R.id.btnCervicalFluidNone, "field 'btnCervicalFluidNone' and method 'btnTapped'");
    // castView rejects a view with this id that is not a Button.
    target.btnCervicalFluidNone = Utils.castView(view, R.id.btnCervicalFluidNone, "field 'btnCervicalFluidNone'", Button.class);
    viewBtnCervicalFluidNone = view;
    // Butter Knife's debouncing listener ignores further clicks until the re-enable it posts to
    // the main thread has run, so a double tap reaches btnTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to the Button that btnTapped expects; the name and
        // index arguments only describe the call in the error message if the cast fails.
        target.btnTapped(Utils.castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    // The remaining buttons repeat the same steps with their own ids and fields, each routing to
    // the same btnTapped.
    view = Utils.findRequiredView(source, R.id.btnCervicalFluidDry, "field 'btnCervicalFluidDry' and method 'btnTapped'");
    target.btnCervicalFluidDry = Utils.castView(view, R.id.btnCervicalFluidDry, "field 'btnCervicalFluidDry'", Button.class);
    viewBtnCervicalFluidDry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(Utils.castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCervicalFluidSticky, "field 'btnCervicalFluidSticky' and method 'btnTapped'");
    target.btnCervicalFluidSticky = Utils.castView(view, R.id.btnCervicalFluidSticky, "field 'btnCervicalFluidSticky'", Button.class);
    viewBtnCervicalFluidSticky = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(Utils.castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCervicalFluidCreamy, "field 'btnCervicalFluidCreamy' and method 'btnTapped'");
    target.btnCervicalFluidCreamy = Utils.castView(view, R.id.btnCervicalFluidCreamy, "field 'btnCervicalFluidCreamy'", Button.class);
    viewBtnCervicalFluidCreamy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(Utils.castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCervicalFluidRawEggWhite, "field 'btnCervicalFluidRawEggWhite' and method 'btnTapped'");
    target.btnCervicalFluidRawEggWhite = Utils.castView(view, R.id.btnCervicalFluidRawEggWhite, "field 'btnCervicalFluidRawEggWhite'", Button.class);
    viewBtnCervicalFluidRawEggWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(Utils.castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCervicalFluidWatery, "field 'btnCervicalFluidWatery' and method 'btnTapped'");
    target.btnCervicalFluidWatery = Utils.castView(view, R.id.btnCervicalFluidWatery, "field 'btnCervicalFluidWatery'", Button.class);
    viewBtnCervicalFluidWatery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(Utils.castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    // The question text view needs no listener, so it is only looked up and type-checked.
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second call, because the first one has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the view no longer points at views of its inflated layout
    // through them.
    target.btnCervicalFluidNone = null;
    target.btnCervicalFluidDry = null;
    target.btnCervicalFluidSticky = null;
    target.btnCervicalFluidCreamy = null;
    target.btnCervicalFluidRawEggWhite = null;
    target.btnCervicalFluidWatery = null;
    target.tvDailyLogQuestion = null;

    // Each anonymous listener captured the target, so removing the listeners ends the buttons'
    // hold on the question view.
    viewBtnCervicalFluidNone.setOnClickListener(null);
    viewBtnCervicalFluidNone = null;
    viewBtnCervicalFluidDry.setOnClickListener(null);
    viewBtnCervicalFluidDry = null;
    viewBtnCervicalFluidSticky.setOnClickListener(null);
    viewBtnCervicalFluidSticky = null;
    viewBtnCervicalFluidCreamy.setOnClickListener(null);
    viewBtnCervicalFluidCreamy = null;
    viewBtnCervicalFluidRawEggWhite.setOnClickListener(null);
    viewBtnCervicalFluidRawEggWhite = null;
    viewBtnCervicalFluidWatery.setOnClickListener(null);
    viewBtnCervicalFluidWatery = null;

    // Marks the bindings as cleared for the guard at the top of this method.
    this.target = null;
  }
}
