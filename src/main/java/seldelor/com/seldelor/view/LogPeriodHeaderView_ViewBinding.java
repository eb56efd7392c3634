/*
 * Binds LogPeriodHeaderView's four view fields to the inflated layout and makes clicks on the
 * pregnancy row call vgReportPregnancyTapped. Each lookup throws if its id is missing, and the
 * typed lookups also throw on a wrong view class. unbind nulls every field, detaches the row's
 * listener and throws if it is called a second time.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class LogPeriodHeaderView_ViewBinding<T extends LogPeriodHeaderView> implements Unbinder {
  protected T target;

  private View viewVgReportedPregnancy;

  public LogPeriodHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAddNewPeriod = Utils.findRequiredViewAsType(source, R.id.tvAddNewPeriod, "field 'tvAddNewPeriod'", TextView.class);
    target.tvSelectAPeriodBelow = Utils.findRequiredViewAsType(source, R.id.tvSelectAPeriodBelow, "field 'tvSelectAPeriodBelow'", TextView.class);
    // The pregnancy row is looked up once and used both as the field, after a cast to
    // LinearLayout, and as the click source, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.vgReportedPregnancy, "field 'vgReportedPregnancy' and method 'vgReportPregnancyTapped'");
    target.vgReportedPregnancy = Utils.castView(view, R.id.vgReportedPregnancy, "field 'vgReportedPregnancy'", LinearLayout.class);
    viewVgReportedPregnancy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vgReportPregnancyTapped();
      }
    });
    target.logPeriodHeaderDivider = Utils.findRequiredView(source, R.id.logPeriodHeaderDivider, "field 'logPeriodHeaderDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddNewPeriod = null;
    target.tvSelectAPeriodBelow = null;
    target.vgReportedPregnancy = null;
    target.logPeriodHeaderDivider = null;

    // The listener is removed through the stored view, since the target's field was already nulled
    // above.
    viewVgReportedPregnancy.setOnClickListener(null);
    viewVgReportedPregnancy = null;
  }
}
