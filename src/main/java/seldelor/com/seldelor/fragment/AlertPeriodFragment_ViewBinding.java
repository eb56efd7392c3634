/*
 * Binds an AlertPeriodFragment to its layout. The constructor finds each required view under
 * source, assigns the typed views to the fragment's fields, and sets click listeners that call
 * backTapped and addPeriodTapped. unbind clears those fields and listeners and throws if called a
 * second time.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AlertPeriodFragment_ViewBinding<T extends AlertPeriodFragment> implements Unbinder {
    protected T target;

    /**
     * The two raw views below exist so unbind can remove their listeners after the fragment's
     * fields are nulled.
     */
    private View btnBackView;

    private View btnAlertAddPeriodView;

    public AlertPeriodFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backTapped();
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        target.tvAlertDesc = Utils.findRequiredViewAsType(source, R.id.tvAlertDesc, "field 'tvAlertDesc'", TextView.class);
        // The description names both the field and the method, so a missing button is reported
        // with both uses in the error.
        view = Utils.findRequiredView(source, R.id.btnAlertAddPeriod, "field 'btnAlertAddPeriod' and method 'addPeriodTapped'");
        target.btnAlertAddPeriod = Utils.castView(view, R.id.btnAlertAddPeriod, "field 'btnAlertAddPeriod'", Button.class);
        btnAlertAddPeriodView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before it
        // re-enables itself, so a double tap does not start two log screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPeriodTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views are released, so the null check above catches any
        // later unbind.
        this.target = null;

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.tvAlertDesc = null;
        target.btnAlertAddPeriod = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnAlertAddPeriodView.setOnClickListener(null);
        btnAlertAddPeriodView = null;
    }
}
