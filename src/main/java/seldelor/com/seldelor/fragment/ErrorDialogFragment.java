/*
 * A dialog that cannot be cancelled, showing a title, a description and one button whose texts
 * come from fragment arguments read in onCreate. onCreateView binds the views and fills them. When
 * the arguments set the clickable-link flag, the description is set as HTML through AppUtils and
 * an empty title hides its view; otherwise both texts are set directly. The created dialog is
 * registered with DialogHelper, onResume sets its width from a dimension resource, and the button
 * dismisses it.
 */
package seldelor.com.seldelor.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.BaseDialogFragment;

public class ErrorDialogFragment extends BaseDialogFragment {
    private static final String TAG = ErrorDialogFragment.class.getSimpleName();

    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.tvErrorTitle)
    TextView tvErrorTitle;
    @BindView(R.id.tvErrorDesc)
    TextView tvErrorDesc;
    @BindView(R.id.btnAction)
    Button btnAction;

    private String title;
    private String description;
    private String buttonText;
    /**
     * False when no arguments were given or the flag is absent, which selects the plain-text
     * branch of populateViews.
     */
    private boolean hasClickableLink;

    /**
     * Writes into the bound views, so it must run after ButterKnife.bind; onCreateView calls it
     * right after binding.
     */
    private void populateViews() {
        if (hasClickableLink) {
            if (TextUtils.isEmpty(title)) {
                tvErrorTitle.setVisibility(View.GONE);
            } else {
                tvErrorTitle.setVisibility(View.VISIBLE);
                tvErrorTitle.setText(title);
            }
            AppUtils.setHtmlText(tvErrorDesc, description, this);
            btnAction.setText(buttonText);
        } else {
            // In this branch the title view keeps the visibility set by the layout, even when the
            // title is empty.
            tvErrorTitle.setText(title);
            tvErrorDesc.setText(description);
            btnAction.setText(buttonText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments all three texts stay null.
        if (bundle != null) {
            title = bundle.getString("errDialogTitle");
            description = bundle.getString("errDialogDesc");
            buttonText = bundle.getString("errDialogButtonDesc");
            hasClickableLink = bundle.getBoolean("errDialogHasClickableLink", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_dialog, container, false);
        ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both flags off, back presses and taps outside do not close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Registers the dialog with DialogHelper once it is created.
        DialogHelper.getInstance().setDialog(dialog);
        return dialog;
    }

    @Override
    public void onResume() {
        // The width is applied before super.onResume and the height wraps the content; the cast
        // back is valid because getAttributes returns WindowManager.LayoutParams.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.dialog_min_width);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);

        super.onResume();
    }

    @OnClick(R.id.btnAction)
    void actionTapped() {
        dismiss();
    }

}
