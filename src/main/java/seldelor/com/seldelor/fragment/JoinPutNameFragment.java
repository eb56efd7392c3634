/*
 * Registration form that collects a name, an email and a password, checks them locally, registers
 * the user, then loads the user's details. submitTapped validates the input and builds the request
 * from the stored join model. performRegister sends the request off the main thread and stores the
 * returned id, email and certificate id. performUserSettings asks MoreManager for the details with
 * this fragment as callback, and a successful response replaces the screen with JoinDoneFragment.
 * backPressed makes both result handlers ignore late responses, and a red underline marks an
 * invalid field until it is edited.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;
import seldelor.com.seldelor.model.response.UserRegisterResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.schedulers.Schedulers;

public class JoinPutNameFragment extends BackPressFragment implements MoreManager.UserDetailsViewCallback {
    private static final String TAG = JoinPutNameFragment.class.getSimpleName();

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.tvTnC)
    TextView tvTnC;

    /**
     * Holds the register request's subscription so onDestroy can cancel it; onDestroy sets it to
     * null and performRegister recreates it when needed.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreateView", "");
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_join_put_name);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any loading dialog still shown when the screen returns to the foreground is hidden here.
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Unsubscribing stops register callbacks from reaching the destroyed fragment. An
        // unsubscribed CompositeSubscription also cancels anything added to it later, which is why
        // the field is nulled and performRegister builds a fresh one.
        subscriptions.unsubscribe();
        subscriptions = null;
        // The details request runs through MoreManager's own subscriptions, so those are cleared
        // as well.
        MoreManager.getInstance().clearSubscriptions();
    }

    @Override
    public void onBackPressed() {
        backTapped();
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        refreshViews(view);

        // Terms and Conditions
        AppPreferences.applyTermsSpan(activity, tvTnC);

        // Each field gets its own watcher, so typing resets only that field's underline.
        etName.addTextChangedListener(new LineResetWatcher(etName));
        etEmail.addTextChangedListener(new LineResetWatcher(etEmail));
        etPassword.addTextChangedListener(new LineResetWatcher(etPassword));
    }

    @Override
    public void refreshViews(View view) {
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submit on the enter key or the IME done action
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        && event.getAction() == KeyEvent.ACTION_DOWN)
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    submitTapped();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after submitting.
                return false;
            }
        });
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // Set before leaving, so responses that arrive afterwards are dropped by onNext and
        // onSuccess.
        backPressed = true;
        AppUtils.hideKeyboard(activity);
        activity.onBackPressed();
    }

    /**
     * Resets the watched field's underline to gray on every text change, so a red error line lasts
     * only until the user edits that field.
     */
    public class LineResetWatcher implements TextWatcher {

        private EditText target;

        public LineResetWatcher(EditText editText) {
            this.target = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            showNormalLine(target);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void showErrorLine(EditText et) {
        // Only the bottom compound drawable is set; the zeros remove any left, top and right
        // drawables.
        et.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.red_line);
    }

    private void showNormalLine(EditText et) {
        et.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.gray_line);
    }

    @OnClick(R.id.btnSubmit)
    void submitTapped() {
        // Name and email are trimmed but the password is kept as typed, so leading or trailing
        // spaces count toward its length.
        final String name = etName.getText().toString().trim();
        final String email = etEmail.getText().toString().trim();
        final String password = etPassword.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showErrorLine(etName);
            AppUtils.showToast("Please enter your name");
        } else if (TextUtils.isEmpty(email)) {
            showErrorLine(etEmail);
            AppUtils.showToast("Please enter your email");
        } else if (TextUtils.isEmpty(password)) {
            showErrorLine(etPassword);
            AppUtils.showToast("Please enter your password");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) { // validate email format
            showErrorLine(etEmail);
            AppUtils.showToast("Please enter a valid email");
        } else if (name.length() < 2) { // validate name length
            showErrorLine(etName);
            AppUtils.showToast(getResources().getString(R.string.input_name_too_short_msg));
        } else if (password.length() < 4) {
            showErrorLine(etPassword);
            AppUtils.showToast(getResources().getString(R.string.password_too_short));
        } else {
            // Clearing extra first keeps it out of the request converted from the join model on
            // the next line.
            AppPreferences.getInstance().getJoinModel().setExtra(null);

            UserRegisterRequest userRegisterRequest =
                    AppPreferences.getInstance().toUserRegisterRequest(AppPreferences.getInstance().getJoinModel());

            // additional information
            userRegisterRequest.setUser_fname(name);
            userRegisterRequest.setUser_email(email);
            // The password passes through AppPreferences.encodeValue before it is placed in the
            // request.
            userRegisterRequest.setPassword(AppPreferences.encodeValue(password));

            // Location values come from stored preferences; when none were saved, an empty string
            // is sent.
            userRegisterRequest.setCity_ip(AppUtils.getPreference("city_ip", ""));
            userRegisterRequest.setState_ip_id(AppUtils.getPreference("state_ip_id", ""));
            userRegisterRequest.setCountry_ip_id(AppUtils.getPreference("country_ip_id", ""));

            performRegister(userRegisterRequest);
        }
    }

    @OnTouch(R.id.scrollView)
    boolean onTouch(View view, MotionEvent motionEvent) {
        // hide keyboard onTouchListener
        AppUtils.hideKeyboard(activity);
        return false;
    }

    private void performRegister(final UserRegisterRequest request) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performRegister", "");

        // The loading dialog covers the request. onCompleted and onErrorFinished hide it, and a
        // successful register shows it again for the details request.
        AppUtils.showLoadingDialog(true);

        // onDestroy leaves subscriptions null, so a new set is created if a request starts
        // afterwards.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // The request runs on a new thread, and its results are delivered on the main thread,
        // where the toasts, dialog changes and preference writes happen.
        subscriptions.add(ApiClient.getService().register(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<UserRegisterResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable throwable) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCustomError", throwable.getLocalizedMessage());
                        AppUtils.showToast(ApiClient.getErrorMessage(throwable));
                    }

                    @Override
                    public void onErrorFinished(Throwable throwable) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onPostError", throwable.getLocalizedMessage());
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(UserRegisterResponse userRegisterResponse) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performRegister", "");
                        // Once the user has left the screen, the response is ignored entirely,
                        // including storing the user data.
                        if (!backPressed) {
                            // Success needs both the success flag and a data object; otherwise the
                            // server's message is shown and the loading dialog hidden.
                            if (userRegisterResponse.isSuccess() && userRegisterResponse.getData() != null) {
                                AppPreferences.getInstance().setUserId(userRegisterResponse.getData().getId());
                                AppPreferences.getInstance().setEmail(userRegisterResponse.getData().getEmail());
                                AppPreferences.getInstance().setCertificateId(userRegisterResponse.getData().getCertificateID());
                                // The details request starts only after the id, email and
                                // certificate id are stored.
                                performUserSettings();
                            } else {
                                AppUtils.showToast(userRegisterResponse.getMessage());
                                AppUtils.showLoadingDialog(false);
                            }
                        }
                    }
                }));
    }

    private void performUserSettings() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performUserSettings", "");

        AppUtils.showLoadingDialog(true);
        // This fragment is the callback. Results arrive in onSuccess, onCustomError, onPostError
        // and clearCurrentActivity.
        MoreManager.getInstance().loadUserDetailsView(this);
    }

    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable throwable) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onError", throwable.getLocalizedMessage());
        AppUtils.showToast(ApiClient.getErrorMessage(throwable));
    }

    @Override
    public void onPostError(Throwable throwable) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onPostError", throwable.getLocalizedMessage());
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(UserDetailsViewResponse userDetailsViewResponse) {
        // String.valueOf turns a null data object into the text "null" instead of failing.
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onNext", String.valueOf(userDetailsViewResponse.getData()));

        // Navigation happens only if the user has not gone back; JoinDoneFragment then replaces
        // this screen in the entry container.
        if (!backPressed) {
            if(userDetailsViewResponse.isSuccess()) {
                AppUtils.replaceFragment(activity, new JoinDoneFragment(), R.id.entry_content_view, true, true);
            } else {
                AppUtils.showToast(userDetailsViewResponse.getMessage());
            }
        }
    }
}
