/*
 * Binds a DailyLogQuestionTestView to its layout. The four answer buttons and the question label
 * are looked up by id and stored in the target's fields. Each button gets a debouncing listener
 * that passes the clicked view to the target's single btnTapped handler. The button views are also
 * kept here so that unbind, which may run only once, can detach their listeners after returning
 * the target's fields to null.
 */
package seldelor.com.seldelor.view.dailylog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionTestView_ViewBinding<T extends DailyLogQuestionTestView> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind, which clears the listener on each of these four views.
   */
  private View viewOPKNone;

  private View viewOPKPositive;

  private View viewOPKNegative;

  private View viewOPKNotClear;

  /**
   * Each required lookup throws an IllegalStateException naming the field when the id is missing
   * from source or the view has another type.
   */
  public DailyLogQuestionTestView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnOPKNone, "field 'btnOPKNone' and method 'btnTapped'");
    target.btnOPKNone = Utils.castView(view, R.id.btnOPKNone, "field 'btnOPKNone'", Button.class);
    viewOPKNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to Button for btnTapped, and fails with a message
        // naming doClick and btnTapped if the view is not a Button.
        target.btnTapped(Utils.<Button>castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOPKPositive, "field 'btnOPKPositive' and method 'btnTapped'");
    target.btnOPKPositive = Utils.castView(view, R.id.btnOPKPositive, "field 'btnOPKPositive'", Button.class);
    viewOPKPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(Utils.<Button>castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOPKNegative, "field 'btnOPKNegative' and method 'btnTapped'");
    target.btnOPKNegative = Utils.castView(view, R.id.btnOPKNegative, "field 'btnOPKNegative'", Button.class);
    viewOPKNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(Utils.<Button>castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOPKNotClear, "field 'btnOPKNotClear' and method 'btnTapped'");
    target.btnOPKNotClear = Utils.castView(view, R.id.btnOPKNotClear, "field 'btnOPKNotClear'", Button.class);
    viewOPKNotClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTapped(Utils.<Button>castParam(v, "doClick", 0, "btnTapped", 0));
      }
    });
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOPKNone = null;
    target.btnOPKPositive = null;
    target.btnOPKNegative = null;
    target.btnOPKNotClear = null;
    target.tvDailyLogQuestion = null;

    // Detaching the listeners drops their hold on the target.
    viewOPKNone.setOnClickListener(null);
    viewOPKNone = null;
    viewOPKPositive.setOnClickListener(null);
    viewOPKPositive = null;
    viewOPKNegative.setOnClickListener(null);
    viewOPKNegative = null;
    viewOPKNotClear.setOnClickListener(null);
    viewOPKNotClear = null;
  }
}
