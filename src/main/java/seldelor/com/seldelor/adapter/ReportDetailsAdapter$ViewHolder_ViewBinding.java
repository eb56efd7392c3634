/*
 * Assigns the eight view fields of a ReportDetailsAdapter.ViewHolder from a details row: title and
 * value texts, the arrow image, three bar segments, the bar container and the row container.
 * Lookups without a type, such as the bar segments, only need the id to exist because those fields
 * are plain View. unbind nulls every field and the target and throws if called twice.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ReportDetailsAdapter$ViewHolder_ViewBinding<T extends ReportDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReportDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.reportDetailsLeftBar = Utils.findRequiredView(source, R.id.reportDetailsLeftBar, "field 'reportDetailsLeftBar'");
    target.reportDetailsMiddleBar = Utils.findRequiredView(source, R.id.reportDetailsMiddleBar, "field 'reportDetailsMiddleBar'");
    target.reportDetailsRightBar = Utils.findRequiredView(source, R.id.reportDetailsRightBar, "field 'reportDetailsRightBar'");
    // Must be a LinearLayout; the adapter calls requestLayout on it after changing the segment
    // widths.
    target.vgReportDetailsBar = Utils.findRequiredViewAsType(source, R.id.vgReportDetailsBar, "field 'vgReportDetailsBar'", LinearLayout.class);
    target.vgReportDetails = Utils.findRequiredView(source, R.id.vgReportDetails, "field 'vgReportDetails'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvValue = null;
    target.ivArrow = null;
    target.reportDetailsLeftBar = null;
    target.reportDetailsMiddleBar = null;
    target.reportDetailsRightBar = null;
    target.vgReportDetailsBar = null;
    target.vgReportDetails = null;

    this.target = null;
  }
}
