/*
 * Shows an untitled dialog that cannot be cancelled, with a server message about a logged period.
 * When the server reports a non-zero day difference, it also shows the two dates being compared
 * and the gap between them in days. onCreate reads a serialized UserPeriodsAddResponse from the
 * "validatePeriodResponse" argument, and onCreateView binds the views before updateContent fills
 * them. The single btnYes button only dismisses, and no result is passed back to the caller.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.response.UserPeriodsAddResponse;

public class ValidatePeriodDialogFragment extends DialogFragment {

    private static final String logTag = ValidatePeriodDialogFragment.class.getSimpleName();

    @BindView(R.id.ivPicture)
    ImageView ivPicture;

    @BindView(R.id.tvValidateMsg)
    TextView tvValidateMsg;

    @BindView(R.id.btnLeftValue)
    TextView btnLeftValue;

    @BindView(R.id.btnLeftDesc)
    TextView btnLeftDesc;

    @BindView(R.id.tvDayDiff)
    TextView tvDayDiff;

    @BindView(R.id.btnRightValue)
    TextView btnRightValue;

    @BindView(R.id.btnRightDesc)
    TextView btnRightDesc;

    @BindView(R.id.btnYes)
    Button btnYes;

    @BindView(R.id.vgValueRange)
    LinearLayout vgValueRange;

    /**
     * Null when there are no arguments or the key is absent; updateContent then leaves the
     * inflated layout unchanged.
     */
    private UserPeriodsAddResponse response;

    private Activity activity;

    private void updateContent() {
        if (response != null) {
            tvValidateMsg.setText(response.getMessage());

            // A zero difference hides the whole date-comparison group, leaving only the message.
            if (response.getData().getDay_diff() == 0) {
                vgValueRange.setVisibility(View.GONE);
            } else {
                // The sign decides the order. A negative value puts compare_date on the left as
                // "PRIOR PERIOD" and log_date on the right; a positive value puts log_date on the
                // left and compare_date on the right as "NEXT PERIOD".
                if (response.getData().getDay_diff() < 0) {
                    btnLeftValue.setText(LogPeriodManager.formatDateStringAsMonthDay(response.getData().getCompare_date()));
                    btnLeftDesc.setText("PRIOR PERIOD");
                    btnRightValue.setText(LogPeriodManager.formatDateStringAsMonthDay(response.getData().getLog_date()));
                    btnRightDesc.setText("THIS PERIOD");
                } else {
                    btnLeftValue.setText(LogPeriodManager.formatDateStringAsMonthDay(response.getData().getLog_date()));
                    btnLeftDesc.setText("THIS PERIOD");
                    btnRightValue.setText(LogPeriodManager.formatDateStringAsMonthDay(response.getData().getCompare_date()));
                    btnRightDesc.setText("NEXT PERIOD");
                }

                int diff = response.getData().getDay_diff();
                // The label uses the magnitude only, so day_diff -3 reads "3 Days" and day_diff 1
                // reads "1 Day"; the sign is carried only by the left/right order above.
                diff = Math.abs(diff);
                String dayDiffText = "";
                if (diff == 1) {
                    dayDiffText = diff + " Day";
                } else {
                    dayDiffText = diff + " Days";
                }

                tvDayDiff.setText(dayDiffText);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            response = (UserPeriodsAddResponse) arguments.getSerializable("validatePeriodResponse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_validate_period_dialog, container, false);
        ButterKnife.bind(this, rootView);
        updateContent();

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog's content is set, which happens
        // after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // With back and outside touches both blocked, btnYes is the only way to close the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        // Width is fixed to the dialog_min_width dimension and height wraps the content; the cast
        // holds because getAttributes returns WindowManager.LayoutParams.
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

    @OnClick(R.id.btnYes)
    void yesTapped() {
        // Only closes the dialog; nothing is reported to the caller.
        dismiss();
    }
}
