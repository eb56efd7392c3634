/*
 * Shows the web page named by the "argWebUrl" argument in a WebView with JavaScript and DOM
 * storage enabled. A loading dialog covers the page while it loads, and a back button leaves the
 * screen. setupViews installs the clients, records an analytics screen view under the URL without
 * its base, and loads the URL after a 300 ms delay. onPause swaps the page for about:blank and
 * sets pageBlanked, so onResume knows to reload the original URL.
 */
package seldelor.com.seldelor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.AppUtils;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * True only between a pause that blanked the page and the resume that reloads it.
     */
    private boolean pageBlanked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from BaseFragment's inflateCachedView rather than a direct inflate.
        View rootView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_webview);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);
        refreshViews(rootView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Declared final so the delayed Runnable below can capture it.
            final String webUrl = arguments.getString("argWebUrl");

            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Shown on every page start and hidden on every finish, including redirects
                    // and links followed inside the page.
                    AppUtils.showLoadingDialog(true);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    AppUtils.showLoadingDialog(false);
                }
            });

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            // The screen name is the URL with the base URL stripped, so pages are grouped by path.
            OCApplication.getInstance().getTracker().setScreenName(AppUtils.stripBaseUrl(webUrl));
            OCApplication.getInstance().getTracker().send(new HitBuilders.ScreenViewBuilder().build());

            // The load is posted to the view's queue and runs 300 ms later instead of right away.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(webUrl);
                }
            }, 300);
        }

    }

    @Override
    public void refreshViews(View rootView) {

    }

    @Override
    public void onPause() {
        super.onPause();

        // Swapping in about:blank stops the current page's scripts and media while the fragment is
        // paused.
        webView.loadUrl("about:blank");
        pageBlanked = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page blanked on pause is loaded again from the "argWebUrl" argument.
        Bundle arguments = getArguments();
        // pageBlanked is still false on the first resume, so the load already scheduled by
        // setupViews is not repeated.
        if (pageBlanked && arguments != null) {
            pageBlanked = false;
            webView.loadUrl(arguments.getString("argWebUrl"));
        }
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // The keyboard is hidden first so it does not stay open over the previous screen.
        AppUtils.hideKeyboard(activity);
        activity.onBackPressed();
    }
}
