/*
 * Wires each view field of a ReportChartAdapter.ViewHolder to its child view in an inflated row,
 * and clears those fields again on unbind. The constructor looks up every view by id and casts it
 * to the field's type. unbind nulls the same fields and then its own target, so it can succeed
 * only once per binding.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.ReportChartItemBBTView;

public class ReportChartAdapter$ViewHolder_ViewBinding<T extends ReportChartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReportChartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the row or the view has
    // another type, and the quoted field name goes into that error message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivPeriod = Utils.findRequiredViewAsType(source, R.id.ivPeriod, "field 'ivPeriod'", ImageView.class);
    target.ivCervix = Utils.findRequiredViewAsType(source, R.id.ivCervix, "field 'ivCervix'", ImageView.class);
    target.ivOPK = Utils.findRequiredViewAsType(source, R.id.ivOPK, "field 'ivOPK'", ImageView.class);
    target.tvCMM = Utils.findRequiredViewAsType(source, R.id.tvCMM, "field 'tvCMM'", TextView.class);
    target.tvCD = Utils.findRequiredViewAsType(source, R.id.tvCD, "field 'tvCD'", TextView.class);
    target.vgReportChartDate = Utils.findRequiredViewAsType(source, R.id.vgReportChartDate, "field 'vgReportChartDate'", LinearLayout.class);
    target.vBBT = Utils.findRequiredViewAsType(source, R.id.vBBT, "field 'vBBT'", ReportChartItemBBTView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.ivPeriod = null;
    target.ivCervix = null;
    target.ivOPK = null;
    target.tvCMM = null;
    target.tvCD = null;
    target.vgReportChartDate = null;
    target.vBBT = null;

    this.target = null;
  }
}
