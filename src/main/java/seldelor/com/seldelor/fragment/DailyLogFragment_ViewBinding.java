/*
 * Wires DailyLogFragment to its layout by looking up each required view by id in the source view
 * and writing it into a field of the target. The back, previous-date, date-heading, next-date and
 * settings controls get click listeners that call the matching target method, and the list view
 * gets a touch listener instead. Every view that receives a listener is also kept in a private
 * field of this binding. unbind() uses those fields to remove the listeners after clearing the
 * target's fields, then drops the target, so a second unbind() call throws.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.AnimatedExpandableListView;
import seldelor.com.seldelor.view.SelectDateCalendarView;

public class DailyLogFragment_ViewBinding<T extends DailyLogFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a view that was given a listener. unbind() clears the target's
   * fields first, so it relies on these copies to reach the views and remove the listeners.
   */
  private View btnBackView;

  private View btnPrevDateView;

  private View tvDateHeadingView;

  private View btnNextDateView;

  private View btnConfigLogPrefView;

  private View lvDailyLogView;

  public DailyLogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view and puts the quoted
    // description in the message. A layout missing any of these views therefore fails here, not
    // later through a null field.
    target.vProgressCompleted = Utils.findRequiredView(source, R.id.vProgressCompleted, "field 'vProgressCompleted'");
    target.vProgressUntouched = Utils.findRequiredView(source, R.id.vProgressUntouched, "field 'vProgressUntouched'");
    target.vgCompletionProgress = Utils.findRequiredViewAsType(source, R.id.vgCompletionProgress, "field 'vgCompletionProgress'", LinearLayout.class);
    target.vgDailyLogContent = Utils.findRequiredViewAsType(source, R.id.vgDailyLogContent, "field 'vgDailyLogContent'", LinearLayout.class);
    // btnBack is stored as a plain View with no cast. The other clickable views below go through
    // castView to match their declared widget types, and castView throws if the found view is of
    // another class.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = view;
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls backTapped() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnPrevDate, "field 'btnPrevDate' and method 'prevDateTapped'");
    target.btnPrevDate = Utils.castView(view, R.id.btnPrevDate, "field 'btnPrevDate'", ImageButton.class);
    btnPrevDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prevDateTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateHeading, "field 'tvDateHeading' and method 'dateHeadingTapped'");
    target.tvDateHeading = Utils.castView(view, R.id.tvDateHeading, "field 'tvDateHeading'", TextView.class);
    tvDateHeadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dateHeadingTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextDate, "field 'btnNextDate' and method 'nextDateTapped'");
    target.btnNextDate = Utils.castView(view, R.id.btnNextDate, "field 'btnNextDate'", ImageButton.class);
    btnNextDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextDateTapped();
      }
    });
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tvTotalPoints, "field 'tvTotalPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfigLogPref, "field 'btnConfigLogPref' and method 'settingsTapped'");
    target.btnConfigLogPref = Utils.castView(view, R.id.btnConfigLogPref, "field 'btnConfigLogPref'", ImageButton.class);
    btnConfigLogPrefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingsTapped();
      }
    });
    // The list view takes a touch listener, not a click listener. Whatever target.onTouch returns
    // is passed back to Android, so returning true there consumes the event before the list
    // handles it.
    view = Utils.findRequiredView(source, R.id.lvDailyLog, "field 'lvDailyLog' and method 'onTouch'");
    target.lvDailyLog = Utils.castView(view, R.id.lvDailyLog, "field 'lvDailyLog'", AnimatedExpandableListView.class);
    lvDailyLogView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.vgDailyLog = Utils.findRequiredViewAsType(source, R.id.vgDailyLog, "field 'vgDailyLog'", ViewGroup.class);
    target.selectDateCalendarView = Utils.findRequiredViewAsType(source, R.id.vSelectDateCalendar, "field 'selectDateCalendarView'", SelectDateCalendarView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.headerBar = Utils.findRequiredView(source, R.id.headerBar, "field 'headerBar'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // The last step of this method clears target, so a second call finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vProgressCompleted = null;
    target.vProgressUntouched = null;
    target.vgCompletionProgress = null;
    target.vgDailyLogContent = null;
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.btnPrevDate = null;
    target.tvDateHeading = null;
    target.btnNextDate = null;
    target.tvPoints = null;
    target.tvTotalPoints = null;
    target.btnConfigLogPref = null;
    target.lvDailyLog = null;
    target.vgDailyLog = null;
    target.selectDateCalendarView = null;
    target.swipeRefreshLayout = null;
    target.headerBar = null;
    target.divider = null;

    // Listeners are removed after the target fields are nulled, which works because these private
    // copies still point at the views. The list view is detached with setOnTouchListener(null) to
    // match how it was wired.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPrevDateView.setOnClickListener(null);
    btnPrevDateView = null;
    tvDateHeadingView.setOnClickListener(null);
    tvDateHeadingView = null;
    btnNextDateView.setOnClickListener(null);
    btnNextDateView = null;
    btnConfigLogPrefView.setOnClickListener(null);
    btnConfigLogPrefView = null;
    lvDailyLogView.setOnTouchListener(null);
    lvDailyLogView = null;

    this.target = null;
  }
}
