/*
 * Connects a MeFragment to the views of its inflated layout and later undoes that link. The
 * constructor looks up each view by id in source, stores it in a field of target, and wires ten
 * clickable views to target's tap handlers. Each view that gets a listener is also held in a
 * private field here, because unbind needs it to detach the listener after target's own fields are
 * cleared. The constructor must run before unbind, and unbind may succeed only once per instance.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.SelectDateCalendarView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  protected T target;

  /**
   * Each private View field below keeps one clickable view only so unbind can remove its listener;
   * there is one per setOnClickListener call in the constructor.
   */
  private View viewConfirmEmail;

  private View viewPrevDate;

  private View viewDateHeading;

  private View viewNextDate;

  private View viewScoreChart;

  private View viewPredictionChart;

  private View viewCycleChart;

  private View viewFertileChart;

  private View viewPeriodChart;

  private View viewCommunityChart;

  /**
   * source is the root searched for every id; findRequiredView and findRequiredViewAsType throw
   * with the quoted description when an id is missing, so a layout lacking any of these ids fails
   * here rather than leaving a null field.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup: the view is found as a plain View, cast
    // and assigned to target, saved in a private field, then given its listener.
    View view;
    target.tvCycleHeading = Utils.findRequiredViewAsType(source, R.id.tvCycleHeading, "field 'tvCycleHeading'", TextView.class);
    target.tvFertileHeading = Utils.findRequiredViewAsType(source, R.id.tvFertileHeading, "field 'tvFertileHeading'", TextView.class);
    target.tvAlertsHeading = Utils.findRequiredViewAsType(source, R.id.tvAlertsHeading, "field 'tvAlertsHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgConfirmEmail, "field 'vgConfirmEmail' and method 'confirmEmailTapped'");
    // vgConfirmEmail is a plain View field, so it is assigned without a castView type check.
    target.vgConfirmEmail = view;
    viewConfirmEmail = view;
    // ButterKnife's debouncing listener filters rapid repeat taps and calls doClick, which only
    // forwards to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirmEmailTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrevDate, "field 'btnPrevDate' and method 'prevDateTapped'");
    // castView throws if the view found under this id is not an ImageButton, so the field type and
    // the layout must agree.
    target.btnPrevDate = Utils.castView(view, R.id.btnPrevDate, "field 'btnPrevDate'", ImageButton.class);
    viewPrevDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.prevDateTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateHeading, "field 'tvDateHeading' and method 'dateHeadingTapped'");
    target.tvDateHeading = Utils.castView(view, R.id.tvDateHeading, "field 'tvDateHeading'", TextView.class);
    viewDateHeading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dateHeadingTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextDate, "field 'btnNextDate' and method 'nextDateTapped'");
    target.btnNextDate = Utils.castView(view, R.id.btnNextDate, "field 'btnNextDate'", ImageButton.class);
    viewNextDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextDateTapped();
      }
    });
    // The pie charts and headings get a type check but no listener; tap handling for the chart
    // sections goes through the vg*Chart views bound below.
    target.scoreChart = Utils.findRequiredViewAsType(source, R.id.scoreChart, "field 'scoreChart'", PieChart.class);
    target.predictionChart = Utils.findRequiredViewAsType(source, R.id.predictionChart, "field 'predictionChart'", PieChart.class);
    target.cycleChart = Utils.findRequiredViewAsType(source, R.id.cycleChart, "field 'cycleChart'", PieChart.class);
    target.fertileChart = Utils.findRequiredViewAsType(source, R.id.fertileChart, "field 'fertileChart'", PieChart.class);
    target.periodChart = Utils.findRequiredViewAsType(source, R.id.periodChart, "field 'periodChart'", PieChart.class);
    target.tvPeriodHeading = Utils.findRequiredViewAsType(source, R.id.tvPeriodHeading, "field 'tvPeriodHeading'", TextView.class);
    target.communityChart = Utils.findRequiredViewAsType(source, R.id.communityChart, "field 'communityChart'", PieChart.class);
    // The six vg*Chart layouts follow the same pattern as above, each routed to its own
    // *ChartTapped handler on target.
    view = Utils.findRequiredView(source, R.id.vgScoreChart, "field 'vgScoreChart' and method 'scoreChartTapped'");
    target.vgScoreChart = Utils.castView(view, R.id.vgScoreChart, "field 'vgScoreChart'", LinearLayout.class);
    viewScoreChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.scoreChartTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgPredictionChart, "field 'vgPredictionChart' and method 'predictionChartTapped'");
    target.vgPredictionChart = Utils.castView(view, R.id.vgPredictionChart, "field 'vgPredictionChart'", LinearLayout.class);
    viewPredictionChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.predictionChartTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgCycleChart, "field 'vgCycleChart' and method 'cycleChartTapped'");
    target.vgCycleChart = Utils.castView(view, R.id.vgCycleChart, "field 'vgCycleChart'", LinearLayout.class);
    viewCycleChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cycleChartTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgFertileChart, "field 'vgFertileChart' and method 'fertileChartTapped'");
    target.vgFertileChart = Utils.castView(view, R.id.vgFertileChart, "field 'vgFertileChart'", LinearLayout.class);
    viewFertileChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fertileChartTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgPeriodChart, "field 'vgPeriodChart' and method 'periodChartTapped'");
    target.vgPeriodChart = Utils.castView(view, R.id.vgPeriodChart, "field 'vgPeriodChart'", LinearLayout.class);
    viewPeriodChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.periodChartTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgCommunityChart, "field 'vgCommunityChart' and method 'communityChartTapped'");
    target.vgCommunityChart = Utils.castView(view, R.id.vgCommunityChart, "field 'vgCommunityChart'", LinearLayout.class);
    viewCommunityChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.communityChartTapped();
      }
    });
    // The remaining views are fields only, with no listeners, so unbind just nulls them.
    target.vgTomorrow = Utils.findRequiredView(source, R.id.vgTomorrow, "field 'vgTomorrow'");
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.tvCountdownHour = Utils.findRequiredViewAsType(source, R.id.tvCountdownHour, "field 'tvCountdownHour'", TextView.class);
    target.tvCountdownMinute = Utils.findRequiredViewAsType(source, R.id.tvCountdownMinute, "field 'tvCountdownMinute'", TextView.class);
    target.tvCountdownSecond = Utils.findRequiredViewAsType(source, R.id.tvCountdownSecond, "field 'tvCountdownSecond'", TextView.class);
    target.selectDateCalendarView = Utils.findRequiredViewAsType(source, R.id.vSelectDateCalendar, "field 'selectDateCalendarView'", SelectDateCalendarView.class);
    target.meSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.meSwipeRefreshLayout, "field 'meSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvScoreChart = Utils.findRequiredViewAsType(source, R.id.tvScoreChart, "field 'tvScoreChart'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because the end of the first call
    // cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling target's fields drops its references to this layout's views; any fragment code that
    // touches them after unbind sees null.
    target.tvCycleHeading = null;
    target.tvFertileHeading = null;
    target.tvAlertsHeading = null;
    target.vgConfirmEmail = null;
    target.btnPrevDate = null;
    target.tvDateHeading = null;
    target.btnNextDate = null;
    target.scoreChart = null;
    target.predictionChart = null;
    target.cycleChart = null;
    target.fertileChart = null;
    target.periodChart = null;
    target.tvPeriodHeading = null;
    target.communityChart = null;
    target.vgScoreChart = null;
    target.vgPredictionChart = null;
    target.vgCycleChart = null;
    target.vgFertileChart = null;
    target.vgPeriodChart = null;
    target.vgCommunityChart = null;
    target.vgTomorrow = null;
    target.viewFlipper = null;
    target.tvCountdownHour = null;
    target.tvCountdownMinute = null;
    target.tvCountdownSecond = null;
    target.selectDateCalendarView = null;
    target.meSwipeRefreshLayout = null;
    target.tvScoreChart = null;
    target.divider = null;

    // Each saved view has its listener removed because the anonymous listeners capture target,
    // which would otherwise stay reachable from the view tree.
    viewConfirmEmail.setOnClickListener(null);
    viewConfirmEmail = null;
    viewPrevDate.setOnClickListener(null);
    viewPrevDate = null;
    viewDateHeading.setOnClickListener(null);
    viewDateHeading = null;
    viewNextDate.setOnClickListener(null);
    viewNextDate = null;
    viewScoreChart.setOnClickListener(null);
    viewScoreChart = null;
    viewPredictionChart.setOnClickListener(null);
    viewPredictionChart = null;
    viewCycleChart.setOnClickListener(null);
    viewCycleChart = null;
    viewFertileChart.setOnClickListener(null);
    viewFertileChart = null;
    viewPeriodChart.setOnClickListener(null);
    viewPeriodChart = null;
    viewCommunityChart.setOnClickListener(null);
    viewCommunityChart = null;

    // Cleared last, after all fields and listeners, so the null check at the top only trips once
    // everything has been undone.
    this.target = null;
  }
}
