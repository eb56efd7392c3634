/*
 * Backs an animated expandable list where each DailyData entry forms one group header with exactly
 * one child. getGroupView reuses or inflates the header and hands it to bindGroupHeader, which
 * sets the date, cycle-day text, dividers and colors from the entry and its position.
 * getRealChildView builds a new LoggedDataListItemView from the same entry. Tapping a header's
 * action area reports that entry to the DayActionListener given through setListener.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.DailyDataData;
import seldelor.com.seldelor.view.AnimatedExpandableListView;
import seldelor.com.seldelor.view.LoggedDataListItemView;

public class LoggedDataListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
  private static final String TAG = LoggedDataListViewAdapter.class.getSimpleName();

  private List<DailyDataData.DailyData> dailyDataList;
  private Context context;
  private DayActionListener listener;

  public interface DayActionListener {
    void onDayAction(DailyDataData.DailyData dailyData);
  }

  public LoggedDataListViewAdapter(Context context, List<DailyDataData.DailyData> dailyDataList) {
    this.context = context;
    this.dailyDataList = dailyDataList;
  }

  /**
   * No child object is exposed. getRealChildView reads the group's entry directly instead.
   */
  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return null;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // With one child per group this is 0 for every group.
    return childPosition;
  }


  public void setListener(DayActionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getGroupCount() {
    // dailyDataList must be non-null. The count follows that list directly, so changes to it show
    // up on the next layout pass.
    return dailyDataList.size();
  }

  public DailyDataData.DailyData getItem(int position) {
    return dailyDataList.get(position);
  }

  @Override
  public Object getGroup(int groupPosition) {
    return getItem(groupPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions and are declared unstable, so inserting or removing an entry shifts
    // the ids of every later group.
    return groupPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  static class ViewHolder {
    @BindView(R.id.vgLoggedDataListViewHeader)
    View vgLoggedDataListViewHeader;
    @BindView(R.id.tvLoggedDataListViewDate)
    TextView tvLoggedDataListViewDate;
    @BindView(R.id.tvLoggedDataListViewCycleDay)
    TextView tvLoggedDataListViewCycleDay;
    @BindView(R.id.tvLogNow)
    TextView tvLogNow;
    @BindView(R.id.ivLoggedDataListViewAction)
    ImageView ivLoggedDataListViewAction;
    @BindView(R.id.vgLoggedDataListViewAction)
    LinearLayout vgLoggedDataListViewAction;
    @BindView(R.id.vgText)
    LinearLayout vgText;
    @BindView(R.id.vBottomSolidDivider)
    View vBottomSolidDivider;
    @BindView(R.id.vBottomDottedDivider)
    View vBottomDottedDivider;
    @BindView(R.id.vTopSolidDivider)
    View vTopSolidDivider;
    @BindView(R.id.vTopDottedDivider)
    View vTopDottedDivider;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    View view = convertView;
    final LoggedDataListViewAdapter.ViewHolder viewHolder;
    if (view == null) {
      LayoutInflater vi = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = vi.inflate(R.layout.item_logged_data_listview_header, parent, false);
      viewHolder = new LoggedDataListViewAdapter.ViewHolder(view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (LoggedDataListViewAdapter.ViewHolder) view.getTag();
    }

    final DailyDataData.DailyData item = dailyDataList.get(groupPosition);

    // The header view is made clickable only for entries that are not editable.
    view.setClickable(!item.isEditable());

    bindGroupHeader(viewHolder, item, groupPosition);

    return view;
  }

  private void bindGroupHeader(LoggedDataListViewAdapter.ViewHolder viewHolder,
                               final DailyDataData.DailyData dailyDataData, int position) {
    Resources resources = context.getResources();

    // The entry's set date string goes through LogPeriodManager.parseDate and is then formatted as
    // month and day.
    String dateStr = LogPeriodManager.formatMonthDay(
        LogPeriodManager.parseDate(dailyDataData.getSetDate()));

    viewHolder.tvLoggedDataListViewDate.setText(dateStr);

    // A cycle day of 3 produces "(cycle day 3)".
    String cycleDayStr = String.format("(cycle day %d)", dailyDataData.getCycleDay());

    viewHolder.tvLoggedDataListViewCycleDay.setText(cycleDayStr);

    // Only the first header shows a top divider: solid when its entry is editable, dotted
    // otherwise. Every other header hides both, which also clears dividers left on a recycled
    // view.
    if (position == 0) {
      if (dailyDataData.isEditable()) {
        viewHolder.vTopDottedDivider.setVisibility(View.GONE);
        viewHolder.vTopSolidDivider.setVisibility(View.VISIBLE);
      } else {
        viewHolder.vTopDottedDivider.setVisibility(View.VISIBLE);
        viewHolder.vTopSolidDivider.setVisibility(View.GONE);
      }
    } else {
      viewHolder.vTopDottedDivider.setVisibility(View.GONE);
      viewHolder.vTopSolidDivider.setVisibility(View.GONE);
    }

    // Editable entries get a light grey header, dark blue text, no log-now label, an edit icon and
    // a solid bottom divider. Other entries get a white header, light grey text, the log-now
    // label, an arrow icon and a dotted bottom divider.
    if (dailyDataData.isEditable()) {
      viewHolder.vgLoggedDataListViewHeader.setBackgroundColor(resources.getColor(R.color.oc_light_gray));
      viewHolder.tvLoggedDataListViewDate.setTextColor(resources.getColor(R.color.dark_blue));
      viewHolder.tvLoggedDataListViewCycleDay.setTextColor(resources.getColor(R.color.dark_blue));
      viewHolder.tvLogNow.setVisibility(View.GONE);
      viewHolder.ivLoggedDataListViewAction.setImageResource(R.drawable.edit_red);

      viewHolder.vBottomSolidDivider.setVisibility(View.VISIBLE);
      viewHolder.vBottomDottedDivider.setVisibility(View.GONE);
    } else {
      viewHolder.vgLoggedDataListViewHeader.setBackgroundColor(Color.WHITE);
      viewHolder.tvLoggedDataListViewDate.setTextColor(resources.getColor(R.color.text_light_gray));
      viewHolder.tvLoggedDataListViewCycleDay.setTextColor(resources.getColor(R.color.text_light_gray));
      viewHolder.tvLogNow.setVisibility(View.VISIBLE);
      viewHolder.ivLoggedDataListViewAction.setImageResource(R.drawable.arrow_right_red);

      viewHolder.vBottomSolidDivider.setVisibility(View.GONE);
      viewHolder.vBottomDottedDivider.setVisibility(View.VISIBLE);
    }

    viewHolder.vgLoggedDataListViewAction.setClickable(true);
    // The listener is replaced on each bind, so a recycled header reports the entry it currently
    // shows.
    viewHolder.vgLoggedDataListViewAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onDayAction(dailyDataData);
        }
      }
    });
  }

  @Override
  public View getRealChildView(int groupPosition, int childPosition,
                               boolean isLastChild, View convertView, ViewGroup parent) {
    DailyDataData.DailyData item = dailyDataList.get(groupPosition);

    // A new view is built on every call and convertView is never reused.
    return new LoggedDataListItemView(context, item);
  }


  @Override
  public int getRealChildrenCount(int groupPosition) {
    // Each group has exactly one child, which matches the single-child view built above.
    return 1;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }
}
