package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.OCNumberPicker;

/**
 * <h1>DOBDialogFragment</h1>
 *
 * Picks month and year of date of birth.
 */
public class DOBDialogFragment extends DialogFragment {

    // Debug tag, for logging.
    private static final String TAG = DOBDialogFragment.class.getSimpleName();

    // UI Elements.
    @BindView(R.id.monthPicker)
    OCNumberPicker monthPicker;
    @BindView(R.id.yearPicker)
    OCNumberPicker yearPicker;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;

    // Utility.
    private Activity activity;
    /**
     * Optional; when it is null, Done only dismisses.
     */
    private DateSelectedListener listener;

    /** Listener interface. */
    public interface DateSelectedListener {
        /**
         * month is a 0-based index into month_display_options, not a calendar month number; year
         * is the full year.
         */
        void onDateSelected(int month, int year);
    }

    /** Sets the listener. */
    public void setDateSelectedListener(DateSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /** Sets up the views. */
    private void setupPicker() {

        // Colors.
        int primaryColor = ColorUtils.getPrimaryColor(activity);

        // Setup ranges for the pickers. Month picker uses the month labels from the resources.
        String[] monthOptions = getResources().getStringArray(R.array.month_display_options);
        // Values run 0..length-1, so 12 labels give 0..11.
        monthPicker.setMaxValue(monthOptions.length-1);
        monthPicker.setMinValue(0);
        // The labels must cover every value in 0..max; they are set after the range so the counts
        // agree.
        monthPicker.setDisplayedValues(monthOptions);

        // Year picker ranges from 56 years ago to 18 years ago.
        DateTime pastDate = new DateTime();
        DateTime eighteenYearsAgo = pastDate.plusYears(-18);
        // Max is the current year minus 18 and min the current year minus 56, giving 39 selectable
        // years.
        yearPicker.setMaxValue(eighteenYearsAgo.getYear());

        DateTime fiftySixYearsAgo = pastDate.plusYears(-56);
        yearPicker.setMinValue(fiftySixYearsAgo.getYear());
        // Preselects the youngest allowed birth year.
        yearPicker.setValue(yearPicker.getMaxValue());  // Preselect the most recent year.

        // Various picker configs.
        AppUtils.setNumberPickerDividerColor (monthPicker, primaryColor);
        AppUtils.setNumberPickerDividerColor (yearPicker, primaryColor);

        // Set the title of the dialog.
        tvDialogTitle.setText(getResources().getString(R.string.select_date));
    }


 
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_dob_dialog, container, false);
        
        ButterKnife.bind (this, root);
        
        // Needs the bound views and the activity set in onAttach, which the lifecycle runs before
        // onCreateView.
        setupPicker();
        
        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog (savedInstanceState);
        // The layout carries its own title view; the feature must be requested before content is
        // set.
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);

        // Disable back button from cancelling dialog.
        setCancelable (false);
        // Together with setCancelable(false), this means only Cancel or Done close the dialog.
        dialog.setCanceledOnTouchOutside (false);

        return dialog;
    }

    @Override
    public void onAttach (Activity activity) {
        super.onAttach (activity);
        // Used by setupPicker for the primary color.
        this.activity = activity;
    }

    //----------------------------------------------
    // region View Events
    //----------------------------------------------
    
    /** Dismiss. */
    @OnClick(R.id.btnCancel)
    void cancelTapped() {
        // Closes without calling the listener.
        this.dismiss();
    }

    /** Sends the selected month and year in a callback. */
    @OnClick(R.id.btnDone)
    void doneTapped() {

        // Pass the index of the selected month and the selected year.
        if (listener != null) listener.onDateSelected(monthPicker.getValue(), yearPicker.getValue());

        // Dismiss afterwards.
        this.dismiss();
    }

    // endregion

    //----------------------------------------------
}
