/*
 * Modal dialog for entering a weight. It reads the unit and a preset value from its arguments,
 * sets up three pickers: whole part, one decimal digit and a fixed unit label. It returns the
 * chosen weight as "<number> <unit>" to the listener on Done. ButterKnife binds the views in
 * onCreateView before setupPickers runs, and onAttach sets activity earlier in the lifecycle, so
 * both are ready when the pickers are configured.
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
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.OCNumberPicker;

public class WeightDialogFragment extends ListenerDialogFragment {

    private static final String TAG = WeightDialogFragment.class.getSimpleName();
    @BindView(R.id.weightIntegralPicker)
    OCNumberPicker weightIntegralPicker;
    @BindView(R.id.weightFractionPicker)
    OCNumberPicker weightFractionPicker;
    @BindView(R.id.weightUnitPicker)
    OCNumberPicker weightUnitPicker;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    /**
     * Unit string from the arguments; it selects the picker ranges and is appended to the result.
     */
    private String unit;
    /**
     * Preset weight as "<number> <unit>"; only the text before the first space is parsed.
     */
    private String value;
    private Activity activity;

    @Override
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            unit = arguments.getString("unit");
            value = arguments.getString("value");
        }
    }

    private void setupPickers() {
        int primaryColor = ColorUtils.getPrimaryColor(activity);

        AppUtils.setNumberPickerDividerColor(weightIntegralPicker, primaryColor);
        AppUtils.setNumberPickerDividerColor(weightFractionPicker, primaryColor);
        AppUtils.setNumberPickerDividerColor(weightUnitPicker, primaryColor);
        tvDialogTitle.setText(getResources().getString(R.string.weight_dialog_title));

        // The unit must match the lb or kg string resource exactly. For lb the whole part spans
        // 66..331; for kg it spans 30..150. Any other unit leaves the pickers' existing ranges.
        if (getResources().getString(R.string.daily_log_weight_unit_lb).equals(unit)) {
            weightIntegralPicker.setMinValue(66);
            weightIntegralPicker.setMaxValue(331);

            weightFractionPicker.setMinValue(0);
            weightFractionPicker.setMaxValue(9);

            weightUnitPicker.setValue(0);
            // The unit picker shows one entry, the unit itself, so it acts as a label.
            weightUnitPicker.setDisplayedValues(new String[]{unit});
        } else if (getResources().getString(R.string.daily_log_weight_unit_kg).equals(unit)) {
            weightIntegralPicker.setMinValue(30);
            weightIntegralPicker.setMaxValue(150);

            weightFractionPicker.setMinValue(0);
            weightFractionPicker.setMaxValue(9);

            weightUnitPicker.setValue(0);
            weightUnitPicker.setDisplayedValues(new String[]{unit});
        }

        // Each change of the whole part re-checks whether the decimal digit must be limited.
        weightIntegralPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                updateFractionMax(numberPicker, newVal);
            }
        });

        if (!TextUtils.isEmpty(value)) {
            // For "72.5 kg" the parsed value is 72.5, the integral part is 72 and the fraction is
            // round(0.5 × 10) = 5. Rounding turns float error such as 72.3 − 72 = 0.2999… into 3.
            // Text that is not a number makes parseDouble throw.
            double doubleVal = Double.parseDouble(value.split(" ")[0]);
            int integral = (int) (doubleVal);
            int fraction = (int) Math.round((doubleVal - integral) * 10);
            weightIntegralPicker.setValue(integral);
            weightFractionPicker.setValue(fraction);
            // Applied after setting both values, so a preset at the top of the range forces the
            // decimal to 0.
            updateFractionMax(weightIntegralPicker, integral);
        }
    }

    /**
     * At the top of the whole-part range the decimal is capped at 0, so the largest weight is
     * 331.0 lb or 150.0 kg. Below it the decimal ranges 0..9.
     */
    private void updateFractionMax(NumberPicker numberPicker, int newVal) {
        if (newVal == numberPicker.getMaxValue()) {
            weightFractionPicker.setMaxValue(0);
        } else {
            weightFractionPicker.setMaxValue(9);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight_dialog, container, false);
        ButterKnife.bind(this, view);

        setupPickers();

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the window title; the layout supplies tvDialogTitle.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor an outside touch closes the dialog, so only Cancel or Done dismisses
        // it.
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
            // The numeric sum is evaluated before the string concatenation: whole part 72 and
            // digit 5 give 72 + 0.5 = 72.5, which becomes "72.5 kg". A digit of 0 yields "72.0
            // kg".
            String selectedValue = weightIntegralPicker.getValue() + weightFractionPicker.getValue() / 10d 
                    + " " + unit;
            listener.onValueSelected(selectedValue);
        }
        // Dismisses even when no listener was set, in which case the choice is discarded.
        dismiss();
    }

}
