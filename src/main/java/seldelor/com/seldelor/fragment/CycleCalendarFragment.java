/*
 * Shows a month grid of cycle days fetched from the server for the month that CycleManager holds,
 * with a date banner as the grid header and a footer that appear only after a successful load.
 * setupViews sets that month to now, builds an empty adapter and then calls onDateChanged, which
 * calls loadCalendar; the response replaces the adapter's items. Tapping a day builds an action
 * sheet from the day's period, fertile and future state, and the chosen label either opens
 * LogReportActivity with request 102, whose result reloads the month, or swaps in a
 * FertileWindowFragment. A failed load sets needsReload, so the month is fetched again once the
 * fragment becomes visible.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.CalendarDayAdapter;
import seldelor.com.seldelor.manager.CycleManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.CycleCalendarModel;
import seldelor.com.seldelor.model.response.UserCalendarResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.ActionSheet;
import seldelor.com.seldelor.view.DateSelectBannerView;

import rx.schedulers.Schedulers;

public class CycleCalendarFragment extends BaseFragment implements DateSelectBannerView.DateChangeListener, ActionSheet.OnSheetItemClickListener {
    /**
     * Inflated in onCreateView and attached as the grid footer in setupViews; it stays GONE until
     * a response reports success.
     */
    View footerView;
    @BindView(R.id.gvCalendar)
    GridViewWithHeaderAndFooter gvCalendar;
    /**
     * Built in code rather than bound; it is the grid header and reports month changes back
     * through onDateChanged.
     */
    DateSelectBannerView bannerView;
    private static final String TAG = CycleCalendarFragment.class.getSimpleName();
    private CalendarDayAdapter adapter;
    /**
     * Day of the last tapped cell, set only when the sheet is actually shown, and read by
     * onItemClick to fill intent extras and fragment arguments.
     */
    private DateTime selectedDate;
    /**
     * Labels in the order they were added to the sheet; onItemClick maps the sheet position back
     * into this list.
     */
    private List<String> actionItems;
    private ActionSheet actionSheet;
    /**
     * Set when a calendar load fails and cleared by setUserVisibleHint, which then retries the
     * load once.
     */
    private boolean needsReload;
    /**
     * Holds the in-flight calendar requests. onDestroy unsubscribes it and sets it to null, and
     * loadCalendar creates a new one on demand.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CycleCalendarFragment() {
    }

    /**
     * Counts the times the fragment became visible. A reload happens only from the second time on,
     * because setupViews already starts the first load.
     */
    private int visibleCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        footerView = inflater.inflate(R.layout.cycle_calendar_footer2, null);
        View parent =  super.inflateCachedView(inflater,container,savedInstanceState,R.layout.fragment_cycle_calendar);
        // Binds gvCalendar here; setupViews binds again against the same parent view.
        ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    public void setupViews(View parent) {
        // this init of adapter is so that it's ready when onDateChanged is called (see below)
        ButterKnife.bind(this,parent);

        // Setup Date Navigation Banner, add it to the calendar grid
        CycleManager.getInstance().setCurrentMonth(new DateTime());
        bannerView = new DateSelectBannerView(activity);
        bannerView.setCallback(this);
        gvCalendar.addHeaderView(bannerView);

        // Banner and footer start hidden, so an empty grid shows neither until onNext makes both
        // visible.
        gvCalendar.addFooterView(footerView);
        bannerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        // The adapter has to exist before onDateChanged, because the success callback writes into
        // it with replaceItems.
        adapter = new CalendarDayAdapter(activity,new ArrayList<CycleCalendarModel>());
        gvCalendar.setAdapter(adapter);
        // The month was just set to the current date, so the first request is for the current
        // month.
        onDateChanged();
        refreshViews(parent);
    }

    @Override
    public void refreshViews(View parent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG,this.getClass().toString() + "-- onDestroy","");
        // Hides a loading dialog a pending request may have left open. Unsubscribing stops
        // callbacks into a destroyed view, and the field is nulled so the next load starts a fresh
        // CompositeSubscription.
        AppUtils.showLoadingDialog(false);
        if(subscriptions !=null){
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(this.getUserVisibleHint()) {
            visibleCount++;
            // Example: a load fails and needsReload becomes true; the next time the tab is shown,
            // visibleCount is at least 2, so the flag is cleared and the month is requested once
            // more.
            if(visibleCount>1 && needsReload) {
                needsReload = false;
                onDateChanged();
            }
        }
    }

    @OnItemClick(R.id.gvCalendar)
    void calendarItemTapped(AdapterView<?> parent, View view, int position, long rowId) {
        // Only items with a non-negative row id are handled as calendar days; any other tap
        // returns before the adapter lookup.
        if(rowId<0)return;
        CycleCalendarModel model = adapter.getItem(position);
        DateTime today = new DateTime();

        // Build action sheet items based on selected data model day
        boolean isFutureDate = model.getDateTime().isAfter(today);
        // Example: a past period day in the fertile window gives log data, log a period and
        // fertile window. A future fertile day gives only fertile window. A future day outside the
        // fertile window gets the info dialog and no sheet, because log a period is never added
        // for future days.
        actionItems = new ArrayList<>();
        actionItems.add(getResources().getString(R.string.log_data));
        if (model.isPeriod() && !isFutureDate){
            actionItems.add(getResources().getString(R.string.log_a_period));
        }

        if (model.isFertileWindow()){
            actionItems.add(getResources().getString(R.string.fertile_window));
        }

        // Enable future data logging only for period and fertile stats
        if (isFutureDate) {
            if (!(actionItems.contains(getResources().getString(R.string.fertile_window))
                    || actionItems.contains(getResources().getString(R.string.log_a_period)))) {
                //Show msg to user that you dont have permission to log future day data
                Spanned msg = Html.fromHtml(getResources().getString(R.string.cant_log_future_data));
                DialogHelper.getInstance().showInfoDialog(activity, null, msg, null);
                return;
            }
            else {
                // On future days only the fertile entry can remain, so the generic log entry is
                // taken out by its label.
                actionItems.remove(getResources().getString(R.string.log_data));
            }
        }

        selectedDate = model.getDateTime();

        // Display action sheet
        actionSheet = new ActionSheet(activity).build()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setCancelButtonVisible(true);

        for (String item: actionItems) {
            // Every entry reports to this fragment's onItemClick with the tapped position.
            actionSheet.addItem(item, ActionSheet.SheetItemColor.Blue, this, true);
        }

        actionSheet.show();
    }

    /********************************************************************************************
     *  Load Calendar Data - request the given month and year and show the result in the grid.
     ********************************************************************************************/
    public void loadCalendar(final Integer month, final Integer year){
        // The dialog is hidden again by onCompleted on success or by onErrorFinished on failure.
        AppUtils.showLoadingDialog(true);
        
        // Recreated when onDestroy has already unsubscribed and cleared the field.
        if(this.subscriptions == null){
            this.subscriptions = new CompositeSubscription();
        }
        // Earlier requests are not cleared here, so responses for several months can arrive, and
        // each successful one replaces the grid contents in turn.
        subscriptions.add(ApiClient.getService()
                .calendar(month,year)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<UserCalendarResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        DialogHelper.getInstance().showAlert(activity,
                                getString(R.string.whoops), e.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable unhandled) {
                        // Marks the month for a retry on the next visibility change.
                        needsReload = true;
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(UserCalendarResponse rsp) {
                        // A response that reports failure shows only an alert and leaves the
                        // banner, footer and grid as they were.
                        if (rsp.isSuccess()) {
                            bannerView.setVisibility(View.VISIBLE);
                            footerView.setVisibility(View.VISIBLE);
                            adapter.replaceItems(CycleManager.buildCalendarModels(rsp));
                        }
                        else {
                            DialogHelper.getInstance().showAlert(activity, "Whoops", rsp.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onDateChanged() {
        DateTime currMonth = CycleManager.getInstance().getCurrentMonth();
        // Joda months are 1-based, so March is requested as 3 together with its four-digit year.
        loadCalendar(currMonth.getMonthOfYear(), currMonth.getYear());
    }

    @Override
    public void onItemClick(int position) {
        // Sheet positions are one higher than the list indexes, so position 1 selects actionItems
        // index 0.
        String item = actionItems.get(position-1);
        // The action is chosen by comparing label text, so these checks must use the same string
        // resources that built actionItems.
        if (getResources().getString(R.string.log_data).equals(item)){
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("currentDate",selectedDate.toDate());
            intent.putExtra("plusType","DailyLogType");
            // Request code 102 is what onActivityResult checks before reloading the month.
            startActivityForResult(intent, 102);
        }
        else if (getResources().getString(R.string.log_a_period).equals(item)){
            Intent intent = new Intent(activity, LogReportActivity.class);
            // The period log gets only its type extra; the selected date is not passed.
            intent.putExtra("plusType","LogPeriodType");
            startActivityForResult(intent,102);
        }
        else if (getResources().getString(R.string.fertile_window).equals(item)){
            // The fertile window screen gets the selected date as a serializable Date under the
            // currentDate key.
            Fragment fragment = new FertileWindowFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("currentDate",selectedDate.toDate());
            fragment.setArguments(bundle);
            AppUtils.replaceFragment(activity,fragment,
                    R.id.log_report_content_view,true,true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 102, including a cancel, reloads the current month.
        if (requestCode == 102){
            onDateChanged();
        }
    }
}
