/*
 * Shows one web page whose URL comes in the launching intent's "argWebUrl" extra, with back,
 * forward and reload buttons that drive the WebView's own history. onCreate binds the views and
 * calls setupWebView, which configures the WebView and stores the URL only when the extra is
 * non-empty. onResume then loads that stored URL after a short delay each time the screen comes
 * back to the foreground. A loading indicator from CustomLoadingIndicator follows page start,
 * finish and error, and onPause hides it.
 */
package seldelor.com.seldelor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.CustomLoadingIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btnWebBack)
    ImageButton btnWebBack;
    @BindView(R.id.btnWebForward)
    ImageButton btnWebForward;
    @BindView(R.id.btnWebReload)
    ImageButton btnWebReload;
    /**
     * Kept so the anonymous WebViewClient and onPause can reach the CustomLoadingIndicator
     * instance for this activity.
     */
    Context activityContext;

    /**
     * Set only by setupWebView, when the intent carried a non-empty URL; otherwise it is still
     * null when onResume reads it.
     */
    private String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_webview);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        ButterKnife.bind(this);
        activityContext = this;
        setupWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume loads currentUrl again 300 ms later, which replaces whatever page the user
        // had navigated to within the WebView.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(currentUrl);
            }
        }, 300);
        overridePendingTransition(R.anim.enter, R.anim.stand);
    }

    @Override
    public void onPause() {
        // Hides the indicator so it does not stay on screen while the activity is in the
        // background, then halts any page load still in progress.
        super.onPause();
        CustomLoadingIndicator.getInstance(activityContext).hide();
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets views inflated by this
        // activity pick up the Calligraphy font settings.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void setupWebView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        String url = null;
        // A failure while reading the extra is logged to Crashlytics and leaves url null, which
        // skips all of the WebView setup below.
        try {
            url = getIntent().getStringExtra("argWebUrl");
        } catch (Exception ex) {
            com.crashlytics.android.Crashlytics.log(ex.getLocalizedMessage());
        }
        if (!TextUtils.isEmpty(url)) {
            // The client ties the loading indicator to page events: it is shown over the WebView
            // when a page starts, and hidden when the page finishes or a resource error is
            // reported.
            WebViewClient mWebClient = new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    com.crashlytics.android.Crashlytics.log("");
                    CustomLoadingIndicator.getInstance(activityContext).show(view);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    com.crashlytics.android.Crashlytics.log("");
                    CustomLoadingIndicator.getInstance(activityContext).hide();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    com.crashlytics.android.Crashlytics.log(error.toString());
                    CustomLoadingIndicator.getInstance(activityContext).hide();
                }
            };
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setUseWideViewPort(true);
            webView.setWebViewClient(mWebClient);
            // Below KitKat, the database path is set explicitly to the databases directory inside
            // the app's private data folder.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String appCachePath = "/data/data/" + getPackageName() + "/databases/";
                webView.getSettings().setDatabasePath(appCachePath);
            }
            // Reports a screen view to the analytics tracker, named by the result of
            // AppUtils.stripBaseUrl applied to the URL.
            OCApplication.getInstance().getTracker().setScreenName(AppUtils.stripBaseUrl(url));
            OCApplication.getInstance().getTracker().send(new HitBuilders.ScreenViewBuilder().build());
            this.currentUrl = url;
        }
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        finish();
    }

    @OnClick(R.id.btnWebBack)
    void webBackTapped() {
        webView.goBack();
    }

    @OnClick(R.id.btnWebForward)
    void webForwardTapped() {
        webView.goForward();
    }

    @OnClick(R.id.btnWebReload)
    void webReloadTapped() {
        webView.reload();
    }
}
