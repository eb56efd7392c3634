/*
 * Lets the user edit one profile value, the name or the email, chosen by the title argument, with
 * the current text passed in as value. The field starts filled with that text. Typing shows or
 * hides Save depending on whether the trimmed text differs from the original. Save validates the
 * text and sends a UserDetailsEditRequest through MoreManager with this fragment as the callback.
 * A successful response returns the title and new value to the activity as an OK result and
 * finishes it, while failures show an alert.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.utils.AppUtils;

public class EditTextFragment extends BackPressFragment implements MoreManager.UserDetailsEditCallback {

    @BindView(R.id.etValue) EditText etValue;
    @BindView(R.id.btnBack) ImageButton btnBack;
    @BindView(R.id.btnRight) ImageButton btnRight;
    @BindView(R.id.svEditText) ScrollView svEditText;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.ivLogo) ImageView ivLogo;

    /**
     * While false, onTextChanged ignores edits. setTextSilently holds it false during its own
     * setText, so the initial fill does not count as input.
     */
    private boolean isSettingText;

    private String title;
    private String inputText;
    private String originalValue;

    public EditTextFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate", "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            originalValue = bundle.getString("value");
            title = bundle.getString("title");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_edit_text);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        // Fills the field with the original text before refreshViews asks for the keyboard; this
        // fill is not tracked, so Save keeps the visibility the layout gives it.
        setTextSilently(originalValue);
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {
        // The keyboard is requested 200 ms later through the field's message queue, not at once.
        etValue.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.showKeyboard(etValue);
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onDestroy", "");
        // Hides the loading dialog in case a save request was still running when the fragment was
        // destroyed.
        AppUtils.showLoadingDialog(false);
        MoreManager.getInstance().clearSubscriptions();
    }

    /**
     * The flag stays true afterwards, so every later text change is processed.
     */
    private void setTextSilently(String text) {
        isSettingText = false;
        etValue.setText(text);
        isSettingText = true;
    }

    // Handlers
    @OnTouch(R.id.svEditText) boolean scrollViewTouched() {
        AppUtils.hideKeyboard(activity);
        // Returns false so the scroll view still receives the touch and can scroll after the
        // keyboard is hidden.
        return false;
    }

    @OnClick(R.id.btnBack) void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.btnSave) void saveTapped() {
        // The checks run in order. An email title needs a valid email, and a name title needs at
        // least 2 characters after trimming, so "A" is refused. Any other title goes straight to a
        // request with neither field set.
        if(getResources().getString(R.string.title_email).equals(title) && !AppUtils.isValidEmail(inputText)) {
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), getResources().getString(R.string.email_invalid_msg));
        } else if (getResources().getString(R.string.title_name).equals(title) && inputText.length() < 2) {
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), getResources().getString(R.string.name_too_short_msg));
        } else {
            AppUtils.showLoadingDialog(true);
            UserDetailsEditRequest requestParams = new UserDetailsEditRequest();
            if(getResources().getString(R.string.title_name).equals(title)) {
                requestParams.setUser_fname(inputText);
            } else if(getResources().getString(R.string.title_email).equals(title)) {
                requestParams.setUser_email(inputText);
            }
            MoreManager.getInstance().editUserDetails(requestParams, this);
        }
    }

    @OnTextChanged(R.id.etValue) void onTextChanged() {
        if(isSettingText) {
            // Because of the trimming, adding only leading or trailing spaces leaves Save hidden,
            // since the trimmed text still equals originalValue.
            inputText = etValue.getText().toString().trim();
            if(originalValue.equals(inputText)) {
                btnSave.setVisibility(View.INVISIBLE);
            } else {
                btnSave.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable e) {
        AppUtils.showToast(e.getMessage());
        DialogHelper.getInstance().showAlert(activity, "Whoops", e.getMessage());
    }

    @Override
    public void onPostError(Throwable e) {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A response can arrive here with a false success flag; that case shows the server's
        // message and keeps the screen open.
        if(response.isSuccess()) {
            if(getResources().getString(R.string.title_email).equals(title)) {
                // Only the email is written to AppPreferences; a name change goes back only
                // through the result intent.
                AppPreferences.getInstance().setEmail(inputText);
            }
            returnResultAndFinish();
        } else {
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }

    private void returnResultAndFinish() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("title", title);
        resultIntent.putExtra("value", inputText);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }
}
