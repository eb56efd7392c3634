/*
 * Renders calendar cells, where each CycleCalendarModel is either a header cell with a bold title
 * or a day cell that shows event icons and is colored by cycle phase. getView reuses a row view
 * with its ViewHolder stored as the view tag, and sizes the cell as a square from CycleManager. It
 * then sets the text, icon visibility, colors and one of two dividers. Because views are recycled,
 * both branches set visibility and colors explicitly rather than relying on layout defaults.
 */
package seldelor.com.seldelor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.CycleManager;
import seldelor.com.seldelor.model.CycleCalendarModel;

public class CalendarDayAdapter extends BaseListAdapter<CycleCalendarModel> {

    public static final String calendarDayTag = CalendarDayAdapter.class.getSimpleName();

    public CalendarDayAdapter(Context context, List<CycleCalendarModel> data) {
        super(context, R.layout.item_calendar_day, data);
    }

    @Override
    public boolean isEnabled(int position) {
        // Header cells are reported as disabled, so the list does not let them be selected or
        // clicked.
        return !items.get(position).isHeader();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view is inflated and given a new holder; a recycled convertView already
        // carries its holder as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        CycleCalendarModel model = items.get(position);
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        // Height is set to the same value as width, which keeps every cell square. The cast
        // requires the adapter's context to be an Activity, otherwise it throws
        // ClassCastException.
        final int width = CycleManager.getDayCellWidth((Activity) context);
        holder.vgCalendarDay.getLayoutParams().width = width;
        holder.vgCalendarDay.getLayoutParams().height = width;

        // These are the default divider color and style. A day cell may override them by phase,
        // while headers keep them.
        Integer dividerColor = ColorUtils.getDarkLightGrey(context);
        boolean showSolidDivider = true;
        if (model.isHeader()) {
            // The title is wrapped in bold tags and parsed as HTML, so any markup in the title is
            // interpreted too.
            Spanned html = Html.fromHtml("<b>" + model.getTitle() + "</b>");
            holder.tvCalendarDay.setText(html);
            // Restores the text colors captured when the holder was made, since a recycled cell
            // may still carry a phase color.
            holder.tvCalendarDay.setTextColor(holder.defaultDayTextColors);
            holder.vgCalendarIcons.setVisibility(View.GONE);
            holder.tvCalendarToday.setVisibility(View.GONE);
            holder.vgCalendarDay.setBackgroundColor(ColorUtils.getOcLightGray(context));
        } else {
            holder.tvCalendarDay.setText(model.getTitle());
            holder.vgCalendarIcons.setVisibility(View.VISIBLE);

            // Each flag switches its icon between VISIBLE and GONE, so a recycled cell drops icons
            // left over from the previous day.
            if (model.isToday())
                holder.tvCalendarToday.setVisibility(View.VISIBLE);
            else
                holder.tvCalendarToday.setVisibility(View.GONE);
            if (model.isDataLogged())
                holder.ivLoggedData.setVisibility(View.VISIBLE);
            else
                holder.ivLoggedData.setVisibility(View.GONE);
            if (model.isHadSex())
                holder.ivHadsex.setVisibility(View.VISIBLE);
            else
                holder.ivHadsex.setVisibility(View.GONE);
            if (model.isTestDate())
                holder.ivTestDate.setVisibility(View.VISIBLE);
            else
                holder.ivTestDate.setVisibility(View.GONE);
            if (model.isOvulation())
                holder.ivOvulation.setVisibility(View.VISIBLE);
            else
                holder.ivOvulation.setVisibility(View.GONE);
            if (model.isBoy())
                holder.ivBoy.setVisibility(View.VISIBLE);
            else
                holder.ivBoy.setVisibility(View.GONE);
            if (model.isGirl())
                holder.ivGirl.setVisibility(View.VISIBLE);
            else
                holder.ivGirl.setVisibility(View.GONE);

            // Phase colors are applied in the order fertile window, period, predicted period, and
            // a later match overwrites an earlier one. For example, a day flagged both fertile and
            // period ends up pink.
            Integer foregroundColor = ColorUtils.getDarkBlue(context);
            Integer backgroundColor = ColorUtils.getWhite(context);
            if (model.isFertileWindow()) {
                foregroundColor = ColorUtils.getPrimaryColor(context);
                backgroundColor = ColorUtils.getCalendarLightGreen(context);
                dividerColor = ColorUtils.getPrimaryColor(context);
            }
            if (model.isPeriod()) {
                foregroundColor = ColorUtils.getPinkBackground(context);
                backgroundColor = ColorUtils.getCalendarLightPink(context);
                dividerColor = ColorUtils.getPinkBackground(context);
            }
            // Predicted period uses the same pink as period but switches to the dotted divider.
            // Only the solid divider is recolored, so dividerColor has no visible effect in that
            // case.
            if (model.isPredictedPeriod()) {
                foregroundColor = ColorUtils.getPinkBackground(context);
                backgroundColor = ColorUtils.getCalendarLightPink(context);
                dividerColor = ColorUtils.getPinkBackground(context);
                showSolidDivider = false;
            }

            holder.tvCalendarDay.setTextColor(foregroundColor);
            holder.vgCalendarDay.setBackgroundColor(backgroundColor);
        }

        if (showSolidDivider) {
            holder.vSolidDivider.setVisibility(View.VISIBLE);
            holder.vSolidDivider.setBackgroundColor(dividerColor);
            holder.vDottedDivider.setVisibility(View.GONE);
        } else {
            holder.vSolidDivider.setVisibility(View.GONE);
            holder.vDottedDivider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the views of one cell so getView skips repeated lookups; it is kept as the row view's
     * tag.
     */
    static class ViewHolder
    {
        @BindView(R.id.vgCalendarDay)
        LinearLayout vgCalendarDay;
        @BindView(R.id.tvCalendarDay)
        TextView tvCalendarDay;
        @BindView(R.id.tvCalendarToday)
        TextView tvCalendarToday;
        @BindView(R.id.vgCalendarIcons)
        LinearLayout vgCalendarIcons;
        @BindView(R.id.ivHadsex)
        ImageView ivHadsex;
        @BindView(R.id.ivLoggedData)
        ImageView ivLoggedData;
        @BindView(R.id.ivBoy)
        ImageView ivBoy;
        @BindView(R.id.ivGirl)
        ImageView ivGirl;
        @BindView(R.id.ivOvulation)
        ImageView ivOvulation;
        @BindView(R.id.ivTestDate)
        ImageView ivTestDate;
        @BindView(R.id.vSolidDivider)
        View vSolidDivider;
        @BindView(R.id.vDottedDivider)
        View vDottedDivider;
        ColorStateList defaultDayTextColors;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            // Captures the layout's original text colors before any cell changes them, so header
            // cells can restore them.
            defaultDayTextColors = tvCalendarDay.getTextColors();
        }
    }
}
