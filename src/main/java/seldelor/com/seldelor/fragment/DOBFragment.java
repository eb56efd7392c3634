/*
 * Screen that lets the user pick a birth month and year and save it to their profile. The "value"
 * argument is parsed into initialDate, which positions the two pickers. Save builds a
 * first-of-month date from the pickers, shows a loading dialog and sends an edit request through
 * the shared MoreManager with this fragment as callback. On a successful response the activity
 * finishes with RESULT_OK and the new month-year as its "value" extra. Back finishes the activity
 * with no result.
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
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import java.util.Calendar;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.OCNumberPicker;

public class DOBFragment extends BackPressFragment implements MoreManager.UserDetailsEditCallback {
    private final String TAG = DOBFragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.dobMonthPicker)
    OCNumberPicker dobMonthPicker;
    @BindView(R.id.dobYearPicker)
    OCNumberPicker dobYearPicker;

    private String title;
    private String value;
    /**
     * Date parsed from the "value" argument. setupViews reads it to preselect the pickers, so
     * arguments must be present before the view is set up.
     */
    private DateTime initialDate;
    /**
     * Set by saveTapped just before the request is sent, and read again by returnResult, so the
     * returned value matches what was sent.
     */
    private DateTime selectedDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.value = bundle.getString("value");
            this.title = bundle.getString("title");

            // The raw "value" string is kept alongside the parsed date, while "title" is passed
            // back unchanged in the result intent.
            initialDate = MoreManager.parseDate(value);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState,
                R.layout.fragment_dob);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        // Binds again because the view passed here can come from inflateCachedView rather than a
        // fresh inflation, keeping the fields on the view actually shown.
        ButterKnife.bind(this, view);

        final String[] monthOptions = getResources().getStringArray(R.array.month_display_options);
        // Picker values run from 0 to length - 1, so each value is an index into monthOptions, and
        // the text shown is that array entry.
        dobMonthPicker.setMaxValue(monthOptions.length - 1);
        dobMonthPicker.setMinValue(0);
        dobMonthPicker.setDisplayedValues(monthOptions);

        // The year range is relative to today: if the current year is Y, the picker allows Y-56 up
        // to Y-18.
        dobYearPicker.setMaxValue(new DateTime().plusYears(-18).getYear());
        dobYearPicker.setMinValue(new DateTime().plusYears(-56).getYear());

        // Joda months are 1-based while the picker index is 0-based, so March (3) selects picker
        // index 2.
        dobYearPicker.setValue(initialDate.getYear());
        dobMonthPicker.setValue(initialDate.getMonthOfYear() - 1);

        AppUtils.setNumberPickerDividerColor(dobMonthPicker, ColorUtils.getPrimaryColor(activity));
        AppUtils.setNumberPickerDividerColor(dobYearPicker, ColorUtils.getPrimaryColor(activity));

        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Hides the loading dialog in case the fragment is destroyed while an edit request is
        // still pending, then asks MoreManager to drop its subscriptions.
        AppUtils.showLoadingDialog(false);
        MoreManager manager = MoreManager.getInstance();
        manager.clearSubscriptions();
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // Finishing without setResult leaves the caller with the default cancelled result.
        activity.finish();
    }

    @OnClick(R.id.btnSave)
    void saveTapped() {
        // Only month and year are picked; the day is fixed to the first
        int day = 1;
        // The picker index is already 0-based, which is what Calendar.set expects for its month
        // argument: index 2 becomes March.
        int month = dobMonthPicker.getValue();
        int year = dobYearPicker.getValue();

        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays at the current time. Example:
        // year 1990, month 2 gives 1 March 1990.
        calendar.set(year, month, day);
        selectedDate = new DateTime(calendar.getTime());

        // The dialog is hidden again in clearCurrentActivity and onPostError.
        AppUtils.showLoadingDialog(true);

        UserDetailsEditRequest request = new UserDetailsEditRequest();
        request.setDate_of_birth_year(year + "");
        // The month sent to the server is formatted from selectedDate rather than taken straight
        // from the picker index.
        request.setDate_of_birth_month(MoreManager.formatMonth(selectedDate));

        MoreManager.getInstance().editUserDetails(request, this);
    }

    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onPostError(Throwable throwable) {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable throwable) {
        AppUtils.showToast(throwable.getMessage());
        DialogHelper.getInstance().showAlert(activity, "Whoops", throwable.getMessage());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A response can arrive without a transport error and still report failure; in that case
        // its message is shown in an alert and the screen stays open.
        if (response.isSuccess()) {
            returnResult();
        } else {
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }

    private void returnResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("title", title);
        // The returned "value" is the month-year formatted from selectedDate, so the caller can
        // display it without parsing again.
        resultIntent.putExtra("value", MoreManager.formatMonthYear(selectedDate));

        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button.
        backTapped();
    }
}
