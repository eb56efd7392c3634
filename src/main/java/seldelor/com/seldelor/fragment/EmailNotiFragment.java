/*
 * Shows the user's email notification settings, fetched from the server in one request, and sends
 * each change back as an edit request. setupViews builds the adapter with an empty list, registers
 * this fragment as its change listener, adds a footer and starts loadSubscriptionSettings. The
 * success callback adds a header view once and replaces the adapter's items. onModelChanged turns
 * one changed model into a request and sends it to one of two endpoints. Every request joins the
 * shared subscriptions field, which onDestroy cancels and nulls; the header callback opens another
 * screen with request code 112, and a successful result finishes the host activity with RESULT_OK.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaza.views.EndlessListView;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.EmailNotificationAdapter;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.EmailNotificationViewModel;
import seldelor.com.seldelor.model.request.EmailNotiEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.SubscriptionSettingsResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.service.WebService;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.AppEmailNotiHeaderView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EmailNotiFragment extends BackPressFragment implements EmailNotificationAdapter.ModelChangeListener, AppEmailNotiHeaderView.HeaderCallback {
    private static final String TAG = EmailNotiFragment.class.getSimpleName();
    @BindView(R.id.lvEmailNoti)
    EndlessListView lvEmailNoti;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    private AppEmailNotiHeaderView headerView;
    private View footerView;
    private EmailNotificationAdapter adapter;
    /**
     * Set after the first successful load adds the header, so a later successful response neither
     * adds a second header nor stores the pregnancy flag again.
     */
    private boolean headerAdded;

    /**
     * Collects every in-flight request so onDestroy can cancel them together; onDestroy sets it to
     * null, which is why the request methods recreate it before adding to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied; it is
        // attached to the list later in setupViews.
        footerView = inflater.inflate(R.layout.personal_details_footer_view, null, false);
        View view = super.inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_email_noti);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        // The adapter starts empty; items arrive only through replaceItems in the load callback.
        adapter = new EmailNotificationAdapter(activity, new ArrayList<EmailNotificationViewModel>());
        // With this fragment as listener, each edit in the adapter calls onModelChanged, which
        // sends the change to the server.
        adapter.setListener(this);

        lvEmailNoti.setAdapter(adapter);
        lvEmailNoti.setOnLoadMoreListener(loadMoreListener);
        lvEmailNoti.addFooterView(footerView);

        // The loading dialog shown here stays up until onCompleted or onErrorFinished hides it.
        loadSubscriptionSettings();

        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    // The settings list is loaded in one request, so paging never asks for more
    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public boolean shouldLoadMore() {
            return false;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        // Hidden here because once the subscriptions are cancelled, the request callbacks that
        // would normally hide the dialog no longer run.
        AppUtils.showLoadingDialog(false);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 112 is the request code used when opening the pregnancy status change screen
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            // The header reloads first, then the host activity passes RESULT_OK to whatever
            // started it and closes.
            headerView.refresh();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // Back closes the whole activity rather than popping this fragment.
        activity.finish();
    }

    private void loadSubscriptionSettings() {
        AppUtils.showLoadingDialog(true);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        WebService service = ApiClient.getService();
        // The request runs on a new thread and its callbacks are delivered on the main thread,
        // because they touch the list, the adapter and dialogs.
        subscriptions.add(service.subscriptionSettings()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<SubscriptionSettingsResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        // Errors that ErrorHandlingSubscriber leaves unhandled show both a toast
                        // and an alert with the exception message.
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        // Hides the dialog on the error path, because under the RxJava contract
                        // onCompleted does not run after an error.
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(SubscriptionSettingsResponse response) {
                        // A response that arrives but reports failure shows its message and leaves
                        // the list unchanged; onCompleted still hides the dialog.
                        if (response.isSuccess()) {
                            if (!headerAdded) {
                                // The server's pregnancy flag is stored in preferences before the
                                // header view is created, and only on the first successful load.
                                AppPreferences.getInstance().setPregnant(response.isPregnant());
                                headerView = new AppEmailNotiHeaderView(activity);
                                headerView.setCallback(EmailNotiFragment.this);
                                lvEmailNoti.addHeader(headerView);
                                headerAdded = true;
                            }

                            lvEmailNoti.finishLoading();
                            // Swaps the whole list for the models MoreManager builds from the
                            // response data, so repeated loads replace items rather than
                            // appending.
                            adapter.replaceItems(MoreManager.getInstance().buildEmailNotifications(response.getData()));
                        } else {
                            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), response.getMessage());
                        }
                    }
                }));
    }

    /**
     * Posts the request to the alert-settings endpoint without a loading dialog; a successful
     * response produces no visible feedback.
     */
    private void submitAlertSettings(EmailNotiEditRequest request) {
        subscriptions.add(ApiClient.getService().subscriptionEditAlertSettings(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onUnhandledError(Throwable e) {
                AppUtils.showToast(ApiClient.getErrorMessage(e));
                DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
            }

            @Override
            public void onErrorFinished(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse response) {
                // Only a response that reports failure shows an alert with its message.
                if (!response.isSuccess()) {
                    DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), response.getMessage());
                }
            }
        }));
    }

    /**
     * Same flow as submitAlertSettings but posts to the general subscription edit endpoint,
     * recreating the composite first if onDestroy cleared it.
     */
    private void submitNotificationEdit(EmailNotiEditRequest request) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(ApiClient.getService().subscriptionEdit(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onUnhandledError(Throwable e) {
                AppUtils.showToast(ApiClient.getErrorMessage(e));
                DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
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

    /**
     * Builds a request with exactly one field set, found by comparing the model's field name with
     * string resources in order; the first match wins, and a name matching none sends a request
     * with nothing set. For example, a model whose field equals email_noti_field_newsletters with
     * isActive true sets only newsletter_enabled to true. Tips frequency sends the frequency
     * string instead of a boolean.
     */
    @Override
    public void onModelChanged(EmailNotificationViewModel model) {
        EmailNotiEditRequest request = new EmailNotiEditRequest();
        if (getResources().getString(R.string.email_noti_field_alert_noti).equals(model.getField())) {
            request.setNotifications_enabled(model.isActive());
        } else if (getResources().getString(R.string.email_noti_field_newsletters).equals(model.getField())) {
            request.setNewsletter_enabled(model.isActive());
        } else if (getResources().getString(R.string.email_noti_field_promotions_offers).equals(model.getField())) {
            request.setPromotion_enabled(model.isActive());
        } else if (getResources().getString(R.string.email_noti_field_approaching_fertility_field).equals(model.getField())) {
            request.setFertile_starts(model.isActive());
        } else if (getResources().getString(R.string.email_noti_field_ending_fertility_field).equals(model.getField())) {
            request.setFertile_ends(model.isActive());
        } else if (getResources().getString(R.string.email_noti_field_period_due).equals(model.getField())) {
            request.setPeriod_start(model.isActive());
        } else if (getResources().getString(R.string.email_noti_field_pregnancy_test).equals(model.getField())) {
            request.setPregnancy_test(model.isActive());
        } else if (getResources().getString(R.string.email_noti_field_tips_frequency).equals(model.getField())) {
            request.setTips_frequency(model.getFrequencyStr());
        }

        // isAlertSettings alone chooses the endpoint, regardless of which field matched above.
        if (model.isAlertSettings()) {
            submitAlertSettings(request);
        } else {
            submitNotificationEdit(request);
        }

        // Runs as soon as the request is queued, not after its response arrives.
        adapter.updateVisibleItems();
    }

    /**
     * Header callback: opens LogReportActivity with a plusType extra and request code 112, which
     * onActivityResult checks for.
     */
    @Override
    public void clearCurrentActivity() {
        Intent intent = new Intent(activity, LogReportActivity.class);
        intent.putExtra("plusType", "ChangePregnancyStatusType");
        startActivityForResult(intent, 112);
    }

    @Override
    public void onBackPressed() {
        // The system back press takes the same path as the back button.
        backTapped();
    }
}
