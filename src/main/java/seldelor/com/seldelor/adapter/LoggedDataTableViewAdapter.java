/*
 * Renders a table in a RecyclerView where each list item is one row: a LinearLayout of cells whose
 * first cell shows the model's title in bold and whose other cells show one value per entry of the
 * model's daily data range. Binding reuses the cells already in a recycled row, appends any that
 * are missing and removes surplus ones, so a holder's children match the current model's column
 * count. Each value is read by reflection, choosing a DailyData getter from the model's field
 * name.
 */
package seldelor.com.seldelor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Method;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.DailyDataData;
import seldelor.com.seldelor.model.LoggedDataTableViewModel;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;
import seldelor.com.seldelor.view.LoggedDataTableViewContentCellView;

public class LoggedDataTableViewAdapter extends RecyclerView.Adapter {

    private static final String logTag = LoggedDataTableViewAdapter.class.getSimpleName();

    private Activity activity;
    private LayoutInflater inflater;
    private List<LoggedDataTableViewModel> items;

    /**
     * The context is cast to Activity, so it must be one; it is used to build new cells and to
     * read resources.
     */
    public LoggedDataTableViewAdapter(final Context context, final List<LoggedDataTableViewModel> items) {
        activity = (Activity) context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(final List<LoggedDataTableViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_logged_data_tableview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final LoggedDataTableViewModel loggedDataTableViewModel = items.get(position);

        final ViewHolder h = (ViewHolder) holder;

        LoggedDataTableViewContentCellView loggedDataTableViewContentCellView;
        final int dailyDataRangeSize = loggedDataTableViewModel.getData().getDailydata_range().size();
        // Only the title cell uses this dimension; data cells take their height from each
        // DailyData's row height.
        final int cellHeight = (int) (activity.getResources().getDimension(R.dimen.logged_data_tableview_cell_height));

        // One column per range entry plus the title column: for a range of 3 entries, i runs 0
        // through 3 and the row ends with 4 cells.
        for (int i = 0; i < dailyDataRangeSize + 1; i++) {
            // An existing cell is reused when the row already has a child at this column.
            // Otherwise a new cell is appended for this column.
            if (i < h.vgLoggedDataTableViewItem.getChildCount()) {
                loggedDataTableViewContentCellView = (LoggedDataTableViewContentCellView) h.vgLoggedDataTableViewItem.getChildAt(i);
            }
            else {
                loggedDataTableViewContentCellView = new LoggedDataTableViewContentCellView(activity);
                h.vgLoggedDataTableViewItem.addView(loggedDataTableViewContentCellView);
            }

            // The row background is set again on every pass, so the last column decides it: with
            // at least one data column it ends white, and with a range of 0 only i = 0 runs and
            // the row stays light gray.
            if (i == 0) {
                h.vgLoggedDataTableViewItem.setBackgroundColor(ColorUtils.getOcLightGray(activity));
                loggedDataTableViewContentCellView.setBackgroundColor(ColorUtils.getOcLightGray(activity));
                loggedDataTableViewContentCellView.setContent(Html.fromHtml("<b>" + loggedDataTableViewModel.getTitle() + "</b>"), cellHeight);
            }
            else {
                try {
                    loggedDataTableViewContentCellView.setBackgroundColor(Color.WHITE);
                    h.vgLoggedDataTableViewItem.setBackgroundColor(Color.WHITE);

                    // The model's field name selects the matching getter on DailyData
                    Method getter = DailyDataData.DailyData.class.getMethod("get" + AppUtils.capitalize(loggedDataTableViewModel.getField()));
                    // Column i shows range entry i - 1, because column 0 holds the title.
                    final DailyDataData.DailyData dailyData = loggedDataTableViewModel.getData().getDailydata_range().get(i - 1).getDailyData();
                    // The getter's result is cast to String; a null or empty result is shown as a
                    // dash.
                    String valObj = (String) getter.invoke(dailyData);

                    if (TextUtils.isEmpty(valObj)) {
                        loggedDataTableViewContentCellView.setContent("-", dailyData.getRowHeight());
                    }
                    else {
                        loggedDataTableViewContentCellView.setContent(valObj, dailyData.getRowHeight());
                    }
                } catch (Exception e) {
                    // Any failure here, such as no matching getter or a non-String result, is only
                    // logged and printed, and the cell keeps whatever content it already had.
                    Logger.logDisabled(logTag, "Exception occurred, i=" + i);
                    e.printStackTrace();
                }
            }
        }

        // Cells beyond this row's columns are left over from an earlier, wider row.
        final int childCount = h.vgLoggedDataTableViewItem.getChildCount();
        if (childCount > dailyDataRangeSize + 1) {
            // With a range of 2 the row needs 3 cells; a recycled row holding 5 loses the 2 views
            // starting at index 3.
            h.vgLoggedDataTableViewItem.removeViews(dailyDataRangeSize + 1, childCount - (dailyDataRangeSize + 1));
        }
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vgLoggedDataTableViewItem)
        LinearLayout vgLoggedDataTableViewItem;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
