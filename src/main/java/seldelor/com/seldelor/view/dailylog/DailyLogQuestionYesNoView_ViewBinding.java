/*
 * Binds a DailyLogQuestionYesNoView to its layout. Yes and No are looked up by id and given
 * debouncing listeners that call yesTapped and noTapped. The prenatal button, prenatal row and
 * question label are only looked up and stored. unbind may run only once; it returns every bound
 * field to null and removes the two listeners added here.
 */
package seldelor.com.seldelor.view.dailylog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionYesNoView_ViewBinding<T extends DailyLogQuestionYesNoView> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are kept, because theirs are the only listeners that unbind
   * removes.
   */
  private View viewYes;

  private View viewNo;

  public DailyLogQuestionYesNoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'yesTapped'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yesTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'noTapped'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noTapped();
      }
    });
    // No listener is attached here; the view sets the prenatal button's listener itself.
    target.btnPrenatal = Utils.findRequiredViewAsType(source, R.id.btnPrenatal, "field 'btnPrenatal'", Button.class);
    target.llPrenatal = Utils.findRequiredViewAsType(source, R.id.llPrenatal, "field 'llPrenatal'", ViewGroup.class);
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;
    target.btnPrenatal = null;
    target.llPrenatal = null;
    target.tvDailyLogQuestion = null;

    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
  }
}
