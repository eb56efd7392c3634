/*
 * Dialog for entering a basal body temperature as an integral part plus two decimal digits on
 * three number pickers. The "unit" argument picks Celsius or Fahrenheit bounds for the integral
 * picker from resources, and "doubleValue" presets all three pickers. A change listener narrows
 * the decimal pickers at the top integral value so the reading cannot go past the maximum. Done
 * combines the three digits into one double and passes it to the registered listener before
 * dismissing. Cancel just dismisses.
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
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.OCNumberPicker;

public class DailyLogBBTDialogFragment extends DialogFragment {
    /**
     * Receives the chosen reading. doneTapped calls it only if one was registered, so the dialog
     * still dismisses when none is set.
     */
    public interface OnBbtSelectedListener {
        public void onBbtSelected(double bbtInFahrenheit);
    }

    private static final String TAG = DailyLogBBTDialogFragment.class.getSimpleName();

    @BindView(R.id.integralPicker)
    OCNumberPicker integralPicker;
    @BindView(R.id.decimalPicker1)
    OCNumberPicker decimalPicker1;
    @BindView(R.id.decimalPicker2)
    OCNumberPicker decimalPicker2;
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;

    private Activity activity;
    private OnBbtSelectedListener listener;
    /**
     * bundle.getDouble returns 0.0 when the key is absent, so this is null only when the fragment
     * has no arguments at all.
     */
    private Double initialValue;
    /**
     * Compared with the Celsius and Fahrenheit symbol strings. Any other value leaves the integral
     * picker's bounds unchanged.
     */
    private String unit;

    public void setOnBbtSelectedListener(OnBbtSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the bound views and the attached activity, so it runs from onCreateView after
     * ButterKnife.bind.
     */
    private void setupPickers() {
        tvDialogTitle.setText("Record Your BBT");

        int primaryColor = ColorUtils.getPrimaryColor(activity);
        AppUtils.setNumberPickerDividerColor(integralPicker, primaryColor);
        AppUtils.setNumberPickerDividerColor(decimalPicker1, primaryColor);
        AppUtils.setNumberPickerDividerColor(decimalPicker2, primaryColor);

        if (getResources().getString(R.string.daily_log_temperature_symbol_c).equals(unit)) {
            integralPicker.setMinValue(getResources().getInteger(R.integer.daily_log_bbt_min_value_c));
            integralPicker.setMaxValue(getResources().getInteger(R.integer.daily_log_bbt_max_value_c));
        } else if (getResources().getString(R.string.daily_log_temperature_symbol_f).equals(unit)) {
            integralPicker.setMinValue(getResources().getInteger(R.integer.daily_log_bbt_min_value_f));
            integralPicker.setMaxValue(getResources().getInteger(R.integer.daily_log_bbt_max_value_f));
        }

        decimalPicker1.setMinValue(0);
        decimalPicker1.setMaxValue(9);

        decimalPicker2.setMinValue(0);
        decimalPicker2.setMaxValue(9);

        if (initialValue != null) {
            // Split the value into its integral part and two decimal digits
            int integralInitialValue = initialValue.intValue();
            // Worked example: 98.57 gives integral 98 and a raw fraction of about 0.5699999, which
            // rounding to two places turns into 0.57.
            double decimalValueDouble = initialValue - integralInitialValue;
            decimalValueDouble = Math.round(decimalValueDouble * 100D) / 100D;
            // The hundredths digit: round(0.57 * 100) is 57, and 57 % 10 is 7.
            int decimalValueInt = (int) (Math.round(decimalValueDouble * 100) % 10);

            integralPicker.setValue(integralInitialValue);
            // The tenths digit: 0.57 * 10 is about 5.7, and truncation gives 5. The pickers end at
            // 98, 5 and 7.
            decimalPicker1.setValue((int) (decimalValueDouble * 10));
            decimalPicker2.setValue(decimalValueInt);
        }

        // At the highest integral value, limit the decimals so the maximum temperature is not exceeded
        integralPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                if (getResources().getString(R.string.daily_log_temperature_symbol_c).equals(unit)) {
                    // Example: if the top integral value is N, Celsius readings stop at N.50 and
                    // Fahrenheit readings at N.70. Moving below N restores the full 0 to 9 range
                    // on both digits.
                    if (newValue == picker.getMaxValue()) {
                        decimalPicker1.setMaxValue(5);
                        decimalPicker2.setMaxValue(0);
                    } else {
                        decimalPicker1.setMaxValue(9);
                        decimalPicker2.setMaxValue(9);
                    }
                } else if (getResources().getString(R.string.daily_log_temperature_symbol_f).equals(unit)) {
                    if (newValue == picker.getMaxValue()) {
                        decimalPicker1.setMaxValue(7);
                        decimalPicker2.setMaxValue(0);
                    } else {
                        decimalPicker1.setMaxValue(9);
                        decimalPicker2.setMaxValue(9);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.unit = bundle.getString("unit");
            this.initialValue = bundle.getDouble("doubleValue");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_log_bbt_dialog,
                container,
                false);
        ButterKnife.bind(this, view);

        setupPickers();

        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancel and outside taps are both turned off, so the dialog closes only through the
        // Cancel or Done buttons, which call dismiss.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for resolving the primary colour in setupPickers.
        this.activity = activity;
    }

    @OnClick(R.id.btnCancel)
    void cancelTapped() {
        dismiss();
    }

    @OnClick(R.id.btnDone)
    void doneTapped() {
        if (listener != null) {
            double selectedBbtValue = 0.0D;

            int integralValue = integralPicker.getValue();
            int decimalValue1 = decimalPicker1.getValue();
            int decimalValue2 = decimalPicker2.getValue();

            // Rebuilds the reading from its digits: 98 + 5 * 0.1 + 7 * 0.01 is about 98.57,
            // subject to normal double rounding.
            selectedBbtValue += integralValue + decimalValue1 * 0.1D + decimalValue2 * 0.01D;

            listener.onBbtSelected(selectedBbtValue);
        }

        dismiss();
    }
}
