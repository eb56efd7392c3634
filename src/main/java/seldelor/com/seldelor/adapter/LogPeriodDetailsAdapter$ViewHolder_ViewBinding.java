/*
 * Looks up each view of a period-detail row by id and stores it in the matching field of a
 * LogPeriodDetailsAdapter.ViewHolder, then clears those fields again on unbind. The constructor
 * does all eleven lookups in one pass, so a layout that lacks any of the ids fails while the
 * holder is being built. unbind nulls every field and then the held target, and a second unbind
 * call throws.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.VerticalDottedLine;

// Generated implementation of View/Unbinder class for butterknife
public class LogPeriodDetailsAdapter$ViewHolder_ViewBinding<T extends LogPeriodDetailsAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind also uses it as the marker that tells
   * whether the bindings were already cleared.
   */
  protected T target;

  public LogPeriodDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when the id is missing or the view has the
    // wrong type. The AsType variant also casts the found view to the given class.
    target.tvPeriodStartDate = Utils.findRequiredViewAsType(source, R.id.tvPeriodStartDate, "field 'tvPeriodStartDate'",
        TextView.class);
    target.tvPeriodType = Utils.findRequiredViewAsType(source, R.id.tvPeriodType, "field 'tvPeriodType'",
        TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.tvPeriodFlow = Utils.findRequiredViewAsType(source, R.id.tvPeriodFlow, "field 'tvPeriodFlow'",
        TextView.class);
    target.btnSwipeAction = Utils.findRequiredViewAsType(source, R.id.btnSwipeAction, "field 'btnSwipeAction'",
        Button.class);
    target.vgSwipeAction = Utils.findRequiredViewAsType(source, R.id.vgSwipeAction, "field 'vgSwipeAction'",
        LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    target.dottedVerticalLine = Utils.findRequiredViewAsType(source, R.id.dottedVerticalLine, "field 'dottedVerticalLine'",
        VerticalDottedLine.class);
    // solidVerticalLine and vgStartable are fetched as plain View, so no type check or cast is
    // applied to them.
    target.solidVerticalLine = Utils.findRequiredView(source, R.id.solidVerticalLine, "field 'solidVerticalLine'");
    target.vgStartable = Utils.findRequiredView(source, R.id.vgStartable, "field 'vgStartable'");
    target.tvNotLoggable = Utils.findRequiredViewAsType(source, R.id.tvNotLoggable, "field 'tvNotLoggable'",
        TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the bindings were cleared ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPeriodStartDate = null;
    target.tvPeriodType = null;
    target.btnDelete = null;
    target.tvPeriodFlow = null;
    target.btnSwipeAction = null;
    target.vgSwipeAction = null;
    target.swipe = null;
    target.dottedVerticalLine = null;
    target.solidVerticalLine = null;
    target.vgStartable = null;
    target.tvNotLoggable = null;

    // Clearing the reference last lets the holder be collected and makes any later unbind call hit
    // the guard above.
    this.target = null;
  }
}
