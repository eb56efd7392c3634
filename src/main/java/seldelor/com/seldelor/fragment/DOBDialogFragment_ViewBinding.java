/*
 * Connects a DOBDialogFragment to its layout. The constructor stores the title, both buttons and
 * the month and year pickers in the fragment's fields, and routes Cancel and Done taps to
 * cancelTapped and doneTapped. unbind undoes this once, nulling the fields and removing both
 * listeners.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

/**
 * View bindings for {@link DOBDialogFragment}.
 */
public class DOBDialogFragment_ViewBinding<T extends DOBDialogFragment> implements Unbinder {

    /** Target object. */
    protected T target;

    // Views that received click listeners.
    private View cancelButtonView;
    private View doneButtonView;


    /**
     * The dialog's onCreateView binds before it calls setupPicker, so the pickers and title are
     * already filled in when their ranges and text are set. A missing id or a view of the wrong
     * type throws here.
     */
    @UiThread
    public DOBDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
        View cancelButton = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
        target.btnCancel = Utils.castView(cancelButton, R.id.btnCancel, "field 'btnCancel'", Button.class);
        cancelButtonView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancelTapped();
            }
        });
        View doneButton = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'doneTapped'");
        target.btnDone = Utils.castView(doneButton, R.id.btnDone, "field 'btnDone'", Button.class);
        doneButtonView = doneButton;
        // Done forwards to doneTapped, which passes the picker values to any listener and then
        // dismisses. The month is passed as a zero-based index into the month labels.
        doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doneTapped();
            }
        });
        target.monthPicker = Utils.findRequiredViewAsType(source, R.id.monthPicker, "field 'monthPicker'", OCNumberPicker.class);
        target.yearPicker = Utils.findRequiredViewAsType(source, R.id.yearPicker, "field 'yearPicker'", OCNumberPicker.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeat call fails here because target is cleared last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDialogTitle = null;
        target.btnCancel = null;
        target.btnDone = null;
        target.monthPicker = null;
        target.yearPicker = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;

        this.target = null;
    }
}
