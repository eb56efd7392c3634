/*
 * Renders a list of UserPeriod days as swipeable rows. Each row's labels, timeline lines, buttons
 * and left-swipe setting depend on one selected period and on the log type LogPeriodManager
 * derives from that period. The constructor and setSelectedPeriod store the period and recompute
 * logType together, and getView reads both for every row. Each click listener that getView
 * attaches reports the row item, the selected period and logType to the PeriodActionListener given
 * through setListener. Rows are reused through a ViewHolder kept in the view tag, so any property
 * a branch of getView leaves unset keeps whatever value a previously bound row gave it.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.UserPeriod;
import seldelor.com.seldelor.view.VerticalDottedLine;

public class LogPeriodDetailsAdapter extends com.daimajia.swipe.a.a_2<UserPeriod> {
  public static final String TAG = LogPeriodDetailsAdapter.class.getSimpleName();

  private Context context;
  private LayoutInflater inflater;
  private int layoutResId;
  /**
   * getView indexes this list by position. setPeriods only reassigns this reference and triggers
   * no refresh itself.
   */
  private List<UserPeriod> periods;
  /**
   * The period every row is compared against. Its start time, and in some modes its end time or
   * length, are read on every getView call.
   */
  private UserPeriod period;

  /**
   * Built with this adapter. getView calls it for both freshly inflated and reused rows, and
   * closeAllItems and a() also call it.
   */
  private com.daimajia.swipe.b.a_2 swipeManager = new com.daimajia.swipe.b.a_2(this);

  private PeriodActionListener listener;
  /**
   * Expected to hold one of the three strings getView checks. For any other value a row gets only
   * its underline, start date and swipe-action listener.
   */
  private String logType;

  /**
   * Every callback receives the row's own UserPeriod first (the parameter named startDate), the
   * adapter's selected period second, and the current logType third.
   */
  public interface PeriodActionListener {
    void onSwipeAction(UserPeriod startDate, UserPeriod selectedPeriod, String logType);
    void onDeleteClick(UserPeriod startDate, UserPeriod selectedPeriod, String logType);
    void onFlowClick(UserPeriod startDate, UserPeriod selectedPeriod, String logType);
  }

  /**
   * The same list instance goes to the superclass and to the periods field. logType is computed
   * from the period passed in, so that period must be one LogPeriodManager can classify.
   */
  public LogPeriodDetailsAdapter(Context context, List<UserPeriod> periods, UserPeriod period) {
    super(context, R.layout.item_log_period_details, periods);
    this.period = period;
    this.context = context;
    this.periods = periods;
    this.period = period;
    this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.layoutResId = R.layout.item_log_period_details;
    this.logType = LogPeriodManager.getInstance().getLogPeriodType(period);

    swipeManager.a(com.daimajia.swipe.d.a_2.a_3.Single);
  }

  public void setListener(PeriodActionListener listener) {
    this.listener = listener;
  }

  // id of the swipe layout inside each row
  @Override
  public int a(int i) {
    return R.id.swipe;
  }

  public void setPeriods(List<UserPeriod> periods) {
    this.periods = periods;
  }

  /**
   * Keeps period and logType in step. Rows already on screen keep their old appearance until
   * getView binds them again.
   */
  public void setSelectedPeriod(UserPeriod period) {
    this.period = period;
    this.logType = LogPeriodManager.getInstance().getLogPeriodType(period);
  }

  /**
   * Captures the row's period when the row is bound, but reads the adapter's selected period and
   * logType only when clicked. A setSelectedPeriod call made in between therefore changes what
   * gets reported.
   */
  private class FlowClickListener implements View.OnClickListener {

    private UserPeriod period;

    public FlowClickListener(UserPeriod period) {
      this.period = period;
    }

    @Override
    public void onClick(View view) {
      if (listener != null) {
        listener.onFlowClick(period, LogPeriodDetailsAdapter.this.period, logType);
      }
    }
  }

  /**
   * Captures the row item at bind time like FlowClickListener, and reads the selected period and
   * logType only at click time.
   */
  private class DeleteClickListener implements View.OnClickListener {

    private UserPeriod period;

    public DeleteClickListener(UserPeriod period) {
      this.period = period;
    }

    @Override
    public void onClick(View view) {
      if (listener != null) {
        listener.onDeleteClick(period, LogPeriodDetailsAdapter.this.period, logType);
      }
    }
  }

  /**
   * Falls back to the no_flow_logged text when the item has no flow daily data or its display text
   * is null or empty. The flow text becomes clickable and gets a listener only on rows passed
   * through here.
   */
  private void setPeriodFlow(ViewHolder viewHolder, UserPeriod period) {
    String flowDisplay;
    if (period.getUserFlowDailyData() == null) {
      flowDisplay = context.getString(R.string.no_flow_logged);
    } else {
      flowDisplay = period.getUserFlowDailyData().getPeriodDisplay();
      if (TextUtils.isEmpty(flowDisplay)) {
        flowDisplay = context.getString(R.string.no_flow_logged);
      }
    }

    viewHolder.tvPeriodFlow.setText(flowDisplay);
    viewHolder.tvPeriodFlow.setClickable(true);
    viewHolder.tvPeriodFlow.setOnClickListener(new FlowClickListener(period));
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View view = convertView;

    // A new row is inflated with its ViewHolder stored in the tag. A recycled row goes through a
    // different swipeManager call, and its holder is read back from the tag below.
    if (view == null) {
      view = inflater.inflate(layoutResId, parent, false);
      view.setTag(new ViewHolder(view));
      swipeManager.a(view, position);
    } else {
      swipeManager.b(view, position);
    }

    // position must be a valid index into periods. A list shorter than the count the superclass
    // reports throws here.
    final UserPeriod item = periods.get(position);

    final ViewHolder viewHolder = (ViewHolder) view.getTag();

    // The underline flag is ORed into the existing flags, so binding the same recycled view again
    // leaves it unchanged.
    viewHolder.tvPeriodFlow.setPaintFlags(viewHolder.tvPeriodFlow.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


    viewHolder.tvPeriodStartDate.setText(LogPeriodManager.formatMonthDay(item.getStartDateTime()));

    // Start-not-logged mode: the swipe button reads started. Days from the selected period's start
    // to its end, both inclusive, are labelled predicted with a dotted line. With a start on day 1
    // and an end on day 5, day 5 is predicted and day 6 is blank.
    if ("logPeriodTypeNoStart".equals(logType)) {
      viewHolder.btnSwipeAction.setText(context.getResources().getString(R.string.started));
      viewHolder.btnSwipeAction.setBackgroundColor(ColorUtils.getPinkBackground(context));

      if (item.getStartDateTime().getMillis() >= period.getStartDateTime().getMillis()
          && item.getStartDateTime().getMillis() <= period.getEndDateTime().getMillis()) {
        viewHolder.tvPeriodType.setText(context.getResources().getString(R.string.predicted));
        viewHolder.dottedVerticalLine.setVisibility(View.VISIBLE);
        viewHolder.solidVerticalLine.setVisibility(View.INVISIBLE);
      } else {
        viewHolder.tvPeriodType.setText("");
        viewHolder.dottedVerticalLine.setVisibility(View.INVISIBLE);
        viewHolder.solidVerticalLine.setVisibility(View.INVISIBLE);
      }

      // disable logging swipe for future days
      DateTime today = new DateTime();
      // Compares the row's start instant with the current moment. A row is locked only while its
      // start is still ahead of now; it gets the not-loggable text, grey date, hidden type label
      // and no left swipe.
      if (item.getStartDateTime().getMillis() > today.getMillis()) {
        viewHolder.tvNotLoggable.setVisibility(View.VISIBLE);
        viewHolder.tvNotLoggable.setText(context.getResources().getString(R.string.you_cant_start_future_period));
        viewHolder.swipe.setLeftSwipeEnabled(false);
        viewHolder.tvPeriodStartDate.setTextColor(ColorUtils.getDarkLightGrey(context));
        viewHolder.tvPeriodType.setVisibility(View.INVISIBLE);
      } else {
        viewHolder.swipe.setLeftSwipeEnabled(true);
        viewHolder.tvNotLoggable.setVisibility(View.INVISIBLE);
        viewHolder.tvPeriodStartDate.setTextColor(ColorUtils.getDarkBlue(context));
        viewHolder.tvPeriodType.setVisibility(View.VISIBLE);
      }
      // In this mode the delete button and flow text are hidden on every row.
      viewHolder.btnDelete.setVisibility(View.INVISIBLE);
      viewHolder.tvPeriodFlow.setVisibility(View.INVISIBLE);
    } else if ("logPeriodTypeNoEnd".equals(logType)) {
      viewHolder.btnSwipeAction.setText(context.getResources().getString(R.string.end));
      viewHolder.btnSwipeAction.setBackgroundColor(ColorUtils.getPinkBackground(context));

      if (item.getStartDateTime().getMillis() == period.getStartDateTime().getMillis()) {
        viewHolder.tvPeriodType.setText(context.getResources().getString(R.string.period));
        viewHolder.solidVerticalLine.setVisibility(View.VISIBLE);
        viewHolder.dottedVerticalLine.setVisibility(View.INVISIBLE);
        viewHolder.btnDelete.setVisibility(View.VISIBLE);
        viewHolder.btnDelete.setOnClickListener(new DeleteClickListener(item));
        viewHolder.tvPeriodFlow.setVisibility(View.VISIBLE);
        setPeriodFlow(viewHolder, item);
      } else if (item.getStartDateTime().getMillis() > period.getStartDateTime().getMillis()
          && item.getStartDateTime().getMillis() <= period.getStartDateTime().plusDays(period.getPeriodLength() - 1).getMillis()) {
        viewHolder.tvPeriodType.setText(context.getResources().getString(R.string.predicted));
        viewHolder.solidVerticalLine.setVisibility(View.INVISIBLE);
        viewHolder.dottedVerticalLine.setVisibility(View.VISIBLE);
        viewHolder.btnDelete.setVisibility(View.INVISIBLE);
        viewHolder.tvPeriodFlow.setVisibility(View.INVISIBLE);
      } else {
        viewHolder.tvPeriodType.setText("");
        viewHolder.tvPeriodType.setVisibility(View.INVISIBLE);
        viewHolder.solidVerticalLine.setVisibility(View.INVISIBLE);
        viewHolder.dottedVerticalLine.setVisibility(View.INVISIBLE);
        viewHolder.btnDelete.setVisibility(View.INVISIBLE);
        viewHolder.tvPeriodFlow.setVisibility(View.INVISIBLE);
      }

      // disable logging swipe for future days
      DateTime today = new DateTime();
      // Runs after the labelling, so for any row whose start is not in the future it makes the
      // type label visible again, even one hidden just above with empty text.
      if (item.getStartDateTime().getMillis() > today.getMillis()) {
        viewHolder.tvNotLoggable.setVisibility(View.VISIBLE);
        viewHolder.tvNotLoggable.setText(context.getResources().getString(R.string.you_cant_end_future_period));
        viewHolder.swipe.setLeftSwipeEnabled(false);
        viewHolder.tvPeriodStartDate.setTextColor(ColorUtils.getDarkLightGrey(context));
        viewHolder.tvPeriodType.setVisibility(View.INVISIBLE);
      } else {
        viewHolder.swipe.setLeftSwipeEnabled(true);
        viewHolder.tvNotLoggable.setVisibility(View.INVISIBLE);
        viewHolder.tvPeriodStartDate.setTextColor(ColorUtils.getDarkBlue(context));
        viewHolder.tvPeriodType.setVisibility(View.VISIBLE);
      }
    } else if ("logPeriodTypeStartEnd".equals(logType)) {
      // Both logged: the delete button appears only on the row that starts on the period start,
      // and its listener captures that row.
      if (period.getStartDateTime().getMillis() == item.getStartDateTime().getMillis()) {
        viewHolder.btnDelete.setVisibility(View.VISIBLE);
        viewHolder.btnDelete.setOnClickListener(new DeleteClickListener(item));
        setPeriodFlow(viewHolder, item);
      } else {
        viewHolder.btnDelete.setVisibility(View.INVISIBLE);
      }

      // The half-open range from the period start up to, but not including, its end is labelled
      // period with a solid line. The end day itself falls to the next branch.
      if (item.getStartDateTime().getMillis() >= period.getStartDateTime().getMillis()
          && item.getStartDateTime().getMillis() < period.getEndDateTime().getMillis()) {

        viewHolder.tvPeriodType.setVisibility(View.VISIBLE);
        viewHolder.tvPeriodFlow.setVisibility(View.VISIBLE);
        viewHolder.tvPeriodType.setText(context.getString(R.string.period));
        viewHolder.swipe.setLeftSwipeEnabled(true);

        viewHolder.solidVerticalLine.setVisibility(View.VISIBLE);
        viewHolder.dottedVerticalLine.setVisibility(View.INVISIBLE);
        viewHolder.tvPeriodFlow.setVisibility(View.VISIBLE);
        setPeriodFlow(viewHolder, item);
      } else if (item.getStartDateTime().getMillis() == period.getEndDateTime().getMillis()) {
        viewHolder.tvPeriodType.setVisibility(View.VISIBLE);
        viewHolder.tvPeriodFlow.setVisibility(View.VISIBLE);
        viewHolder.tvPeriodType.setText(context.getString(R.string.ended_here));
        viewHolder.swipe.setLeftSwipeEnabled(false);
        viewHolder.solidVerticalLine.setVisibility(View.VISIBLE);
        viewHolder.dottedVerticalLine.setVisibility(View.INVISIBLE);
        viewHolder.tvPeriodFlow.setVisibility(View.VISIBLE);
        setPeriodFlow(viewHolder, item);
      }
      else {
        viewHolder.tvPeriodType.setText("");
        viewHolder.tvPeriodType.setVisibility(View.INVISIBLE);
        viewHolder.tvPeriodFlow.setVisibility(View.INVISIBLE);
        viewHolder.solidVerticalLine.setVisibility(View.INVISIBLE);
        viewHolder.dottedVerticalLine.setVisibility(View.INVISIBLE);
        viewHolder.tvPeriodFlow.setVisibility(View.INVISIBLE);
        viewHolder.swipe.setLeftSwipeEnabled(true);
      }

      // Rows before the end instant get a grey end action. All others get a pink extend action.
      // The ended-here row also reaches the else branch, so its left-swipe setting from above is
      // replaced there unless its start lies in the future.
      if (item.getStartDateTime().getMillis() < period.getEndDateTime().getMillis()) {
        viewHolder.btnSwipeAction.setText(context.getResources().getString(R.string.end));
        viewHolder.btnSwipeAction.setBackgroundColor(ColorUtils.getTextLightGrey2(context));
        viewHolder.tvNotLoggable.setVisibility(View.INVISIBLE);
        viewHolder.tvPeriodStartDate.setTextColor(ColorUtils.getDarkBlue(context));
      } else {
        // disable swiping on future days
        DateTime today = new DateTime();
        if (item.getStartDateTime().getMillis() > today.getMillis()) {
          viewHolder.tvNotLoggable.setVisibility(View.VISIBLE);
          viewHolder.tvNotLoggable.setText(context.getResources().getString(R.string.you_cant_extend_future_period));
          viewHolder.swipe.setLeftSwipeEnabled(false);
          viewHolder.tvPeriodStartDate.setTextColor(ColorUtils.getDarkLightGrey(context));
          viewHolder.tvPeriodType.setVisibility(View.INVISIBLE);
        } else {
          viewHolder.swipe.setLeftSwipeEnabled(viewHolder.swipe.d());
          viewHolder.tvNotLoggable.setVisibility(View.INVISIBLE);
          viewHolder.tvPeriodStartDate.setTextColor(ColorUtils.getDarkBlue(context));
          viewHolder.tvPeriodType.setVisibility(View.VISIBLE);
        }
        viewHolder.btnSwipeAction.setText(context.getResources().getString(R.string.extend));
        viewHolder.btnSwipeAction.setBackgroundColor(ColorUtils.getPinkBackground(context));
      }
    }

    // A new listener is set on each bind, so a recycled row never reports a previous item. period
    // and logType here are the adapter's fields, read when the click happens.
    viewHolder.btnSwipeAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onSwipeAction(item, period, logType);
        }
      }
    });

    return view;
  }

  // positions of the currently open swipe rows
  @Override
  public List<Integer> a() {
    return swipeManager.b();
  }

  /**
   * Does nothing when no rows are listed or when the first listed entry is negative; otherwise it
   * calls swipeManager once.
   */
  public void closeAllItems() {
    List<Integer> openItems = a();
    if (openItems.isEmpty())
      return;

    if (openItems.get(0) >= 0) {
      swipeManager.a();
    }
  }

  /**
   * Fields are filled by the ButterKnife binding as soon as the holder is built, so the row layout
   * must contain every listed id.
   */
  static class ViewHolder {
    @BindView(R.id.tvPeriodStartDate)
    TextView tvPeriodStartDate;
    @BindView(R.id.tvPeriodType)
    TextView tvPeriodType;
    @BindView(R.id.tvPeriodFlow)
    TextView tvPeriodFlow;

    @BindView(R.id.btnDelete)
    ImageButton btnDelete;
    @BindView(R.id.btnSwipeAction)
    Button btnSwipeAction;
    @BindView(R.id.vgSwipeAction)
    LinearLayout vgSwipeAction;

    @BindView(R.id.solidVerticalLine)
    View solidVerticalLine;
    @BindView(R.id.dottedVerticalLine)
    VerticalDottedLine dottedVerticalLine;

    @BindView(R.id.swipe)
    SwipeLayout swipe;

    @BindView(R.id.tvNotLoggable)
    TextView tvNotLoggable;

    @BindView(R.id.vgStartable)
    View vgStartable;


    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
