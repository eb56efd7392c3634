/*
 * Shows an untitled, non-cancelable dialog that explains what resetting pregnancy status means for
 * the reason passed in its arguments. onCreate reads the reason, and onCreateView picks the
 * matching HTML description. The two buttons close the dialog: confirming first calls the
 * DoneListener set through setDoneListener, while cancelling only dismisses.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;

public class ResetPregnancyStatusDialogFragment extends DialogFragment {

    /**
     * The host implements this to act when the user confirms; it is optional and may stay unset.
     */
    public interface DoneListener {
        void clearCurrentActivity();
    }

    private static final String TAG = ResetPregnancyStatusDialogFragment.class.getSimpleName();

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.tvResetPregnancyStatusDesc)
    TextView tvResetPregnancyStatusDesc;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private Activity activity;
    /**
     * Null when no arguments were given; then no description matches and showReasonDescription
     * sets no text.
     */
    private String reason;
    private DoneListener doneListener;


    /**
     * The listener is not part of the arguments, so it must be set on each new instance before the
     * user confirms.
     */
    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            reason = args.getString("resetPregnancyStatusReason");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertedView = inflater.inflate(R.layout.fragment_reset_pregnancy_status_dialog, container, false);
        ButterKnife.bind(this, convertedView);

        showReasonDescription();
        return convertedView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Disable touch outside
        setCancelable(false);
        // setCancelable(false) blocks the back key and this call blocks taps outside the window,
        // so only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /////////////// Reason Description///////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private void showReasonDescription() {

        // The reason is compared with the localized option labels, so it must equal one of these
        // resource strings exactly. A reason that matches none of the five leaves the description
        // unset.
        if (getResources().getString(R.string.i_made_a_mistake).equals(reason)) {
            tvResetPregnancyStatusDesc.setText(Html.fromHtml(getResources().getString(R.string.reset_pregnancy_status_desc_made_mistake)));
        } else if (getResources().getString(R.string.i_had_a_miscarriage).equals(reason)) {
            tvResetPregnancyStatusDesc.setText(Html.fromHtml(getResources().getString(R.string.reset_pregnancy_status_desc_miscarriage)));
        } else if (getResources().getString(R.string.i_had_a_chemical_pregnancy).equals(reason)) {
            tvResetPregnancyStatusDesc.setText(Html.fromHtml(getResources().getString(R.string.reset_pregnancy_status_desc_chemical)));
        } else if (getResources().getString(R.string.i_had_a_ectopic_pregnancy).equals(reason)) {
            tvResetPregnancyStatusDesc.setText(Html.fromHtml(getResources().getString(R.string.reset_pregnancy_status_desc_ectopic)));
        } else if (getResources().getString(R.string.i_am_trying_again).equals(reason)) {
            tvResetPregnancyStatusDesc.setText(Html.fromHtml(getResources().getString(R.string.reset_pregnancy_status_desc_trying_again)));
        }

    }

    // cancel
    @OnClick(R.id.btnCancel)
    void cancelTapped() {
        dismiss();
    }

    // done tapped
    @OnClick(R.id.btnAction)
    void doneTapped() {
        // With no listener set, confirming just closes the dialog, the same as cancel.
        if (doneListener != null) {
            doneListener.clearCurrentActivity();
        }
        dismiss();
    }
}
