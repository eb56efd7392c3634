/*
 * Gives fragments back-key handling through their root view. On each resume it clears backPressed,
 * makes the root view focusable and focused, and installs a key listener that sets backPressed and
 * calls the subclass's onBackPressed. On pause the listener is removed, so back presses are only
 * seen while the fragment is resumed.
 */
package seldelor.com.seldelor.fragment;

import android.view.KeyEvent;
import android.view.View;

public abstract class BackPressFragment extends BaseFragment {

    /**
     * True from the moment a back key-up is handled until the next onResume resets it.
     */
    protected boolean backPressed;

    @Override
    public void onResume() {
        super.onResume();
        backPressed = false;
        clearCurrentActivity();
    }

    @Override
    public void onPause() {
        detachBackListener();
        super.onPause();
    }

    private void clearCurrentActivity() {
        // The root view must be focusable and hold focus, or key events are not delivered to its
        // listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = true;
                // Only the key-up of BACK is consumed. Returning true stops the event before the
                // host Activity's own back handling. The key-down and all other keys return false
                // and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    backPressed = true;
                    onBackPressed();
                } else {
                    handled = false;
                }
                return handled;
            }
        });
    }

    /**
     * Undoes the focusability and listener set in onResume. It relies on getView() being non-null,
     * as during onPause.
     */
    protected void detachBackListener() {
        getView().setFocusableInTouchMode(false);
        getView().setOnKeyListener(null);
    }

    public abstract void onBackPressed();
}
