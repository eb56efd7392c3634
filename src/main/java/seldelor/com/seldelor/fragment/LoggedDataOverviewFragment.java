/*
 * Shows one logging period of daily data from the server, as either a table or a list, with
 * buttons to step back and forward between periods. A load starts from setupViews, a date button,
 * or a return from a daily log screen. loadData picks the request by whether a period start date
 * came in the arguments. handleDailyData then reformats the response, stores it in dailyData, and
 * refreshes the heading and the visible view. dateOffset and previousOffset are shared by the tap
 * handlers and the failure paths, which roll dateOffset back. Tapping a date in either view opens
 * a daily log screen, and its result triggers a reload.
 */
package seldelor.com.seldelor.fragment;

import rx.subscriptions.CompositeSubscription;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.DailyDataData;
import seldelor.com.seldelor.model.response.DailyDataResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.LoggedDataListView;
import seldelor.com.seldelor.view.LoggedDataTableView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class LoggedDataOverviewFragment extends BackPressFragment implements LoggedDataListView.DateCallback, LoggedDataTableView.DateCallback {

    private final String TAG = LoggedDataOverviewFragment.class.getSimpleName();
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btnPrevDate)
    ImageButton btnPrevDate;
    @BindView(R.id.tvDateHeading)
    TextView tvDateHeading;
    @BindView(R.id.btnNextDate)
    ImageButton btnNextDate;
    @BindView(R.id.vgDateSelectBanner)
    LinearLayout vgDateSelectBanner;
    @BindView(R.id.tvSwitchDisplayMode)
    TextView tvSwitchDisplayMode;
    @BindView(R.id.tvLoggedDataDateRange)
    TextView tvLoggedDataDateRange;
    @BindView(R.id.vLoggedDataTableView)
    LoggedDataTableView vLoggedDataTableView;
    @BindView(R.id.vgTopView)
    LinearLayout vgTopView;
    @BindView(R.id.vLoggedDataListView)
    LoggedDataListView vLoggedDataListView;
    @BindView(R.id.svLoggedData)
    ScrollView svLoggedData;
    @BindView(R.id.tvLoggedDataLoadingMsg)
    TextView tvLoggedDataLoadingMsg;

    /**
     * Holds the in-flight server requests. onDestroy unsubscribes and nulls it, and
     * loadDailyDataByOffset recreates it when null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The offset the screen showed before the latest step. It is copied back into dateOffset when
     * a load fails or the server reports failure, so the offset stays on the period still on
     * screen.
     */
    private int previousOffset = 0;
    /**
     * The period relative to the current one, sent to the server. 0 is the current cycle, each
     * previous tap subtracts one, and nextTapped only moves it back toward 0.
     */
    private int dateOffset = 0;
    /**
     * Holds one of the two display-mode strings from resources. It is compared with equals against
     * display_model_tableview to pick the view, and setupViews starts it in table mode.
     */
    private String displayMode;

    private int animDuration;
    /**
     * The last successfully loaded period, with its rows already formatted. It is null until the
     * first successful response, and while it is null updateDisplayMode only changes the switch
     * label.
     */
    private DailyDataData dailyData;
    /**
     * Set only from the fragment arguments. When present, the screen loads the period starting at
     * this date with offset 0, and the previous button stays hidden.
     */
    private String periodStartDate;
    /**
     * True from the start of a display-mode switch until the posted reveal runs, so
     * switchTextViewTapped ignores taps in between.
     */
    private boolean switching;
    /**
     * An off-screen TextView built once by getMeasureView and reused to measure cell text for row
     * heights.
     */
    private TextView measureView;
    private int measureWidth;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        Bundle bd = getArguments();
        if (bd != null) {
            periodStartDate = bd.getString("periodStartDate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_logged_data_overview);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        setupViews();
        onPostViewCreated(view);
    }


    public void onPostViewCreated(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        AppUtils.showLoadingDialog(false);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    private void setupViews() {
        tvDateHeading.setText("");
        animDuration = getResources().getInteger(R.integer.fade_in_out_anim_duration);
        displayMode = getResources().getString(R.string.display_model_tableview);
        // With a fixed start date the previous button is hidden. The next button starts hidden
        // because offset 0 has no later period.
        if (periodStartDate != null) {
            btnPrevDate.setVisibility(View.INVISIBLE);
        }
        btnNextDate.setVisibility(View.INVISIBLE);
        loadData();
    }


    @OnClick(R.id.tvSwitchDisplayMode)
    void switchTextViewTapped() {
        if (switching) return;
        // Flips between the two mode strings. Any value other than table mode counts as list mode
        // and switches to table.
        if (getResources().getString(R.string.display_model_tableview).equals(displayMode)) {
            displayMode = getResources().getString(R.string.display_model_listview);
        } else {
            displayMode = getResources().getString(R.string.display_model_tableview);
        }
        updateDisplayMode();
    }

    private void updateDisplayMode() {
        // Only the Runnable posted below clears this flag.
        switching = true;
        vLoggedDataTableView.clearAnimation();
        vLoggedDataListView.clearAnimation();
        // Both branches hide both views and show the loading message, then hand dailyData to the
        // chosen view. The reveal is posted to a later turn of the main thread's queue, so the
        // loading message stays up while the view takes the new rows.
        if (getResources().getString(R.string.display_model_tableview).equals(displayMode)) {
            tvSwitchDisplayMode.setText(Html.fromHtml(getResources().getString(R.string.switch_to_listview)));
            if (dailyData != null) {
                vLoggedDataTableView.setVisibility(View.GONE);
                vLoggedDataListView.setVisibility(View.GONE);
                tvLoggedDataLoadingMsg.setVisibility(View.VISIBLE);
                vLoggedDataTableView.setCallback(this);
                vLoggedDataTableView.setData(dailyData);
                vLoggedDataTableView.post(new Runnable() {
                    @Override
                    public void run() {
                        vLoggedDataTableView.setVisibility(View.VISIBLE);
                        vLoggedDataListView.setVisibility(View.GONE);
                        tvLoggedDataLoadingMsg.setVisibility(View.GONE);
                        switching = false;
                    }
                });
            }
        } else {
            tvSwitchDisplayMode.setText(Html.fromHtml(getResources().getString(R.string.switch_to_tableview)));
            if (dailyData != null) {
                vLoggedDataTableView.setVisibility(View.GONE);
                vLoggedDataListView.setVisibility(View.GONE);
                tvLoggedDataLoadingMsg.setVisibility(View.VISIBLE);
                vLoggedDataListView.setCallback(this);
                vLoggedDataListView.setData(dailyData);
                vLoggedDataListView.post(new Runnable() {
                    @Override
                    public void run() {
                        vLoggedDataTableView.setVisibility(View.GONE);
                        vLoggedDataListView.setVisibility(View.VISIBLE);
                        tvLoggedDataLoadingMsg.setVisibility(View.GONE);
                        switching = false;
                    }
                });
            }
        }
    }

    @OnClick(R.id.btnPrevDate)
    void prevTapped() {
        // previousOffset records the period on screen so a failed load can return to it. There is
        // no lower bound, so each tap asks for one period further back, e.g. 0 to -1 to -2.
        previousOffset = dateOffset;
        dateOffset--;
        loadData();
    }

    @OnClick(R.id.btnNextDate)
    void nextTapped() {
        // Offsets never go above 0 here. At 0 the tap does nothing, and from -2 a tap moves to -1
        // and reloads.
        if (dateOffset != 0) {
            previousOffset = dateOffset;
            dateOffset++;
            loadData();
        }
    }

    private void loadData() {
        // Without a start date the request uses dateOffset. With one it always asks for offset 0
        // from that date, so changes to dateOffset do not change what is loaded in that case.
        if (periodStartDate == null) {
            loadDailyDataByOffset();
        } else {
            loadDailyDataByStartDate();
        }
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    private void hideLoading() {
        AppUtils.showLoadingDialog(false);
    }

    private void handleError(Throwable throwable) {
        AppUtils.showToast(ApiClient.getErrorMessage(throwable));
    }

    private void showErrorDialog(Throwable throwable) {
        // The loading dialog is dismissed on this error path as well.
        AppUtils.showLoadingDialog(false);
        DialogHelper.getInstance().showAlert(activity,
                getResources().getString(R.string.whoops),
                throwable.getMessage());
        // Rolls the step back, so a failed step from 0 to -1 leaves dateOffset at 0.
        dateOffset = previousOffset;
    }

    private void handleDailyData(DailyDataResponse dailyDataResponse) {
        // Rows are reformatted and measured before dailyData is stored and the views are
        // refreshed, so the views only receive formatted rows. On failure nothing is replaced and
        // the offset rolls back, leaving the previous period's data and heading on screen.
        if (dailyDataResponse.isSuccess()) {
            formatDailyData(dailyDataResponse);
            dailyData = dailyDataResponse.getData();
            updateDateHeading();
            updateDisplayMode();
        } else {
            dateOffset = previousOffset;
            DialogHelper.getInstance().showAlert(activity,
                    getResources().getString(R.string.whoops),
                    dailyDataResponse.getMessage());
        }
    }

    private void formatDailyData(DailyDataResponse dailyDataResponse) {
        // Mutates the response rows in place, so it must run once per response. Running it again
        // on the same rows would add a second unit suffix, and parsing "7 hours" would throw.
        for (DailyDataData.DailyDataWrapper dailyWrapper : dailyDataResponse.getData().getDailydata_range()) {
            // Show sleep in hours.
            if (!TextUtils.isEmpty(dailyWrapper.getDailyData().getSleep())) {
                // The value is parsed as a decimal and truncated toward zero: "7.8" becomes 7 and
                // then "7 hours", and "1.4" becomes "1 hour". A non-numeric value throws
                // NumberFormatException.
                int sleepDuration = (int) Double.parseDouble(dailyWrapper.getDailyData().getSleep());
                String sleepHour = (sleepDuration == 1) ? (sleepDuration + " hour") : (sleepDuration + " hours");
                dailyWrapper.getDailyData().setSleep(sleepHour);
            }

            // Fitness
            if (!TextUtils.isEmpty(dailyWrapper.getDailyData().getFitness())) {
                // For example, "30" becomes "30 mins". The value is not parsed, so any text gets
                // the suffix.
                String fitnessDuration = dailyWrapper.getDailyData().getFitness() + " mins";
                dailyWrapper.getDailyData().setFitness(fitnessDuration);
            }

            // Height is measured after the sleep and fitness text changes, though only emotions,
            // health and diet take part in it.
            dailyWrapper.getDailyData().setRowHeight(calculateRowHeight(dailyWrapper.getDailyData()));
        }
    }


    public TextView getMeasureView() {
        // Built lazily on first use and kept for the fragment's life, so every row is measured
        // with one setup. The width is a quarter of the first value from AppUtils.getScreenSize,
        // with the default text size in pixels and a font loaded from the app assets.
        if (measureView == null) {
            measureWidth = AppUtils.getScreenSize(activity)[0] / 4;
            TextView view = new TextView(activity);
            view.setLayoutParams(new LinearLayout.LayoutParams(measureWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_textview_size));
            view.setTypeface(TypefaceUtils.load(getResources().getAssets(), "fonts/SanFranciscoDisplayRegular.ttf"));
            measureView = view;
        }

        return measureView;
    }


    private int calculateRowHeight(DailyDataData.DailyData data) {
        // Starts from the table's standard cell height and grows to the tallest of the emotions,
        // health and diet texts, measured in the quarter-width view; empty fields are skipped.
        // With a standard height of 44 and measured heights 30, 70 and 50, the row height is 70.
        int cellHeight = (int) getResources().getDimension(R.dimen.logged_data_tableview_cell_height);

        if (!TextUtils.isEmpty(data.getEmotions())) {
            cellHeight = Math.max(cellHeight, AppUtils.measureTextHeight(
                    getMeasureView(), data.getEmotions()));
        }

        if (!TextUtils.isEmpty(data.getHealth())) {
            cellHeight = Math.max(cellHeight, AppUtils.measureTextHeight(
                    getMeasureView(), data.getHealth()));
        }

        if (!TextUtils.isEmpty(data.getDiet())) {
            cellHeight = Math.max(cellHeight, AppUtils.measureTextHeight(
                    getMeasureView(), data.getDiet()));
        }

        return cellHeight;
    }

    /**
     * Load the daily report data from server.
     */
    private void loadDailyDataByOffset() {

        // Dismissed by hideLoading on completion or by showErrorDialog on the error path.
        AppUtils.showLoadingDialog(true);

        // onDestroy nulls the subscription set, so it is rebuilt here before the request is added.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // The request runs on a new thread, and its callbacks are delivered on the main thread,
        // where they update views and fields.
        subscriptions.add(ApiClient.getService().dailyData(dateOffset)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<DailyDataResponse>() {

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onUnhandledError(Throwable throwable) {
                        handleError(throwable);
                    }

                    @Override
                    public void onErrorFinished(Throwable throwable) {
                        showErrorDialog(throwable);
                    }

                    @Override
                    public void onNext(DailyDataResponse response) {
                        handleDailyData(response);
                    }
                })
        );
    }

    /**
     * Load the daily report data from server.
     */
    private void loadDailyDataByStartDate() {

        AppUtils.showLoadingDialog(true);
        // Sends offset 0 together with the stored start date, so the server picks the period from
        // the date alone.
        subscriptions.add(ApiClient.getService().dailyDataWithStartDate(0, this.periodStartDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<DailyDataResponse>() {

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onUnhandledError(Throwable throwable) {
                        handleError(throwable);
                    }

                    @Override
                    public void onErrorFinished(Throwable throwable) {
                        showErrorDialog(throwable);
                    }

                    @Override
                    public void onNext(DailyDataResponse response) {
                        handleDailyData(response);
                    }
                })
        );
    }

    private String getDateRangeText() {
        // Returns an empty string before the first successful load. Otherwise it returns the
        // formatted start and end dates joined as "start - end".
        if (dailyData == null) return "";

        String startDate = LogPeriodManager.formatMonthDay(LogPeriodManager.parseDate(dailyData.getStart_date()));
        String endDate = LogPeriodManager.formatMonthDay(LogPeriodManager.parseDate(dailyData.getEnd_date()));

        return String.format("%s - %s", startDate, endDate);
    }


    private void updateDateHeading() {
        // Only negative offsets have a later period to move to, so the next button shows just
        // then.
        if (dateOffset >= 0) {
            btnNextDate.setVisibility(View.INVISIBLE);
        } else {
            btnNextDate.setVisibility(View.VISIBLE);
        }

        String dateRangeText = getDateRangeText();

        // Offset 0 without a start date shows "Current Cycle", and -1 shows "Previous Cycle". Any
        // other offset, and offset 0 with a start date, shows the date range; e.g. -3 shows the
        // range three periods back. The range line below is always set.
        if (dateOffset == 0 && periodStartDate == null) {
            tvDateHeading.setText("Current Cycle");
        } else if (dateOffset == -1) {
            tvDateHeading.setText("Previous Cycle");
        } else {
            tvDateHeading.setText(dateRangeText);
        }

        tvLoggedDataDateRange.setText(dateRangeText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 110 is the request code used in onDateSelected, so returning from that daily log
            // screen reloads the shown period whatever the result code.
            case 110:
                loadData();
                return;
        }
    }

    @Override
    public void onDateSelected(Date date) {
        // daily log for the date.
        Intent intent = new Intent(activity, LogReportActivity.class);
        intent.putExtra("plusType", "DailyLogType");
        // The Date goes in as a Serializable extra under currentDate.
        intent.putExtra("currentDate", date);
        startActivityForResult(intent, 110);
    }

    @Override
    public void onBackPressed() {
        // The system back press finishes the hosting activity, the same as the back button.
        backTapped();
    }
}
