/*
 * ButterKnife view binding for PickScreenameFragment. The constructor finds each required view in
 * source, assigns the fragment's fields, and wires debounced clicks on bContinue and btnBack to
 * continueTapped and backTapped. unbind nulls those fields and removes both listeners, and throws
 * if the bindings were already cleared.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class PickScreenameFragment_ViewBinding<T extends PickScreenameFragment> implements Unbinder {
    protected T target;

    private View viewBack;

    private View viewContinue;

    public PickScreenameFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when its id is absent from the layout, naming the field in the error
        // message.
        target.lbPickName = Utils.findRequiredViewAsType(source, R.id.lbPickname, "field 'lbPickName'", TextView.class);
        target.tfName = Utils.findRequiredViewAsType(source, R.id.tfName, "field 'tfName'", TextView.class);
        // bContinue both fills a field and gets a listener, so the view is kept in viewContinue
        // for unbind.
        view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'continueTapped'");
        target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", Button.class);
        viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueTapped();
            }
        });
        target.tvInfoText = Utils.findRequiredViewAsType(source, R.id.tvInfoText, "field 'tvInfoText'", TextView.class);
        // btnBack has no fragment field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lbPickName = null;
        target.tfName = null;
        target.bContinue = null;
        target.tvInfoText = null;

        // Detaching both listeners stops the views from keeping the fragment reachable after
        // unbinding.
        viewContinue.setOnClickListener(null);
        viewContinue = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
