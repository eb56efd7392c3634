/*
 * Lets the user change their password. Three fields are checked on the device, and an edit request
 * then goes to MoreManager, which answers through the UserDetailsEditCallback methods implemented
 * here. submitTapped shows a loading dialog before the call, and clearCurrentActivity, onPostError
 * and onDestroy hide it. onDestroy also calls MoreManager's clearSubscriptions. A successful
 * response closes the hosting activity, and a failure shows an alert built from the server's JSON
 * message when one can be read.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.google.gson.Gson;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.utils.AppUtils;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class ChangePasswordFragment extends BackPressFragment implements MoreManager.UserDetailsEditCallback {

    private final String tag = ChangePasswordFragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.etCurrentPassword)
    EditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_change_password);

        // Bind views
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setupViews(View v) {

        // Bind views
        ButterKnife.bind(this, v);

        refreshViews(v);
    }

    @Override
    public void refreshViews(View v) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        AppUtils.showLoadingDialog(false);

        // Unsubscribe
        MoreManager.getInstance().clearSubscriptions();
    }

    /**
     * Touching anywhere in the scroll view hides the keyboard, and returning false leaves the
     * touch unconsumed so the view still scrolls.
     */
    @OnTouch(R.id.scrollView)
    boolean scrollViewTouched() {
        AppUtils.hideKeyboard(activity);
        return false;
    }

    /**
     * Back tapped
     */
    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    /**
     * Submit tapped
     */
    @OnClick(R.id.btnSubmit)
    void submitTapped() {

        String currPassword = etCurrentPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();

        // The checks run in a fixed order that decides which alert appears: an empty field first,
        // then length, then mismatch. For example, a new password "abc" with confirmation "abcd"
        // fails the length check and shows the four-character alert, not the mismatch alert.
        if (!TextUtils.isEmpty(currPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {

            // Only the new and confirm values need at least four characters, and the current
            // password only has to be non-empty.
            if (newPassword.length() >= 4 && confirmPassword.length() >=4) {

                if (!newPassword.equals(confirmPassword)) {

                    DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), getResources().getString(R.string.password_not_match));
                } else {

                    UserDetailsEditRequest request = new UserDetailsEditRequest();

                    // Each of the three passwords, including the confirmation already checked
                    // equal above, passes through AppPreferences.encodeValue before it goes into
                    // the request.
                    request.setCurrent_password(AppPreferences.encodeValue(currPassword));
                    request.setNew_password(AppPreferences.encodeValue(newPassword));
                    request.setConfirm_password(AppPreferences.encodeValue(confirmPassword));

                    // Once shown, this dialog is hidden again only in clearCurrentActivity,
                    // onPostError or onDestroy.
                    AppUtils.showLoadingDialog(true);
                    MoreManager.getInstance().editUserDetails(request, this);
                }
            }
            else {
                DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), getResources().getString(R.string.password_at_least_four_char));
            }
        } else {
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), getResources().getString(R.string.complete_all_fields));
        }
    }

    @Override
    public void clearCurrentActivity() {

        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable e) {

        // A null throwable produces no alert at all.
        if (e != null) {

            String erroMsg = "";
            // When there is an HTTP response, its body is read as JSON into BaseResponse and that
            // message is shown. Without a response or a parsed body, the exception's own message is used.
            if (e instanceof RetrofitError && ((RetrofitError) e).getResponse() != null) {

                // Cast this exception
                RetrofitError error = (RetrofitError) e;

                // Get Typed response
                String data = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());

                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                // Gson returns null for an empty body, and in that case the exception's own
                // message is used instead.
                erroMsg = response != null ? response.getMessage() : e.getMessage();
            } else {
                erroMsg = e.getMessage();
            }
            DialogHelper.getInstance().showAlert(activity, "Whoops", erroMsg);
        }
    }

    @Override
    public void onPostError(Throwable e) {

        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(BaseResponse response) {

        // On success the activity is finished, which returns the user to whatever started it.
        // Otherwise the server's message is shown in an alert and the user stays on this screen.
        if (response.isSuccess()) {

            AppUtils.showToast("Password Changed!");
            activity.finish();
        } else {
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key acts like the toolbar back button, so it closes the whole activity.
        backTapped();
    }
}
