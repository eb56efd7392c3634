/*
 * Shows the user's cycle chart as a horizontal list with swipe-to-refresh. It starts at the
 * current cycle and loads earlier cycles each time the user drags back to the first item.
 * cycleOffset names the page: refresh resets it to 0, and each backward load lowers it by one and
 * prepends the results. loadUserCycleChart fetches the page on a new thread, builds chart models
 * in a background task, and updates the adapter and BBT scale on the main thread. initChart must
 * run before refresh, since refresh uses the adapter it creates; this happens the first time the
 * tab becomes visible.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.ReportChartAdapter;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.ReportManager;
import seldelor.com.seldelor.manager.TabManager;
import seldelor.com.seldelor.model.ReportChartViewModel;
import seldelor.com.seldelor.model.response.UserCycleChartResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.BBTScaleView;
import seldelor.com.seldelor.view.ReportRecycleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReportChartFragment extends ReportBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private final String TAG = ReportChartFragment.class.getSimpleName();
    /**
     * Holds the pending API requests so onDestroy can cancel them; it is nulled there and
     * recreated on demand in loadUserCycleChart.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.gvReportChart)
    ReportRecycleView gvReportChart;

    @BindView(R.id.tvIntroLink)
    TextView tvIntroLink;

    @BindView(R.id.vBBTScale)
    BBTScaleView vBBTScale;

    @BindView(R.id.reportChartSwipeRefreshLayout)
    SwipeRefreshLayout reportChartSwipeRefreshLayout;

    private ReportChartAdapter adapter;

    /**
     * Set when the user starts a drag and cleared once a page request fires, so each drag gesture
     * loads at most one page.
     */
    private boolean loadMorePending;
    /**
     * True from the start of a request until onCompleted or onErrorFinished, which keeps requests
     * from overlapping.
     */
    private boolean loading;
    /**
     * 0 for the newest cycles, then -1, -2 and so on for each earlier page; passed straight to the
     * API call.
     */
    private int cycleOffset;

    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState,
                R.layout.fragment_report_chart);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        // The scale stays hidden until a set of models has been drawn in onPostExecute.
        vBBTScale.setVisibility(View.INVISIBLE);
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onDestroy", "");
        reportChartSwipeRefreshLayout.setRefreshing(false);
        // Unsubscribing stops pending callbacks from reaching views of a destroyed fragment; null
        // tells loadUserCycleChart to build a new composite.
        if (null != subscriptions) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    /**
     * Counts how often the tab became visible: the first time builds the chart, and later times
     * reload only when TabManager asks for it.
     */
    private int visibleCount = 0;

    private void initChart() {
        reportChartSwipeRefreshLayout.setOnRefreshListener(this);
        reportChartSwipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));

        tvIntroLink.setText(Html.fromHtml(getResources().getString(R.string.report_chart_link_text)));

        // The adapter starts empty; the refresh call below fills it.
        adapter = new ReportChartAdapter(activity, new ArrayList<ReportChartViewModel>());
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        gvReportChart.setLayoutManager(layoutManager);
        gvReportChart.setAdapter(adapter);
        gvReportChart.addOnScrollListener(scrollListener);

        refresh();
    }

    // Loads the previous cycles once the user has dragged the chart back to its first item
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {

            // Only a user drag arms loading. Programmatic scrolls, such as scrollToPosition after
            // a load, never enter this state, so they cannot start another page on their own.
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                loadMorePending = true;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // Example: at offset 0 the user drags to the first item while nothing is loading, so
            // the offset becomes -1 and the previous page is requested; another page needs both
            // this request to finish and a new drag.
            if (!loading && loadMorePending && firstVisiblePosition == 0) {
                loadMorePending = false;
                cycleOffset--;
                loadUserCycleChart();
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            visibleCount++;

            if (visibleCount == 1) {
                initChart();
            } else {
                // loadUserCycleChart clears this flag, so each request for a refresh causes at
                // most one reload.
                if (TabManager.getInstance().isShouldRefreshReportChart()) {
                    refresh();
                }
            }
        }
    }

    @OnClick(R.id.tvIntroLink)
    void introTapped() {
        ReportChartIconDialogFragment reportChartIconDialogFragment = new ReportChartIconDialogFragment();
        reportChartIconDialogFragment.show(getFragmentManager(), null);
    }

    public void loadUserCycleChart() {
        Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- performUserCycleChart", "");

        reportChartSwipeRefreshLayout.setRefreshing(true);
        vBBTScale.setVisibility(View.INVISIBLE);

        // Cleared when the request starts, so becoming visible again during the load does not
        // start a second full refresh.
        TabManager.getInstance().setShouldRefreshReportChart(false);

        loading = true;

        // Needed because onDestroy sets the composite to null.
        if (null == subscriptions) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService().userCyclesChart(cycleOffset)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<UserCycleChartResponse>() {
                    @Override
                    public void onCompleted() {
                        reportChartSwipeRefreshLayout.setRefreshing(false);
                        loading = false;
                    }

                    @Override
                    public void onUnhandledError(Throwable throwable) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "onCustomError", throwable.getLocalizedMessage());
                        AppUtils.showToast(ApiClient.getErrorMessage(throwable));
                    }

                    @Override
                    public void onErrorFinished(Throwable throwable) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "onPostError", throwable.getLocalizedMessage());
                        // The failed page is fetched again by the next drag.
                        if (cycleOffset < 0) {
                            // E.g. a failure at offset -2 sets it back to -1, so the next drag
                            // lowers it to -2 again; offset 0 is never changed here.
                            cycleOffset++;
                        }
                        reportChartSwipeRefreshLayout.setRefreshing(false);
                        loading = false;
                    }

                    @Override
                    public void onNext(final UserCycleChartResponse response) {
                        Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", String.valueOf(response.getData()));

                        if (response.isSuccess()) {
                            TabManager.getInstance().setShouldRefreshReportChart(false);

                            // Offset 0 means a fresh start, so the manager's models are reset
                            // before new ones are built; older pages keep what is already there.
                            if (cycleOffset == 0) {
                                ReportManager.getInstance().resetModels();
                            }

                            // Model building runs off the main thread; the adapter and views are
                            // touched only in onPostExecute, which runs on the main thread.
                            new AsyncTask<Void, Void, Void>() {
                                private int itemCount;
                                private List<ReportChartViewModel> models;

                                @Override
                                protected Void doInBackground(Void... params) {
                                    models = ReportManager.getInstance().buildChartModels(response.getData());
                                    itemCount = models.size();

                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    // Older cycles are inserted at index 0, before those already
                                    // shown, and the BBT line is then interpolated over the whole
                                    // combined list.
                                    adapter.addModels(0, models);
                                    ReportManager.getInstance().interpolateBBTLine(adapter.getModels());

                                    vBBTScale.setVisibility(View.VISIBLE);
                                    vBBTScale.invalidate();

                                    adapter.notifyDataSetChanged();

                                    // Scrolls to the last item of the new batch; e.g. prepending 5
                                    // models to 10 shown scrolls to position 4, next to where the
                                    // user was, instead of jumping to position 0; on a first load
                                    // of 5 it shows position 4, the newest.
                                    gvReportChart.scrollToPosition(itemCount - 1);
                                }
                            }.execute();

                        } else {
                            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void refresh() {
        // Clears the shown items and the BBT state so the first page starts from scratch at offset
        // 0.
        adapter.clearItems();
        cycleOffset = 0;
        ReportManager.getInstance().resetBBT();
        loadUserCycleChart();
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
