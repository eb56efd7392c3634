/*
 * Binds EntryFragment's four view fields and attaches debouncing click listeners that call
 * loginTapped, getStartedTapped and tryAgainTapped. btnTryAgain gets a listener but no field on
 * the fragment, so it is tracked only here. unbind nulls the fields, removes all three listeners
 * and clears target; a second call throws IllegalStateException.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class EntryFragment_ViewBinding<T extends EntryFragment> implements Unbinder {
    protected T target;

    /**
     * These saved views let unbind detach each listener; each listener captures target.
     */
    private View viewBtnLogin;
    private View viewBtnGetStarted;
    private View viewBtnTryAgain;

    public EntryFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error if the id is missing or the view has the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'loginTapped'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginTapped();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGetStarted, "field 'btnGetStarted' and method 'getStartedTapped'");
        target.btnGetStarted = Utils.castView(view, R.id.btnGetStarted, "field 'btnGetStarted'", Button.class);
        viewBtnGetStarted = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getStartedTapped();
            }
        });
        // vgButtons is bound as a plain View, so no cast is needed.
        target.vgButtons = Utils.findRequiredView(source, R.id.vgButtons, "field 'vgButtons'");
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        // Looked up only to attach the retry click; the fragment has no field for this button.
        view = Utils.findRequiredView(source, R.id.btnTryAgain, "method 'tryAgainTapped'");
        viewBtnTryAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tryAgainTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLogin = null;
        target.btnGetStarted = null;
        target.vgButtons = null;
        target.viewFlipper = null;

        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewBtnGetStarted.setOnClickListener(null);
        viewBtnGetStarted = null;
        viewBtnTryAgain.setOnClickListener(null);
        viewBtnTryAgain = null;

        this.target = null;
    }
}
