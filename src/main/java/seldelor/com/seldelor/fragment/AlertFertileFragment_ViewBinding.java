/*
 * Wires an AlertFertileFragment to its inflated layout. The constructor looks up each required
 * view in source, stores the typed ones in the fragment's fields, and attaches click listeners
 * that call backTapped and okTapped on it. unbind reverses this by nulling the fragment's fields
 * and detaching both listeners, and it can run only once per binding.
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

public class AlertFertileFragment_ViewBinding<T extends AlertFertileFragment> implements Unbinder {
    protected T target;

    /**
     * Raw back button view, held so unbind can remove its click listener.
     */
    private View btnBackView;

    /**
     * Kept only so unbind can detach the listener, because the OK button has no field on the
     * fragment.
     */
    private View btnAlertFertileOKView;

    public AlertFertileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the text names the field
        // and method for that error message.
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
        view = Utils.findRequiredView(source, R.id.btnAlertFertileOK, "method 'okTapped'");
        btnAlertFertileOKView = view;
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
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.tvAlertDesc = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnAlertFertileOKView.setOnClickListener(null);
        btnAlertFertileOKView = null;
    }
}
