/*
 * Shows and edits one day's log: a date header with previous and next buttons and a slide-down
 * calendar, a completion bar with points, and an expandable list of indicators fed by
 * DailyLogAdapter. Choosing a date runs showDate, which stores the date in DailyLogManager and
 * updates the header and arrows; loadTodayProgress then fetches that day's progress, hands the
 * indicators to the adapter and animates the bar. Answers from list rows go through
 * onRequestUpdate to DailyLogManager, which calls back onResponse; a BBT or OPK warning opens a
 * ValidateDialogFragment, and onYes resends the value through a confirm endpoint. All network
 * subscriptions share one CompositeSubscription that onDestroy ends and the load methods recreate
 * on demand.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.crashlytics.android.Crashlytics;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.DailyLogNotesActivity;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.DailyLogAdapter;
import seldelor.com.seldelor.animation.WidthAnimation;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.eventbus.ResetBbtEvent;
import seldelor.com.seldelor.eventbus.ResetOpkEvent;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.manager.MeManager;
import seldelor.com.seldelor.manager.TabManager;
import seldelor.com.seldelor.model.DailyLogIndicator;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.MyJourneyResponseData;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.model.response.TodayProgressResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.AnimatedExpandableListView;
import seldelor.com.seldelor.view.LoadingChartView;
import seldelor.com.seldelor.view.SelectDateCalendarView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the refresh listener, the spring listener for the calendar slide, the adapter's row
 * listener, the save callback for DailyLogManager, the listener for logging preferences and
 * validation dialogs, and the callback for the loading chart and the date picker.
 */
public class DailyLogFragment extends BackPressFragment implements SwipeRefreshLayout.OnRefreshListener,SpringListener,
        DailyLogAdapter.DailyLogListener, DailyLogManager.DailyLogCallback,LoggingPrefFragment.LoggingPrefListener,ValidateDialogFragment.ValidateResultListener,
        LoadingChartView.ChartReadyCallback, SelectDateCalendarView.DateSelectionCallback {

    private final String TAG = DailyLogFragment.class.getSimpleName();

    @BindView(R.id.btn_prev_date)     ImageButton btnPrevDate;
    @BindView(R.id.tv_date_heading)   TextView tvDateHeading;
    @BindView(R.id.btn_next_date)     ImageButton btnNextDate;

    @BindView(R.id.ivLogo)            ImageView ivLogo;
    @BindView(R.id.vProgressUntouched) View vProgressUntouched;
    @BindView(R.id.vProgressCompleted) View vProgressCompleted;
    @BindView(R.id.vgCompletionProgress) LinearLayout vgCompletionProgress;
    @BindView(R.id.divider)           View divider;

    @BindView(R.id.tvPoints)          TextView tvPoints;
    @BindView(R.id.tvTotalPoints)     TextView tvTotalPoints;
    @BindView(R.id.lvDailyLog)        AnimatedExpandableListView lvDailyLog;

    @BindView(R.id.btnConfigLogPref)  ImageButton btnConfigLogPref;
    @BindView(R.id.swipe_refresh_layout)  SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.btnBack)           View btnBack;
    @BindView(R.id.btnRight)          ImageButton btnRight;

    @BindView(R.id.vgDailyLog)        ViewGroup vgDailyLog;
    @BindView(R.id.vgDailyLogContent) LinearLayout vgDailyLogContent;
    @BindView(R.id.selectDateCalendarView)  SelectDateCalendarView selectDateCalendarView;
    @BindView(R.id.headerBar)         View headerBar;

    private DailyLogAdapter adapter;
    private View footerView;

    /**
     * Journey data from the arguments; it is only used to build the loading chart.
     */
    private MyJourneyResponseData journeyData;
    /**
     * Created lazily in loadTodayProgress while showLoadingChart is set, and hidden again in
     * onAnimationComplete.
     */
    private LoadingChartView loadingChartView;
    /**
     * While true, group clicks fall back to the list's default handling, and onAnimationComplete
     * turns the spinner back on; both load-ending callbacks reset it to false.
     */
    private boolean pendingRefresh;
    /**
     * Drives the calendar's vertical position: 1 is closed and 0 is open, mapped to pixels in
     * onSpringUpdate.
     */
    private Spring calendarSpring;
    /**
     * Chooses the startup mode. While true, loads show the loading chart instead of the swipe
     * spinner, and list clicks get the default handling.
     */
    private boolean showLoadingChart;

    /**
     * Row whose answer is being saved, stored by onRequestUpdate so that onResponse can mark that
     * row answered and, if asked, collapse it.
     */
    private int pendingGroupPosition;
    private boolean collapseOnAnswer;

    /**
     * Signed count of calendar days from today to the shown date: 0 is today, -1 is yesterday.
     */
    private long dayOffset;
    /**
     * The date as passed to showDate, time of day included; it seeds the calendar picker and the
     * minimum-date check.
     */
    private DateTime selectedDate;
    /**
     * Nulled in onDestroy, so every method that adds to it first recreates it when it is null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Crashlytics.log(Log.DEBUG,getClass().toString() + "-- onCreate", "");

        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole lifetime, not only while it is visible.
        EventBus.getInstance().register(this);
        Bundle args = getArguments();
        // Without arguments, DailyLogManager keeps whatever current date it already had, and the
        // loading chart stays off.
        if (args != null) {
            journeyData = (MyJourneyResponseData) args.getSerializable("myJourneyResponseData");
            showLoadingChart = args.getBoolean("showLoadingChartView", false);
            
            Date currentDate = (Date) args.getSerializable("currentDate");
           DailyLogManager.getInstance().setCurrentDate(currentDate);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_daily_log);
        // setupViews binds again on the same view; ButterKnife only reassigns the fields, so
        // binding twice gives the same views.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        Crashlytics.log(Log.DEBUG,getClass().toString() + "-- onCreate", "");
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        // Ends the manager's own pending saves, so none of them calls back into this destroyed
        // fragment.
        DailyLogManager.getInstance().clearSubscriptions();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this,view);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));

        // The list and the calendar spring must exist before refreshViews, because showDate starts
        // a load that fills the adapter.
        setupLogList();
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {
        // Shows the manager's stored date, so a date chosen earlier survives a view rebuild.
        showDate(new DateTime(DailyLogManager.getInstance().getCurrentDate()));
    }

    @OnClick(R.id.btnConfigLogPref)
    void settingsTapped() {
        LoggingPrefFragment fragment = new LoggingPrefFragment();
        // Lets the preferences screen call onSaved here after the user saves.
        fragment.setSavedListener(this);
        AppUtils.replaceFragment(activity, fragment, R.id.log_report_content_view, true, true);
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // When this fragment is the last back-stack entry, popping would leave an empty container,
        // so the whole activity is closed instead.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    @OnClick(R.id.btn_prev_date)
    void prevDateTapped() {

        // Steps from the manager's date rather than selectedDate; both are set together in
        // showDate, so they agree.
        DateTime currentDate = new DateTime(DailyLogManager.getInstance().getCurrentDate());
        showDate(currentDate.plusDays(-1));

    }

    @OnClick(R.id.btn_next_date)
    void nextDateTapped() {
        showDate(new DateTime(DailyLogManager.getInstance().getCurrentDate()).plusDays(1));
    }

    @OnClick(R.id.tv_date_heading)
    void dateHeadingTapped() {
        // Opens the picker on the date currently shown rather than on today.
        selectDateCalendarView.setSelectedDate(selectedDate);
        // An end value of 0 slides the calendar open. onDateSelected and onCancel close it with
        // 1.
        calendarSpring.setEndValue(0);
    }

    /**
     * Sets the shown date, refreshes the header and arrows, then starts a network load for that
     * date.
     */
    private void showDate(DateTime date) {

        this.selectedDate = date;
        // The untruncated date is stored, so the manager keeps the caller's time of day; only the
        // offset below works on midnights.
        DailyLogManager.getInstance().setCurrentDate(date.toDate());

        DateTime today = new DateTime(new Date()).withTime(0,0,0,0);
       date = date.withTime(0,0,0,0);

        // Both dates are cut to midnight first, so this counts calendar days rather than 24-hour
        // spans. For example, yesterday gives -1, which shows "Yesterday". Future dates give
        // positive offsets.
        long days = Days.daysBetween(today, date).getDays();
        dayOffset = days;

        String dateStr;
        if (dayOffset == 0) {
            dateStr = "Today";
        } else if (dayOffset == -1) {
            dateStr = "Yesterday";
        } else {
            // Other days show as a month and day, and a date in another year gets a comma and its
            // year appended.
            dateStr = AppUtils.formatDate(date.toDate(), "MMM d");
            if (date.getYear() != today.getYear()) {
                dateStr = dateStr + ", " + date.getYear();
            }
        }
        tvDateHeading.setText(dateStr);

        // Hidden on today so the user cannot step forward from the present day; other days, future
        // ones included, keep the button.
        btnNextDate.setVisibility((dayOffset == 0)? View.INVISIBLE:View.VISIBLE);
        // Both sides are formatted to strings, so the arrow hides whenever the shown day matches
        // the earliest loggable day, whatever the time of day.
        if(LogPeriodManager.formatDate(MeManager.getMinDate()).equals(LogPeriodManager.formatDate(selectedDate))) {
            btnPrevDate.setVisibility(View.INVISIBLE);
        }else{
            btnPrevDate.setVisibility(View.VISIBLE);
        }
        loadTodayProgress();
    }

    private void setupLogList() {

        // Besides building the list, marks the Me tab and both report views for refresh, since
        // logging here changes their data.
        divider.setVisibility(View.VISIBLE);
        TabManager.getInstance().setShouldRefreshMe(true);
        TabManager.getInstance().setShouldRefreshReportChart(true);
        TabManager.getInstance().setShouldRefreshReportCycle(true);

        btnBack.setVisibility(View.VISIBLE);

        // Inflated with no parent: the list adds it as a footer and supplies its layout
        // parameters.
        footerView = ((LayoutInflater)
                activity.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.daily_log_footer_view, null);

        // Added before setAdapter, because older Android versions reject footers that are added
        // after an adapter is set.
        lvDailyLog.addFooterView(footerView);

        // Starts empty; loadTodayProgress fills it when the first response arrives.
        adapter = new DailyLogAdapter(activity,new ArrayList<DailyLogIndicator>());
        adapter.setListener(this);

        lvDailyLog.setAdapter(adapter);

        lvDailyLog.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Tracks the one group this listener expanded, so that opening another row, or leaving
            // for diet or notes, collapses it first. The result is an accordion list.
            private int lastExpandedGroup = -1;

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false hands the click to the list's default expand and collapse while
                // the loading chart or a refresh is pending.
                if(showLoadingChart || pendingRefresh){
                    return false;
                }
                // Rows are told apart by comparing each indicator's name with string resources, so
                // a renamed resource changes which branch a row takes.
                DailyLogIndicator indicator = adapter.getIndicators().get(groupPosition);
                if(activity.getResources().getString(R.string.daily_log_indicator_diet).equals(indicator.getName())){
                    if (lastExpandedGroup >= 0) {
                        lvDailyLog.collapseGroup(lastExpandedGroup);
                    }
                    AppUtils.replaceFragment(activity, new DailyLogDietFragment(), R.id.log_report_content_view, true, true);
                }else if(activity.getResources().getString(R.string.daily_log_indicator_notes).equals(indicator.getName())){
                    if (lastExpandedGroup >= 0) {
                        lvDailyLog.collapseGroup(lastExpandedGroup);
                    }
                    Intent intent = new Intent(activity,DailyLogNotesActivity.class);
                    // Request code 111 is matched in onActivityResult, which redraws the list when
                    // notes return.
                    startActivityForResult(intent, 111);
                }else if(getResources().getString(R.string.reported_pregnant).equals(indicator.getName())){
                    Intent intent = new Intent(activity, LogReportActivity.class);
                    intent.putExtra("plusType","ChangePregnancyStatusType");
                    // Request code 112 reloads the indicators only if the activity returns
                    // RESULT_OK.
                    startActivityForResult(intent, 112);

                }else {

                    // Read before the collapse below, because collapsing can change the group's
                    // expanded state. Tapping an open row reads false, so it only collapses.
                    Boolean expanding = !lvDailyLog.isGroupExpanded(groupPosition);

                    if (lastExpandedGroup >= 0) {
                        lvDailyLog.collapseGroup(lastExpandedGroup);
                    }
                    if (expanding) {
                        lastExpandedGroup = groupPosition;
                        lvDailyLog.expandGroupWithAnimation(groupPosition);
                        // Scrolls the expanded row to the top over 300 ms, so its answer area is
                        // in view.
                        lvDailyLog.smoothScrollToPositionFromTop(groupPosition, 0, 300);
                    }

                }
                // Returning true stops the list's own toggle, since every branch above has done
                // its own handling.
                return true;
            }
        });

        calendarSpring = createCalendarSpring(selectDateCalendarView);
        selectDateCalendarView.setCallback(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 111){
            // Redraws with the adapter's current indicators whatever the result code, without a
            // new load.
            adapter.notifyDataSetChanged();
        } else if(requestCode == 112){
            if(resultCode == Activity.RESULT_OK) {
                adapter.setIndicators(DailyLogManager.getInstance().getIndicators());
            }
        }
    }
    private Spring createCalendarSpring(final View view) {
        // Each call makes its own SpringSystem, so this spring is animated independently of any
        // other springs.
        Spring spring = SpringSystem.create().createSpring();
        // Rebound's tension and friction values. Overshoot clamping below stops the calendar at
        // its target without bouncing past it.
        spring.setSpringConfig(new SpringConfig(50, 12));
        spring.setOvershootClampingEnabled(true);
        spring.addListener(this);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // remember the calendar height for the slide animation
                view.setTag(view.getHeight());
                // Runs once: the listener removes itself after the first layout has measured the
                // calendar.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Put at rest at 1, the closed position, only after the height tag exists, because
                // onSpringUpdate divides nothing but multiplies by that tag.
                spring.setCurrentValue(1);
            }
        });
        return spring;
    }

    @OnTouch(R.id.lvDailyLog)
    boolean onTouch(View v, MotionEvent event) {
        // Returns false after hiding the keyboard, so the list still gets the touch for scrolling
        // and clicks.
        AppUtils.hideKeyboard(activity);
        return false;
    }

    @Override
    public void onRequestUpdate(int groupPosition, TodayProgressEditRequest request, boolean collapseRow) {

        // Both values are kept in fields because the save callback onResponse receives only the
        // response, not the row.
        this.pendingGroupPosition = groupPosition;
        this.collapseOnAnswer = collapseRow;
        DailyLogManager.getInstance().saveTodayProgress(request,this);
    }

    @Override
    public void onRequestRefresh() {
        // Opens a fixed web page with ACTION_VIEW; startActivity throws ActivityNotFoundException
        // if no app can show it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fertility-app.example/learn-prenatal-vitamins/prenatal-vitamins-90-logging/"));
        startActivity(browserIntent);
    }

    private void animateProgress() {

        tvPoints.setText(DailyLogManager.getInstance().getLogStrengthText());
        tvTotalPoints.setText(DailyLogManager.getInstance().getPointsText());
        // Reads from the response stored by the latest load, so a load must have succeeded before
        // this runs.
        Integer logStrength = DailyLogManager.getInstance().getTodayProgressResponse().getData().getDailydata().getLog_strength();
        // A day with no log strength yet counts as zero, which leaves the filled bar empty.
        if(logStrength == null) logStrength = 0;
        int totalPoints = DailyLogManager.getInstance().getTodayProgressResponse().getData().getPoints().getTotalPoints();
        // Width is read when the method runs; before layout it is 0, so the fill would animate to
        // zero width.
        int width = vgCompletionProgress.getWidth();

        // Double division keeps the fraction. For example, 30 of 120 points on a 400 px bar gives
        // 0.25 and a 100 px fill.
        double ratio = logStrength * 1.0/totalPoints;
        int completedWidth = (int) (ratio * width);

        WidthAnimation anim = new WidthAnimation(vProgressCompleted, completedWidth);
        anim.setDuration(500);
        vProgressCompleted.startAnimation(anim);
    }

    private void collapseAllGroups() {
        // Collapses every group, including ones that are already closed, which does nothing for
        // those.
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            lvDailyLog.collapseGroup(i);
        }
    }

    private void loadTodayProgress() {

        Crashlytics.log(Log.DEBUG,getClass().toString() + "-- _performTodayProgress", "");

        // While the startup chart is showing it replaces the spinner; after onAnimationComplete
        // clears the flag, loads use the swipe spinner.
        if(showLoadingChart){
            // One chart per view: a date tap during the animation keeps it, a rebuilt view gets a new one.
            if(loadingChartView == null || loadingChartView.getParent() != vgDailyLog){
                loadingChartView = new LoadingChartView(activity,journeyData,"loadingChartTypeScore");
                loadingChartView.setClickable(false);
                loadingChartView.setCallback(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, R.id.headerBar);
                loadingChartView.setLayoutParams(params);
                vgDailyLog.addView(loadingChartView);
            }
        }else{
            swipeRefreshLayout.setRefreshing(true);
        }

        if(subscriptions == null){
            subscriptions = new CompositeSubscription();
        }

        // Requests the day formatted by the manager from the date set in showDate, on a new
        // thread, and delivers the result on the main thread to update views.
        subscriptions.add(ApiClient.getService()
                .todayProgress(DailyLogManager.getInstance().formatCurrentDate())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<TodayProgressResponse>() {


                    @Override
                    public void onCompleted() {
                        // Clearing the flag lets group clicks be handled again and stops the
                        // spinner once the stream ends.
                        pendingRefresh = false;
                        swipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "_performTodayProgressonCustomError", e.getLocalizedMessage());

                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "_performTodayProgressonPostError", e.getLocalizedMessage());
                        // Repeats the reset done in onCompleted, so the error path also leaves the
                        // list usable.
                        pendingRefresh = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(TodayProgressResponse todayProgressResponse) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "_performTodayProgressonNext", String.valueOf(todayProgressResponse.getData()));
                        if (todayProgressResponse.isSuccess()) {
                            // The server's temperature and weight units are saved first, so rows
                            // built from the new indicators show the right units.
                            AppPreferences.getInstance().setBbtUnit(todayProgressResponse.getData().getTemperature_symbol());
                            AppPreferences.getInstance().setWeightUnit(todayProgressResponse.getData().getWeight_type());

                            // Stored in the manager before indicators are read, since
                            // getIndicators and animateProgress both build on this response.
                            DailyLogManager.getInstance().setTodayProgressResponse(todayProgressResponse);
                            DailyLogManager.getInstance().getIndicators();
                            adapter.setIndicators(DailyLogManager.getInstance().getIndicators());

                            // Old expanded rows could belong to the previous day's indicators, so
                            // every group is closed after the swap.
                            collapseAllGroups();

                            // The bar animation waits 700 ms after the list update. The Handler is
                            // created on the main thread, so animateProgress runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animateProgress();
                                }
                            }, 700);

                        } else {
                            DialogHelper.getInstance().showAlert(activity, "Whoops", todayProgressResponse.getMessage());
                        }
                    }
                }));
    }

    /**
     * Resends a BBT value after the user accepts the warning. On success the returned daily data
     * is merged into the manager, all rows are closed and the bar animates.
     */
    public void performConfirmLogBBT(TodayProgressEditRequest request) {
        Crashlytics.log(Log.DEBUG,getClass().toString() + "-- performConfirmLogBBT", "");

        swipeRefreshLayout.setRefreshing(true);

        if(subscriptions == null){
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService().confirmLogBBT(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<TodayProgressEditResponse>() {


                    @Override
                    public void onCompleted() {
                        swipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "performConfirmLogBBTonCustomError", e.getLocalizedMessage());

                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "performConfirmLogBBTonPostError", e.getLocalizedMessage());
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(TodayProgressEditResponse response) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "performConfirmLogBBTonNext", String.valueOf(response.getData()));
                        if (response.isSuccess()) {

                            // Merges only the daily data instead of refetching the whole day, so
                            // the indicators already in the adapter stay as they are.
                            DailyLogManager.getInstance().mergeDailyData(response.getData().getDailydata());
                            collapseAllGroups();
                            animateProgress();

                        } else {
                            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
                        }
                    }
                }));
    }

    /**
     * Same flow as the BBT confirm but through the OPK endpoint; on success it also shows an "OPK
     * saved" toast.
     */
    public void performConfirmLogOPK(TodayProgressEditRequest request) {

        Crashlytics.log(Log.DEBUG,getClass().toString() + "-- performConfirmLogOPK", "");
        if(subscriptions == null){
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService().confirmLogOPK(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<TodayProgressEditResponse>() {


                    @Override
                    public void onCompleted() {
                        swipeRefreshLayout.setRefreshing(false);

                    }


                    @Override
                    public void onUnhandledError(Throwable e) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "onCustomError", e.getLocalizedMessage());

                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
                    }


                    @Override
                    public void onErrorFinished(Throwable e) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "onPostError", e.getLocalizedMessage());
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(TodayProgressEditResponse response) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", String.valueOf(response.getData()));
                        if (response.isSuccess()) {
                            DailyLogManager.getInstance().mergeDailyData(response.getData().getDailydata());
                            AppUtils.showToast("OPK saved");
                            collapseAllGroups();
                            animateProgress();
                        } else {
                            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the date that is currently stored in the manager.
        loadTodayProgress();
    }

    @Override
    public void clearCurrentActivity() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        Crashlytics.log(Log.DEBUG, getClass().getName() + "onError", e.getLocalizedMessage());

        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());

    }

    /**
     * A failed save posts one reset event, chosen from the field the request carried: BBT is
     * checked first, then OPK. This lets the row drop the value it showed.
     */
    @Override
    public void onPostError(Throwable e, TodayProgressEditRequest request) {
        Crashlytics.log(Log.DEBUG, getClass().getName() + "onPostError", e.getLocalizedMessage());
        swipeRefreshLayout.setRefreshing(false);

        if(request.getBBT() != null){
            EventBus.getInstance().post(new ResetBbtEvent());
        }else if(request.getOPK_result() != null ){
            EventBus.getInstance().post(new ResetOpkEvent());
        }

    }

    /**
     * Success marks the row saved in onRequestUpdate as answered. Failure either opens a warning
     * dialog for BBT or OPK error types, or shows the server message.
     */
    @Override
    public void onResponse(TodayProgressEditResponse response) {
        Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", String.valueOf(response.getData()));
        if (response.isSuccess()) {
            DailyLogManager.getInstance().mergeDailyData(response.getData().getDailydata());
            animateProgress();
            // Flags the indicator object directly and redraws; there is no refetch, so the adapter
            // must still hold the same list it had when the save started.
            adapter.getIndicators().get(pendingGroupPosition).setAnswered(true);
            adapter.notifyDataSetChanged();

            if(collapseOnAnswer){
                lvDailyLog.collapseGroup(pendingGroupPosition);
            }
        } else {

            // Checked by comparing the error type with string resources. The response goes to the
            // dialog, and the same resource string becomes the type that onYes and onNo switch on.
            if (response.getData() != null &&
                    getResources().getString(R.string.error_type_bbt_warning).equals(response.getData().getError_type())) {
                ValidateDialogFragment fragment = new ValidateDialogFragment();

                Bundle bundle = new Bundle();
                bundle.putString("validateType",getResources().getString(R.string.error_type_bbt_warning));
                bundle.putSerializable("validateResponse",response);
                fragment.setArguments(bundle);
                fragment.setListener(this);
                fragment.show(getFragmentManager(), null);
            } else if(response.getData() != null &&
                    getResources().getString(R.string.error_type_opk_warning).equals(response.getData().getError_type())){
                ValidateDialogFragment fragment = new ValidateDialogFragment();

                Bundle bundle = new Bundle();
                bundle.putString("validateType",getResources().getString(R.string.error_type_opk_warning));
                bundle.putSerializable("validateResponse",response);
                fragment.setArguments(bundle);
                fragment.setListener(this);
                fragment.show(getFragmentManager(), null);

            }else {
                DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
            }
        }
    }

    @Override
    public void onYes(String type) {
        if(getResources().getString(R.string.error_type_bbt_warning).equals(type)){
            TodayProgressEditRequest re = new TodayProgressEditRequest();
            re.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
            re.setBBT(DailyLogManager.getInstance().getDailyLogEditRequest().getBBT());
            performConfirmLogBBT(re);
        }else if(getResources().getString(R.string.error_type_opk_warning).equals(type)){
            TodayProgressEditRequest re = new TodayProgressEditRequest();
            re.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
            re.setOPK_result(DailyLogManager.getInstance().getDailyLogEditRequest().getOPK_result());
            performConfirmLogOPK(re);
        }
    }

    @Override
    public void onNo(String type) {
        if(getResources().getString(R.string.error_type_bbt_warning).equals(type)){
            EventBus.getInstance().post(new ResetBbtEvent());
        }else if(getResources().getString(R.string.error_type_opk_warning).equals(type)){
            EventBus.getInstance().post(new ResetOpkEvent());
        }
    }

    @Override
    public void onAnimationComplete() {
        // Hides the chart rather than removing it; loadTodayProgress only builds a new one if it
        // is missing or sits in another parent.
        loadingChartView.setVisibility(View.GONE);
        showLoadingChart = false;
        if(pendingRefresh){
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onDateSelected(Date date) {
        // Starts the close animation and loads the chosen day at the same time.
        calendarSpring.setEndValue(1);
        showDate(new DateTime(date));
    }

    @Override
    public void onCancel() {
        calendarSpring.setEndValue(1);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        // Maps the spring value onto the calendar's measured height, read from the view tag. With
        // a 56 px header and a 300 px calendar, 1 gives -244 (hidden above) and 0 gives 56 (just
        // below the header).
        float newY = headerBar.getHeight() - (value * ((Integer) selectDateCalendarView.getTag()));
        selectDateCalendarView.setY(newY);
        selectDateCalendarView.requestLayout();
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        //End
    }

    @Override
    public void onSpringActivate(Spring spring) {
        //Start
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes through the same rule as the on-screen back button.
        backTapped();
    }

    @Override
    public void onSaved() {
        if(adapter != null) {
            // Clears the adapter after logging preferences are saved; the cast picks the List form
            // of setIndicators.
            adapter.setIndicators((List<DailyLogIndicator>) null);
        }
    }


}
