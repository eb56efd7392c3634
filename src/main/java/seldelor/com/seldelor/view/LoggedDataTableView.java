/*
 * Shows logged days as a table: a horizontal RecyclerView holds the content, and a vertical column
 * of date header cells sits beside it. setData stores the data and rebuilds the table, reusing the
 * adapter after the first call. The header column starts with a "Date" title cell, followed by one
 * cell per day whose height comes from that day's row height, and the sum of these heights becomes
 * this view's exact height in onMeasure. Tapping a day's edit icon reports that day's date through
 * DateCallback.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.LoggedDataTableViewAdapter;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.DailyDataData;

public class LoggedDataTableView extends LinearLayout {

    private static final String TAG = LoggedDataTableView.class.getSimpleName();

    private Activity                    activity;
    private DateCallback                callback;

    private DailyDataData               data;
    private LoggedDataTableViewAdapter  adapter;
    private LinearLayoutManager         layoutManager;
    /**
     * Sum of the header cell heights from the last refreshTable, and 0 before any data has been
     * set.
     */
    private int                         headerHeight;

    @BindView(R.id.gvLoggedDataTableView) ReportRecycleView gvLoggedDataTableView;
    @BindView(R.id.vgLoggedDataTableViewDateHeader) LinearLayout vgLoggedDataTableViewDateHeader;

    public void setCallback(DateCallback callback) {
        this.callback = callback;
    }

    public interface DateCallback {
        void  onDateSelected(Date date);
    }

    public LoggedDataTableView(Context context) {
        super(context);
        initView(context);
    }

    public LoggedDataTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoggedDataTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Unlike the list view, construction does not fill the table, so setData must be called first.
     */
    private void initView(Context context) {
        activity = (Activity)context;
        inflate(activity, R.layout.logged_data_table_view, this);
        ButterKnife.bind(this);
    }


    /**
     * data must be non-null, because getDailydata_range is read with no null check.
     */
    private void refreshTable() {
        // The first call creates the adapter and a horizontal LinearLayoutManager, and later calls
        // keep both.
        if(null == adapter) {
            adapter = new LoggedDataTableViewAdapter(activity, DailyLogManager.getLoggedDataTableModels(data));
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            gvLoggedDataTableView.setLayoutManager(layoutManager);
            gvLoggedDataTableView.setAdapter(adapter);
        } else {
            // Detaching and reattaching the same adapter before setData makes the RecyclerView
            // drop its current item views.
            gvLoggedDataTableView.setAdapter(null);
            gvLoggedDataTableView.setAdapter(adapter);
            adapter.setData(DailyLogManager.getLoggedDataTableModels(data));
        }

        // The header column is rebuilt from scratch, and headerHeight is reset so that the loop
        // can add it up again.
        vgLoggedDataTableViewDateHeader.removeAllViews();
        headerHeight = 0;
        int dataCount = data.getDailydata_range().size();
        // One extra pass is needed for the title cell. Example: 3 days give 4 header cells, with i
        // = 0 as "Date" and i = 1..3 as the days.
        for(int i=0; i<dataCount + 1; i++) {
            View cellView = inflate(activity, R.layout.item_logged_data_tableview_header_cell, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tvLoggedDataTableViewHeader = (TextView)cellView.findViewById(R.id.tvLoggedDataTableViewHeader);

            if (i == 0) {
                ImageView ivEdit = (ImageView)cellView.findViewById(R.id.ivEdit);
                ivEdit.setVisibility(GONE);

                tvLoggedDataTableViewHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tvLoggedDataTableViewHeader.setText(Html.fromHtml("<b>" + "Date" + "</b>"));
                // The title cell uses a fixed dimension, while day cells take their height from
                // the data.
                params.height = (int) getResources().getDimension(R.dimen.logged_data_tableview_cell_height);
            } else {
                // Subtracting 1 skips the title slot, so i = 1 maps to the first day in the range.
                DailyDataData.DailyData dailyData = data.getDailydata_range().get(i - 1).getDailyData();
                // final lets the click listener below capture this cell's own date.
                final DateTime dateTime = LogPeriodManager.parseDate(dailyData.getSetDate());
                tvLoggedDataTableViewHeader.setText(Html.fromHtml("<b>" + LogPeriodManager.formatMonthDay(dateTime)  + "</b>"));

                // The day's row height sets this header cell, so the header lines up with that
                // day's content cells.
                params.height = dailyData.getRowHeight();

                ImageView ivEdit = (ImageView)cellView.findViewById(R.id.ivEdit);
                ivEdit.setClickable(true);
                ivEdit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null != callback) {
                            callback.onDateSelected(dateTime.toDate());
                        }
                    }
                });
            }

            cellView.setLayoutParams(params);
            vgLoggedDataTableViewDateHeader.addView(cellView);
            // Example: a title height of 40 and day rows of 60, 80 and 60 give a headerHeight of
            // 240.
            headerHeight += params.height;
        }

        invalidate();
        requestLayout();
    }

    public void setData(DailyDataData data) {
        this.data = data;
        refreshTable();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is set to headerHeight, so until setData runs the view measures to 0 height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = headerHeight;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
