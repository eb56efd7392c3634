/*
 * Binds LogPeriodFragment's views in the Butter Knife style. The constructor looks up each
 * required view by id in the source view, fails with a message naming the field or method if one
 * is missing, and assigns it to the fragment's package-private field. The list's item clicks go to
 * periodItemTapped and the back button's debounced clicks go to backTapped. unbind clears those
 * fields and listeners; a second call throws IllegalStateException.
 */
package seldelor.com.seldelor.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.SelectDateCalendarView;

public class LogPeriodFragment_ViewBinding<T extends LogPeriodFragment> implements Unbinder {
  protected T target;

  /**
   * The list and back button are kept here so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View lvLogPeriodView;

  private View btnBackView;

  public LogPeriodFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One id serves both a field and a method, so the error text names both; the view is then cast
    // to EndlessListView for the field.
    view = Utils.findRequiredView(source, R.id.lvLogPeriod, "field 'lvLogPeriod' and method 'periodItemTapped'");
    target.lvLogPeriod = Utils.castView(view, R.id.lvLogPeriod, "field 'lvLogPeriod'", EndlessListView.class);
    lvLogPeriodView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        target.periodItemTapped(parent, itemView, position, id);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.vgLogPeriod = Utils.findRequiredViewAsType(source, R.id.vgLogPeriod, "field 'vgLogPeriod'", RelativeLayout.class);
    target.headerBar = Utils.findRequiredView(source, R.id.headerBar, "field 'headerBar'");
    target.selectPeriodCalendarView = Utils.findRequiredViewAsType(source, R.id.vSelectPeriodCalendar, "field 'selectPeriodCalendarView'", SelectDateCalendarView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls backTapped
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; it is nulled at the end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLogPeriod = null;
    target.swipeRefreshLayout = null;
    target.vgLogPeriod = null;
    target.headerBar = null;
    target.selectPeriodCalendarView = null;

    ((AdapterView<?>) lvLogPeriodView).setOnItemClickListener(null);
    lvLogPeriodView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
