/*
 * Lists the user's alerts in a pull-to-refresh list and opens a log report screen for the alert
 * that is tapped. loadAlerts fetches alerts from the API, updates AlertManager's count and
 * replaces the adapter's items; it runs on setup, on a pull-down refresh, and each time the
 * fragment is unhidden. Tapping a row stores the alert as the manager's current alert, maps its
 * type to a report type and starts LogReportActivity with request code 105. The result comes back
 * to onActivityResult, which dismisses the matching row. Requests share a CompositeSubscription
 * that onDestroy cancels.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.eldaza.views.EndlessListView;

import java.util.ArrayList;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.AlertAdapter;
import seldelor.com.seldelor.manager.AlertManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.TabManager;
import seldelor.com.seldelor.model.AlertViewModel;
import seldelor.com.seldelor.model.response.AlertNotifResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.FooterDividerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AlertsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private final String tag = AlertsFragment.class.getSimpleName();
    @BindView(R.id.lvAlerts)
    EndlessListView lvAlerts;
    @BindView(R.id.alertSwipeRefreshLayout)
    SwipeRefreshLayout alertSwipeRefreshLayout;

    /**
     * Attached to the list by loadAlerts, and only after the first successful response.
     */
    private View headerView;
    private FooterDividerView footerView;
    /**
     * Starts empty; loadAlerts fills it, and alertItemTapped and onActivityResult read it by
     * adapter index, which is list position minus one.
     */
    private AlertAdapter adapter;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent so it can later be handed to the list as a header.
        headerView = inflater.inflate(R.layout.header_alert, null);
        footerView = new FooterDividerView(activity);

        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alerts);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View v) {
        ButterKnife.bind(this, v);

        lvAlerts.addFooterView(footerView);
        adapter = new AlertAdapter(activity, new ArrayList<>());
        lvAlerts.setAdapter(adapter);
        alertSwipeRefreshLayout.setOnRefreshListener(this);
        alertSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        refreshViews(v);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible again, so alerts changed while it was
        // hidden show up after switching back.
        if (!hidden) {
            loadAlerts();
        }
    }

    @Override
    public void refreshViews(View v) {
        loadAlerts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @OnItemClick(R.id.lvAlerts)
    void alertItemTapped(AdapterView<?> adapterView, View view, int position, long id) {
        // position 0 is the list header
        if (position >= 1) {
            // Adapter indexes exclude the header, so list position 3 is adapter item 2.
            AlertViewModel alertViewModel = adapter.getItem(position - 1);
            AlertManager.getInstance().setCurrentAlert(alertViewModel);

            String plusType = null;
            // Each branch compares the alert's type with a string resource; a type matching none
            // leaves plusType null and the tap opens nothing.
            if (getResources().getString(R.string.alert_type_tip).equals(alertViewModel.getType())) {
                plusType = "AlertTipType";
            } else if (getResources().getString(R.string.alert_type_bbt).equals(alertViewModel.getType())) {
                plusType = "AlertBBTType";
            } else if (getResources().getString(R.string.alert_type_bmi).equals(alertViewModel.getType())) {
                plusType = "AlertBMIType";
            } else if (getResources().getString(R.string.alert_type_cm).equals(alertViewModel.getType())) {
                plusType = "AlertCervixType";
            } else if (getResources().getString(R.string.alert_type_cf).equals(alertViewModel.getType())) {
                plusType = "AlertCervicalFluidType";
            } else if (getResources().getString(R.string.alert_type_pregnancy_test).equals(alertViewModel.getType())) {
                plusType = "AlertPregTestType";
            } else if (getResources().getString(R.string.alert_type_sleep).equals(alertViewModel.getType())) {
                plusType = "AlertSleepType";
            } else if (getResources().getString(R.string.alert_type_sex).equals(alertViewModel.getType())) {
                plusType = "AlertSexType";
            } else if (getResources().getString(R.string.alert_type_fertile).equals(alertViewModel.getType())) {
                plusType = "AlertFertileType";
            } else if (getResources().getString(R.string.alert_type_predicted_period).equals(alertViewModel.getType())) {
                plusType = "AlertPredictedPeriodType";
            } else if (getResources().getString(R.string.alert_type_noend_period).equals(alertViewModel.getType())) {
                plusType = "AlertNoEndPeriodType";
            }

            if (plusType != null) {
                Intent i = new Intent(activity, LogReportActivity.class);
                i.putExtra("plusType", plusType);
                i.putExtra("alertViewModel", alertViewModel);
                // Request code 105 is the one onActivityResult checks for this screen's result.
                startActivityForResult(i, 105);
                TabManager.getInstance().setShouldRefreshMe(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result with data, the first item from the first visible row on whose
        // type equals "alertType" is dismissed after 200 ms. Any other result only redraws the
        // list.
        if (requestCode == 105) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                String type = data.getStringExtra("alertType");
                // The search begins one adapter index below the first visible list position to
                // undo the header offset, clamped at 0: with first visible position 4 it starts at
                // adapter item 3, which is list position 4.
                for (int i = Math.max(0, lvAlerts.getFirstVisiblePosition() - 1); i < adapter.getCount(); i++) {
                    if (type.equals(adapter.getItem(i).getType())) {
                        // Converts the adapter index to a child index among the rows on screen:
                        // adapter item 5 is list position 6, and with first visible position 4
                        // that is child 2.
                        final View view = lvAlerts.getChildAt(i + 1 - lvAlerts.getFirstVisiblePosition());
                        final int position = i;
                        // The dismissal runs 200 ms later with the row view and index found now;
                        // the loop breaks at the first match, so at most one alert is dismissed
                        // per result.
                        lvAlerts.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.dismissItem(view, position);
                            }
                        }, 200);
                        break;
                    }
                }
            } else
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the refresh spinner and subscribes to the alerts request; onCompleted and
     * onErrorFinished both hide the spinner, so it clears on success and on failure.
     */
    private void loadAlerts() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- PerformAlertNotifi", "");
        alertSwipeRefreshLayout.setRefreshing(true);

        // Recreated when onDestroy has already nulled the container.
        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        subscriptions.add(ApiClient.getService()
                .alertNotif()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<AlertNotifResponse>() {
                    @Override
                    public void onCompleted() {
                        alertSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable error) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onCustomError", error.getLocalizedMessage());
                        AppUtils.showToast(ApiClient.getErrorMessage(error));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onPostError", e.getLocalizedMessage());
                        alertSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(AlertNotifResponse response) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", String.valueOf(response.getData()));
                        if (response.isSuccess()) {
                            AlertManager.getInstance().updateAlertCount(response);

                            // The header is added once, on the first successful response; later
                            // loads see a header count of at least 1 and skip it.
                            if (lvAlerts.getHeaderViewsCount() < 1)
                                lvAlerts.addHeader(headerView);

                            // The whole list is replaced with the alerts AlertManager builds from
                            // the response data, not appended to.
                            adapter.replaceItems(AlertManager.getInstance().buildAlerts(response.getData()));
                        } else {
                            // An unsuccessful response shows its message in a dialog and leaves
                            // the current list as it is.
                            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
                        }
                    }
                }));
    }

    /**
     * Called by the swipe layout when the user pulls down; it reloads the same way setup does.
     */
    @Override
    public void onRefresh() {
        loadAlerts();
    }
}
