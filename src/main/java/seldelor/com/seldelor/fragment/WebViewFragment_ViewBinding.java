/*
 * Binds WebViewFragment's webView field and routes btnBack clicks to backTapped. btnBack has no
 * field; only its view is kept so unbind can detach the listener. unbind nulls the field, removes
 * the listener and clears target, so only the first call succeeds.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {
    protected T target;

    private View btnBackView;

    public WebViewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);

        View view;
        // The description names only the method, because this button is looked up for its click
        // handler alone.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
        btnBackView = view;
        // Debouncing filters rapid repeat taps, so a quick double tap does not go back twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind rather than ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;

        this.target = null;
    }
}
