/*
 * Wires the views of one calendar-day cell layout into the matching fields of a
 * CalendarDayAdapter.ViewHolder, and later releases them. The constructor looks up each view by
 * resource id under the given root view and assigns it to the holder. unbind nulls every one of
 * those fields and then drops its own reference to the holder, so it works once per binding.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * Keeps the holder whose fields were filled, until unbind clears it.
 */
public class CalendarDayAdapter$ViewHolder_ViewBinding<T extends CalendarDayAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CalendarDayAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the requested class, so the layout must contain all twelve views.
    target.vgCalendarDay = Utils.findRequiredViewAsType(source, R.id.vgCalendarDay, "field 'vgCalendarDay'", LinearLayout.class);
    target.tvCalendarDay = Utils.findRequiredViewAsType(source, R.id.tvCalendarDay, "field 'tvCalendarDay'", TextView.class);
    target.tvCalendarToday = Utils.findRequiredViewAsType(source, R.id.tvCalendarToday, "field 'tvCalendarToday'", TextView.class);
    target.vgCalendarIcons = Utils.findRequiredViewAsType(source, R.id.vgCalendarIcons, "field 'vgCalendarIcons'", LinearLayout.class);
    target.ivHadsex = Utils.findRequiredViewAsType(source, R.id.ivHadsex, "field 'ivHadsex'", ImageView.class);
    target.ivLoggedData = Utils.findRequiredViewAsType(source, R.id.ivLoggedData, "field 'ivLoggedData'", ImageView.class);
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.ivBoy, "field 'ivBoy'", ImageView.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.ivGirl, "field 'ivGirl'", ImageView.class);
    target.ivOvulation = Utils.findRequiredViewAsType(source, R.id.ivOvulation, "field 'ivOvulation'", ImageView.class);
    target.ivTestDate = Utils.findRequiredViewAsType(source, R.id.ivTestDate, "field 'ivTestDate'", ImageView.class);
    // The two dividers are only used as plain View, so no class is checked for them.
    target.vSolidDivider = Utils.findRequiredView(source, R.id.vSolidDivider, "field 'vSolidDivider'");
    target.vDottedDivider = Utils.findRequiredView(source, R.id.vDottedDivider, "field 'vDottedDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with IllegalStateException, because the first call nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vgCalendarDay = null;
    target.tvCalendarDay = null;
    target.tvCalendarToday = null;
    target.vgCalendarIcons = null;
    target.ivHadsex = null;
    target.ivLoggedData = null;
    target.ivBoy = null;
    target.ivGirl = null;
    target.ivOvulation = null;
    target.ivTestDate = null;
    target.vSolidDivider = null;
    target.vDottedDivider = null;

    // Clearing the reference last is what marks these bindings as gone for the check above.
    this.target = null;
  }
}
