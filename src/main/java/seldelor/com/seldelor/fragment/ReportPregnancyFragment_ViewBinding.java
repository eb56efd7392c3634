/*
 * Connects ReportPregnancyFragment to its layout: it fills the back button, logo, right button and
 * scroll view fields, and routes clicks on the back, pregnant and not-yet buttons to backTapped,
 * pregnantTapped and notYetTapped. In unbind it undoes both the fields and the listeners.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ReportPregnancyFragment_ViewBinding<T extends ReportPregnancyFragment> implements Unbinder {
    protected T target;

    /**
     * Each button view is stored so unbind can remove its listener; the pregnant and not-yet
     * buttons have no field on the fragment.
     */
    private View btnBackView;
    private View btnPregnantView;
    private View btnNotYetView;

    public ReportPregnancyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        // Debouncing listeners drop a second tap that arrives before the first has been handled,
        // so a double tap sends one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backTapped();
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // Looked up only for its click handler; findRequiredView fails if the layout lacks it.
        view = Utils.findRequiredView(source, R.id.btnPregnant, "method 'pregnantTapped'");
        btnPregnantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pregnantTapped();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNotYet, "method 'notYetTapped'");
        btnNotYetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.notYetTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.scrollView = null;

        // Listeners are removed from the stored views so they no longer call into the fragment.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnPregnantView.setOnClickListener(null);
        btnPregnantView = null;
        btnNotYetView.setOnClickListener(null);
        btnNotYetView = null;

        this.target = null;
    }
}
