/*
 * Binds the ten view fields of a ReportCyclePeriodAdapter.ViewHolder to the views of a cycle row:
 * the SwipeLayout, the two action panels with their buttons, and five text views. Each lookup
 * throws if its id is absent or the view has another type. unbind nulls every field and the target
 * and refuses a second call.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import seldelor.com.seldelor.R;

public class ReportCyclePeriodAdapter$ViewHolder_ViewBinding<T extends ReportCyclePeriodAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReportCyclePeriodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.btnViewReport = Utils.findRequiredViewAsType(source, R.id.btnViewReport, "field 'btnViewReport'", Button.class);
    target.vgViewReport = Utils.findRequiredViewAsType(source, R.id.vgViewReport, "field 'vgViewReport'", LinearLayout.class);
    target.btnEditPeriod = Utils.findRequiredViewAsType(source, R.id.btnEditPeriod, "field 'btnEditPeriod'", Button.class);
    target.vgEditPeriod = Utils.findRequiredViewAsType(source, R.id.vgEditPeriod, "field 'vgEditPeriod'", LinearLayout.class);
    // The swipe view must be a com.daimajia SwipeLayout, since the adapter attaches the two panels
    // to its left and right edges.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    target.tvCycleNumber = Utils.findRequiredViewAsType(source, R.id.tvCycleNumber, "field 'tvCycleNumber'", TextView.class);
    target.tvCycleLength = Utils.findRequiredViewAsType(source, R.id.tvCycleLength, "field 'tvCycleLength'", TextView.class);
    target.tvPeriodStart = Utils.findRequiredViewAsType(source, R.id.tvPeriodStart, "field 'tvPeriodStart'", TextView.class);
    target.tvPeriodEnd = Utils.findRequiredViewAsType(source, R.id.tvPeriodEnd, "field 'tvPeriodEnd'", TextView.class);
    target.tvPeriodLength = Utils.findRequiredViewAsType(source, R.id.tvPeriodLength, "field 'tvPeriodLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Passes only until the first unbind has cleared target; after that this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnViewReport = null;
    target.vgViewReport = null;
    target.btnEditPeriod = null;
    target.vgEditPeriod = null;
    target.swipe = null;
    target.tvCycleNumber = null;
    target.tvCycleLength = null;
    target.tvPeriodStart = null;
    target.tvPeriodEnd = null;
    target.tvPeriodLength = null;

    this.target = null;
  }
}
