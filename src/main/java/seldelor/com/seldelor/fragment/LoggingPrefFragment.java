/*
 * Shows the user's daily logging preferences as a list loaded from the server, and saves them back
 * when the user leaves after a change. setupViews wires the swipe-to-refresh layout, the list
 * header and the adapter, then starts loadSettings, whose successful response fills the adapter.
 * Swipe refresh repeats the load. The adapter reports edits through onPrefChanged, which sets
 * hasChanges. Back then builds an edit request by reflection from the items, and saveSettings
 * sends it, notifies savedListener and navigates back. Without changes, back navigates at once
 * through goBack.
 */
package seldelor.com.seldelor.fragment;

import rx.subscriptions.CompositeSubscription;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaza.views.EndlessListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.LoggingPrefAdapter;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.model.LoggingPrefModel;
import seldelor.com.seldelor.model.request.DailyLogSettingEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.DailyLogSettingsResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoggingPrefFragment extends BackPressFragment implements
        SwipeRefreshLayout.OnRefreshListener, LoggingPrefAdapter.LoggingPrefChangeListener {

    private static final String TAG = LoggingPrefFragment.class.getSimpleName();
    @BindView(R.id.lvLoggingPref)
    EndlessListView lvLoggingPref;
    @BindView(R.id.srLoggingPref)
    SwipeRefreshLayout srLoggingPref;
    /**
     * Holds the in-flight requests. onDestroy unsubscribes and nulls it, and both request methods
     * recreate it when null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Always answers false, so the endless list never asks for another page. The whole list comes
     * from one settings response.
     */
    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public boolean shouldLoadMore() {
            return false;
        }
    };
    private View headerView;
    /**
     * Set through onPrefChanged and reset in onPostViewCreated. Only when it is true does back
     * send the settings to the server.
     */
    private boolean hasChanges;
    private LoggingPrefAdapter adapter;
    /**
     * Optional callback, told through onSaved after the server accepts a save. It may stay null.
     */
    private LoggingPrefListener savedListener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated without a parent and added to the list in setupViews.
        headerView = inflater.inflate(R.layout.logging_pref_header, null);
        return inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_logging_pref);
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        srLoggingPref.setOnRefreshListener(this);
        srLoggingPref.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));
        lvLoggingPref.addHeader(headerView);
        // The adapter starts empty and is filled by loadSettings.
        adapter = new LoggingPrefAdapter(activity, new ArrayList<LoggingPrefModel>());
        adapter.setPrefChangeListener(this);

        lvLoggingPref.setAdapter(adapter);
        lvLoggingPref.setOnLoadMoreListener(loadMoreListener);

        loadSettings();
        onPostViewCreated(view);
    }

    public void onPostViewCreated(View view) {
        // Runs right after loadSettings starts, so a flag left from an earlier setup is cleared
        // each time the views are set up.
        hasChanges = false;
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

    public void setSavedListener(LoggingPrefListener savedListener) {
        this.savedListener = savedListener;
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        backPressed = true;
        if (hasChanges) {
            // save to server.
            DailyLogSettingEditRequest request = new DailyLogSettingEditRequest();
            // Each item's field name picks a setter on the request. A field name that capitalizes
            // to Sleep calls the public method setSleep(boolean) with the item's checked state,
            // and getMethod finds only public methods taking a primitive boolean.
            Class requestClass = request.getClass();
            String funcName;
            List<LoggingPrefModel> items = adapter.getItems();
            try {
                Method method;
                for (LoggingPrefModel item : items) {
                    funcName = "set" + AppUtils.capitalize(item.getFieldName());
                    method = requestClass.getMethod(funcName, boolean.class);
                    method.invoke(request, item.isChecked());
                }

                saveSettings(request);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            goBack();
        }
    }


    private void goBack() {
        backPressed = true;
        // A single back stack entry finishes the activity. Otherwise the activity's own back
        // handling runs.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Daily log setting
     */
    private void loadSettings() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName().toString(), "_performDailyLogSettings");

        // The spinner stays on until onCompleted or onErrorFinished turns it off.
        srLoggingPref.setRefreshing(true);

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // The request runs on a new thread, and its callbacks come back on the main thread, where
        // they touch the list and the adapter.
        subscriptions.add(ApiClient.getService().dailyLogSetting()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandlingSubscriber<DailyLogSettingsResponse>() {
                            @Override
                            public void onCompleted() {
                                srLoggingPref.setRefreshing(false);
                            }

                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName().toString() + "onCustomError", throwable.getLocalizedMessage());
                                AppUtils.showToast(ApiClient.getErrorMessage(throwable));
                            }

                            @Override
                            public void onErrorFinished(Throwable throwable) {
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName().toString() + "onPostError", throwable.getLocalizedMessage());
                                srLoggingPref.setRefreshing(false);
                            }

                            @Override
                            public void onNext(DailyLogSettingsResponse dailyLogSettingsResponse) {
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName().toString() + "onNext", String.valueOf(dailyLogSettingsResponse.getData()));

                                // A response with success false leaves the current items in place
                                // and shows its message as a toast.
                                if (dailyLogSettingsResponse.isSuccess()) {
                                    lvLoggingPref.finishLoading();
                                    adapter.replaceItems(DailyLogManager.buildLoggingPrefs(dailyLogSettingsResponse.getData()));
                                } else {
                                    AppUtils.showToast(dailyLogSettingsResponse.getMessage(), true);
                                }
                            }
                        })
        );
    }

    /**
     * Daily log setting
     */
    private void saveSettings(DailyLogSettingEditRequest request) {
        // The spinner shows during the save, and onCompleted or onErrorFinished stops it.
        srLoggingPref.setRefreshing(true);

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService().dailyLogSettingEdit(request)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                            @Override
                            public void onCompleted() {
                                // Navigation back happens only here, after the stream completes.
                                // The error path stops the spinner and shows a toast but keeps the
                                // screen open.
                                srLoggingPref.setRefreshing(false);
                                goBack();
                            }

                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                AppUtils.showToast(ApiClient.getErrorMessage(throwable));
                            }

                            @Override
                            public void onErrorFinished(Throwable throwable) {
                                srLoggingPref.setRefreshing(false);
                                AppUtils.showToast(ApiClient.getErrorMessage(throwable));
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // On success the listener is told and DailyLogManager's indicators
                                // are cleared. On failure the server message is shown as a toast.
                                if (baseResponse.isSuccess()) {
                                    if (savedListener != null) {
                                        savedListener.onSaved();
                                    }

                                    DailyLogManager.getInstance().clearIndicators();
                                } else {
                                    AppUtils.showToast(baseResponse.getMessage(), true);
                                }
                            }
                        })
        );
    }

    @Override
    public void onPrefChanged() {
        hasChanges = true;
    }

    @Override
    public void onBackPressed() {
        // The system back press follows the same path as the back button, so unsaved changes are
        // sent first.
        backTapped();
    }

    @Override
    public void onRefresh() {
        loadSettings();
    }

    /**
     * Implemented by the host to learn of a successful save, and set through setSavedListener.
     */
    public interface LoggingPrefListener {
        void onSaved();
    }
}
