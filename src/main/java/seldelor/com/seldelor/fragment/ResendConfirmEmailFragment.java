/*
 * Lets the user resend the account confirmation email. The field is prefilled from AppPreferences,
 * the entry is checked for emptiness and format, and a SendConfirmationRequest is sent through
 * ApiClient. The request runs on a new thread and its results are observed on the main thread.
 * Success shows a toast and finishes the activity, a failure response opens an
 * ErrorDialogFragment, and an unhandled error shows a toast. Subscriptions live in one
 * CompositeSubscription, which onDestroy clears along with hiding the loading dialog.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.request.SendConfirmationRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.schedulers.Schedulers;

public class ResendConfirmEmailFragment extends BackPressFragment {

    private final String TAG = ResendConfirmEmailFragment.class.getSimpleName();

    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.tvLearnMore)
    TextView tvLearnMore;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.btnResendEmail)
    Button btnResendEmail;

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private CompositeSubscription subscriptions = new CompositeSubscription();
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertedView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_resend_confirm_email);
        ButterKnife.bind(this, convertedView);

        return convertedView;
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);

        populateFields();

        refreshViews(rootView);
    }

    private void populateFields() {
        // The resource string is parsed as HTML so its markup shows as styled text.
        tvLearnMore.setText(Html.fromHtml(getResources().getString(R.string.learn_more_link_text)));

        // Prefilled with the stored email, which the user may edit before sending.
        String email = AppPreferences.getInstance().getEmail();
        etEmail.setText(email);
    }

    @Override
    public void refreshViews(View rootView) {

    }

    @OnTouch(R.id.svEmailConfirm)
    boolean scrollViewOnTouch(View view, MotionEvent event) {
        // Touching the scroll area hides the keyboard; returning false leaves the event
        // unconsumed, so scrolling still works.
        AppUtils.hideKeyboard(activity);
        return false;
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.btnResendEmail)
    void resendEmailTapped() {
        // The checks run in order. A value that is blank after trimming, such as three spaces,
        // gets the enter-an-email alert. A non-empty value that fails AppUtils.isValidEmail gets
        // the invalid-format alert. Only a value that passes both is sent.
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            DialogHelper.getInstance().showAlert(activity, "Whoops", "Please enter an email");
            return;
        }

        if (!AppUtils.isValidEmail(email)) {
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops),
                    getResources().getString(R.string.email_invalid_msg));
            return;
        }

        SendConfirmationRequest request = new SendConfirmationRequest();
        // The trimmed value is sent, not the raw field text.
        request.setUser_email(email);

        sendConfirmation(request);
    }

    @OnClick(R.id.tvLearnMore)
    void emailTapped() {
        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.email_confirmation),
                getResources().getString(R.string.email_confirmation_learn_more_desc));
    }

    private void sendConfirmation(SendConfirmationRequest request) {
        // The loading dialog opens before the request. The subscriber's onCompleted and onErrorFinished
        // overrides close it again.
        AppUtils.showLoadingDialog(true);
        this.subscriptions.add(ApiClient.getService()
                .sendConfirmation(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable error) {
                        AppUtils.showToast(ApiClient.getErrorMessage(error));
                    }

                    @Override
                    public void onErrorFinished(Throwable error) {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            AppUtils.showToast("Confirmation email has been sent");
                            activity.finish();
                        } else {
                            // A failed response opens ErrorDialogFragment, passing the title, the
                            // server message, the button text and a clickable-link flag as its
                            // arguments.
                            Bundle args = new Bundle();
                            args.putString("errDialogTitle", getString(R.string.whoops));
                            args.putString("errDialogDesc", response.getMessage());
                            args.putString("errDialogButtonDesc", "OK");
                            args.putBoolean("errDialogHasClickableLink", true);

                            ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
                            dialogFragment.setArguments(args);
                            dialogFragment.show(getFragmentManager(), null);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribes a pending request so its callbacks do not reach a destroyed fragment. It
        // also hides the loading dialog, which onCompleted or onErrorFinished would otherwise have
        // closed.
        this.subscriptions.clear();
        AppUtils.showLoadingDialog(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key does the same as the on-screen back button.
        backTapped();
    }
}
