/*
 * Shows a dialog in which the user picks a weight with three number pickers: a whole-number part,
 * a single decimal digit and a one-entry unit label. onAttach stores the activity, onCreate reads
 * the unit and starting weight from the arguments, and onCreateView binds the views and calls
 * setUpViews. setUpViews sets the picker ranges from the unit held in DailyLogManager's edit
 * request. Changing the whole-number picker narrows the decimal picker at the top of the range.
 * Done reports the value as a double to the registered listener and dismisses; Cancel only
 * dismisses.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;
import seldelor.com.seldelor.view.OCNumberPicker;

public class DailyLogWeightDialogFragment extends DialogFragment {

    private static final String TAG = DailyLogWeightDialogFragment.class.getSimpleName();

    /**
     * Unit taken from the arguments; updateDecimalMaxValue compares against this value, while
     * setUpViews reads its unit from DailyLogManager instead.
     */
    private String unit;
    private Activity activity;
    private Double doubleValue;
    private OnWeightSelectedListener listener;

    @BindView(R.id.integralPicker) OCNumberPicker integralPicker;
    @BindView(R.id.decimalPicker) OCNumberPicker decimalPicker;
    @BindView(R.id.unitPicker) OCNumberPicker unitPicker;
    @BindView(R.id.tvDialogTitle) TextView tvDialogTitle;

    public interface OnWeightSelectedListener {
        void onWeightSelected(double selectedWeight);
    }

    public void setOnWeightSelectedListener(OnWeightSelectedListener listener) {
        this.listener = listener;
    }

    private void setUpViews() {
        tvDialogTitle.setText("Record Your Weight");

        int primaryColor = ColorUtils.getPrimaryColor(activity);
        AppUtils.setNumberPickerDividerColor(integralPicker, primaryColor);
        AppUtils.setNumberPickerDividerColor(decimalPicker, primaryColor);
        AppUtils.setNumberPickerDividerColor(unitPicker, primaryColor);

        // If weight_type matches neither the lb nor the kg string, the integral picker's range is
        // left as it was.
        String weight_type = DailyLogManager.getInstance().getDailyLogEditRequest().getWeight_type();
        if(getResources().getString(R.string.daily_log_weight_unit_lb).equals(weight_type)) {
            integralPicker.setMinValue(getResources().getInteger(R.integer.daily_log_weight_min_value_lb));
            integralPicker.setMaxValue(getResources().getInteger(R.integer.daily_log_weight_max_value_lb));
        } else if(getResources().getString(R.string.daily_log_weight_unit_kg).equals(weight_type)) {
            integralPicker.setMinValue(getResources().getInteger(R.integer.daily_log_weight_min_value_kg));
            integralPicker.setMaxValue(getResources().getInteger(R.integer.daily_log_weight_max_value_kg));
        }
        decimalPicker.setMinValue(0);
        decimalPicker.setMaxValue(9);
        unitPicker.setMinValue(0);
        // With min and max both 0 the unit picker has exactly one position, and setDisplayedValues
        // shows the weight_type text there instead of the digit 0.
        unitPicker.setMaxValue(0);
        unitPicker.setDisplayedValues(new String[]{weight_type});

        // Show the given weight split into integral and decimal parts
        if(doubleValue != null) {
            // Example: 62.47 rounds to 625 tenths, giving intValue 62 and decimalValue 5, so the
            // pickers show 62 and 5.
            long tenths = Math.round(doubleValue * 10);
            int intValue = (int)(tenths / 10);
            int decimalValue = (int)(tenths % 10);
            integralPicker.setValue(intValue);
            decimalPicker.setValue(decimalValue);
            // This runs once here as well as from the listener below. The listener only fires on
            // later changes, and a starting value already at the maximum must still cap the
            // decimal digit.
            updateDecimalMaxValue(integralPicker, intValue);
        }

        integralPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldIntValue, int newIntValue) {
                updateDecimalMaxValue(numberPicker, newIntValue);
            }
        });
    }

    /**
     * When intValue equals the integral picker's maximum, the decimal picker is limited to 0 so
     * the total cannot pass max.0; otherwise it allows 0 to 9. For example, with a maximum of 500,
     * moving to 500 sets the decimal max to 0 and moving back to 499 restores 9. If unit matches
     * neither string, the decimal range is left untouched.
     */
    public void updateDecimalMaxValue(NumberPicker numberPicker, int intValue) {
        if(getResources().getString(R.string.daily_log_weight_unit_lb).equals(unit)) {
            if (intValue == numberPicker.getMaxValue()) {
                decimalPicker.setMaxValue(0);
            } else {
                decimalPicker.setMaxValue(9);
            }
        } else if(getResources().getString(R.string.daily_log_weight_unit_kg).equals(unit)) {
            if (intValue == numberPicker.getMaxValue()) {
                decimalPicker.setMaxValue(0);
            } else {
                decimalPicker.setMaxValue(9);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            unit = bundle.getString("unit");
            // Bundle.getDouble yields 0.0 when the key is missing, so doubleValue is non-null
            // whenever any arguments exist.
            doubleValue = bundle.getDouble("doubleValue");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_log_weight_dialog, container, false);
        ButterKnife.bind(this, view);
        // setUpViews needs the fields bound on the line above and the activity stored in onAttach
        // for the primary color.
        setUpViews();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setCancelable(false) stops the back key from dismissing the dialog and
        // setCanceledOnTouchOutside(false) stops outside taps, so only Cancel or Done close it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /* Click Handlers */
    @OnClick(R.id.btnCancel) void cancelTapped() {
        dismiss();
    }
    @OnClick(R.id.btnDone) void doneTapped() {
        Logger.logDisabled(TAG, "selectedValue = " + integralPicker.getValue() + "." + decimalPicker.getValue() + " " + unitPicker.getDisplayedValues()[unitPicker.getValue()]);
        if(listener != null) {
            // Combines the two pickers, e.g. 62 and 5 give 62 + 5 * 0.1 = 62.5. The unit is not
            // passed on.
            double selectedWeight = integralPicker.getValue() + decimalPicker.getValue() * 0.1;
            listener.onWeightSelected(selectedWeight);
        }
        dismiss();
    }
}
