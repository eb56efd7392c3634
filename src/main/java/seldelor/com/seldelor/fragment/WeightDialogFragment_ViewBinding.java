/*
 * Connects WeightDialogFragment's annotated fields and click methods to its inflated layout. The
 * constructor looks up each view by id in source, stores it in the target's field and forwards
 * Cancel and Done clicks to cancelTapped and doneTapped. unbind reverses all of this once.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

public class WeightDialogFragment_ViewBinding<T extends WeightDialogFragment> implements Unbinder {
    /**
     * Non-null until unbind; its null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View cancelView;
    private View doneView;

    public WeightDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups throw when an id is absent from source or the view has the wrong
        // type, so a layout mismatch fails at binding time.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
        View btnCancel = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
        target.btnCancel = Utils.castView(btnCancel, R.id.btnCancel, "field 'btnCancel'", Button.class);

        cancelView = btnCancel;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap runs cancelTapped once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancelTapped();
            }
        });

        View btnDone = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'doneTapped'");
        target.btnDone = Utils.castView(btnDone, R.id.btnDone, "field 'btnDone'", Button.class);
        doneView = btnDone;
        // Same debouncing for Done, so a rapid double tap cannot send the result twice.
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doneTapped();
            }
        });
        target.weightIntegralPicker = Utils.findRequiredViewAsType(source, R.id.weightIntegralPicker, "field 'weightIntegralPicker'", OCNumberPicker.class);
        target.weightFractionPicker = Utils.findRequiredViewAsType(source, R.id.weightFractionPicker, "field 'weightFractionPicker'", OCNumberPicker.class);
        target.weightUnitPicker = Utils.findRequiredViewAsType(source, R.id.weightUnitPicker, "field 'weightUnitPicker'", OCNumberPicker.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected rather than repeating the cleanup on already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDialogTitle = null;
        target.btnCancel = null;
        target.btnDone = null;
        target.weightIntegralPicker = null;
        target.weightFractionPicker = null;
        target.weightUnitPicker = null;

        // Removing the listeners drops the anonymous listeners, which hold the target, from the
        // views.
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;

        this.target = null;
    }
}
