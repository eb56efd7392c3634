/*
 * Shows and edits the user's app notification schedules. setupViews wires the adapter and starts
 * loadSchedules, which fetches schedules under a loading dialog, adds a header view once and
 * replaces the list items. Toggling a schedule in the adapter calls onScheduleChanged, which saves
 * it through saveSchedule when system notifications are enabled and otherwise reverts the toggle.
 * Tapping a row opens LogReportActivity with request code 109 to pick a time, and onActivityResult
 * copies the returned time into the schedule of the same type.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.eldaza.views.EndlessListView;

import java.util.ArrayList;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.adapter.AppNotiAdapter;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.NotificationScheduleWrapper;
import seldelor.com.seldelor.model.request.NotificationScheduleEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.NotificationScheduleResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.AppEmailNotiHeaderView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the adapter's listener for schedule toggles and as the header view's callback.
 */
public class AppNotiFragment extends BackPressFragment implements AppNotiAdapter.ScheduleChangeListener,
        AppEmailNotiHeaderView.HeaderCallback {
    private static final String tag = AppNotiFragment.class.getSimpleName();

    @BindView(R.id.lvAppNoti)
    EndlessListView lvAppNoti;

    private AppNotiAdapter adapter;
    /**
     * Created and added to the list on the first successful load only.
     */
    private AppEmailNotiHeaderView headerView;

    private boolean loading;
    /**
     * Keeps repeated loads from adding the header again, and limits the pregnancy flag update to
     * the first successful response.
     */
    private boolean headerAdded;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    // the schedule list has no further pages
    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public boolean shouldLoadMore() {
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound later, in setupViews.
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_app_noti);
        return view;
    }

    @Override
    public void setupViews(View v) {
        ButterKnife.bind(this, v);
        adapter = new AppNotiAdapter(activity, new ArrayList<>());
        // Routes each schedule toggle made in a row to onScheduleChanged.
        adapter.setScheduleChangeListener(this);
        lvAppNoti.setAdapter(adapter);
        lvAppNoti.setOnLoadMoreListener(loadMoreListener);

        // Starts the fetch; the list stays empty until onNext replaces the adapter's items.
        loadSchedules();
        refreshViews(v);
    }

    @Override
    public void refreshViews(View v) {

        loading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        // Hides the loading dialog in case a schedule load was still running, since its callbacks
        // are cancelled just below and would not hide it.
        AppUtils.showLoadingDialog(false);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

    }

    @Override
    public void onBackPressed() {
        backTapped();
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnItemClick(R.id.lvAppNoti)
    void appNotiItemTapped(AdapterView<?> adapterView, View view, int position, long id) {
        // position 0 is the list header
        if (position >= 1) {
            // Adapter indexes exclude the header, so list position 3 is adapter item 2.
            NotificationScheduleWrapper notificationScheduleWrapper = adapter.getItem(position - 1);

            Intent i = new Intent(activity, LogReportActivity.class);
            i.putExtra("plusType", "AppNotiTimeType");
            // The schedule goes to the report screen as an extra and comes back under the same
            // key.
            i.putExtra("notiScheduleType", notificationScheduleWrapper.getNotificationSchedule());
            startActivityForResult(i, 109);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (109 == requestCode) {

            // Matched by type; only the time is copied, the loop stops at the first schedule with
            // that type, and a type with no match changes nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                NotificationScheduleWrapper.NotificationSchedule notificationSchedule =
                        (NotificationScheduleWrapper.NotificationSchedule) data.getSerializableExtra("notiScheduleType");

                for (NotificationScheduleWrapper w : adapter.getItems()) {
                    if (w.getNotificationSchedule().getType().equals(notificationSchedule.getType())) {
                        w.getNotificationSchedule().setTime(notificationSchedule.getTime());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    private void loadSchedules() {
        // The dialog is hidden again in onCompleted or onErrorFinished.
        AppUtils.showLoadingDialog(true);

        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        subscriptions.add(ApiClient.getService()
                .notificationSchedule()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<NotificationScheduleResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable error) {
                        AppUtils.showToast(ApiClient.getErrorMessage(error));
                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), error.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(NotificationScheduleResponse response) {
                        if (response.isSuccess()) {
                            if (!headerAdded) {
                                // The pregnancy flag from the response is stored once, together
                                // with adding the header.
                                AppPreferences.getInstance().setPregnant(response.isPregnant());

                                headerView = new AppEmailNotiHeaderView(activity);
                                headerView.setCallback(AppNotiFragment.this);

                                lvAppNoti.addHeader(headerView);
                                headerAdded = true;
                            }

                            // Ends the list's loading state before the items are replaced.
                            lvAppNoti.finishLoading();
                            // Replaces all items instead of appending, matching a load-more
                            // listener that never asks for more.
                            adapter.replaceItems(response.getData());
                        } else {
                            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), response.getMessage());
                        }
                    }
                }));
    }

    /**
     * Sends one edited schedule; the callbacks only report failure, by toast plus dialog for
     * errors and by dialog for an unsuccessful response, and leave the list untouched.
     */
    private void saveSchedule(NotificationScheduleEditRequest requestObj) {

        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        subscriptions.add(ApiClient.getService()
                .notificationScheduleEdit(requestObj)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onUnhandledError(Throwable error) {
                        AppUtils.showToast(ApiClient.getErrorMessage(error));
                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), error.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (!response.isSuccess()) {
                            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), response.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onScheduleChanged(NotificationScheduleWrapper.NotificationSchedule schedule) {
        // Checks the system setting for this app's notifications, not the schedule's own active
        // flag.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            // getTime() is taken as seconds since the epoch; the 1000L multiplier makes the
            // product a long so large values do not overflow int, and the result is formatted in
            // the default time zone as, for example, "9:05 PM".
            String time = new DateTime(schedule.getTime() * 1000L).toString("h:mm a");

            NotificationScheduleEditRequest requestObj = new NotificationScheduleEditRequest();
            // Carries the schedule's active state as the adapter left it after the toggle.
            requestObj.setActive(schedule.isActive());
            requestObj.setTime(time);
            requestObj.setType(schedule.getType());
            saveSchedule(requestObj);
        } else {
            // undo the toggle while system notifications are off
            schedule.setActive(!schedule.isActive());
            // Redraws so the row shows the reverted switch state.
            adapter.notifyDataSetChanged();
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.allow_notifications_from_oc),
                    getResources().getString(R.string.allow_notifications_from_oc_desc));
        }
    }

    @Override
    public void clearCurrentActivity() {
        // Opens the contact-us page, built from the app's base URL, in WebViewActivity.
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("argWebUrl", AppPreferences.getBaseUrl() + "contact-us/app-webview/");
        startActivity(i);
    }
}
