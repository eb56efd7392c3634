/*
 * Binds ErrorDialogFragment's image, two text views and action button, and routes button clicks
 * through a debouncing listener to actionTapped. unbind nulls the four fields, removes the
 * listener and clears target, so a second unbind throws IllegalStateException.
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

public class ErrorDialogFragment_ViewBinding<T extends ErrorDialogFragment> implements Unbinder {
    protected T target;

    /**
     * Saved so unbind can detach the click listener, which holds a reference to target.
     */
    private View viewBtnAction;

    public ErrorDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorTitle, "field 'tvErrorTitle'", TextView.class);
        target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tvErrorDesc, "field 'tvErrorDesc'", TextView.class);
        // The description string names both the field and the click method in the error thrown
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'actionTapped'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        viewBtnAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPicture = null;
        target.tvErrorTitle = null;
        target.tvErrorDesc = null;
        target.btnAction = null;

        viewBtnAction.setOnClickListener(null);
        viewBtnAction = null;

        this.target = null;
    }
}
