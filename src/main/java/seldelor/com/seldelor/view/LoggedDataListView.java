/*
 * Shows the days in a DailyDataData as an expandable list and sizes itself so that every group can
 * be seen at once. setData stores the data and rebuilds the list's adapter from DailyLogManager.
 * Expanding or collapsing a group schedules a fresh layout pass, and onMeasure then adds each
 * group header height plus the predicted height of each expanded day. Day actions from the adapter
 * are turned into a Date and passed to the registered DateCallback.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.LoggedDataListViewAdapter;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.DailyDataData;
import seldelor.com.seldelor.utils.AppUtils;

public class LoggedDataListView extends LinearLayout implements LoggedDataListViewAdapter.DayActionListener {

    private static final String TAG = LoggedDataListView.class.getSimpleName();

    private Activity                    activity;
    private DateCallback                callback;

    /**
     * Null until setData, and while it stays null refreshList does nothing.
     */
    private DailyDataData               data;
    /**
     * Same list the adapter was given, and onMeasure reads it to add up heights.
     */
    private List<DailyDataData.DailyData> dailyDataList;
    private LoggedDataListViewAdapter   adapter;

    @BindView(R.id.lvLoggedDataListView) AnimatedExpandableListView     lvLoggedDataListView;

    /**
     * Receives the day chosen through the adapter's day action.
     */
    public interface DateCallback {
        void  onDateSelected(Date date);
    }

    public void setCallback(DateCallback callback) {
        this.callback = callback;
    }

    public LoggedDataListView(Context context) {
        super(context);
        initView(context);
    }

    public LoggedDataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoggedDataListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        activity = (Activity)context;
        inflate(activity, R.layout.logged_data_list_view, this);
        ButterKnife.bind(this);
        // At construction data is still null, so this call only builds the list once setData has
        // stored something.
        refreshList();
    }


    /**
     * Each call builds a new list and a new adapter instead of updating the old ones, and it
     * registers fresh expand and collapse listeners.
     */
    private void refreshList() {
        if(null != data) {
            dailyDataList = DailyLogManager.getDailyDataList(data);
            adapter = new LoggedDataListViewAdapter(activity, dailyDataList);
            adapter.setListener(this);
            lvLoggedDataListView.setAdapter(adapter);
            // A group changing state changes the total height, which this view works out by hand
            // in onMeasure.
            lvLoggedDataListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    invalidateAndRelayout();
                }
            });
            lvLoggedDataListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    invalidateAndRelayout();
                }
            });
            invalidate();
            requestLayout();
        }
    }

    private void invalidateAndRelayout() {
        // Posting defers the relayout to a later pass of the UI thread's message queue rather than
        // running it inside the listener callback.
        lvLoggedDataListView.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
                requestLayout();
            }
        });
    }

    public void setData(DailyDataData data) {
        this.data = data;
        refreshList();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no list, or an empty one, the size from the first super.onMeasure call is kept as
        // it is.
        if(!AppUtils.isListEmpty(dailyDataList)){
            int width = View.MeasureSpec.getSize(widthMeasureSpec);

            // Every group header counts once. Example: 3 days with a header height of 48 give 144,
            // and if group 1 is expanded with measureHeight returning 216, the total is 360.
            int height = dailyDataList.size() * (int) getResources().getDimension(R.dimen.logged_data_listview_header_cell_height);
            for (int i = 0; i < dailyDataList.size(); i++) {
                if (lvLoggedDataListView.isGroupExpanded(i)) {
                    DailyDataData.DailyData dailyData = dailyDataList.get(i);
                    height += LoggedDataListItemView.measureHeight(activity, dailyData);
                }
            }
            // Measuring again with EXACTLY specs forces the list to take the full computed height,
            // so it does not need to scroll.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onDayAction(DailyDataData.DailyData dailyData) {
        if(null != callback) {
            DateTime selectedDate = LogPeriodManager.parseDate(dailyData.getSetDate());
            callback.onDateSelected(selectedDate.toDate());
        }
    }
}
