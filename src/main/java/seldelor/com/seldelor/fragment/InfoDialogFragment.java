/*
 * Shows a dialog built from an InfoDialogModel stored in the arguments under "infoDialogModel".
 * The dialog has an optional title, a description, and an action button whose label can be
 * replaced. onCreate reads the model. onCreateDialog strips the window title, blocks cancellation,
 * and hands the dialog to the DialogHelper singleton. onCreateView inflates the layout, binds the
 * views and fills them from the model. Tapping the action button dismisses the dialog.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.InfoDialogModel;
import seldelor.com.seldelor.utils.AppUtils;

public class InfoDialogFragment extends DialogFragment {

    private static final String TAG = InfoDialogFragment.class.getSimpleName();

    private InfoDialogModel model;

    @BindView(R.id.vgAlertTitle)
    LinearLayout vgAlertTitle;
    @BindView(R.id.tvAlertTitle)
    TextView tvAlertTitle;
    @BindView(R.id.tvAlertDesc)
    TextView tvAlertDesc;
    @BindView(R.id.btnAction)
    Button btnAction;

    private Activity attachedActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If there are no arguments, or the key is absent, model stays null and populateViews
        // leaves the layout's own texts in place.
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = (InfoDialogModel) bundle.getSerializable("infoDialogModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_info_dialog, container, false);
        ButterKnife.bind(this, view);

        populateViews();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the next line, this stops back presses and outside touches from closing
        // the dialog; the action button's dismiss closes it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        DialogHelper.getInstance().setDialog(dialog);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedActivity = activity;
    }

    private void populateViews() {
        if (model != null) {
            // An empty or null title hides the whole title group, not just its text, so no blank
            // header space remains.
            if (TextUtils.isEmpty(model.getTitle())) {
                vgAlertTitle.setVisibility(View.GONE);
            } else {
                vgAlertTitle.setVisibility(View.VISIBLE);
                tvAlertTitle.setText(model.getTitle());
            }

            tvAlertDesc.setText(model.getDesc());
            AppUtils.disableTextViewInteraction(tvAlertDesc);
            // An empty label keeps the button's default text from the layout.
            if (!TextUtils.isEmpty(model.getButtonDesc())) btnAction.setText(model.getButtonDesc());
        }
    }

    @OnClick(R.id.btnAction)
    void actionTapped() {
        dismiss();
    }
}
