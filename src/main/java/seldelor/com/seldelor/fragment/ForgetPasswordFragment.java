/*
 * Collects an email address, sends a forgot-password request through the API client and reports
 * the outcome with toasts. submitTapped checks the trimmed input, builds the request and passes it
 * to submitPasswordReset. submitPasswordReset shows a loading dialog, runs the call on a new
 * thread and delivers the results on the main thread. Each request's subscription goes into one
 * CompositeSubscription, which onDestroy unsubscribes and sets to null, and which
 * submitPasswordReset rebuilds when needed. Touching the scroll view or tapping back hides the
 * keyboard first.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.request.ForgotPasswordRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

import rx.schedulers.Schedulers;

public class ForgetPasswordFragment extends BaseFragment {
    private static final String TAG = ForgetPasswordFragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Holds the subscription of each request that is still running. onDestroy sets it to null, so
     * submitPasswordReset must rebuild it before adding.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_forget_password);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any loading dialog that is still showing each time the fragment returns to the
        // foreground.
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // refreshViews is empty here, so setupViews only binds the views.
        refreshViews(rootView);
    }

    @Override
    public void refreshViews(View rootView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        AppUtils.showLoadingDialog(false);
        if (subscriptions != null) {
            // Unsubscribing stops onNext and onCompleted from reaching a destroyed fragment. The
            // field then stays null until the next submit.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        AppUtils.hideKeyboard(activity);
        activity.onBackPressed();
    }

    @OnClick(R.id.btnSubmit)
    void submitTapped() {
        // Trimmed so that input made only of spaces counts as empty and shows the prompt instead
        // of sending a request.
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            AppUtils.showToast("Please enter your email");
        } else {
            ForgotPasswordRequest request = new ForgotPasswordRequest();
            request.setUser_email(email);
            submitPasswordReset(request);
        }
    }

    @OnTouch(R.id.scrollView)
    boolean onTouch(View view, MotionEvent motionEvent) {
        AppUtils.hideKeyboard(activity);
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
        return false;
    }

    private void submitPasswordReset(ForgotPasswordRequest request) {
        // The dialog shown here is hidden in onCompleted or in onErrorFinished, depending on
        // which way the request ends.
        AppUtils.showLoadingDialog(true);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // subscribeOn(newThread) keeps the network call off the main thread. observeOn(mainThread)
        // is needed because the callbacks show toasts and dialogs.
        subscriptions.add(
                ApiClient.getService().forgotPassword(request)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                                @Override
                                public void onCompleted() {
                                    AppUtils.showLoadingDialog(false);
                                }

                                @Override
                                public void onNext(BaseResponse response) {
                                    Logger.logDisabled(TAG, "" + response);
                                    // A response that arrives but reports failure shows the
                                    // server's message. Failures of the call itself go to
                                    // onUnhandledError instead.
                                    if (response.isSuccess()) {
                                        AppUtils.showToast("A password reset link has been sent to your email address.");
                                    } else {
                                        AppUtils.showToast(response.getMessage());
                                    }
                                }

                                @Override
                                public void onUnhandledError(Throwable e) {
                                    // ApiClient.getErrorMessage turns the throwable into the text
                                    // shown in the toast.
                                    AppUtils.showToast(ApiClient.getErrorMessage(e));
                                }

                                @Override
                                public void onErrorFinished(Throwable e) {
                                    AppUtils.showLoadingDialog(false);
                                }

                        }));
    }

}
