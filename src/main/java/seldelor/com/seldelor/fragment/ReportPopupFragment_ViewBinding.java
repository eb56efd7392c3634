/*
 * Connects ReportPopupFragment to its layout: it fills the back button, logo, right button and
 * report container fields, sends back button clicks to backTapped, and in unbind clears the fields
 * and the click listener.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ReportPopupFragment_ViewBinding<T extends ReportPopupFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's field has been nulled.
     */
    private View btnBackView;

    public ReportPopupFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back button is looked up once and used both for the field and for the click handler.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backTapped();
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        target.vgReportContainer = Utils.findRequiredViewAsType(source, R.id.vgReportContainer, "field 'vgReportContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.vgReportContainer = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;

        this.target = null;
    }
}
