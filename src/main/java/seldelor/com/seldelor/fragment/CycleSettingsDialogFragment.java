package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.UserDetailsViewData;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.OCNumberPicker;

/**
 * Dialog with up to three pickers for period, cycle and luteal length. Each picker is shown only
 * when the user details mark it editable, and Done reports values only for the shown ones.
 */
public class CycleSettingsDialogFragment extends DialogFragment {

    // Static detail
    private static final String TAG = CycleSettingsDialogFragment.class.getSimpleName();

    // Data
    private Activity activity;
    UserDetailsViewData.UserDetail userDetail;

    // Listener
    private SettingsListener listener;

    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    // Period eligibility
    private boolean periodEnabled, cycleEnabled, lutealEnabled;

    // Settings
    private int minPeriodLength, maxPeriodLength;
    private int minCycleLength, maxCycleLength;
    private int minLutealLength, maxLutealLength;
    private UserDetailsViewData.Editable editable;

    @BindView(R.id.settingsPeriodPicker)
    OCNumberPicker settingsPeriodPicker;
    @BindView(R.id.settingsCyclePicker)
    OCNumberPicker settingsCyclePicker;
    @BindView(R.id.settingsLutealPicker)
    OCNumberPicker settingsLutealPicker;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnDone)
    Button btnDone;

    @BindView(R.id.tvCycleSettingsPeriodTitle)
    TextView tvCycleSettingsPeriodTitle;
    @BindView(R.id.tvCycleSettingsCycleTitle)
    TextView tvCycleSettingsCycleTitle;
    @BindView(R.id.tvCycleSettingsLutealTitle)
    TextView tvCycleSettingsLutealTitle;

    /**
     * Required empty public constructor
     */
    public CycleSettingsDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Editable flags and stored values must be read before the setup calls. Cycle must be set up
     * before luteal, because the luteal range reads cycleEnabled and the cycle picker value.
     */
    private void loadSettings() {

        // Set NumberPicker colors
        int color = ColorUtils.getPrimaryColor(activity);
        AppUtils.setNumberPickerDividerColor(settingsPeriodPicker, color);
        AppUtils.setNumberPickerDividerColor(settingsCyclePicker, color);
        AppUtils.setNumberPickerDividerColor(settingsLutealPicker, color);

        // [period, cycle, luteal] permissions
        editable = MoreManager.getInstance().getUserDetailsData().getEditable();

        // [period, cycle, luteal] values
        userDetail = MoreManager.getInstance().getUserDetailsData().getUserDetail();

        // Period
        setupPeriodPicker();

        // Cycle
        setupCyclePicker();

        // Luteal
        setupLutealPicker();
    }

    /**
     * Setup period length picker
     */
    private void setupPeriodPicker() {
        // Enabled
        if (new Boolean(true).equals(editable.getPeriod())) {
            // Reached only when the flag is Boolean.TRUE. A null or false flag takes the else
            // branch and hides the picker; the cycle and luteal setups follow the same rule.
            periodEnabled = true;
            tvCycleSettingsPeriodTitle.setVisibility(View.VISIBLE);
            settingsPeriodPicker.setVisibility(View.VISIBLE);

            // Set the min and max values
            maxPeriodLength = 10;
            minPeriodLength = 1;
            settingsPeriodPicker.setMinValue(minPeriodLength);
            settingsPeriodPicker.setMaxValue(maxPeriodLength);

            settingsPeriodPicker.setValue(userDetail.getPeriod_length());
        }
        // Disabled
        else {
            periodEnabled = false;
            tvCycleSettingsPeriodTitle.setVisibility(View.GONE);
            settingsPeriodPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Setup cycle length picker
     */
    private void setupCyclePicker() {
        // Enabled
        if (new Boolean(true).equals(editable.getCycle())) {
            cycleEnabled = true;
            tvCycleSettingsCycleTitle.setVisibility(View.VISIBLE);
            settingsCyclePicker.setVisibility(View.VISIBLE);

            // Set the min and max values
            maxCycleLength = 45;
            // 18 to 45 is the same span that updateLutealRange handles.
            minCycleLength = 18;
            settingsCyclePicker.setMinValue(minCycleLength);
            settingsCyclePicker.setMaxValue(maxCycleLength);

            settingsCyclePicker.setValue(userDetail.getCycle_length());

            // Listener
            attachCycleListener();
        }
        // Disabled
        else {
            cycleEnabled = false;
            tvCycleSettingsCycleTitle.setVisibility(View.GONE);
            settingsCyclePicker.setVisibility(View.GONE);
        }
    }

    /**
     * Setup luteal length picker
     */
    private void setupLutealPicker() {
        // Enabled
        if (new Boolean(true).equals(editable.getLuteal())) {
            lutealEnabled = true;
            tvCycleSettingsLutealTitle.setVisibility(View.VISIBLE);
            settingsLutealPicker.setVisibility(View.VISIBLE);

            // Max value
            if (new Boolean(true).equals(editable.getIncrease_luteal())) {
                // With increase_luteal the upper bound is 16; otherwise the stored luteal value is
                // the ceiling and cannot be raised.
                maxLutealLength = 16;
            } else {
                maxLutealLength = userDetail.getLuteal_phase();
            }

            // Min value
            if (new Boolean(true).equals(editable.getDecrease_luteal())) {
                // With decrease_luteal the lower bound is 10; otherwise the stored value is the
                // floor. For example, a stored 12 with neither flag fixes the picker at 12.
                minLutealLength = 10;
            } else {
                minLutealLength = userDetail.getLuteal_phase();
            }

            settingsLutealPicker.setMinValue(minLutealLength);
            settingsLutealPicker.setMaxValue(maxLutealLength);

            settingsLutealPicker.setValue(userDetail.getLuteal_phase());

            // The min and max values for the luteal phase are dependant on the cycle length.
            // So if we have a cycle length picker as well, we need to update the ranges as the picker changes.
            if (cycleEnabled) {
                // When cycle is editable, this replaces both bounds set above with the cycle-based
                // range, whatever increase_luteal and decrease_luteal say. For example, cycle 22
                // allows 10 to 12 even with a stored floor of 12.
                updateLutealRange(settingsCyclePicker.getValue());
            }
        }
        // Disabled
        else {
            lutealEnabled = false;
            tvCycleSettingsLutealTitle.setVisibility(View.GONE);
            settingsLutealPicker.setVisibility(View.GONE);
        }
    }

    /**
     * The luteal length min/max values depend on the cycle value, specifically:
     * <p>
     * Cycle    Luteal
     * Lengths  lengths
     * 18-20    10-10
     * 21       10-11
     * 22       10-12
     * 23       10-13
     * 24       10-14
     * 25       10-15
     * 26-45    10-16
     */
    void attachCycleListener() {
        // Runs on every value change, so the luteal range follows the cycle picker as it moves.
        settingsCyclePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateLutealRange(picker.getValue());
            }
        });
    }

    /**
     * Update luteal length min/max values by cycle length
     *
     * @param cycleLength
     */
    private void updateLutealRange(int cycleLength) {
        // If cycle length is [18,20]:
        if (cycleLength >= 18 && cycleLength <= 20) {
            // Luteal length must be from: 10 -> 10 (fixed)
            settingsLutealPicker.setMinValue(10);
            settingsLutealPicker.setMaxValue(10);
        }
        // If cycle length is 21:
        else if (cycleLength == 21) {
            // Luteal length must be from: 10 -> 11
            settingsLutealPicker.setMinValue(10);
            // For cycle 21 to 25 the maximum is cycle length minus 10, so 23 gives 13.
            settingsLutealPicker.setMaxValue(11);
        }
        // If cycle length is 22:
        else if (cycleLength == 22) {
            // Luteal length must be from: 10 -> 12
            settingsLutealPicker.setMinValue(10);
            settingsLutealPicker.setMaxValue(12);
        }
        // If cycle length is 23:
        else if (cycleLength == 23) {
            // Luteal length must be from: 10 -> 13
            settingsLutealPicker.setMinValue(10);
            settingsLutealPicker.setMaxValue(13);
        }
        // If cycle length is 24:
        else if (cycleLength == 24) {
            // Luteal length must be from: 10 -> 14
            settingsLutealPicker.setMinValue(10);
            settingsLutealPicker.setMaxValue(14);
        }
        // If cycle length is 25:
        else if (cycleLength == 25) {
            // Luteal length must be from: 10 -> 15
            settingsLutealPicker.setMinValue(10);
            settingsLutealPicker.setMaxValue(15);
        }
        // If cycle length is [26,45]:
        else if (cycleLength >= 26 && cycleLength <= 45) {
            // Luteal length must be from: 10 -> 16
            settingsLutealPicker.setMinValue(10);
            // A cycle length outside 18 to 45 matches no branch and leaves the luteal range as it
            // was.
            settingsLutealPicker.setMaxValue(16);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_cycle_settings_dialog, container, false);
        // Views must be bound before loadSettings, which touches every picker and title.
        ButterKnife.bind(this, mView);
        loadSettings();
        return mView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches do not close it, so the dialog ends only through Cancel or
        // Done.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the color lookup in loadSettings. onAttach runs before onCreateView, so it is
        // set in time.
        this.activity = activity;
    }

    @OnClick(R.id.btnCancel)
    void cancelTapped() {
        // Closes without calling the listener, so nothing is saved.
        dismiss();
    }

    @OnClick(R.id.btnDone)
    void doneTapped() {
        if (listener != null) {
            // Update changed settings
            Integer p = periodEnabled ? settingsPeriodPicker.getValue() : null;
            Integer c = cycleEnabled ? settingsCyclePicker.getValue() : null;
            Integer l = lutealEnabled ? settingsLutealPicker.getValue() : null;
            listener.onSettingsSaved(p, c, l);
        }
        dismiss();
    }

    public interface SettingsListener {

        /**
         * Called when settings are saved from the CycleSettingsDialogFragment
         *
         * @param periodLength
         * @param cycleLength
         * @param lutealPhase
         */
        void onSettingsSaved(Integer periodLength, Integer cycleLength, Integer lutealPhase);
    }
}
