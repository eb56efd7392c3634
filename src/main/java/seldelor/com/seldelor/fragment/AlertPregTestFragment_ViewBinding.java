/*
 * Connects an AlertPregTestFragment to its layout. The constructor finds each required view in
 * source, fails if one is missing or of the wrong class, and fills the fragment's view fields. It
 * gives the back, OK and save-period buttons click listeners that call the matching fragment
 * methods. unbind nulls every field it set and removes the three listeners, and a second call
 * throws.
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

public class AlertPregTestFragment_ViewBinding<T extends AlertPregTestFragment> implements Unbinder {
    protected T target;

    /**
     * Raw views held only so unbind can detach their listeners; the fragment's own fields are
     * nulled separately.
     */
    private View btnBackView;

    private View btnOKView;

    private View btnNeedSavePeriodView;

    public AlertPregTestFragment_ViewBinding(final T target, View source) {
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
        // The description string names both the field and the method, so a missing btnOK is
        // reported with both uses in the error.
        view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'okTapped'");
        target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
        btnOKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okTapped();
            }
        });
        // Each listener reaches the fragment through the captured final target, so it keeps
        // calling the fragment until unbind removes it.
        view = Utils.findRequiredView(source, R.id.btnNeedSavePeriod, "field 'btnNeedSavePeriod' and method 'needSavePeriodTapped'");
        target.btnNeedSavePeriod = Utils.castView(view, R.id.btnNeedSavePeriod, "field 'btnNeedSavePeriod'", Button.class);
        btnNeedSavePeriodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.needSavePeriodTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.tvAlertDesc = null;
        target.btnOK = null;
        target.btnNeedSavePeriod = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnOKView.setOnClickListener(null);
        btnOKView = null;
        btnNeedSavePeriodView.setOnClickListener(null);
        btnNeedSavePeriodView = null;
    }
}
