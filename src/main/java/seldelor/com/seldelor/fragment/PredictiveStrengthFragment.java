/*
 * Shows the predictive-strength screen as a ListView with a journey header, one row per strength
 * item, and a footer that appears only when the data is ready for prediction. Every fetch goes
 * through performPredictiveStrength, which sets performingPrediction, shows either a full-screen
 * loading chart or the swipe spinner, and asks the PredictiveStrengthManager singleton to fetch.
 * Results come back through onNext, errors through onCustomError, and onCompleted clears the flag
 * and the spinner. Taps on rows or on the header question open other screens with request code
 * 101, and any result for that code starts a new fetch. Taps are ignored while a fetch or the
 * loading chart is in progress.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.activity.OneTimeQuestionActivity;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.adapter.PredictionStrengthAdapter;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.PredictiveStrengthManager;
import seldelor.com.seldelor.model.PredictionStrengthModel;
import seldelor.com.seldelor.model.response.MyJourneyResponseData;
import seldelor.com.seldelor.model.response.MyJourneyScore;
import seldelor.com.seldelor.model.response.PredictiveStrengthResponse;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.LoadingChartView;
import seldelor.com.seldelor.view.PredictiveStrengthFooterView;
import seldelor.com.seldelor.view.PredictiveStrengthHeaderView;

/**
 * The fragment listens for swipe refresh, fetch results, the end of the chart animation and header
 * question taps. The swipe and header callbacks are wired in setupViews, and the manager and chart
 * callbacks in performPredictiveStrength.
 */
public class PredictiveStrengthFragment extends BackPressFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        PredictiveStrengthManager.PredictiveStrengthCallback,
        LoadingChartView.ChartReadyCallback,
        PredictiveStrengthHeaderView.OneTimeQuestionCallback {

    @BindView(R.id.lvPredictiveStrength)
    ListView lvPredictiveStrength;

    @BindView(R.id.vgPredictiveStrength)
    ViewGroup vgPredictiveStrength;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private final String tag = PredictiveStrengthFragment.class.getSimpleName();

    //State params
    private MyJourneyResponseData journeyData;
    /**
     * Comes from the arguments and is cleared only in onAnimationComplete. While it is true, pull
     * to refresh, row taps and header question taps are ignored.
     */
    private boolean showLoadingChart;
    /**
     * True from the start of each fetch until onCompleted. Row and question taps are ignored while
     * it is set.
     */
    private boolean performingPrediction;

    //UI
    private PredictionStrengthAdapter strengthAdapter;
    private PredictiveStrengthHeaderView headerView;
    private PredictiveStrengthFooterView footerView;
    private LoadingChartView loadingChartView;
    /**
     * Last successful response, set in onNext. The header question tap reads it.
     */
    private PredictiveStrengthResponse strengthResponse;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate", "");
        // Paired with unregister in onDestroy.
        EventBus.getInstance().register(this);
        if (getArguments() != null) {
            // Both values are read from the arguments bundle. Without arguments, journeyData stays
            // null and showLoadingChart stays false.
            journeyData = (MyJourneyResponseData) getArguments().getSerializable("myJourneyResponseData");
            showLoadingChart = (getArguments().getBoolean("showLoadingChartView", false));
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_predictive_strength);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));

        // The footer is created here but is attached to the list only in onNext, once the data is
        // ready.
        footerView = new PredictiveStrengthFooterView(activity);
        headerView = new PredictiveStrengthHeaderView(activity);
        // The header is added before setAdapter, which ListView on older Android versions
        // requires. It takes list position 0, so adapter rows start at position 1.
        lvPredictiveStrength.addHeaderView(headerView);

        headerView.setCallback(this);
        headerView.setJourney(journeyData);

        // The adapter starts empty and is filled by replaceItems in onNext.
        strengthAdapter = new PredictionStrengthAdapter(activity, new ArrayList<PredictionStrengthModel>());
        lvPredictiveStrength.setAdapter(strengthAdapter);
        // Starts the first fetch as soon as the views are set up.
        refreshViews(view);
    }


    @Override
    public void refreshViews(View view) {
        performPredictiveStrength();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onDestroy", "");
        PredictiveStrengthManager.getInstance().unsubscribe();
        EventBus.getInstance().unregister(this);
    }

    @OnClick({R.id.btnBack})
    void backTapped() {
        backPressed = true;
        // When this fragment is the only back stack entry, the host activity is finished.
        // Otherwise normal back handling pops the fragment.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    @OnItemClick(R.id.lvPredictiveStrength)
    void predictionStrengthItemOnClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, and the position after the last row is the footer, so only
        // positions 1 through count map to items. For example, with 3 rows, positions 1 to 3 map
        // to items 0 to 2 and position 4 is ignored. Taps are also dropped while the loading chart
        // or a fetch is active.
        if (position >= 1 && position < strengthAdapter.getCount() + 1 && !showLoadingChart && !performingPrediction) {
            PredictionStrengthModel strengthModel = strengthAdapter.getItem(position - 1);

            //Check type and open the matching screen
            if (getResources().getString(R.string.task_field_bmi).equals(strengthModel.getType()) ||
                    getResources().getString(R.string.task_field_age).equals(strengthModel.getType())) {
                // BMI and age rows both open the personal details form. Every branch uses request
                // code 101, so onActivityResult reloads the list on return.
                Intent personalDetailsIntent = new Intent(activity, LogReportActivity.class);
                personalDetailsIntent.putExtra("plusType", "PersonalDetailsType");
                startActivityForResult(personalDetailsIntent, 101);

            } else if (getResources().getString(R.string.task_field_periods).equals(strengthModel.getType()) ||
                    getResources().getString(R.string.task_field_predicted_periods).equals(strengthModel.getType())) {
                Intent logPeriodIntent = new Intent(activity, LogReportActivity.class);
                logPeriodIntent.putExtra("plusType", "LogPeriodType");
                startActivityForResult(logPeriodIntent, 101);

            } else if (getResources().getString(R.string.task_field_daily_log_threshold).equals(strengthModel.getType())) {
                Intent dailyLogIntent = new Intent(activity, LogReportActivity.class);
                dailyLogIntent.putExtra("plusType", "DailyLogType");
                startActivityForResult(dailyLogIntent, 101);

            } else if (getResources().getString(R.string.task_field_quiz_questions_remaining).equals(strengthModel.getType())) {
                // The quiz row opens the web view at the URL stored in AppPreferences. A row whose
                // type matches no branch does nothing.
                Intent quizIntent = new Intent(activity, WebViewActivity.class);
                quizIntent.putExtra("argWebUrl", AppPreferences.getInstance().getWebViewUrl());
                startActivityForResult(quizIntent, 101);
            }
        }
    }


    private void performPredictiveStrength() {
        Crashlytics.log(Log.DEBUG, this.getClass().getName() + "_performPredictiveStrength", "");

        // Set before the request starts and cleared in onCompleted. onAnimationComplete checks it
        // to decide whether the spinner must take over from the chart.
        performingPrediction = true;
        if (showLoadingChart) {
            // While showLoadingChart is set, a full-screen LoadingChartView is placed below the
            // header bar instead of showing the spinner. The chart reports its end through
            // onAnimationComplete.
            loadingChartView = new LoadingChartView(activity, journeyData, "loadingChartTypePrediction");
            loadingChartView.setCallback(this);
            loadingChartView.setClickable(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.headerBar);
            loadingChartView.setLayoutParams(params);
            vgPredictiveStrength.addView(loadingChartView);
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }

        // The callback is set before each fetch so that results reach this fragment instance.
        PredictiveStrengthManager.getInstance().setCallback(this);
        PredictiveStrengthManager.getInstance().fetchPredictiveStrength();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from any screen launched with 101, even
        // after a cancel, starts a new fetch.
        if(requestCode == 101) {
            performPredictiveStrength();
        }
    }

    //PredictiveStrengthHeaderView.OneTimeQuestionCallback
    @Override
    public void clearCurrentActivity() {
        Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- didTapOneTimeQuestion", "");
        if (!performingPrediction && !showLoadingChart)  {
            Intent questionIntent = new Intent(activity, OneTimeQuestionActivity.class);
            // Reads the question text from the response stored by onNext.
            questionIntent.putExtra("predictionStrengthQuestion",strengthResponse.getData().getQuestion().getQuestion());
            startActivityForResult(questionIntent, 101);
        }
    }

    //PredictiveStrengthManager.PredictiveStrengthCallback
    @Override
    public void onNext(PredictiveStrengthResponse predictiveStrengthResponse) {
        // An unsuccessful response only shows its message in an alert. The list, header and footer
        // keep their previous contents.
        if (predictiveStrengthResponse.isSuccess()) {
            strengthResponse = predictiveStrengthResponse;

            //Set summary score
            MyJourneyScore predictiveScore = new MyJourneyScore();
            // Builds the header score from the response score as count and the journey total as
            // total. For example, a score of 40 with a total of 100 gives 40 of 100.
            predictiveScore.setCount(strengthResponse.getData().getScore());
            predictiveScore.setTotal(journeyData.getScore().getTotal());
            journeyData.setPredictive_percent(predictiveScore);
            headerView.setJourney(journeyData);

            //Set dashboard
            List<PredictionStrengthModel> models = PredictiveStrengthManager.buildPredictionStrengthModels(predictiveStrengthResponse.getData());
            strengthAdapter.replaceItems(models);

            //We show if there is any model in the first place
            if (AppUtils.isListEmpty(models)) {
                headerView.setOtherActionVisibility(View.GONE);
            } else {
                headerView.setOtherActionVisibility(View.VISIBLE);
            }

            headerView.setStrengthData(predictiveStrengthResponse.getData());

            //Show the footer once the data is ready for prediction
            if (PredictiveStrengthManager.isReadyForPrediction(models, predictiveStrengthResponse.getData())) {
                // Checking the footer count means repeated fetches add the footer at most once.
                // The else branch removes it only if present, which covers a fetch that is no
                // longer ready after an earlier one was.
                if (lvPredictiveStrength.getFooterViewsCount() == 0) {
                    lvPredictiveStrength.addFooterView(footerView);
                }

            } else {
                //In case in subsequent calls it has to be removed
                if (lvPredictiveStrength.getFooterViewsCount() > 0) {
                    lvPredictiveStrength.removeFooterView(footerView);
                }
            }

        } else {
            //Show message dialog
            DialogHelper.getInstance().showAlert(activity, "Whoops", predictiveStrengthResponse.getMessage());

        }

    }

    @Override
    public void onCustomError(Throwable e) {
        // Only onCompleted clears the fetch flag and the spinner. This handler just shows the
        // error message.
        DialogHelper.getInstance().showAlert(activity, "Whoops", e.getMessage());
    }

    @Override
    public void onPostError(Throwable t) {

    }

    @Override
    public void onCompleted() {
        // Ends the fetch: row and question taps are accepted again and the spinner stops.
        performingPrediction = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    //LoadingChartView.ChartReadyCallback
    @Override
    public void onAnimationComplete() {
        // The chart is hidden, not removed from the layout.
        loadingChartView.setVisibility(View.GONE);
        // Clearing the flag re-enables refresh and taps. If the fetch is still running, the
        // spinner takes over so that progress stays visible.
        showLoadingChart = false;

        if (performingPrediction) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same path as the on-screen back button.
        backTapped();
    }

    //SwipeRefreshLayout.OnRefreshListener
    @Override
    public void onRefresh() {
        // While the loading chart is showing, pull to refresh is cancelled at once, so no second
        // fetch starts under it.
        if (showLoadingChart) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            performPredictiveStrength();
        }
    }
}
