/*
 * Asks whether the user is pregnant. Setting up the view marks the Me tab and the report chart and
 * cycle pages for refresh through the shared TabManager. Tapping the pregnant button sends a
 * savePregnant request; on success the pregnant preference is stored and CongratPregnancyFragment
 * replaces this screen in the log report container, and on failure the server message is shown in
 * an alert. The not-yet button, the back button and the system back press each finish the
 * activity.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.TabManager;
import seldelor.com.seldelor.model.request.BaseRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.schedulers.Schedulers;

public class ReportPregnancyFragment extends BackPressFragment {

    private final String tag = KnowledgeFragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Holds the pending savePregnant request so onDestroy can unsubscribe it; it is null after
     * onDestroy and is recreated on the next request.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_report_pregnancy);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        // The flags are set as soon as this screen is set up, before the user answers.
        TabManager.getInstance().setShouldRefreshMe(true);
        TabManager.getInstance().setShouldRefreshReportChart(true);
        TabManager.getInstance().setShouldRefreshReportCycle(true);
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Hides the loading dialog in case a request was still running, then unsubscribes so no
        // result reaches the destroyed fragment.
        AppUtils.showLoadingDialog(false);

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.btnPregnant)
    void pregnantTapped() {
        clearCurrentActivity();
    }

    @OnClick(R.id.btnNotYet)
    void notYetTapped() {
        activity.finish();
    }

    private void clearCurrentActivity() {
        AppUtils.showLoadingDialog(true);

        // onDestroy leaves the field null, so it is rebuilt here before the new request is added.
        if (subscriptions == null) subscriptions = new CompositeSubscription();
        // The request runs on a new thread and its result is handled on the main thread, where the
        // dialog and fragment changes are allowed.
        subscriptions.add(ApiClient.getService()
            .savePregnant(new BaseRequest())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                // The loading dialog is hidden in onCompleted after success and in onErrorFinished
                // after an error.
                @Override
                public void onCompleted() {
                    AppUtils.showLoadingDialog(false);
                }

                @Override
                public void onUnhandledError(Throwable e) {
                    AppUtils.showToast(ApiClient.getErrorMessage(e));
                }

                @Override
                public void onErrorFinished(Throwable e) {
                    AppUtils.showLoadingDialog(false);
                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    // A delivered response can still report failure; then the server message is
                    // shown and the pregnant flag is left unchanged.
                    if(baseResponse.isSuccess()) {
                        AppPreferences.getInstance().setPregnant(true);
                        AppUtils.replaceFragment(activity, new CongratPregnancyFragment(), R.id.log_report_content_view, true, true);
                    } else {
                        reportError(baseResponse);
                    }
                }
            }));
    }

    private void reportError(BaseResponse response) {
        DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }
}
