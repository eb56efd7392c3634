/*
 * Dialog for picking a state from the lists MoreManager holds. The picker shows state names, and
 * the chosen position indexes into both MoreManager's id list and its name list, so those lists
 * must have the same length and order. Back and outside touches do not close it; only Cancel and
 * Done do. Done passes the chosen id and name to the listener, if one is set, before closing.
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

public class StateDialogFragment extends DialogFragment {
    private static final String TAG = StateDialogFragment.class.getSimpleName();

    /**
     * Set in onAttach, which runs before onCreateView, so setupPicker can read the primary colour
     * from it.
     */
    private Activity hostActivity;

    @BindView(R.id.heightPicker)
    OCNumberPicker heightPicker;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnDone)
    Button btnDone;

    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;

    /**
     * Optional; when it is null, Done just closes the dialog without reporting anything.
     */
    private StateSelectedListener listener;

    public void setOnStateSelectedListener(StateSelectedListener pListener) {
        listener = pListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupPicker() {
        // The title is set here because the layout is shared: its name and the picker's field name
        // speak of height, but this dialog uses it for states.
        tvDialogTitle.setText(getResources().getString(R.string.select_your_state));

        AppUtils.setNumberPickerDividerColor(heightPicker, ColorUtils.getPrimaryColor(hostActivity));

        heightPicker.setMinValue(0);
        // Positions run from 0 to one less than the number of state ids; for example 50 ids give
        // positions 0 to 49.
        heightPicker.setMaxValue(MoreManager.getInstance().getStateIds().size() - 1);

        // The array is sized by the id list but filled from the name list, so the two lists must
        // be the same length for each position to show its own name.
        String heightValues[] = new String[MoreManager.getInstance().getStateIds().size()];
        MoreManager.getInstance().getStateNames().toArray(heightValues);

        heightPicker.setDisplayedValues(heightValues);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_height_dialog, container, false);

        ButterKnife.bind(this, view);

        // Runs only after binding, because it sets values on the bound picker and title.
        setupPicker();

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, before DialogFragment sets the dialog's content, which this window
        // feature call requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Blocks the back key from dismissing the dialog; the next line also blocks touches
        // outside it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        hostActivity = activity;
    }

    @OnClick(R.id.btnCancel)
    void cancelTapped(){
        dismiss();
    }

    @OnClick(R.id.btnDone)
    void doneTapped(){
        if (listener != null) {
            // The picker's position indexes both lists, so the id and name returned belong to the
            // same entry.
            int currentValue = heightPicker.getValue();

            String selectedStateId = MoreManager.getInstance().getStateIds().get(currentValue);
            String selectedStateName = MoreManager.getInstance().getStateNames().get(currentValue);
            listener.onStateSelected(selectedStateId, selectedStateName);
        }

        // Closes the dialog whether or not a listener received the choice.
        dismiss();
    }

    public interface StateSelectedListener {
        void onStateSelected(String stateId, String stateName);
    }
}
