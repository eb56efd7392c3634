/*
 * Connects AlertCervixFragment's view fields and click methods to the views under a root,
 * following the ButterKnife Unbinder pattern. The constructor finds each required id, casts the
 * view, and assigns it to the target. It attaches a debouncing click listener to Back, Save, and
 * the three cervix options, keeping those views so unbind can detach the listeners. unbind then
 * nulls every field and throws if it is called a second time.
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

public class AlertCervixFragment_ViewBinding<T extends AlertCervixFragment> implements Unbinder {
    /**
     * unbind clears this, so null means the binding has already been released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener attached to each clickable view.
     */
    private View viewBtnBack;

    private View viewCervixFLCD;

    private View viewCervixMedium;

    private View viewCervixSHOW;

    private View viewBtnSave;

    /**
     * findRequiredView and castView throw IllegalStateException, quoting the description string,
     * if an id is absent or has the wrong type. Lookups made before the failure stay assigned.
     */
    public AlertCervixFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backTapped();
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        target.tvAlertDesc = Utils.findRequiredViewAsType(source, R.id.tvAlertDesc, "field 'tvAlertDesc'", TextView.class);
        target.tvBBTQuestion = Utils.findRequiredViewAsType(source, R.id.tvBBTQuestion, "field 'tvBBTQuestion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCervixFLCD, "field 'tvCervixFLCD' and method 'btnTapped'");
        target.tvCervixFLCD = Utils.castView(view, R.id.tvCervixFLCD, "field 'tvCervixFLCD'", TextView.class);
        viewCervixFLCD = view;
        // All three options share btnTapped. It takes a plain View, so the clicked view is passed
        // without a cast, and the debouncing listener ignores extra clicks until the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTapped(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCervixMedium, "field 'tvCervixMedium' and method 'btnTapped'");
        target.tvCervixMedium = Utils.castView(view, R.id.tvCervixMedium, "field 'tvCervixMedium'", TextView.class);
        viewCervixMedium = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTapped(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCervixSHOW, "field 'tvCervixSHOW' and method 'btnTapped'");
        target.tvCervixSHOW = Utils.castView(view, R.id.tvCervixSHOW, "field 'tvCervixSHOW'", TextView.class);
        viewCervixSHOW = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTapped(v);
            }
        });
        // Save is debounced too, so a fast double tap does not start two saves at once.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveTapped'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveTapped();
            }
        });
    }

    /**
     * A second call throws because target is already null. Listeners are removed because each one
     * holds the target through its captured reference.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.tvAlertDesc = null;
        target.tvBBTQuestion = null;
        target.tvCervixFLCD = null;
        target.tvCervixMedium = null;
        target.tvCervixSHOW = null;
        target.btnSave = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewCervixFLCD.setOnClickListener(null);
        viewCervixFLCD = null;
        viewCervixMedium.setOnClickListener(null);
        viewCervixMedium = null;
        viewCervixSHOW.setOnClickListener(null);
        viewCervixSHOW = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;

        this.target = null;
    }
}
