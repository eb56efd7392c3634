/*
 * Shows a dialog with a number picker for height, in centimetres or in feet and inches; it cannot
 * be cancelled by touching outside it or pressing back. onCreate reads unit and value from the
 * arguments. onCreateView binds the views and calls populatePicker, which sets the picker's range,
 * its label strings and the starting value for that unit. Done passes the label of the chosen
 * value to the listener and closes the dialog; Cancel only closes it. For feet and inches, the
 * picker's integer is a count of total inches, and formatFeetInches turns it into a label.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.OCNumberPicker;

public class HeightDialogFragment extends ListenerDialogFragment {
    private static final String TAG = HeightDialogFragment.class.getSimpleName();

    @BindView(R.id.heightPicker)
    OCNumberPicker heightPicker;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnDone)
    Button btnDone;

    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;

    /**
     * Saved in onAttach and used for the picker's divider colour.
     */
    private Activity activity;

    private String unit;
    private String value;

    /**
     * One label per picker value, with index 0 for the minimum. doneTapped returns the label, not
     * the number.
     */
    private String [] displayedValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            unit = bundle.getString("unit");
            value = bundle.getString("value");
        }
    }

    private void populatePicker() {
        tvDialogTitle.setText(getResources().getString(R.string.height_dialog_title));
        AppUtils.setNumberPickerDividerColor(heightPicker, ColorUtils.getPrimaryColor(activity));

        // If unit matches neither resource string, the picker gets no range or labels.
        if (getResources().getString(R.string.daily_log_height_unit_cm).equals(unit)) {
            int minCm = 130;
            int maxCm = 200;
            heightPicker.setMinValue(minCm);
            heightPicker.setMaxValue(maxCm);

            // The range 130 to 200 gives 71 labels, from "130 CM" to "200 CM".
            displayedValues = new String[maxCm - minCm + 1];
            for (int i = minCm, k = 0; i <= maxCm; i++, k++) {
                displayedValues[k] = i + " CM";
            }
            heightPicker.setDisplayedValues(displayedValues);

            if (!TextUtils.isEmpty(value)) {
                // Takes the text before the first space, so "160 CM" sets the picker to 160.
                String sizeString = value.split(" ")[0]; //160 CM
                int cmValue = Integer.parseInt(sizeString);
                heightPicker.setValue(cmValue);
            }
        } else if (getResources().getString(R.string.daily_log_height_unit_in).equals(unit)) {
            // Values are total inches: 51 is 4'3" and 79 is 6'7".
            int minFeet = 51;
            int maxFeet = 79;
            heightPicker.setMinValue(minFeet);
            heightPicker.setMaxValue(maxFeet);

            // The range 51 to 79 gives 29 labels.
            displayedValues = new String[maxFeet - minFeet + 1];
            for (int i = minFeet, k = 0; i <= maxFeet; i++, k++) {
                displayedValues[k] = formatFeetInches(i);
            }
            heightPicker.setDisplayedValues(displayedValues);

            if (!TextUtils.isEmpty(value)) {
                String [] sizeArray = value.split("'"); //4'5"
                String feet = sizeArray[0];
                String inches = sizeArray[1].split("\"")[0];
                // For 5'7", the splits give "5" and "7", so the picker value is 5*12+7 = 67.
                int feetInchesValue = (Integer.parseInt(feet) * 12) + Integer.parseInt(inches);
                heightPicker.setValue(feetInchesValue);
            }
        }
    }

    private String formatFeetInches(int feetInchesValue) {
        // Integer division and remainder: 67 gives 5 and 7, formatted as 5'7".
        int feet = feetInchesValue / 12;
        int inches = feetInchesValue % 12;

        String formatString = "%d'%d\"";
        String result = String.format(formatString, feet, inches);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_height_dialog, container, false);
        ButterKnife.bind(this, rootView);

        populatePicker();
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with setCanceledOnTouchOutside(false), this means only the Cancel and Done
        // buttons close the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @OnClick(R.id.btnCancel)
    void cancelTapped() {
        dismiss();
    }

    @OnClick(R.id.btnDone)
    void doneTapped() {
        if (listener != null) {
            // Labels start at the minimum value, so a value of 160 with a minimum of 130 gives
            // index 30, which is "160 CM".
            int index = heightPicker.getValue() - heightPicker.getMinValue();
            String resultValue = displayedValues[index];
            listener.onValueSelected(resultValue);
        }
        // Runs whether or not a listener was set.
        dismiss();
    }

}
