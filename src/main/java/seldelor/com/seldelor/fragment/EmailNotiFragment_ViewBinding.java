/*
 * Binds EmailNotiFragment's four view fields from a source view and wires btnBack to backTapped
 * through a debouncing click listener. All binding happens in the constructor. unbind clears the
 * fields and the listener and nulls target, so a second unbind throws IllegalStateException.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class EmailNotiFragment_ViewBinding<T extends EmailNotiFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener, which captures target, after the fragment's
     * fields are cleared.
     */
    private View viewBtnBack;

    public EmailNotiFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing; the description string names the field and method for that
        // error message.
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
        target.lvEmailNoti = Utils.findRequiredViewAsType(source, R.id.lvEmailNoti, "field 'lvEmailNoti'", EndlessListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.lvEmailNoti = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;

        this.target = null;
    }
}
