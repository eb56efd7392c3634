/*
 * Binds the resend-confirmation screen: four fields are filled from the layout, click listeners
 * call emailTapped, resendEmailTapped and backTapped, and a touch listener forwards to
 * scrollViewOnTouch. btnBack and svEmailConfirm have no field on the fragment, so only their views
 * are kept here for unbind. unbind clears the fields and every listener, and it can run only once.
 */
package seldelor.com.seldelor.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ResendConfirmEmailFragment_ViewBinding<T extends ResendConfirmEmailFragment> implements Unbinder {
    protected T target;

    private View tvLearnMoreView;
    private View btnResendEmailView;
    private View btnBackView;
    private View svEmailConfirmView;

    public ResendConfirmEmailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        // The tvLearnMore view is looked up once and serves both for the field and for its click
        // handler.
        view = Utils.findRequiredView(source, R.id.tvLearnMore, "field 'tvLearnMore' and method 'emailTapped'");
        target.tvLearnMore = Utils.castView(view, R.id.tvLearnMore, "field 'tvLearnMore'", TextView.class);
        tvLearnMoreView = view;
        tvLearnMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emailTapped();
            }
        });
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnResendEmail, "field 'btnResendEmail' and method 'resendEmailTapped'");
        target.btnResendEmail = Utils.castView(view, R.id.btnResendEmail, "field 'btnResendEmail'", Button.class);
        btnResendEmailView = view;
        btnResendEmailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resendEmailTapped();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
        btnBackView = view;
        // Debounced like the other click listeners, so repeated clicks within the same frame are
        // dropped.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backTapped();
            }
        });
        view = Utils.findRequiredView(source, R.id.svEmailConfirm, "method 'scrollViewOnTouch'");
        svEmailConfirmView = view;
        // A plain touch listener, not debounced: every touch event reaches scrollViewOnTouch, and
        // its return value decides whether the event is consumed.
        svEmailConfirmView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.scrollViewOnTouch(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws rather than working on views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPicture = null;
        target.tvLearnMore = null;
        target.etEmail = null;
        target.btnResendEmail = null;

        // Each listener is detached before its view reference is dropped, since the listener keeps
        // the fragment reachable through target.
        tvLearnMoreView.setOnClickListener(null);
        tvLearnMoreView = null;
        btnResendEmailView.setOnClickListener(null);
        btnResendEmailView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        svEmailConfirmView.setOnTouchListener(null);
        svEmailConfirmView = null;

        this.target = null;
    }
}
