/*
 * Checks the Google Analytics tracker the application holds once a user has signed in. The test
 * then follows "Refer a friend" to its email intent and fires the invite_sent event through
 * AnalyticsTracker, with dry run set first so that no hit leaves the test.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.utils.AnalyticsTracker;

/** The app's Google Analytics tracker and the events it sends (no screen). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void theTrackerTagsTheUserAndAnInviteSendsItsEvent() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication());
        analytics.setDryRun(true); // the library's test hook: hits are built but not sent
        Phone.installOtherApps();
        Phone.signUp(Phone.registration("ga1@example.com"));
        Phone phone = Phone.start();
        Tracker tracker = OCApplication.getInstance().getTracker();
        // The tracker carries the signed-in user's id as &uid and the configured tracking id as
        // &tid.
        assertEquals(AppPreferences.getInstance().getUserId(), tracker.get("&uid"));
        assertEquals(AppPreferences.getGaTrackingId(), tracker.get("&tid"));

        phone.tap("vgTabMore");
        ListView more = (ListView) phone.find("lvMore");
        more.setSelection(more.getCount() - 1); // scrolled to the end
        phone.settle();
        phone.tap("Refer a friend").tap("Email");
        // phone.outside collects the intents aimed outside the app; the last one is what Email
        // started.
        Intent mail = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // No assertion follows: the event must be tracked without throwing, and dry run keeps it
        // from being sent.
        AnalyticsTracker.getInstance().trackEvent(phone.activity(), "invite_sent");
    }
}
