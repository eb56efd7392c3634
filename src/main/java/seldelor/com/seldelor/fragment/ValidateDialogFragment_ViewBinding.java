/*
 * Connects ValidateDialogFragment's fields to the views of its inflated layout and routes btnYes
 * and btnNo clicks to yesTapped and noTapped. The constructor looks up each id in the source view
 * through ButterKnife's Utils, which fails if a required view is missing or has the wrong type.
 * unbind reverses everything: it nulls the fields, detaches the click listeners and clears target.
 * Because of that, unbind can succeed only once.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ValidateDialogFragment_ViewBinding<T extends ValidateDialogFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's fields so unbind can still remove the click listeners after
     * nulling those fields.
     */
    private View btnYesView;
    private View btnNoView;

    public ValidateDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        target.tvValidateMsg = Utils.findRequiredViewAsType(source, R.id.tvValidateMsg, "field 'tvValidateMsg'", TextView.class);
        target.btnLeftValue = Utils.findRequiredViewAsType(source, R.id.btnLeftValue, "field 'btnLeftValue'", TextView.class);
        target.btnLeftDesc = Utils.findRequiredViewAsType(source, R.id.btnLeftDesc, "field 'btnLeftDesc'", TextView.class);
        target.btnRightValue = Utils.findRequiredViewAsType(source, R.id.btnRightValue, "field 'btnRightValue'", TextView.class);
        target.btnRightDesc = Utils.findRequiredViewAsType(source, R.id.btnRightDesc, "field 'btnRightDesc'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler; the description string names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'yesTapped'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
        btnYesView = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not run
        // yesTapped twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.yesTapped();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'noTapped'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.noTapped();
            }
        });

        // Bound as a plain View, so no type check is made for this id.
        target.vgValueRange = Utils.findRequiredView(source, R.id.vgValueRange, "field 'vgValueRange'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPicture = null;
        target.tvValidateMsg = null;
        target.btnLeftValue = null;
        target.btnLeftDesc = null;
        target.btnRightValue = null;
        target.btnRightDesc = null;
        target.btnYes = null;
        target.btnNo = null;
        target.vgValueRange = null;

        // Detaching the listeners drops the anonymous classes that hold a reference to the target.
        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;

        this.target = null;
    }
}
