/*
 * Connects RateDialogFragment's annotated fields to views in the inflated layout and forwards the
 * two button clicks to okTapped and noTapped. The constructor does every lookup at once. unbind
 * detaches both click listeners and drops the target, so no later click reaches the fragment.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class RateDialogFragment_ViewBinding<T extends RateDialogFragment> implements Unbinder {
    protected T target;

    private View btnOKView;
    private View btnNoView;

    public RateDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field if the id is absent or
        // the view has a different type.
        target.tvAskForRateTitle = Utils.findRequiredViewAsType(source, R.id.tvAskForRateTitle, "field 'tvAskForRateTitle'", TextView.class);
        target.ivAskForRate = Utils.findRequiredViewAsType(source, R.id.ivAskForRate, "field 'ivAskForRate'", ImageView.class);
        target.tvAskForRateDesc = Utils.findRequiredViewAsType(source, R.id.tvAskForRateDesc, "field 'tvAskForRateDesc'", TextView.class);
        View view;
        // Each button is found once as a plain View, then kept both as the typed field and as the
        // click source that unbind clears.
        view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'okTapped'");
        target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
        btnOKView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap cannot run okTapped twice and open two follow-up dialogs.
        btnOKView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okTapped();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'noTapped'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
        btnNoView = view;
        btnNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noTapped();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {

        btnOKView.setOnClickListener(null);
        target.btnOK = null;
        btnNoView.setOnClickListener(null);
        target.btnNo = null;
        target = null;
    }
}
