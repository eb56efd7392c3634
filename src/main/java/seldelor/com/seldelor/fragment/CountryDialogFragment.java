/*
 * Shows a dialog that cannot be cancelled by back or an outside tap. Its number picker positions 0
 * to n-1 display MoreManager's country names, and Done reports the chosen country's id and name to
 * a listener. The picker index is the shared key: setupPicker fills the picker from the name list,
 * and doneTapped reads the id and name lists at the same index. Both lists must therefore stay in
 * step while the dialog is open. Without a listener, Done only dismisses.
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
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.OCNumberPicker;

public class CountryDialogFragment extends DialogFragment {
    private static final String TAG = CountryDialogFragment.class.getSimpleName();

    @BindView(R.id.heightPicker)
    OCNumberPicker heightPicker;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;

    //region Member Variables
    private Activity activity;
    //endregion

    private CountrySelectListener listener;

    public void setOnCountrySelectedListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupPicker() {
        tvDialogTitle.setText(getResources().getString(R.string.select_your_country));
        int primaryColor = ColorUtils.getPrimaryColor(activity);
        AppUtils.setNumberPickerDividerColor(heightPicker, primaryColor);

        heightPicker.setMinValue(0);
        // The range is 0 to size - 1, so three countries give positions 0, 1 and 2.
        heightPicker.setMaxValue(MoreManager.getInstance().getCountryIds().size() - 1);
        // The array is sized from the id list and filled from the name list, so position i shows
        // the name paired with id i.
        String[] countries  = new String[MoreManager.getInstance().getCountryIds().size()];
        MoreManager.getInstance().getCountryNames().toArray(countries);
        heightPicker.setDisplayedValues(countries);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_height_dialog, container, false);
        ButterKnife.bind(this, rootView);

        setupPicker();
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The platform title bar is removed because the layout carries its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both flags off, only Cancel or Done can close the dialog.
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
            // A picker value of 2 selects getCountryIds().get(2) and getCountryNames().get(2).
            int value = heightPicker.getValue();
            String countryId = MoreManager.getInstance().getCountryIds().get(value);
            String countryName = MoreManager.getInstance().getCountryNames().get(value);
            listener.onCountrySelected(countryId, countryName);
        }
        // Dismisses whether or not a listener was set.
        dismiss();
    }

    public interface CountrySelectListener {
        void onCountrySelected(String countryId, String countryName);
    }
}
