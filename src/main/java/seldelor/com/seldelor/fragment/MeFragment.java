/*
 * Drives the home screen that shows one selected day's journey data as six pie charts plus a date
 * header, a midnight countdown and a slide-down date picker. Choosing a day, whether by the arrow
 * buttons, the picker, swipe-to-refresh or returning to the screen, goes through setSelectedDate
 * or loadMyJourney, which registers this fragment as MeManager's callback and starts a fetch. The
 * answer arrives in onNext, which works out the day offset, sets the labels and arrow buttons, and
 * then binds each chart. MeManager holds the shared current date, so the arrow buttons and
 * onResume read it from there rather than from the local field. The fragment also decides when to
 * show the rate dialog and the reminder dialog.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.github.mikephil.charting.charts.PieChart;
import com.crashlytics.android.Crashlytics;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Interval;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.eventbus.AlertCountChangedEvent;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.manager.AlertManager;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.manager.MeManager;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.manager.PieChartHelper;
import seldelor.com.seldelor.manager.TabManager;
import seldelor.com.seldelor.model.response.MyJourneyResponse;
import seldelor.com.seldelor.model.response.MyJourneyResponseData;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.DateUtils;
import seldelor.com.seldelor.utils.ReminderDialogHelper;
import seldelor.com.seldelor.view.SelectDateCalendarView;

public class MeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SpringListener, MeManager.MeCallback, SelectDateCalendarView.DateSelectionCallback {

    private static final String logTag = MeManager.class.getSimpleName();

    /**
     * Whole days from today's midnight to the selected day's midnight, as set in onNext. Zero
     * means today. The bind methods read it to dim every day other than today, so it must be set
     * before bindJourneyData runs.
     */
    private long dayOffset;

    @BindView(R.id.swipee_refresh)
    SwipeRefreshLayout meSwipeRefreshLayout;


    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.date_divider)
    View divider;

    @BindView(R.id.btn_prev_date)
    ImageButton btnPrevDate;

    @BindView(R.id.btn_next_date)
    ImageButton btnNextDate;

    @BindView(R.id.tv_score_chart)
    TextView tvScoreChart;


    @BindView(R.id.score_chart)
    PieChart scoreChart;

    @BindView(R.id.prediction_chart)
    PieChart predictionChart;

    @BindView(R.id.fertile_chart)
    PieChart fertileChart;

    @BindView(R.id.period_chart)
    PieChart periodChart;

    @BindView(R.id.cycle_chart)
    PieChart cycleChart;

    @BindView(R.id.community_chart)
    PieChart communityChart;

    @BindView(R.id.vg_score_chart)
    LinearLayout vgScoreChart;

    @BindView(R.id.vg_prediction_chart)
    LinearLayout vgPredictionChart;

    @BindView(R.id.vg_fertile_chart)
    LinearLayout vgFertileChart;

    @BindView(R.id.vg_period_chart)
    LinearLayout vgPeriodChart;

    @BindView(R.id.vg_cycle_chart)
    LinearLayout vgCycleChart;

    @BindView(R.id.vg_community_chart)
    LinearLayout vgCommunityChart;

    @BindView(R.id.confirm_email)
    View vgConfirmEmail;


    @BindView(R.id.vg_tomorrow)
    View vgTomorrow;

    @BindView(R.id.tv_date_heading)
    TextView tvDateHeading;

    @BindView(R.id.countdown_hour)
    TextView tvCountdownHour;

    @BindView(R.id.countdown_minute)
    TextView tvCountdownMinute;

    @BindView(R.id.countdown_second)
    TextView tvCountdownSecond;

    @BindView(R.id.tv_cycle_heading)
    TextView tvCycleHeading;

    @BindView(R.id.tv_fertile_heading)
    TextView tvFertileHeading;

    @BindView(R.id.tv_period_heading)
    TextView tvPeriodHeading;

    @BindView(R.id.tv_alerts_heading)
    TextView tvAlertsHeading;

    @BindView(R.id.select_date)
    SelectDateCalendarView selectDateCalendarView;


    /**
     * Drives the date picker's vertical position. Value 1 keeps the picker pushed up off screen
     * and value 0 shows it; see onSpringUpdate.
     */
    private Spring slideSpring;
    /**
     * Day chosen most recently. onNext measures it against today, and dateHeadingTapped passes it
     * to the picker.
     */
    private DateTime selectedDate;

    /**
     * Last successful payload, kept so the chart tap handlers can pass it on to LogReportActivity.
     */
    private MyJourneyResponseData journeyData;
    private DateDirectionListener dateChangeListener;
    private CommunityListener communityListener;

    private boolean skipDateCheck;//set after returning from LogReportActivity so onResume keeps the selected date
    private int resumeCount;//counts how often the fragment became visible

    public MeFragment() { /* Required empty public constructor */ }


    /**
     * Reschedules countdownTicker. onResume starts it and onPause removes it, so only one ticker
     * runs while the fragment is resumed.
     */
    private Handler handler = new Handler();

    /**
     * Updates the countdown and then posts itself again one second later, which makes the display
     * tick once per second until onPause removes it.
     */
    private Runnable countdownTicker = new Runnable() {
        @Override
        public void run() {
            MeFragment.this.updateCountdown();
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Copied from each successful response in onNext, just before checkAgeRequirement reads it.
     */
    private boolean bbbPromote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreateView", "");
        // The layout comes from BaseFragment's inflateCachedView. Views are bound here and bound
        // again in setupViews.
        View fragmentView = inflateCachedView(inflater,container,savedInstanceState,R.layout.fragment_me);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }
    //------------------------
    // LifeCycle
    //------------------------

    @Override
    public void setupViews(View fragmentView) {

        ButterKnife.bind(this, fragmentView);
        // Charts start invisible and the picker's spring is created here. The first
        // setSelectedDate call uses MeManager's stored date and fires the first fetch; the charts
        // only become visible once a successful response arrives.
        divider.setVisibility(View.VISIBLE);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
        setSelectedDate(new DateTime(MeManager.getInstance().getCurrentDate()));
        slideSpring = createSlideSpring(selectDateCalendarView);
        selectDateCalendarView.setCallback(this);

        setChartsVisible(false);

        meSwipeRefreshLayout.setOnRefreshListener(this);
        meSwipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));
    }

    @Override
    public void refreshViews(View layout) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        // Drops the MeManager subscription so no further callbacks reach this fragment after it is
        // destroyed.
        MeManager.getInstance().unsubscribe();
    }

    public void setCommunityListener(CommunityListener communityListener) {
        this.communityListener = communityListener;
    }

    public void setDateChangeListener(DateDirectionListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    //=========================
    // COUNTDOWN TIMER
    //=========================

    private void updateCountdown() {
        // Counts down to the next local midnight. Example: at 22:30:15 there are 5385 seconds
        // left, which gives 1 hour, then (5385-3600)/60 = 29 minutes, then 5385-3600-1740 = 45
        // seconds.
        DateTime now = new DateTime();
        DateTime tomorrow = now.plusDays(1).withTime(0, 0, 0, 0);
        Interval interval = new Interval(now, tomorrow);
        final long secondsRemaining = interval.toDurationMillis() / 1000;
        final long hours = secondsRemaining / 3600;
        final long minutes = (secondsRemaining - 3600 * hours) / 60;
        final long seconds = secondsRemaining - (3600 * hours) - (minutes * 60);
        // The text is set inside runOnUiThread so the TextViews are only touched on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCountdownHour.setText("" + hours);
                tvCountdownMinute.setText("" + minutes);
                tvCountdownSecond.setText("" + seconds);
            }
        });
    }

    /**
     * The trigger name is passed as the "rateDialogType" argument, so the dialog can tell which
     * prompt it is showing.
     */
    private void showRateDialog(String rateDialogTypeTrigger){

        RateDialogFragment rateDialog = new RateDialogFragment();
        Bundle args = new Bundle();
        args.putString("rateDialogType",rateDialogTypeTrigger);
        rateDialog.setArguments(args);

        rateDialog.show(getFragmentManager(),null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first time the fragment is un-hidden, resumeCount becomes 1 and nothing reloads.
        // From the second time on, each reveal fetches again.
        if(!hidden){
            resumeCount++;
            if(resumeCount > 1){
                loadMyJourney();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A delay of 0 starts the ticker at once, so the countdown fills in without waiting a
        // second.
        handler.postDelayed(countdownTicker, 0);

        if(!AppPreferences.getInstance().isAlreadyRated()){
            // The first prompt needs at least 5 app opens and at least 3 whole days between the
            // first open and today's date (today is formatted and then parsed back by
            // LogPeriodManager). For example, 5 opens with the first open 3 days ago shows
            // "RateDialogTypeHowsTheApp". Setting the flag before the dialog is shown means this
            // branch is never taken again.
            if(!AppPreferences.getInstance().isConditionalAskForRateShown()){
                int appOpenTimes = AppPreferences.getInstance().getAppOpenTimes();

                DateTime firstOpenDate = new DateTime(AppPreferences.getInstance().getFirstOpenDate());
                DateTime dateToday = LogPeriodManager.parseDate(LogPeriodManager.formatDate(new DateTime()));

                Duration dateFirstAndToday = new Duration(firstOpenDate,dateToday);

                if(appOpenTimes >= 5 && dateFirstAndToday.getStandardDays()>=3){
                    AppPreferences.getInstance().setConditionalAskForRateShown(true);
                    showRateDialog("RateDialogTypeHowsTheApp");
                }
            }else {
                // After the first prompt, the app asks again only once the stored next-ask time
                // exists and lies in the past.
                Date nextTimeToAskForRate =  AppPreferences.getInstance().getNextAskRateTime();

                if(nextTimeToAskForRate!=null && new DateTime(nextTimeToAskForRate).isBeforeNow()){
                    showRateDialog("RateDialogTypeEnjoyOC");
                }
            }
        }

        DateTime now = new DateTime();


        // Snaps back to today when the day has rolled over since MeManager's date was stored.
        // Android delivers onActivityResult before onResume, so a flag set there keeps the date
        // the user was looking at. The flag is cleared right after, so it only covers one resume.
        if (!LogPeriodManager.formatDate(now).equals(MeManager.getInstance().getCurrentDateString()) && !skipDateCheck) {
            setSelectedDate(now);
        }
        skipDateCheck = false;//reset



    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(countdownTicker);
    }

    private void setChartsVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the charts' space in the layout, so the screen does not
        // jump when they appear.
        int vis = visible ? View.VISIBLE : View.INVISIBLE;
        vgScoreChart.setVisibility(vis);
        vgPredictionChart.setVisibility(vis);
        vgCycleChart.setVisibility(vis);
        vgFertileChart.setVisibility(vis);
        vgPeriodChart.setVisibility(vis);
        vgCommunityChart.setVisibility(vis);
    }

    private Spring createSlideSpring(final View view) {
        final Spring spring;
        // Initialize spring
        SpringSystem springSystem = SpringSystem.create();
        spring = springSystem.createSpring();
        // Overshoot clamping stops the value at its end point, so the picker never slides past
        // fully shown or fully hidden.
        SpringConfig springConfig = new SpringConfig(50d /* tension */, 12d /* friction */);
        spring.setSpringConfig(springConfig);
        spring.setOvershootClampingEnabled(true);
        spring.addListener(this);
        // The picker's height is only known after layout, so it is stored in the view's tag. Only
        // then is the spring set to 1, which pushes the picker off screen. onSpringUpdate casts
        // that tag, so the tag must be set before any spring update happens.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // cache DatePicker view height
                view.setTag(view.getHeight());
                // unregister global layout listener
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // push date picker off screen
                spring.setCurrentValue(1);
            }
        });
        return spring;
    }

    //==================
    // STYLING
    //==================

    private void styleCenterText(PieChart chart, boolean isOffset, float renderTextSize) {
        // Days other than today get the semi-transparent dark blue, and today gets solid dark
        // blue.
        if (isOffset) {
            chart.setCenterTextColor(ColorUtils.getDarkBlueSemi(activity));
        } else {
            chart.setCenterTextColor(ColorUtils.getDarkBlue(activity));
        }
        chart.setCenterTextSizePixels(renderTextSize);
    }

    //--------------------
    // ACTION
    //--------------------

    @OnClick(R.id.btnPrevDate)
    void prevDateTapped() {
        // The new day is based on MeManager's stored date, not on the selectedDate field. Each tap
        // moves one day and triggers a fetch.
        setSelectedDate(new DateTime(MeManager.getInstance().getCurrentDate()).plusDays(-1));
    }

    @OnClick(R.id.btnNextDate)
    void nextDateTapped() {
        setSelectedDate(new DateTime(MeManager.getInstance().getCurrentDate()).plusDays(1));
    }

    @OnClick(R.id.tvDateHeading)
    void dateHeadingTapped() {
        selectDateCalendarView.setSelectedDate(selectedDate);
        // Moving the spring toward 0 slides the picker into view. onDateSelected, onCancel and
        // resetToToday move it back to 1.
        slideSpring.setEndValue(0);
    }

    private void checkAgeRequirement(){

        // The first call only stores a time two minutes from now. Later calls show the reminder
        // dialog once that time has passed, as long as the latest response set bbbPromote. This
        // check runs after each successful fetch.
        Date bbb_promotion = AppPreferences.getInstance().getBbbPromotion();

        if(bbb_promotion == null){
            Date futureDate = DateUtils.minutesFromNow(2);
            AppPreferences.getInstance().setBbbPromotion(futureDate);
        }else{
            DateUtils.DateComparison compareResult = DateUtils.compareDates( bbb_promotion,new Date());

            if(bbbPromote && compareResult== DateUtils.DateComparison.TypeDateEarlier){
                // promotion date has passed: show the reminder dialog, loading the age first if unknown
                String age = AppUtils.getPreference("age","");

                // When no age is stored yet, the user details are loaded first and the age is
                // saved as a preference. The dialog is shown only on success; the error callbacks
                // do nothing.
                if(age.equals("")){
                    MoreManager.getInstance().loadUserDetailsView(new MoreManager.UserDetailsViewCallback() {
                        @Override
                        public void onSuccess(UserDetailsViewResponse response) {

                            AppUtils.savePreference("age",String.valueOf(response.getData().getUserDetail().getAge()));
                            ReminderDialogHelper.getInstance().showReminderDialog(MeFragment.this.getFragmentManager());
                        }

                        @Override
                        public void clearCurrentActivity() {

                        }

                        @Override
                        public void onPostError(Throwable e) {

                        }

                        @Override
                        public void onCustomError(Throwable e) {

                        }
                    });

                }else{
                    ReminderDialogHelper.getInstance().showReminderDialog(getFragmentManager());


                }
            }
        }

    }
        //======================
    // LOAD DATA
    //======================

    private float getCenterTextSize() {
        // Resources.getDimension returns pixels, which is what setCenterTextSizePixels expects.
        return getResources().getDimension(R.dimen.pie_chart_center_text_size);
    }

    private float getLargeCenterTextSize() {
        return getResources().getDimension(R.dimen.pie_chart_center_text_size_large);
    }





    /**
     * MeManager's date is updated before the fetch, because the fetch and the arrow handlers read
     * the date from MeManager. The headings say "Loading" until onNext replaces them.
     */
    private void setSelectedDate(DateTime dateTime) {
        selectedDate = dateTime;
        MeManager.getInstance().setCurrentDate(dateTime.toDate());
        tvDateHeading.setText("Loading");
        tvScoreChart.setText("Loading");
        loadMyJourney();
    }






    /**
     * This fragment is registered as the callback before each fetch, so results come back through
     * onNext, onCompleted and the error methods. The refresh spinner stays on until onCompleted.
     */
    private void loadMyJourney() {
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performMyJourney", "");

        meSwipeRefreshLayout.setRefreshing(true);
        TabManager.getInstance().setShouldRefreshMe(false);
        MeManager.getInstance().setMCallback(this);
        MeManager.getInstance().fetchMyJourney();
    }

    private void showFallbackCharts() {
        resetCharts();
    }

    /**
     * Empty text and null data leave all six charts blank. This is used after a failed request or
     * a response that was not a success.
     */
    private void resetCharts() {
        PieChartHelper.renderPieChart(scoreChart, "", null, null, null);
        PieChartHelper.renderPieChart(predictionChart, "", null, null, null);
        PieChartHelper.renderPieChart(fertileChart, "", null, null, null);
        PieChartHelper.renderPieChart(periodChart, "", null, null, null);
        PieChartHelper.renderPieChart(cycleChart, "", null, null, null);
        PieChartHelper.renderPieChart(communityChart, "", null, null, null);

    }

    private void bindJourneyData(MyJourneyResponseData data) {

        // Stored for the tap handlers. bindPeriodChart reads getScore() and getPeriod_eta_days()
        // from the payload.
        this.journeyData = data;

        bindScoreChart(data);
        bindPredictionChart(data);
        bindCycleChart(data);
        bindFertileChart(data);
        bindPeriodChart(data);
        bindCommunityChart(data);

        // Any earlier pulse is cleared first, so a chart whose flag is now false stops pulsing.
        // The infinite scale animation restarts only when the flag is set.
        vgScoreChart.clearAnimation();
        if (data.isPulsate_progress()) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_infinite);
            vgScoreChart.startAnimation(animation);
        }

        vgPredictionChart.clearAnimation();
        if (data.isPulsate_predictive()) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_infinite);
            vgPredictionChart.startAnimation(animation);
        }
    }

    private void animateDrop(View view) {
        // Slides the view down from 80 px above its place. It starts after 300 ms, bounces for 2
        // s, and fillAfter keeps it at its final position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,-80,0);
        translateAnimation.setStartOffset(300);
        translateAnimation.setDuration(2000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new BounceInterpolator());
        view.startAnimation(translateAnimation);
    }

    private void bindScoreChart(MyJourneyResponseData journeyData) {
        PieChartHelper.drawScoreChart(journeyData, scoreChart);
    }

    private void bindPredictionChart(MyJourneyResponseData journeyData) {
        PieChartHelper.drawPredictionChart(journeyData, predictionChart, false);
    }

    private void bindCycleChart(MyJourneyResponseData journeyData) {
        PieChartHelper.drawCycleOverviewChart(journeyData, cycleChart);

        // styling
        boolean shouldDim = dayOffset != 0;
        styleCenterText(cycleChart, shouldDim, getCenterTextSize());
        if(shouldDim){
            tvCycleHeading.setAlpha(0.3f);
        }else {
            tvCycleHeading.setAlpha(1f);
        }
    }

    private void bindFertileChart(MyJourneyResponseData journeyData) {
        PieChartHelper.drawFertileWindowDurationChart(journeyData, fertileChart);

        // styling
        boolean shouldDim = (dayOffset != 0);
        styleCenterText(fertileChart, shouldDim, getCenterTextSize());
        if(shouldDim){
            tvFertileHeading.setAlpha(0.3f);
        }else {
            tvFertileHeading.setAlpha(1f);
        }
    }

    private void bindPeriodChart(MyJourneyResponseData journeyData) {

        PieChartHelper.drawPeriodEtaChart(journeyData, periodChart);

        // styling
        float renderTextSize = getCenterTextSize();
        boolean shouldDim = false;
        // Day difference from the payload chooses the heading. Pregnant gives "You're Pregnant".
        // Below -6, for example -7, gives "Action Required" with large text and marks the drop
        // animation. From -6 to 0 gives "Confirm Period" with large text. Above 0 the heading text
        // is left as it was.
        int diffDays = journeyData.getPeriod_eta_days().getDay_difference();
        boolean ruTodayDimmed = false;

        if(journeyData.getScore().isPregnant()){
            tvPeriodHeading.setText("You're Pregnant");
            renderTextSize = getCenterTextSize();
        } else if (diffDays < -6) {
            tvPeriodHeading.setText("Action Required");
            renderTextSize = getLargeCenterTextSize();
            ruTodayDimmed = true;
        } else if (diffDays <= 0) {
            tvPeriodHeading.setText("Confirm Period");
            renderTextSize = getLargeCenterTextSize();
        }

        if(dayOffset != 0){
            shouldDim = true;
        }

        styleCenterText(periodChart, shouldDim, renderTextSize);
        tvPeriodHeading.setAlpha((shouldDim)? 0.3f:1f);

        // The drop animation runs only for today, and only while MeManager's flag is unset.
        // Setting the flag first means later binds skip it.
        if(ruTodayDimmed && dayOffset == 0 && !MeManager.getInstance().isActionRequiredForTodayAnimated()){
            MeManager.getInstance().setActionRequiredForTodayAnimated(true);
            animateDrop(vgPeriodChart);
        }
    }

    private void bindCommunityChart(MyJourneyResponseData journeyData){
        PieChartHelper.drawAlertsChart(journeyData,communityChart);

        boolean shouldDim = (dayOffset != 0);
        styleCenterText(communityChart, shouldDim, getCenterTextSize());
        if(shouldDim){
            tvAlertsHeading.setAlpha(0.3f);
        }else {
            tvAlertsHeading.setAlpha(1f);
        }
    }
    //------------------------------
    // CHART TAP
    //------------------------------

    @OnClick(R.id.vgScoreChart)
    void scoreChartTapped() {
        Intent intent = new Intent(activity, LogReportActivity.class);
        String plusType = "DailyLogType";
        intent.putExtra("plusType", plusType);
        intent.putExtra("myJourneyResponseData", journeyData);
        // The loading chart view is turned off when the user is pregnant or the score count is 0,
        // and turned on otherwise.
        intent.putExtra("showLoadingChartView", journeyData.getScore().isPregnant() || journeyData.getScore().getCount().intValue() == 0 ? false : true);
        intent.putExtra("currentDate", MeManager.getInstance().getCurrentDate());
        // Request code 100 makes onActivityResult reload and keep the selected date when the
        // report screen closes.
        startActivityForResult(intent, 100);

    }

    @OnClick(R.id.vgPredictionChart)
    void predictionChartTapped() {
        Intent intent = new Intent(activity, LogReportActivity.class);
        String plusType = "PredictionStrengthType";
        intent.putExtra("plusType", plusType);
        intent.putExtra("myJourneyResponseData", journeyData);
        intent.putExtra("showLoadingChartView", true);
        intent.putExtra("currentDate", MeManager.getInstance().getCurrentDate());
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.vgFertileChart)
    void fertileChartTapped() {
        Intent intent = new Intent(activity, LogReportActivity.class);
        String plusType = "FertileWindowType";
        intent.putExtra("plusType", plusType);
        intent.putExtra("myJourneyResponseData", journeyData);
        intent.putExtra("currentDate", MeManager.getInstance().getCurrentDate());
        // Started without a request code, so closing this screen does not trigger the reload in
        // onActivityResult.
        startActivity(intent);
    }

    @OnClick(R.id.vgPeriodChart)
    void periodChartTapped() {
        Intent intent = new Intent(activity, LogReportActivity.class);
        String plusType = "LogPeriodType";
        intent.putExtra("plusType", plusType);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.vgCycleChart)
    void cycleChartTapped() {
        Intent intent = new Intent(activity, LogReportActivity.class);
        String plusType = "CycleOverviewType";
        intent.putExtra("plusType", plusType);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.vgCommunityChart)
    void communityChartTapped() {
        // The tap is passed on only when a listener was set through setCommunityListener;
        // otherwise nothing happens.
        if (communityListener != null) {
            communityListener.onCommunityTapped();
        }
    }

    @OnClick(R.id.vgConfirmEmail)
    void confirmEmailTapped() {
        Intent intent = new Intent(activity, LogReportActivity.class);
        String plusType = "ConfirmEmailType";
        intent.putExtra("plusType", plusType);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 100, whatever the resultCode, sets skipDateCheck for the
        // coming onResume and fetches the same day again.
        if (requestCode == 100) {
            skipDateCheck = true;
            loadMyJourney();
        }
    }

    public void resetToToday() {
        // Hides the picker and jumps to the current moment. onNext later trims it to midnight to
        // work out the offset.
        slideSpring.setEndValue(1);
        setSelectedDate(new DateTime());
    }


    //-------------------------------------
    // HANDLE DATE PICKER #SpringListener #DateSelectionCallback
    //-------------------------------------

    @Override
    public void onDateSelected(Date date) {
        slideSpring.setEndValue(1);
        setSelectedDate(new DateTime(date));
    }

    @Override
    public void onCancel() {
        slideSpring.setEndValue(1);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        // Position is the cached height times the negated spring value. With a height of 600,
        // value 1 gives -600 (hidden), 0.5 gives -300, and 0 gives 0 (fully shown).
        float position = (Integer) selectDateCalendarView.getTag() * -value;//cache from ongloballayout
        selectDateCalendarView.setY(position);
        selectDateCalendarView.requestLayout();
    }

    @Override
    public void onSpringAtRest(Spring spring) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }


    //===================
    // ME CALLBACK
    //====================


    @Override
    public void onCompleted() {
        // Turns off the spinner that loadMyJourney turned on.
        meSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCustomError(Throwable e) {
        AppUtils.showToast(ApiClient.getErrorMessage(e));
    }

    @Override
    public void onPostError(Throwable e) {
        showFallbackCharts();
    }

    @Override
    public void onNext(MyJourneyResponse journeyResponse) {

        if (journeyResponse.isSuccess()) {
            // The result is used only when AppUtils.checkAppUpdate returns true for the minimum
            // version in the response; otherwise the response is dropped.
            if (AppUtils.checkAppUpdate(journeyResponse.getMin_version(), activity)) {
                String dateLabel = "";
                String chartLabel = "";
                DateTime now = new DateTime(new Date()).withTime(0, 0, 0, 0);
                // Both dates are trimmed to midnight, so the time of day cannot change the
                // whole-day difference below.
                DateTime selectedDateLocal = selectedDate.withTime(0, 0, 0, 0);
                // Both dates are cut to midnight first, so the time of day drops out and the
                // difference is a whole number of days. Selected two days ahead gives 2;
                // yesterday gives -1.
                long _dayOffset = Days.daysBetween(now, selectedDateLocal).getDays();
                dayOffset = _dayOffset;

                // Offset 1 shows only "Tomorrow" with an empty chart label. Offsets 0 and -1 use
                // fixed words. Any other offset uses the "MMM d" pattern and adds ", " and the
                // year when the selected year differs from the current one.
                if (_dayOffset == 1) {
                    dateLabel = "Tomorrow";
                } else if (_dayOffset == 0) {
                    dateLabel = "Today";
                    chartLabel = "Today's Progress";
                } else if (_dayOffset == -1) {
                    dateLabel = "Yesterday";
                    chartLabel = "Yesterday's Progress";
                } else {
                    dateLabel = AppUtils.formatDate(selectedDateLocal.toDate(), "MMM d");
                    if (selectedDateLocal.getYear() != now.getYear()) {
                        dateLabel = dateLabel + ", " + selectedDateLocal.getYear();
                    }
                    chartLabel = dateLabel + " Progress";
                }

                if (dateChangeListener != null) {
                    // The listener hears isPast = true only for days before today; today and
                    // tomorrow both send false.
                    dateChangeListener.onDateDirectionChanged(dayOffset < 0);
                }

                tvDateHeading.setText(dateLabel);
                tvScoreChart.setText(chartLabel);

                // Tomorrow switches the flipper to child 1 and hides the next arrow, so the user
                // cannot step past tomorrow. The other days show child 0. The previous arrow is
                // hidden when the selected day's formatted date equals MeManager's minimum date.
                if (_dayOffset == 1) {
                    btnNextDate.setVisibility(View.INVISIBLE);
                    if (viewFlipper.getDisplayedChild() != 1)
                        viewFlipper.setDisplayedChild(1);
                } else {
                    if (LogPeriodManager.formatDate(selectedDate).equals(LogPeriodManager.formatDate(MeManager.getMinDate()))) {
                        btnPrevDate.setVisibility(View.INVISIBLE);
                    } else {
                        btnPrevDate.setVisibility(View.VISIBLE);
                    }
                    btnNextDate.setVisibility(View.VISIBLE);
                    if (viewFlipper.getDisplayedChild() != 0)
                        viewFlipper.setDisplayedChild(0);
                }

                setChartsVisible(true);
                // The email banner shows only while the payload says the email is not confirmed.
                vgConfirmEmail.setVisibility(journeyResponse.getData().isEmail_confirmed() ? View.GONE : View.VISIBLE);

                AlertManager.getInstance().setAlertCount(journeyResponse.getAlert_count().intValue());//sync number of new alerts
                // The alert count is stored before the event is posted, so subscribers read the
                // new count.
                EventBus.getInstance().post(new AlertCountChangedEvent());

                MoreManager.getInstance().setShouldRefreshPregnancyStatus(true);
                AppPreferences.getInstance().setPregnant(journeyResponse.isPregnant());
                // Runs after dayOffset is updated above, because the bind methods dim based on
                // that offset.
                bindJourneyData(journeyResponse.getData());

                bbbPromote = journeyResponse.getData().isBBB_promote();

                checkAgeRequirement();


            }
        } else {
            // On a response that is not a success, the charts are hidden and cleared, and the
            // server message is shown as a toast.
            setChartsVisible(false);
            showFallbackCharts();
            AppUtils.showToast(journeyResponse.getMessage(), true);
        }


    }

    //=================
    // REFRESH LISTENER #OnRefreshListener
    //=============

    @Override
    public void onRefresh() {
        // Pulling to refresh fetches the same day again without changing it.
        loadMyJourney();
    }


    /**
     * Set by the host through setCommunityListener and called when the community chart is tapped.
     */
    public interface CommunityListener {
        void onCommunityTapped();
    }

    /**
     * Receives true when the newly loaded day is before today.
     */
    public interface DateDirectionListener {
        void onDateDirectionChanged(boolean isPast);
    }


}
