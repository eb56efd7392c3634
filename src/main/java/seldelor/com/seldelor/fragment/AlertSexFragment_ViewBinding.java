/*
 * Binds an AlertSexFragment to its layout. The constructor finds each required view in source,
 * fills the fragment's view fields, and attaches click listeners for back, yes and no that call
 * backTapped, yesTapped and noTapped. unbind nulls the fields, detaches all three listeners, and
 * throws if the binding was already cleared.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AlertSexFragment_ViewBinding<T extends AlertSexFragment> implements Unbinder {
    protected T target;

    private View btnBackView;

    /**
     * The yes and no buttons have no fragment fields, so these references are the only way unbind
     * can reach them.
     */
    private View btnYesView;

    private View btnNoView;

    public AlertSexFragment_ViewBinding(final T target, View source) {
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
        target.tvSexQuestion = Utils.findRequiredViewAsType(source, R.id.tvSexQuestion, "field 'tvSexQuestion'", TextView.class);
        // This view is looked up only for its click handler, so the description names the method
        // alone.
        view = Utils.findRequiredView(source, R.id.btnYes, "method 'yesTapped'");
        btnYesView = view;
        // The debouncing listener drops a repeat tap that lands before it re-enables, which keeps
        // one tap from posting the answer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yesTapped();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "method 'noTapped'");
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind throws above instead of reaching the released
        // views.
        this.target = null;

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.tvAlertDesc = null;
        target.tvSexQuestion = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;
    }
}
