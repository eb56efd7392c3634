/*
 * Binds JoinStep3Fragment to its layout. The constructor looks up both text views and assigns them
 * into the fragment's fields, then attaches click listeners to the back, Facebook and email
 * buttons that call the matching tapped methods. Required lookups throw if an ID is missing from
 * the layout. unbind nulls the fragment fields and this binder's references, and calling it twice
 * throws.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class JoinStep3Fragment_ViewBinding<T extends JoinStep3Fragment> implements Unbinder {
    protected T target;

    /**
     * Button references are kept only so unbind can release them.
     */
    private View backButtonView;
    private View facebookButtonView;
    private View emailButtonView;

    public JoinStep3Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvStep3Banner = Utils.findRequiredViewAsType(source, R.id.tvStep3Banner, "field 'tvStep3Banner'", TextView.class);
        target.tvJoinStep3TnC = Utils.findRequiredViewAsType(source, R.id.tvJoinStep3TnC, "field 'tvJoinStep3TnC'", TextView.class);

        backButtonView = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap does not start two logins or push two fragments.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backTapped();
            }
        });

        facebookButtonView = Utils.findRequiredView(source, R.id.btnJoinWithFacebook, "method 'joinWithFacebookTapped'");
        facebookButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.joinWithFacebookTapped();
            }
        });

        emailButtonView = Utils.findRequiredView(source, R.id.btnJoinWithEmail, "method 'joinWithEmailTapped'");
        emailButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.joinWithEmailTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly instead of silently nulling fields that may have been bound
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvStep3Banner = null;
        target.tvJoinStep3TnC = null;

        this.target = null;
        backButtonView = null;
        facebookButtonView = null;
        emailButtonView = null;
    }
}
