/*
 * Base dialog fragment that records its host activity in onCreate and builds a dialog with no
 * title bar, the DialogAnimation style, and no cancelling by back key or outside touch. Back key
 * releases are forwarded to backPressListener, which subclasses set to react to the back key.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.Window;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.ActivityHolder;

public class BaseDialogFragment extends DialogFragment implements ActivityHolder {
    /**
     * Null unless a subclass assigns it; the key listener checks for null before calling.
     */
    protected OnBackPressListener backPressListener;

    public interface OnBackPressListener {
        void onBackPressed();

    }

    protected Activity activity;

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for getHostActivity; it stays null until onCreate runs.
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up action is handled, so the listener fires once per press.
                // Returning false leaves the key unconsumed, but the dialog is not cancelable, so
                // back does not close it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (backPressListener != null) backPressListener.onBackPressed();
                }
                return false;
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Requested here, before DialogFragment places its view in the dialog, because a window
        // feature has to be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}
