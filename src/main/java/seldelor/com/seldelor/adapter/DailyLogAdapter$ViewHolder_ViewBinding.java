/*
 * Binds the five views of a daily-log row holder by resource id and clears them again. The
 * constructor looks each view up in the source view and stores it on the target holder. unbind
 * nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogAdapter$ViewHolder_ViewBinding<T extends DailyLogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DailyLogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source, so the row layout must contain
    // all five ids.
    target.vAnswerIndicator = Utils.findRequiredView(source, R.id.vAnswerIndicator, "field 'vAnswerIndicator'");
    target.tvDailyLogTitle = Utils.findRequiredViewAsType(source, R.id.tvDailyLogTitle, "field 'tvDailyLogTitle'", TextView.class);
    target.tvDailyLogPoints = Utils.findRequiredViewAsType(source, R.id.tvDailyLogPoints, "field 'tvDailyLogPoints'", TextView.class);
    target.vgText = Utils.findRequiredView(source, R.id.vgText, "field 'vgText'");
    target.ivDailyLogArrow = Utils.findRequiredViewAsType(source, R.id.ivDailyLogArrow, "field 'ivDailyLogArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vAnswerIndicator = null;
    target.tvDailyLogTitle = null;
    target.tvDailyLogPoints = null;
    target.vgText = null;
    target.ivDailyLogArrow = null;

    this.target = null;
  }
}
