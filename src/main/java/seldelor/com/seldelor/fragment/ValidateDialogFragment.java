/*
 * Shows an untitled confirmation dialog that cannot be cancelled, for a validation warning passed
 * in its arguments, and reports the user's yes or no choice together with the warning type.
 * onCreate reads the type string and a serialized TodayProgressEditResponse from the arguments.
 * onCreateView inflates the layout, binds the views and fills them through updateContent.
 * updateContent shows either a min/max range or a plain server message, chosen by comparing the
 * type with string resources. onResume resizes the window on every resume, and a caller receives
 * the result only if it has set a listener with setListener before a button is tapped.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;

public class ValidateDialogFragment extends DialogFragment {

    private static final String logTag = ValidateDialogFragment.class.getSimpleName();

    @BindView(R.id.ivPicture)
    ImageView ivPicture;

    @BindView(R.id.tvValidateMsg)
    TextView tvValidateMsg;

    @BindView(R.id.btnLeftValue)
    TextView btnLeftValue;

    @BindView(R.id.btnLeftDesc)
    TextView btnLeftDesc;

    @BindView(R.id.btnRightValue)
    TextView btnRightValue;

    @BindView(R.id.btnRightDesc)
    TextView btnRightDesc;

    @BindView(R.id.btnYes)
    Button btnYes;

    @BindView(R.id.btnNo)
    Button btnNo;

    @BindView(R.id.vgValueRange)
    View vgValueRange;

    private TodayProgressEditResponse response;

    /**
     * Compared with the error_type_bbt_warning and error_type_opk_warning string resources; any
     * other value leaves the layout's default text and range visibility as inflated.
     */
    private String validateType;

    private Activity activity;

    /**
     * Called after the dialog is dismissed; while null, the buttons only close the dialog.
     */
    private ValidateResultListener listener;

    public void setListener(ValidateResultListener listener) {
        this.listener = listener;
    }

    private void updateContent(View rootView) {
            // The match is on the resource's text, so the "validateType" argument must hold
            // exactly that string.
            if (getResources().getString(R.string.error_type_bbt_warning).equals(validateType)) {
                vgValueRange.setVisibility(View.VISIBLE);
                tvValidateMsg.setText(getResources().getString(R.string.bbt_out_of_range));

                // Only the unit's last character is shown after the degree sign: with unit "degF"
                // and low range 97.5, the left value reads "97.50°F", since %.2f keeps two
                // decimals.
                String unit = response.getData().getUnit();
                btnLeftValue.setText(String.format("%.2f\u00B0%s", response.getData().getLow_range(), unit.substring(unit.length()-1)));
                btnLeftDesc.setText("MIN");
                btnRightValue.setText(String.format("%.2f\u00B0%s", response.getData().getHigh_range(), unit.substring(unit.length()-1)));
                btnRightDesc.setText("MAX");

            } else if (getResources().getString(R.string.error_type_opk_warning).equals(validateType)) {
                // The OPK case hides the whole range group, so the message is the only content.
                vgValueRange.setVisibility(View.GONE);
                tvValidateMsg.setText(response.getMessage());
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Argument keys are "validateType" and "validateResponse"; with no arguments both
            // fields stay null.
            validateType = arguments.getString("validateType");
            response = (TodayProgressEditResponse) arguments.getSerializable("validateResponse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view into the
        // dialog itself.
        View rootView = inflater.inflate(R.layout.fragment_validate_dialog, container, false);
        ButterKnife.bind(this, rootView);
        // Must follow bind, since updateContent writes into the bound views.
        updateContent(rootView);

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which happens
        // after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Blocks back-button dismissal, and the next line blocks outside touches, so btnYes and
        // btnNo are the only ways out.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        // Width is fixed to the dialog_min_width dimension in pixels and height wraps the content;
        // the cast back to WindowManager.LayoutParams holds because getAttributes returns that
        // type.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dialog_min_width);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @OnClick(R.id.btnNo)
    void noTapped() {
        // Dismissal comes first, so the listener runs while the dialog is already closing.
        dismiss();

        if (listener != null) {
            listener.onNo(validateType);
        }
    }

    @OnClick(R.id.btnYes)
    void yesTapped() {
        dismiss();

        if (listener != null) {
            listener.onYes(validateType);
        }
    }

    /**
     * Both callbacks receive the type the dialog was created with, so one listener can tell
     * several warning kinds apart.
     */
    public interface ValidateResultListener {
        void onYes(String validateType);
        void onNo(String validateType);
    }
}
