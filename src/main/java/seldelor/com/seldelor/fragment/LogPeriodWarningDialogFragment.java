/*
 * A modal dialog that tells the user how many periods are predicted and waits for acknowledgement.
 * The count arrives as the argument "predictedPeriodsCount". onCreate turns it into a singular or
 * plural phrase and places it in a resource format string, and onCreateView renders the result as
 * HTML. The dialog cannot be closed by back or an outside touch, so the action button is the only
 * way out; it dismisses and then notifies the listener set through setActionListener. The listener
 * is held only in a field, not in the arguments.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;

public class LogPeriodWarningDialogFragment extends DialogFragment {
	
	private static final String TAG = LogPeriodWarningDialogFragment.class.getSimpleName();
	
	@BindView(R.id.tvLogPeriodWarningTitle)
	TextView tvLogPeriodWarningTitle;
	@BindView(R.id.ivPicture)
	ImageView ivPicture;
	@BindView(R.id.tvErrorDesc)
	TextView tvErrorDesc;
	@BindView(R.id.btnAction)
	Button btnAction;


	private String warningMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if(b!=null) {

			int predictedPeriodCount = b.getInt("predictedPeriodsCount");
			// Counts below 2 use the singular: 1 gives "1 predicted period" and 3 gives "3
			// predicted periods".
			String predictionText = (predictedPeriodCount<2) ?
				String.format("%d predicted period",predictedPeriodCount) :
				String.format("%d predicted periods",predictedPeriodCount);

			// If there are no arguments, warningMessage stays unset and bindWarningText has no
			// message to show.
			warningMessage = String.format(getResources().getString(R.string.log_period_warning_msg),predictionText);
		}
	}

	@Override
	public void onResume() {
		// The window width is set to the dialog_min_width dimension, with the height wrapping the
		// content, before super.onResume runs.
		ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = (int) getResources().getDimension(R.dimen.dialog_min_width);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_log_period_warning_dialog, container, false);
		ButterKnife.bind(this, view);
		bindWarningText(view);
		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Together with the next line this blocks back and outside touches, leaving actionTapped
		// as the only dismissal.
		setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	private Activity act;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.act= activity;
	}

	private WarningActionListener listener;
	public void setActionListener(WarningActionListener listener) {
		this.listener = listener;
	}

	@OnClick(R.id.btnAction)
	void actionTapped(){
		// The dialog is dismissed first, then the listener runs; with no listener set, the tap
		// only closes the dialog.
		dismiss();
		if(listener!=null) listener.onWarningAcknowledged();
	}
	
	private void bindWarningText(View view){
		tvLogPeriodWarningTitle.setText(getResources().getString(R.string.time_to_increase_accurary));
		tvErrorDesc.setText(Html.fromHtml(warningMessage));
		btnAction.setText("Got It!");
	}

	/**
	 * LogPeriodFragment implements this to animate the latest predicted period's row.
	 */
	public interface WarningActionListener {
		void onWarningAcknowledged();
	}

}
