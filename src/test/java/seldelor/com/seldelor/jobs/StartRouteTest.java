/*
 * Checks that the app's start picks its first screen from the stored sign-in. A registered user
 * lands on the screen holding vgTabMe. With no sign-in the welcome with btnGetStarted shows, and
 * each start is recorded in AppPreferences.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;

/** The start routes by the stored sign-in. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    @Test
    public void aSignedInUserStartsOnTheMainScreen() {
        Phone.signUp(Phone.registration("route@example.com"));
        Phone phone = Phone.start();
        assertTrue(phone.screen(), phone.screen().contains("vgTabMe"));
        // Saves a picture of the screen to target/main.png; the checked exception is rethrown so a
        // failed write fails the test.
        try { phone.png(new java.io.File("target/main.png")); } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void withNoSignInTheWelcomeShowsAndEachOpenIsCounted() {
        Phone phone = Phone.start();
        assertTrue(phone.screen(), phone.screen().contains("btnGetStarted"));
        java.util.Date first = seldelor.com.seldelor.manager.AppPreferences.getInstance().getFirstOpenDate();
        org.junit.Assert.assertNotNull(first);
        org.junit.Assert.assertEquals(1, seldelor.com.seldelor.manager.AppPreferences.getInstance().getAppOpenTimes());
        // A second start must leave the first open date as it was and raise the open count from 1
        // to 2.
        Phone.start();
        org.junit.Assert.assertEquals(first, seldelor.com.seldelor.manager.AppPreferences.getInstance().getFirstOpenDate());
        org.junit.Assert.assertEquals(2, seldelor.com.seldelor.manager.AppPreferences.getInstance().getAppOpenTimes());
    }
}
