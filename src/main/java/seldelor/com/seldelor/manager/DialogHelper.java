/*
 * Singleton that builds and shows the app's dialogs. Alert-style dialogs go through
 * createAlertBuilder, which makes them non-cancelable with a custom title view, and then through
 * showDialog. If the last recorded dialog is still showing, showDialog returns that dialog;
 * otherwise it creates and shows a new one, posts a step that restyles its message text, and
 * records it. Error and info dialogs are DialogFragments configured by a Bundle and shown through
 * the support fragment manager; they never touch the recorded dialog.
 */
package seldelor.com.seldelor.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.ErrorDialogFragment;
import seldelor.com.seldelor.fragment.InfoDialogFragment;
import seldelor.com.seldelor.model.InfoDialogModel;
import seldelor.com.seldelor.utils.LinkMovementHandler;

/**
 * Centralized handling of dialogs for use throughout the app.
 */
public class DialogHelper {

    private static DialogHelper instance;
    /**
     * Last AlertDialog shown by showDialog or passed to setDialog; while it is showing, new alert
     * requests return it instead.
     */
    private Dialog dialog;

    private DialogHelper() {
    }

    /**
     * Returns dialog, that has been displayed last.
     *
     * @return Last dialog shown.
     */
    public Dialog getDialog() {
        return dialog;

    }

    /**
     * A showing dialog set here blocks new alerts, and showDialog casts it to AlertDialog, so any
     * other Dialog type fails there.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * With styleMessage true, links in the message become tappable. Returns null for a null
     * activity, and possibly an earlier dialog rather than a new one.
     */
    public AlertDialog showAlert(Activity activity, String title, CharSequence message, boolean styleMessage) {
        AlertDialog dialog = null;
        if (activity != null) {
            AlertDialog.Builder builder = createAlertBuilder(activity, title, message);
            builder.setPositiveButton("OK", null);
            dialog = showDialog(builder, styleMessage);
        }
        return dialog;
    }

    public AlertDialog showAlert(Activity activity, String title, CharSequence message) {
        return activity == null ? null : showAlert(activity, title, message, false);
    }

    /**
     * The single "OK" button runs the listener.
     */
    public AlertDialog showAlert(Activity activity, String title, CharSequence message, DialogInterface.OnClickListener listener) {
        return activity == null ? null : showAlert(activity, title, message, listener, "OK");
    }

    public AlertDialog showAlert(Activity activity, String alertTitle, CharSequence message, DialogInterface.OnClickListener listener, String buttonText) {
        AlertDialog dialog = null;
        if (activity != null) {
            AlertDialog.Builder builder = createAlertBuilder(activity, alertTitle, message);
            builder.setPositiveButton(buttonText, listener);
            dialog = showDialog(builder);
        }
        return dialog;
    }

    private AlertDialog.Builder createAlertBuilder(Activity activity, String alertTitle, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Neither back press nor an outside touch dismisses the dialog; only its buttons close it.
        builder.setCancelable(false);
        // getDimension yields pixels, which matches the COMPLEX_UNIT_PX size createTitleView
        // applies.
        builder.setCustomTitle(createTitleView(activity, alertTitle, activity.getResources().getDimension(R.dimen.page_title)));
        builder.setMessage(message);
        return builder;
    }

    private AlertDialog showDialog(AlertDialog.Builder builder, boolean styleMessage) {
        AlertDialog dialog;

        // The builder is discarded here, so the caller's title, message and listener are ignored
        // while the earlier dialog stays up.
        if (this.dialog != null && this.dialog.isShowing()) {
            dialog = (AlertDialog) this.dialog;
        } else {
            dialog = builder.create();
            dialog.show();
            final AlertDialog shownDialog = dialog;
            // The no-argument Handler binds to the calling thread's Looper, so the styling runs on
            // a later pass of that thread's loop, after show() has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    TextView messageText = (TextView) shownDialog.findViewById(android.R.id.message);
                    // Styling is skipped when the dialog has no message view.
                    if (messageText != null) {
                        // The dimension is extra spacing in pixels, with the multiplier left at 1.
                        messageText.setLineSpacing(OCApplication.getAppContext().getResources().getDimension(R.dimen.textview_line_spacing), 1);
                        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, OCApplication.getAppContext().getResources().getDimension(R.dimen.default_dialog_text_size));
                        if (styleMessage)
                            styleMessage(messageText);
                    }
                }
            });
            // Only newly created dialogs are recorded, so one that is reused keeps its slot.
            this.dialog = dialog;
        }
        return dialog;
    }

    /**
     * Create TextView for use as base for custom dialog title.
     * Styled according to design specs accounting for size and coloration.
     *
     * @param activity      Activity used for styling.
     * @param title         Title to be used for current view.
     * @param titleFontSize Font size to be applied to title.
     * @return TextView created as described.
     */
    public TextView createTitleView(Activity activity, String title, float titleFontSize) {
        TextView tView = new TextView(activity);
        tView.setText(title);
        tView.setBackgroundColor(Color.TRANSPARENT);
        // Only the top edge gets padding, taken from dialog_top_padding.
        tView.setPadding(0, (int) activity.getResources().getDimension(R.dimen.dialog_top_padding), 0, 0);
        tView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tView.setTextColor(ColorUtils.getPrimaryColor(OCApplication.getAppContext()));
        tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        return tView;
    }

    private AlertDialog showDialog(AlertDialog.Builder builder) {
        return showDialog(builder, false);
    }

    /**
     * The flags are cleared after setMovementMethod, because setting a movement method itself
     * makes a TextView focusable and clickable.
     */
    private void styleMessage(TextView messageText) {
        messageText.setMovementMethod(LinkMovementHandler.getInstance());
        messageText.setFocusable(false);
        messageText.setClickable(false);
        messageText.setLongClickable(false);
    }

    /**
     * Alert with a custom view (such as input fields), a positive button that calls listener and a
     * negative button that only closes it. Returns null when activity is null.
     */
    public AlertDialog showInputDialog(Activity activity, String title, CharSequence message, String positiveText,
                                       String negativeText, View view, DialogInterface.OnClickListener listener) {
        if (activity == null) {
            return null;
        }
        AlertDialog.Builder builder = createAlertBuilder(activity, title, message);
        // The custom view sits below the message, and the negative button has no listener, so it
        // only dismisses.
        builder.setView(view);
        builder.setPositiveButton(positiveText, listener);
        builder.setNegativeButton(negativeText, null);
        return showDialog(builder);
    }

    public void showErrorDialog(FragmentActivity activity, String title, String description) {
        showErrorDialog(activity, title, description, "OK");
    }

    /**
     * Unlike showAlert, this does not check for a null activity. The fragment is shown with a null
     * tag and is not recorded, so it neither blocks nor is blocked by alerts.
     */
    public void showErrorDialog(FragmentActivity activity, String title, String description, String buttonDescription) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("errDialogTitle", title);
        bundle.putString("errDialogDesc", description);
        bundle.putString("errDialogButtonDesc", buttonDescription);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    public InfoDialogFragment showInfoDialog(FragmentActivity activity, String title, CharSequence message, String buttonDescription) {
        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle bundle = new Bundle();
        // The message travels inside a Serializable model, so the CharSequence passed must survive
        // serialization into the Bundle.
        bundle.putSerializable("infoDialogModel", new InfoDialogModel(title, message, buttonDescription));
        dialog.setArguments(bundle);
        // Returns the fragment so the caller can dismiss it later.
        dialog.show(activity.getSupportFragmentManager(), null);
        return dialog;
    }
}
