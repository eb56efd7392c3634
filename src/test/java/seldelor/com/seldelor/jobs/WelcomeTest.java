/*
 * Checks the welcome screen the app starts on when nobody is signed in. Get Started must show a
 * fact from the backend's facts.json, and a missing network must bring up a notice and a retry
 * that reaches the welcome. A backend minimum version above the app's own must send the user to
 * the store and keep the welcome hidden.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.text.Html;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.model.response.JoinFact;
import seldelor.com.seldelor.utils.AppUtils;

/** The welcome screen, from the app's start; the forced update. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void startsOnTheWelcomeScreenAndGetStartedShowsAServedFact() throws Exception {
        Phone phone = Phone.start();
        assertTrue(phone.screen().contains("btnLogin"));
        phone.tap("btnGetStarted");
        String banner = ((TextView) phone.find("tvStep1Banner")).getText().toString();
        // The banner shows rendered text, so each fact of the served pool is passed through
        // Html.fromHtml before comparing.
        JoinFact pool = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/backend/facts.json")), JoinFact.class);
        List<String> served = new ArrayList<>();
        for (String fact : pool.getRegistration()) served.add(Html.fromHtml(fact).toString());
        assertTrue(banner, served.contains(banner));
    }

    @Test
    public void withoutNetworkTheWelcomeOffersTryAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back before Try Again; with a null active
        // network the app sees no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Phone phone = Phone.start();
        assertTrue(phone.screen(), phone.screen().contains("This app requires an internet connection."));
        phone.tap("OK");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        phone.tap("btnTryAgain");
        assertTrue(phone.screen(), phone.screen().contains("btnGetStarted"));
        // After the retry the stored keyTimezone preference holds the current offset as text.
        assertEquals(String.valueOf(AppUtils.getTimeZoneOffset()), AppUtils.getPreference("keyTimezone", ""));
    }

    @Test
    public void aMinimumVersionAboveTheAppsOpensTheStoreAndBlocksTheWelcome() {
        // One above the app's version code forces the update. The value sits on the backend, not
        // the test, so the finally block puts it back to 0.
        Phone.backend().minVersion = AppUtils.getAppVersionCode() + 1;
        try {
            Phone phone = Phone.start();
            assertTrue(phone.screen(), phone.screen().contains("A new version of app is available now."));
            assertFalse(phone.activity().findViewById(R.id.btnLogin).isShown());
            phone.tap("OK");
            // OK must launch the store page for the app's package as the latest outside intent,
            // close the activity and leave no join fact fetched.
            assertEquals("market://details?id=seldelor.com.seldelor", phone.outside.get(phone.outside.size() - 1).getData().toString());
            assertNull(phone.activity());
            assertNull(AppPreferences.getInstance().getJoinFact());
        } finally {
            Phone.backend().minVersion = 0;
        }
    }
}
