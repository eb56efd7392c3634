/*
 * Connects ValidatePeriodDialogFragment's fields to the views in its inflated layout and routes
 * btnYes clicks to yesTapped. Every lookup goes through ButterKnife's Utils, which fails if a
 * required view is missing or has the wrong type. unbind nulls each field, detaches the button
 * listener and clears target, so only the first call succeeds.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ValidatePeriodDialogFragment_ViewBinding<T extends ValidatePeriodDialogFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's btnYes field is nulled.
     */
    private View btnYesView;

    public ValidatePeriodDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        target.tvValidateMsg = Utils.findRequiredViewAsType(source, R.id.tvValidateMsg, "field 'tvValidateMsg'", TextView.class);
        target.btnLeftValue = Utils.findRequiredViewAsType(source, R.id.btnLeftValue, "field 'btnLeftValue'", TextView.class);
        target.btnLeftDesc = Utils.findRequiredViewAsType(source, R.id.btnLeftDesc, "field 'btnLeftDesc'", TextView.class);
        target.tvDayDiff = Utils.findRequiredViewAsType(source, R.id.tvDayDiff, "field 'tvDayDiff'", TextView.class);
        target.btnRightValue = Utils.findRequiredViewAsType(source, R.id.btnRightValue, "field 'btnRightValue'", TextView.class);
        target.btnRightDesc = Utils.findRequiredViewAsType(source, R.id.btnRightDesc, "field 'btnRightDesc'", TextView.class);
        // Unlike the other dialog's binding, this one checks the range group as a LinearLayout, so
        // a different view type at this id fails the bind.
        target.vgValueRange = Utils.findRequiredViewAsType(source, R.id.vgValueRange, "field 'vgValueRange'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'yesTapped'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
        btnYesView = view;
        // Debouncing filters rapid repeat taps on the single button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.yesTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call instead of ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPicture = null;
        target.tvValidateMsg = null;
        target.btnLeftValue = null;
        target.btnLeftDesc = null;
        target.btnRightValue = null;
        target.btnRightDesc = null;
        target.btnYes = null;
        target.tvDayDiff = null;
        target.vgValueRange = null;

        // Dropping the listener releases the anonymous class that holds the target.
        btnYesView.setOnClickListener(null);
        btnYesView = null;

        this.target = null;
    }
}
