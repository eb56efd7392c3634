/*
 * Lets a user sign in with email and password or through Facebook, then saves the returned
 * identity in AppPreferences and swaps the entry container to MainFragment. Email login runs
 * loginTapped, then validateAndLogin, then performLogin. Facebook login runs fbLoginTapped; the
 * SDK result arrives in onActivityResult and goes to the callback from initFacebookCallback, which
 * calls performFacebookLogin. Both requests run on a new thread, deliver on the main thread and
 * share one CompositeSubscription that onDestroy cancels. While a request runs, showLoading and
 * setAuthButtonsEnabled hide the buttons and block taps, and paused silences the Facebook result.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.request.FacebookLoginRequest;
import seldelor.com.seldelor.model.request.LoginRequest;
import seldelor.com.seldelor.model.response.FacebookResponse;
import seldelor.com.seldelor.model.response.LoginResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.CustomLoadingIndicator;
import seldelor.com.seldelor.utils.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginFragment extends BaseFragment {

    /**
     * Log tag used by the root view's touch listener.
     */
    private String TAG = LoginFragment.class.getSimpleName();
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnLoginFb)
    Button btnLoginFb;
    @BindView(R.id.tvJoinUs)
    TextView tvJoinUs;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvOr)
    TextView tvOr;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.facebookLogin)
    ImageButton facebookLogin;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.vgLogin)
    ViewGroup vgLogin;
    @BindView(R.id.rlBtnFacebook)
    ViewGroup rlBtnFacebook;

    @BindView(R.id.scrollView)
    ViewGroup vg;
    @BindView(R.id.llLogin)
    ViewGroup llLogin;

    /**
     * Assigned only in initFacebookCallback, which refreshViews calls; onActivityResult
     * dereferences it, so refreshViews must have run before any activity result is delivered.
     */
    private CallbackManager callbackManager;
    /**
     * Holds the in-flight login requests so onDestroy can cancel them. It is set to null there and
     * rebuilt lazily by performLogin and performFacebookLogin, because an unsubscribed
     * CompositeSubscription immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * True between onPause and onResume; the Facebook subscriber checks it to skip its toast,
     * stored identity and navigation while the fragment is not resumed.
     */
    private boolean paused;
    /**
     * Kept from onCreateView because refreshViews attaches its touch listener to this root rather
     * than to the view it is passed.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // inflateCachedView comes from BaseFragment; the returned view is bound to the annotated
        // fields before it is handed back.
        rootView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_login);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setupViews(View view) {

        // set butterknife settings for this view
        ButterKnife.bind(this, view);

        refreshViews(view);


    }

    @Override
    public void refreshViews(View view) {

        // Html.fromHtml turns the u tags into underline spans, so both links render underlined.
        tvJoinUs.setText(Html.fromHtml("<u>Join Us</u>"));
        tvForgetPassword.setText(Html.fromHtml("<u>Forget Password</u>"));

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.logDisabled(TAG, "LoginFragment tapped");
                // Returning false leaves the touch unconsumed, so normal touch handling continues.
                return false;
            }
        });

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Fires on a hardware Enter key-down or the keyboard's Done action; the key-up
                // half of an Enter press is ignored, so one press starts one login. Returning
                // false leaves the event unconsumed.
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || (id == EditorInfo.IME_ACTION_DONE)) {

                    // Login button behavior
                    loginTapped();
                }
                return false;
            }
        });

        // Each refresh runs this again, replacing callbackManager with a new instance.
        initFacebookCallback();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pause flag and puts the buttons back to visible with the loading indicator
        // hidden.
        paused = false;
        showLoading(false);
    }

    @Override
    public void onPause() {

        paused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Hides the indicator and releases the keep-screen-on flag that handleLoginResult may have
        // set, then cancels any pending request so its subscriber cannot touch views after
        // destruction.
        showLoading(false);
        AppUtils.allowScreenOff(activity);

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @OnTouch(R.id.scrollView)
    boolean onTouch(View view, MotionEvent event) {
        // Dismisses the keyboard when the scroll area is touched; returning false lets the scroll
        // view still handle the gesture.
        AppUtils.hideKeyboard(activity);
        return false;
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // Hides the keyboard first so it does not stay open over the previous screen.
        AppUtils.hideKeyboard(activity);

        activity.onBackPressed();
    }

    @OnClick(R.id.tvJoinUs)
    void joinUsTapped() {

        JoinStep1Fragment joinFragment = new JoinStep1Fragment();
        // Both links pass true as the fourth argument to replaceFragment, while the switch to
        // MainFragment after login passes false.
        AppUtils.replaceFragment(activity, joinFragment, R.id.entry_content_view, true, true);
    }

    @OnClick(R.id.tvForgetPassword)
    void forgetPasswordTapped() {
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        AppUtils.replaceFragment(activity, forgetPasswordFragment, R.id.entry_content_view, true, true);
    }

    @OnClick(R.id.btnLogin)
    void loginTapped() {

        AppUtils.hideKeyboard(activity);

        // The indicator is shown before validation, so every rejecting branch of validateAndLogin
        // has to hide it again.
        showLoading(true);

        validateAndLogin();

    }

    @OnClick(R.id.btnLoginFb)
    void fbLoginTapped() {
        // Asks the SDK for the email, birthday and location read permissions; the outcome comes
        // back through onActivityResult into the callback registered in initFacebookCallback.
        LoginManager.getInstance()
                .logInWithReadPermissions(this, Arrays.asList("email", "user_birthday", "user_location"));
    }

    /**
     * Uses setClickable, so taps on both buttons are ignored while a request runs; the buttons'
     * visibility is handled separately by showLoading.
     */
    private void setAuthButtonsEnabled(boolean enabled) {
        btnLogin.setClickable(enabled);
        btnLoginFb.setClickable(enabled);
    }

    private void initFacebookCallback() {
        // A fresh manager on every call; onActivityResult forwards results to whichever manager
        // was assigned last.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handleLoginResult(loginResult);
                    }

                    public void handleLoginResult(LoginResult loginResult) {
                        // Keeps the screen on for the server round trip; onDestroy releases it.
                        AppUtils.keepScreenOn(activity);
                        // Ends the SDK session at once; the token sent to the server is read
                        // afterwards from loginResult, which carries the token it was created
                        // with.
                        LoginManager.getInstance().logOut();

                        // Perform request
                        FacebookLoginRequest request = new FacebookLoginRequest();
                        // The server receives the Facebook access token plus this device's
                        // timezone offset, Android id and a fixed platform label, with no typed
                        // credentials.
                        request.setAccess_token(loginResult.getAccessToken().getToken());
                        request.setTimezone(AppUtils.getTimeZoneOffset());
                        request.setDevice_id(AppUtils.getAndroidId());
                        request.setPlatform("android");

                        performFacebookLogin(request);

                    }

                    @Override
                    public void onCancel() {

                        AppUtils.showToast("Facebook login canceled");
                        // Re-enables both login buttons so the user can start another attempt.
                        setAuthButtonsEnabled(true);
                    }

                    @Override
                    public void onError(FacebookException e) {

                        setAuthButtonsEnabled(true);
                        AppUtils.showToast(e.getMessage());
                    }
                });
    }

    private void validateAndLogin() {

        // Neither field is trimmed, so an address typed with a trailing space reaches the format
        // checks as is and fails at least the Patterns check.
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        // Checks run in order and stop at the first failure: empty email, empty password,
        // AppUtils.isValidEmail, then Patterns.EMAIL_ADDRESS. For example, empty email and empty
        // password together report only the email message, and name@host, with no dot after the @,
        // can never pass the last check.
        if (TextUtils.isEmpty(email)) {

            showLoading(false);
            AppUtils.showToast(
                    "That email doesn't seem right. Please enter your email address");

        } else if (TextUtils.isEmpty(password)) {

            showLoading(false);
            AppUtils.showToast("Please enter your password");

        } else if (!AppUtils.isValidEmail(email)) {

            showLoading(false);
            AppUtils.showToast("Please enter a valid email address");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            showLoading(false);
            AppUtils.showToast("Please enter a valid email");
        } else {

            // Only the encoded form of the password goes into the request; the raw text stays in
            // the field.
            String encoded = AppPreferences.encodeValue(password);

            // Perform request
            LoginRequest request = new LoginRequest();
            request.setEmail(email);
            request.setPassword(encoded);

            performLogin(request);
        }
    }

    private void performLogin(LoginRequest request) {

        // Blocks further taps on either login button until onCompleted or onErrorFinished
        // re-enables them.
        setAuthButtonsEnabled(false);

        // Rebuilt if onDestroy has already discarded it.
        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        // The call runs on a new thread and its callbacks arrive on the main thread, so they can
        // update views directly.
        subscriptions.add(ApiClient.getService().login(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                        showLoading(false);
                        setAuthButtonsEnabled(true);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {

                        Crashlytics.log(Log.DEBUG,
                                getClass()
                                        .getName()
                                        + "onCustomError",
                                e.getLocalizedMessage());

                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {

                        Crashlytics.log(Log.DEBUG,
                                getClass()
                                        .getName()
                                        + "onPostError",
                                e.getLocalizedMessage());

                        showLoading(false);
                        setAuthButtonsEnabled(true);
                        AppUtils.allowScreenOff(activity);
                    }

                    @Override
                    public void onNext(LoginResponse response) {

                        Crashlytics.log(Log.DEBUG,
                                getClass()
                                        .getName()
                                        + "onNext",
                                response.getData()
                                        .toString());

                        // On success the certificate id, user id and email are written to
                        // AppPreferences and the analytics user is synced before MainFragment
                        // replaces the login screen.
                        if (response.getSuccess()) {
                            AppPreferences.getInstance()
                                    .setCertificateId(response.getData()
                                            .getCertificateID());
                            AppPreferences.getInstance().setUserId(response.getData()
                                    .getId());
                            AppPreferences.getInstance()
                                    .setEmail(response.getData()
                                            .getEmail());
                            AppPreferences.getInstance()
                                    .syncAnalyticsUser();


                            MainFragment mainFragment = new MainFragment();
                            AppUtils.replaceFragment(activity,
                                    mainFragment,
                                    R.id.entry_content_view,
                                    false,
                                    true);
                        } else {

                            // A rejected login releases the screen-on flag and shows the server's
                            // message; onCompleted restores the buttons.
                            AppUtils.allowScreenOff(activity);
                            AppUtils.showToast(response.getMessage());
                        }
                    }
                }));
    }

    private void performFacebookLogin(FacebookLoginRequest request) {

        setAuthButtonsEnabled(false);

        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        subscriptions.add(ApiClient.getService().facebookLogin(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<FacebookResponse>() {
                    @Override
                    public void onCompleted() {

                        showLoading(false);
                        setAuthButtonsEnabled(true);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {

                        Crashlytics.log(Log.DEBUG,
                                getClass()
                                        .getName()
                                        + "onCustomError",
                                e.getLocalizedMessage());

                        if (!paused)
                            AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {

                        Crashlytics.log(Log.DEBUG,
                                getClass()
                                        .getName()
                                        + "onPostError",
                                e.getLocalizedMessage());

                        showLoading(false);
                        setAuthButtonsEnabled(true);


                    }

                    @Override
                    public void onNext(FacebookResponse response) {

                        Crashlytics.log(Log.DEBUG,
                                getClass()
                                        .getName()
                                        + "onNext",
                                response.getData()
                                        .toString());

                        // While paused the result is dropped: nothing is stored and there is no
                        // navigation, dialog or toast, though the log line above still runs.
                        if (paused) return;

                        // Unlike the email flow, success here means an empty message rather than a
                        // success flag. With a non-empty message, an error_type of email-address
                        // opens an error dialog with the stored text; any other error_type shows
                        // the message as a toast.
                        if (TextUtils.isEmpty(response.getMessage())) {

                            AppPreferences.getInstance()
                                    .setCertificateId(response.getData()
                                            .getCertificateID());
                            AppPreferences.getInstance().setUserId(response.getData()
                                    .getId());
                            AppPreferences.getInstance()
                                    .setEmail(response.getData()
                                            .getEmail());
                            AppPreferences.getInstance()
                                    .syncAnalyticsUser();

                            MainFragment mainFragment = new MainFragment();
                            AppUtils.replaceFragment(activity,
                                    mainFragment,
                                    R.id.entry_content_view,
                                    false,
                                    true);
                        } else if ("email-address".equals(response.getData().getError_type())) {

                            DialogHelper.getInstance()
                                    .showErrorDialog(activity,
                                            "User Not Known",
                                            getResources().getString(
                                                    R.string.message_email_address));
                        } else
                            AppUtils.showToast(response.getMessage());

                    }
                }));
    }

    private void showLoading(boolean show) {

        // INVISIBLE keeps each view's space in the layout, so the form does not shift while the
        // indicator is shown in llLogin.
        btnLogin.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        tvOr.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        rlBtnFacebook.setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        if (show) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.tvTitle);

            CustomLoadingIndicator.getInstance(activity)
                    .show(llLogin);
        } else {
            CustomLoadingIndicator.getInstance(activity).hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Shows the loading state for every activity result, whatever the request code, before
        // handing the result to the Facebook callback manager.
        showLoading(true);

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
