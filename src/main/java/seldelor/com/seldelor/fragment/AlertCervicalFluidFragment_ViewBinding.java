/*
 * Connects AlertCervicalFluidFragment's annotated view fields and click methods to the views under
 * a given root, following ButterKnife's Unbinder contract. The constructor looks up each required
 * id, casts the view to the field's type, and assigns it to the target. Views that also have a
 * click method get a DebouncingOnClickListener that calls back into the target, and they are kept
 * in private fields. unbind reverses this: it nulls the target's view fields, removes those
 * listeners, and drops the target, so each binding can be released once.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AlertCervicalFluidFragment_ViewBinding<T extends AlertCervicalFluidFragment> implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove the click listeners attached to them.
     */
    private View viewBtnBack;

    private View viewBtnSave;

    private View viewBtnNone;

    private View viewBtnDry;

    private View viewBtnSticky;

    private View viewBtnCreamy;

    private View viewBtnRawEggWhite;

    private View viewBtnWatery;

    /**
     * Each lookup throws IllegalStateException if the id is missing under source or the view has
     * the wrong type. The quoted description names the field and method in that message. Nothing
     * is rolled back on failure, so fields assigned before the throw stay set.
     */
    public AlertCervicalFluidFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until the main
        // thread has handled the first one. A fast double tap therefore does not run backTapped
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backTapped();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveTapped'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        // Save is debounced the same way, which keeps a double tap from sending two save requests
        // at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveTapped();
            }
        });
        // Views without a click method are found and cast in a single call.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        target.tvAlertDesc = Utils.findRequiredViewAsType(source, R.id.tvAlertDesc, "field 'tvAlertDesc'", TextView.class);
        target.tvBBTQuestion = Utils.findRequiredViewAsType(source, R.id.tvBBTQuestion, "field 'tvBBTQuestion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCervicalFluidNone, "field 'btnCervicalFluidNone' and method 'btnTapped'");
        target.btnCervicalFluidNone = Utils.castView(view, R.id.btnCervicalFluidNone, "field 'btnCervicalFluidNone'", Button.class);
        viewBtnNone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // btnTapped takes a Button, so the clicked view is cast first. castParam throws
                // IllegalStateException, naming doClick and btnTapped, if the view is not a
                // Button.
                target.btnTapped((Button)Utils.castParam(v, "doClick", 0, "btnTapped", 0));
            }
        });
        // All six fluid options share btnTapped. The option chosen is read from the clicked view's
        // tag, not from which listener fired.
        view = Utils.findRequiredView(source, R.id.btnCervicalFluidDry, "field 'btnCervicalFluidDry' and method 'btnTapped'");
        target.btnCervicalFluidDry = Utils.castView(view, R.id.btnCervicalFluidDry, "field 'btnCervicalFluidDry'", Button.class);
        viewBtnDry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTapped((Button)Utils.castParam(v, "doClick", 0, "btnTapped", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCervicalFluidSticky, "field 'btnCervicalFluidSticky' and method 'btnTapped'");
        target.btnCervicalFluidSticky = Utils.castView(view, R.id.btnCervicalFluidSticky, "field 'btnCervicalFluidSticky'", Button.class);
        viewBtnSticky = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTapped((Button)Utils.castParam(v, "doClick", 0, "btnTapped", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCervicalFluidCreamy, "field 'btnCervicalFluidCreamy' and method 'btnTapped'");
        target.btnCervicalFluidCreamy = Utils.castView(view, R.id.btnCervicalFluidCreamy, "field 'btnCervicalFluidCreamy'", Button.class);
        viewBtnCreamy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTapped((Button)Utils.castParam(v, "doClick", 0, "btnTapped", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCervicalFluidRawEggWhite, "field 'btnCervicalFluidRawEggWhite' and method 'btnTapped'");
        target.btnCervicalFluidRawEggWhite = Utils.castView(view, R.id.btnCervicalFluidRawEggWhite, "field 'btnCervicalFluidRawEggWhite'", Button.class);
        viewBtnRawEggWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTapped((Button)Utils.castParam(v, "doClick", 0, "btnTapped", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCervicalFluidWatery, "field 'btnCervicalFluidWatery' and method 'btnTapped'");
        target.btnCervicalFluidWatery = Utils.castView(view, R.id.btnCervicalFluidWatery, "field 'btnCervicalFluidWatery'", Button.class);
        viewBtnWatery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTapped((Button)Utils.castParam(v, "doClick", 0, "btnTapped", 0));
            }
        });
        // Looked up last. If this id is missing, every earlier field and listener is already in
        // place when the exception is thrown.
        target.svAlertCF = Utils.findRequiredViewAsType(source, R.id.svAlertCF, "field 'svAlertCF'", ScrollView.class);
    }

    /**
     * May run only once: a second call finds target null and throws. Each anonymous listener
     * captures target, so the listeners are removed as well as the fields cleared. Without that,
     * the views would keep the fragment reachable.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnBack = null;
        target.btnSave = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.tvAlertDesc = null;
        target.tvBBTQuestion = null;
        target.btnCervicalFluidNone = null;
        target.btnCervicalFluidDry = null;
        target.btnCervicalFluidSticky = null;
        target.btnCervicalFluidCreamy = null;
        target.btnCervicalFluidRawEggWhite = null;
        target.btnCervicalFluidWatery = null;
        target.svAlertCF = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnNone.setOnClickListener(null);
        viewBtnNone = null;
        viewBtnDry.setOnClickListener(null);
        viewBtnDry = null;
        viewBtnSticky.setOnClickListener(null);
        viewBtnSticky = null;
        viewBtnCreamy.setOnClickListener(null);
        viewBtnCreamy = null;
        viewBtnRawEggWhite.setOnClickListener(null);
        viewBtnRawEggWhite = null;
        viewBtnWatery.setOnClickListener(null);
        viewBtnWatery = null;

        // Clearing target last marks this binding as released.
        this.target = null;
    }
}
