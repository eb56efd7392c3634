/*
 * Shows the user's cycle report as a pull-to-refresh list with a donut chart header, an inflated
 * header and a footer, plus an empty-state group when there are no cycles. setupViews wires the
 * list and starts the first load. After that, every reload goes through refreshCycleChart: a
 * swipe, the tab becoming visible, a return from LogReportActivity, or the refresh hook.
 * refreshCycleChart registers this fragment as the ReportManager callback and fetches. onSuccess
 * fills the adapter and chart, onError shows a toast, and onComplete stops the spinner. Row and
 * footer actions open LogReportActivity with request code 104.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.eldaza.views.EndlessListView;

import java.util.ArrayList;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.ReportCyclePeriodAdapter;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.ReportManager;
import seldelor.com.seldelor.manager.TabManager;
import seldelor.com.seldelor.model.ReportCycleViewModel;
import seldelor.com.seldelor.model.response.UserCyclesResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.OnCompleteListener;
import seldelor.com.seldelor.view.ReportCycleDonutView;
import seldelor.com.seldelor.view.ReportFooterView;

/**
 * The fragment is its own listener for the swipe layout, for row actions from the adapter, for
 * fetch results from ReportManager and for footer events, so each of those callbacks lands in a
 * method below.
 */
public class ReportsCyclePeriodFragment extends ReportBaseFragment implements
    SwipeRefreshLayout.OnRefreshListener, ReportCyclePeriodAdapter.CycleActionListener,
    ReportManager.Callback, ReportFooterView.ReportFooterCallback {

    private final String TAG = ReportsCyclePeriodFragment.class.getSimpleName();
    @BindView(R.id.lvReport)
    EndlessListView lvReport;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.tvNeedOneFullCycle)
    TextView tvNeedOneFullCycle;
    @BindView(R.id.btnAddPeriod)
    Button btnAddPeriod;
    @BindView(R.id.vgNeedOneFullCycle)
    LinearLayout vgNeedOneFullCycle;

    @BindView(R.id.reportCycleSwipeRefreshLayout)
    SwipeRefreshLayout reportCycleSwipeRefreshLayout;

    /**
     * These three views belong to the fragment rather than the layout: they are built in
     * onCreateView and attached to lvReport in setupViews, and donutView gets cycle_stats on each
     * successful fetch.
     */
    private ReportCycleDonutView donutView;
    private View headerView;
    private ReportFooterView footerView;
    private ReportCyclePeriodAdapter adapter;
    /**
     * Set at the end of setupViews; until then setUserVisibleHint ignores visibility changes,
     * because the adapter and list headers are not yet in place and setupViews does the first load
     * itself.
     */
    private boolean dataLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        donutView = new ReportCycleDonutView(activity);
        // header view
        headerView = inflater.inflate(R.layout.header_report_cycle_period, null);
        // footer view
        footerView = new ReportFooterView(activity);
        // Footer events come back through onLogAnotherTapped and onContentChanged.
        footerView.setCallback(this);

        View convertedView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_report_cycle_period);
        ButterKnife.bind(this, convertedView);

        return convertedView;
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);

        reportCycleSwipeRefreshLayout.setOnRefreshListener(this);

        reportCycleSwipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));

        // The headers and footer are attached before setAdapter below, and the donut goes in ahead
        // of the inflated header.
        lvReport.addHeader(donutView);

        lvReport.addHeaderView(headerView);
        lvReport.addFooterView(footerView);

        //init adapter as empty
        adapter = new ReportCyclePeriodAdapter(activity, new ArrayList<ReportCycleViewModel>());
        // Row actions from the adapter arrive in onViewReport and onEditPeriod.
        adapter.setListener(this);
        lvReport.setAdapter(adapter);

        // Starts the first fetch; the adapter stays empty until onSuccess replaces its cycles.
        refreshCycleChart();

        refreshViews(rootView);

        dataLoaded = true;

        setupNeedOneFullCycleText();
    }

    @Override
    public void refreshViews(View rootView) {

    }

    @Override
    public void onDestroy() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        // refreshCycleChart registers this fragment as the callback of the ReportManager
        // singleton, which outlives it, so that manager's subscriptions are cleared when the
        // fragment goes away.
        ReportManager.getInstance().clearSubscriptions();
        super.onDestroy();
    }

    /**
     * Builds the empty-state message with the phrase from one_full_cycle_text made clickable;
     * tapping it opens a dialog explaining a full cycle.
     */
    private void setupNeedOneFullCycleText() {
        String needOneFullCycleText = getResources().getString(R.string.need_one_full_cycle);
        SpannableString spannable = new SpannableString(needOneFullCycleText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                DialogHelper.getInstance().showInfoDialog(activity, "",
                    getResources().getString(R.string.full_cycle_explanation),
                    getResources().getString(R.string.got_it_msg));
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                // super applies the default link colour and underline, then the colour is replaced
                // with the pink background colour.
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getPinkBackground(activity));
                ds.setUnderlineText(true);
            }
        };

        String oneFullCycleText = getResources().getString(R.string.one_full_cycle_text);
        // Example: if the phrase starts at index 9 and is 14 characters long, start is 9 and end
        // is 23, the exclusive end of the span. If the phrase is not found, start is -1 and the
        // else branch shows plain text.
        int start = needOneFullCycleText.indexOf(oneFullCycleText);
        int end = start + oneFullCycleText.length();

        if (start >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at
            // either edge.
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNeedOneFullCycle.setText(spannable);
            AppUtils.disableTextViewInteraction(tvNeedOneFullCycle);
        } else {
            tvNeedOneFullCycle.setText(needOneFullCycleText);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!dataLoaded) return;

        // To refresh if it's not first time.
        if (getUserVisibleHint()) {
            // refreshCycleChart clears this TabManager flag, so a raised flag causes one reload
            // when the tab becomes visible, not one per visibility change.
            if (TabManager.getInstance().isShouldRefreshReportCycle()) {
                refreshCycleChart();
            }
        }
    }

    @OnClick(R.id.btnAddPeriod)
    void addPeriodTapped() {
        // Intent to LogReportActivity as LogPeriodType
        Intent intent = new Intent(activity, LogReportActivity.class);
        intent.putExtra("plusType", "LogPeriodType");
        // Every LogReportActivity launch in this fragment uses request code 104, so
        // onActivityResult reloads after any of them.
        startActivityForResult(intent, 104);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the result code nor the data is checked, so any return with code 104 reloads the
        // chart.
        if (requestCode == 104) {
            refreshCycleChart();
        }
    }

    @Override
    public void onLogAnotherTapped() {
        // The footer's log action reuses the add-period flow.
        addPeriodTapped();
    }

    @Override
    public void onContentChanged() {
        // Redraws the rows from the adapter's current list without fetching again.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /////////////// Refresh /////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public void refreshCycleChart() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performUserCycleChart", "");
        // In case of swipe down, to finish the request, call setRefreshing(false)
        reportCycleSwipeRefreshLayout.setRefreshing(true);

        // to avoid a duplicate load from setUserVisibleHint
        TabManager.getInstance().setShouldRefreshReportCycle(false);

        // The callback is set before the fetch so the result is delivered to this fragment through
        // onSuccess, onError and onComplete.
        ReportManager.getInstance().setCallback(this);
        ReportManager.getInstance().fetchUserCycles();
    }

    @Override
    public void refresh() {
        refreshCycleChart();
    }

    /**
     * LogReportActivity - Report details in another new window.
     */
    @Override
    public void onViewReport(ReportCycleViewModel viewModel) {
        // Intent to LogReportActivity as ReportDetailsType
        Intent intent = new Intent(activity, LogReportActivity.class);
        intent.putExtra("plusType", "ReportDetailsType");
        intent.putExtra("userCycle", viewModel.getUserCycle());
        startActivityForResult(intent, 104);
    }

    /**
     * LogReportActivity - Log cycle in another new window.
     */
    @Override
    public void onEditPeriod(ReportCycleViewModel viewModel) {
        // Intent to LogReportActivity as LogPeriodType
        Intent intent = new Intent(activity, LogReportActivity.class);
        intent.putExtra("plusType", "LogPeriodType");
        // Unlike addPeriodTapped, this also sends the cycle's start date under periodStartDate.
        intent.putExtra("periodStartDate", viewModel.getUserCycle().getStart_date());
        startActivityForResult(intent, 104);
    }

    @Override
    public void onComplete() {
        // Stops the swipe spinner that refreshCycleChart started.
        reportCycleSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(UserCyclesResponse response) {

        // A response with isSuccess false shows the server message and leaves the list as it was.
        if (response.isSuccess()) {
            int periodCount = response.getData().getUser_cycles().size();
            // With zero cycles the list is hidden and the empty-state group is shown; the adapter
            // and donut keep whatever they held before.
            if (periodCount == 0) {
                lvReport.setVisibility(View.GONE);
                vgNeedOneFullCycle.setVisibility(View.VISIBLE);

            } else {
                lvReport.setVisibility(View.VISIBLE);
                vgNeedOneFullCycle.setVisibility(View.GONE);

                // The adapter's rows are replaced in full with view models that ReportManager
                // builds from the response data.
                adapter.replaceCycles(ReportManager.getInstance().toCycleViewModels(response.getData()));
                donutView.setData(response.getData().getCycle_stats());

                // To scroll to top after displaying chart
                lvReport.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 200 ms delay gives the list time to take the new rows first; the
                        // count check avoids selecting a position in an empty adapter.
                        if (adapter.getCount() > 0) {
                            lvReport.setSelection(0);
                        }
                    }
                }, 200);

                // To show item swipe animation first time
                if (!ReportManager.getInstance().getAutoSwipeCycleFinished()) {
                    // The flag is set before the animation starts, so every later load skips it
                    // even if this one is interrupted.
                    ReportManager.getInstance().setAutoSwipeCycleFinished(true);
                    // Each toggle starts in the completion listener of the one before: left edge,
                    // then right edge, then the last call with false.
                    AppUtils.autoToggleItemAt(lvReport, true, SwipeLayout.DragEdge.Left, 2, 500,
                        new OnCompleteListener() {
                            @Override
                            public void onComplete() {
                                AppUtils.autoToggleItemAt(lvReport, true, SwipeLayout.DragEdge.Right, 2, 500,
                                    new OnCompleteListener() {
                                        @Override
                                        public void onComplete() {
                                            AppUtils.autoToggleItemAt(lvReport, false, 2, 500,
                                                null, null);

                                        }
                                    }, null);

                            }
                        }, null);
                }

                // Example: one cycle shows the footer's period content, while two or more hide it.
                footerView.setPeriodContentVisible(periodCount == 1);
            }

        } else {
            // Error description popup dialog
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }

    @Override
    public void onError(Throwable error) {
        // Only a toast is shown here; the spinner stops only if onComplete is also called.
        AppUtils.showToast(ApiClient.getErrorMessage(error));
    }

    @Override
    public void onPostError(Throwable error) {
    }

    @Override
    public void onRefresh() {
        refreshCycleChart();
    }
}
