/*
 * Binds the reset-status dialog's description view and both of its buttons, sending clicks to
 * doneTapped and cancelTapped through debounced listeners. A missing id fails when the binding is
 * built. unbind nulls the fields, removes both listeners and refuses a second call.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ResetPregnancyStatusDialogFragment_ViewBinding<T extends ResetPregnancyStatusDialogFragment> implements Unbinder {
    protected T target;

    private View btnActionView;
    private View btnCancelView;

    public ResetPregnancyStatusDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvResetPregnancyStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvResetPregnancyStatusDesc, "field 'tvResetPregnancyStatusDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'doneTapped'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        // The button view is kept separately so unbind can detach its listener after the field has
        // been nulled.
        btnActionView = view;
        btnActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doneTapped();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvResetPregnancyStatusDesc = null;
        target.btnAction = null;
        target.btnCancel = null;

        // Removing the listeners drops their reference to the dialog fragment.
        btnActionView.setOnClickListener(null);
        btnActionView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;

        this.target = null;
    }
}
