package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;

/** A page of the site in the app's web view, with back, forward and reload (More, "About us"). */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void aServedPageLoadsAndTheButtonsDriveTheWebView() {
        Phone.signUp(Phone.registration("web1@example.com"));
        Phone phone = Phone.start();
        phone.tap("vgTabMore");
        ListView more = (ListView) phone.find("lvMore");
        more.setSelection(more.getCount() - 1); // scrolled to the end
        phone.settle();
        phone.tap("About us").waitFor(Duration.ofMillis(400));
        assertTrue(String.valueOf(phone.activity()), phone.activity() instanceof WebViewActivity);
        WebView web = phone.activity().findViewById(seldelor.com.seldelor.R.id.webView); // Robolectric's web view has no size
        String about = AppPreferences.getBaseUrl() + "about-us/app-webview/";
        assertEquals(about, shadowOf(web).getLastLoadedUrl());
        assertTrue(Phone.call("GET", "/about-us/app-webview/", null).contains("<h1>About us</h1>"));
        assertEquals("about-us/app-webview/", OCApplication.getInstance().getTracker().get("&cd"));

        // the page's link to the FAQ (Robolectric's web view renders nothing: the loads are told to its history)
        String faq = AppPreferences.getBaseUrl() + "iosfaq/app-webview/";
        shadowOf(web).pushEntryToHistory(about);
        web.loadUrl(faq);
        shadowOf(web).pushEntryToHistory(faq);
        phone.tap("btnWebBack");
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        phone.tap("btnWebForward");
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        phone.tap("btnWebReload");
        assertEquals(1, shadowOf(web).getReloadInvocations());

        phone.tap("btnBack");
        assertFalse(phone.activity() instanceof WebViewActivity);
    }
}
