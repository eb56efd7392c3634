/*
 * Third step of the join flow: it shows a banner and terms text, then lets the user join by email,
 * which moves to name entry, or by Facebook. On the Facebook path, the button starts a login that
 * asks for read permissions. The result returns through onActivityResult into callbackManager,
 * which hands it to the callback registered in initFacebook. If the user granted email, the token
 * goes into the join model and a register request is sent. The register response stores the user's
 * id, email, certificate and accountCreated, then loads user details through MoreManager with this
 * fragment as the callback. onSuccess then goes to JoinDoneFragment or MainFragment depending on
 * accountCreated.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.JoinFact;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;
import seldelor.com.seldelor.model.response.UserRegisterResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.schedulers.Schedulers;

public class JoinStep3Fragment extends BaseFragment implements MoreManager.UserDetailsViewCallback {
    private final static String logTag = JoinStep3Fragment.class.getSimpleName();

    /**
     * A new instance is made on each refreshViews; onActivityResult forwards to it, so setupViews
     * must have run before a Facebook login result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Holds the register call; onDestroy unsubscribes and nulls it, and performFacebookRegister
     * makes a new one when it finds null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set from the register response and read in onSuccess(UserDetailsViewResponse) to choose the next screen.
     * refreshViews resets it to false so an earlier attempt cannot decide the destination.
     */
    private boolean accountCreated;

    @BindView(R.id.tvStep3Banner)
    TextView tvStep3Banner;

    @BindView(R.id.tvJoinStep3TnC)
    TextView tvJoinStep3TnC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreateView", "");
        return inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_join_step_three);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog stays up while the callback runs; cancel and error hide it, and the register
        // call hides it when it completes or fails.
        AppUtils.showLoadingDialog(true);

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the loading dialog whenever the fragment resumes, such as after returning from the
        // Facebook login screen.
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void setupViews(View currentView) {
        ButterKnife.bind(this, currentView);

        // Registers the Facebook callback and clears accountCreated before the user can tap
        // anything.
        refreshViews(currentView);

        AppPreferences.applyTermsSpan(activity, tvJoinStep3TnC);

        // Index 2 of the registration list is read as this step's HTML banner; a null fact, a list
        // with fewer than three entries or any other failure is caught, and the banner keeps its
        // layout text.
        JoinFact fact;
        fact = AppPreferences.getInstance().getJoinFact();
        try {
            String html = fact.getRegistration().get(2);
            tvStep3Banner.setText(Html.fromHtml(html));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void refreshViews(View currentView) {
        initFacebook();
        accountCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onDestroy", "");

        // Unsubscribing stops a pending register response from touching a destroyed fragment;
        // nulling lets a later register call create a fresh container.
        subscriptions.unsubscribe();
        subscriptions = null;

        // Also drops the user-details request started by performUserSettings, whose callback is
        // this fragment.
        MoreManager.getInstance().clearSubscriptions();
    }

    private void initFacebook() {
        // The callback is registered on the LoginManager singleton against this new manager, so
        // results reach only the most recently created one.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- initFacebook + onSuccess", loginResult.toString());

                        // The user can decline the email permission; registration only proceeds
                        // when it was granted, and otherwise an alert explains the problem.
                        if (loginResult.getAccessToken().getPermissions().contains("email")) {
                            // The token is saved as the join model's extra before the model is
                            // converted into the request below.
                            AppPreferences.getInstance().getJoinModel().setExtra(loginResult.getAccessToken().getToken());

                            // Log out
                            LoginManager.getInstance().logOut();

                            // Perform register
                            UserRegisterRequest request = AppPreferences.getInstance().toUserRegisterRequest(AppPreferences.getInstance().getJoinModel());
                            // These IP-based location preferences default to an empty string when
                            // they were never stored.
                            request.setCity_ip(AppUtils.getPreference("city_ip", ""));
                            request.setState_ip_id(AppUtils.getPreference("state_ip_id", ""));
                            request.setCountry_ip_id(AppUtils.getPreference("country_ip_id", ""));
                            performFacebookRegister(request);
                        } else {
                            DialogHelper.getInstance().showAlert(activity, "Whoops",
                                    JoinStep3Fragment.this.getResources().getString(R.string.fb_not_grant_email_error));
                        }
                    }

                    @Override
                    public void onCancel() {
                        AppUtils.showToast("Facebook join canceled");
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onError(FacebookException e) {
                        AppUtils.showLoadingDialog(false);
                        AppUtils.showToast(e.getMessage());
                    }
                });
    }


    // Action handler

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.onBackPressed();
    }

    @OnClick(R.id.btnJoinWithFacebook)
    void joinWithFacebookTapped() {
        AppUtils.showLoadingDialog(true);
        // The login screen's result comes back through onActivityResult and then the callback from
        // initFacebook.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "user_birthday", "user_location", "public_profile"));
    }

    @OnClick(R.id.btnJoinWithEmail)
    void joinWithEmailTapped() {
        AppUtils.replaceFragment(activity, new JoinPutNameFragment(), R.id.entry_content_view, true, true);
    }


    // Private helper functions

    private void performFacebookRegister(UserRegisterRequest request) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "performFacebookRegister", "");
        AppUtils.showLoadingDialog(true);

        // Needed because onDestroy sets the container to null.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // The request runs on a new thread and delivers on the main thread, so the handlers can
        // touch views and dialogs.
        subscriptions.add(ApiClient.getService()
                .facebookRegister(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<UserRegisterResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onCustomError", e.getLocalizedMessage());
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onPostError", e.getLocalizedMessage());
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(UserRegisterResponse response) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onNext", String.valueOf(response.getData()));
                        // A failed response shows the server message; a successful one with null
                        // data does nothing more, leaving only onCompleted to hide the dialog.
                        if (response.isSuccess()) {
                            if (null != response.getData()) {
                                // Remembered until onSuccess(UserDetailsViewResponse) decides
                                // which screen follows.
                                accountCreated = response.getData().isAccount_created();

                                AppPreferences.getInstance().setUserId(response.getData().getId());
                                AppPreferences.getInstance().setEmail(response.getData().getEmail());
                                AppPreferences.getInstance().setCertificateId(response.getData().getCertificateID());

                                // User details are loaded before navigating; that call shows the
                                // loading dialog again.
                                performUserSettings();
                            }
                        } else {
                            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), response.getMessage());
                        }
                    }
                }));
    }

    private void performUserSettings() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "performUserSettings", "");
        AppUtils.showLoadingDialog(true);

        // MoreManager reports back through onSuccess, onCustomError, onPostError and
        // clearCurrentActivity on this fragment.
        MoreManager.getInstance().loadUserDetailsView(this);
    }

    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable e) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onError", e.getLocalizedMessage());

        AppUtils.showToast(ApiClient.getErrorMessage(e));
    }

    @Override
    public void onPostError(Throwable e) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onPostError", e.getLocalizedMessage());
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(UserDetailsViewResponse response) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onNext", response.getMessage());
        if (response.isSuccess()) {
            // For example, a register response with account_created true leads to
            // JoinDoneFragment, and false leads to MainFragment.
            if (accountCreated) {
                AppUtils.replaceFragment(activity, new JoinDoneFragment(), R.id.entry_content_view, true, true);
            } else {
                AppUtils.replaceFragment(activity, new MainFragment(), R.id.entry_content_view, true, true);
            }
        } else {
            // On failure the user stays on this step and sees the server message.
            AppUtils.showToast(response.getMessage());
        }
    }
}
