/*
 * Binds an AlertSleepFragment to its layout. The constructor finds each required view in source,
 * assigns the fragment's seven view fields, and attaches click listeners that call backTapped and
 * okTapped. unbind reverses this and throws if the binding was already cleared.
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

public class AlertSleepFragment_ViewBinding<T extends AlertSleepFragment> implements Unbinder {
    protected T target;

    /**
     * The raw back and OK views are kept only so unbind can detach their listeners.
     */
    private View btnBackView;

    private View btnOKView;

    public AlertSleepFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and castView throws if the view
        // is not the named class; either way the message uses the description text.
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
        target.tvSleepHours = Utils.findRequiredViewAsType(source, R.id.tvSleepHours, "field 'tvSleepHours'", TextView.class);
        target.tvAvgSleep = Utils.findRequiredViewAsType(source, R.id.tvAvgSleep, "field 'tvAvgSleep'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'okTapped'");
        target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
        btnOKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before releasing views turns a second unbind into an
        // IllegalStateException.
        this.target = null;

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.tvAlertDesc = null;
        target.btnOK = null;
        target.tvSleepHours = null;
        target.tvAvgSleep = null;

        // Listeners are removed so the views no longer hold the fragment through the captured
        // target.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnOKView.setOnClickListener(null);
        btnOKView = null;
    }
}
