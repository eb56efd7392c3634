/*
 * Dialog fragment that holds one ResultListener, through which subclasses hand back the user's
 * choice as a string.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.app.DialogFragment;

public class ListenerDialogFragment extends DialogFragment {
    /**
     * May be null when no listener was set; WeightDialogFragment checks for this before calling
     * it.
     */
    protected ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onValueSelected(String value);
    }
}
