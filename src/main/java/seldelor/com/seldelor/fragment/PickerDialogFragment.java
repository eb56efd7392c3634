/*
 * Shows a dialog whose wheel lists the option names passed in and hands the chosen name back.
 * onCreate reads the arguments, and onCreateView binds the views and sets up the wheel through
 * setupPicker. Done looks the wheel's value up in optionNames and calls whichever of the two
 * listeners is set. Listeners come from setters rather than arguments, so they are plain fields
 * and are null after the fragment is recreated.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.OCNumberPicker;

/**
 * Dialog with one picker over the "optionNames" argument, titled by "title". Done reports the
 * shown name together with the "pickerType" argument, so one listener can tell several pickers
 * apart. It reuses the height dialog layout and its heightPicker.
 */
public class PickerDialogFragment extends DialogFragment {
    private static final String TAG = PickerDialogFragment.class.getSimpleName();

    @BindView(R.id.heightPicker)
    OCNumberPicker heightPicker;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnDone)
    Button btnDone;

    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;

    /**
     * Set in onAttach and used for the primary colour; onAttach runs before onCreateView, so
     * setupPicker can use it.
     */
    private Activity activity;
    private String pickerType;
    private String[] optionNames;

    private OnValuePickedListener listener;
    private OptionSelectedListener optionSelectedListener;

    public void setListener(OnValuePickedListener listener) {
        this.listener = listener;
    }

    public void setOptionSelectedListener(OptionSelectedListener optionSelectedListener) {
        this.optionSelectedListener = optionSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pickerType = args.getString("pickerType");
            optionNames = args.getStringArray("optionNames");
        }
        // An absent array becomes empty, so the length checks in setupPicker and doneTapped need
        // no null test.
        if (optionNames == null) optionNames = new String[0];
    }

    /**
     * Picker values 0 to length-1 index optionNames, so the value picked is the name shown.
     */
    private void setupPicker() {
        Bundle args = getArguments();
        String title = args != null ? args.getString("title") : null;
        tvDialogTitle.setText(title != null ? title : "");
        AppUtils.setNumberPickerDividerColor(heightPicker, ColorUtils.getPrimaryColor(activity));

        heightPicker.setMinValue(0);
        // With no options the max is clamped to 0, giving a 0 to 0 wheel; for 3 names the range is
        // 0 to 2.
        heightPicker.setMaxValue(Math.max(optionNames.length - 1, 0));
        // setDisplayedValues needs at least max-min+1 entries, which an empty array cannot give
        // for the 0 to 0 range.
        if (optionNames.length > 0) heightPicker.setDisplayedValues(optionNames);
        // Without wrapping, the wheel stops at the first and last names.
        heightPicker.setWrapSelectorWheel(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_height_dialog, container, false);
        ButterKnife.bind(this, view);
        setupPicker();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must come before the dialog's content is set; the layout supplies
        // its own title text.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only Cancel or Done closes the dialog.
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
        // With no options there is nothing to report.
        if (optionNames.length > 0) {
            // getValue stays within setupPicker's range, so the index is in bounds; value 2 of
            // {"A","B","C"} reports "C".
            String value = optionNames[heightPicker.getValue()];
            // When both listeners are set, both get the same pair; neither one is required.
            if (listener != null) listener.onValuePicked(pickerType, value);
            if (optionSelectedListener != null) optionSelectedListener.onOptionSelected(pickerType, value);
        }
        dismiss();
    }

    public interface OnValuePickedListener {
        void onValuePicked(String pickerType, String value);
    }

    public interface OptionSelectedListener {
        void onOptionSelected(String pickerType, String selOptionName);
    }
}
