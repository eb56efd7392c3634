/*
 * Looks up each view of a logged-day header row by id and stores it in the matching field of a
 * LoggedDataListViewAdapter.ViewHolder, then clears them again on unbind. All eleven lookups run
 * in the constructor, so a header layout missing any id fails while the holder is being built.
 * unbind nulls each field and the held target, after which another unbind call throws.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

// Generated implementation of View/Unbinder class for butterknife
public class LoggedDataListViewAdapter$ViewHolder_ViewBinding<T extends LoggedDataListViewAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks it to detect a repeated call.
   */
  protected T target;

  public LoggedDataListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The header container and the four divider views are held as plain View, so no type check or
    // cast is done for them.
    target.vgLoggedDataListViewHeader = Utils.findRequiredView(source, R.id.vgLoggedDataListViewHeader, "field 'vgLoggedDataListViewHeader'");
    // The quoted field name appears in the error when the id is missing or the view is not of the
    // requested class.
    target.tvLoggedDataListViewDate = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewDate, "field 'tvLoggedDataListViewDate'", TextView.class);
    target.tvLoggedDataListViewCycleDay = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewCycleDay, "field 'tvLoggedDataListViewCycleDay'", TextView.class);
    target.tvLogNow = Utils.findRequiredViewAsType(source, R.id.tvLogNow, "field 'tvLogNow'", TextView.class);
    target.ivLoggedDataListViewAction = Utils.findRequiredViewAsType(source, R.id.ivLoggedDataListViewAction, "field 'ivLoggedDataListViewAction'", ImageView.class);
    target.vgLoggedDataListViewAction = Utils.findRequiredViewAsType(source, R.id.vgLoggedDataListViewAction, "field 'vgLoggedDataListViewAction'", LinearLayout.class);
    target.vgText = Utils.findRequiredViewAsType(source, R.id.vgText, "field 'vgText'", LinearLayout.class);
    target.vBottomSolidDivider = Utils.findRequiredView(source, R.id.vBottomSolidDivider, "field 'vBottomSolidDivider'");
    target.vBottomDottedDivider = Utils.findRequiredView(source, R.id.vBottomDottedDivider, "field 'vBottomDottedDivider'");
    target.vTopSolidDivider = Utils.findRequiredView(source, R.id.vTopSolidDivider, "field 'vTopSolidDivider'");
    target.vTopDottedDivider = Utils.findRequiredView(source, R.id.vTopDottedDivider, "field 'vTopDottedDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached when unbind is called after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vgLoggedDataListViewHeader = null;
    target.tvLoggedDataListViewDate = null;
    target.tvLoggedDataListViewCycleDay = null;
    target.tvLogNow = null;
    target.ivLoggedDataListViewAction = null;
    target.vgLoggedDataListViewAction = null;
    target.vgText = null;
    target.vBottomSolidDivider = null;
    target.vBottomDottedDivider = null;
    target.vTopSolidDivider = null;
    target.vTopDottedDivider = null;

    // Dropping the reference last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
