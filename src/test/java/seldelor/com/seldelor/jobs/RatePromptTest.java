/*
 * Tests for the rating prompt, which asks how the app is going once the stored open count and
 * first-open date reach their thresholds. Each test signs in a new user and sets those two stored
 * values with openedBefore. It then starts the app and follows the Great, Not great or later
 * branches. It checks the store and mail intents, the stored rated flag and the next-ask time.
 * Texts come from the app's string resources.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;

/** The rate prompt, after 5 or more opens over 3 or more days (the count and date that the start keeps). */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /**
     * Numbers each test's user (rate1, rate2, …) so every sign-up uses an unused e-mail.
     */
    private static int users;

    @Before
    public void signedInAndOtherAppsInstalled() {
        Phone.signUp(Phone.registration("rate" + (++users) + "@example.com"));
        Phone.installOtherApps();
    }

    /** As if the app had been opened {@code opens} times, the first time {@code days} days ago. */
    private static void openedBefore(int opens, int days) {
        AppPreferences.getInstance().setFirstOpenDate(new LocalDate().minusDays(days).toDate());
        AppPreferences.getInstance().setAppOpenTimes(opens);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theFifthOpenOnTheThirdDayAsksAndRatingOpensTheStoreOnce() {
        // Four stored opens plus this start make five, with the first open three days ago: just at
        // both thresholds.
        openedBefore(4, 3);
        Phone phone = Phone.start();
        assertTrue(phone.screen(), phone.screen().contains(text(R.string.hows_the_app_going)));
        phone.tap(text(R.string.great));
        assertTrue(phone.screen(), phone.screen().contains(text(R.string.excellent)));
        phone.tap(text(R.string.ok_sure));
        Intent store = phone.outside.get(phone.outside.size() - 1);
        // Rating opens the store page for the app's own package.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        assertTrue(AppPreferences.getInstance().isAlreadyRated());

        // After rating, a new start asks neither question.
        phone = Phone.start();
        assertFalse(phone.screen(), phone.screen().contains(text(R.string.are_you_enjoying_oc)));
        assertFalse(phone.screen(), phone.screen().contains(text(R.string.hows_the_app_going)));
    }

    @Test
    public void fewerOpensOrFewerDaysDoNotAsk() {
        // Three stored opens plus the start make four, short of five, even after ten days.
        openedBefore(3, 10);
        assertFalse(Phone.start().screen().contains(text(R.string.hows_the_app_going)));
        // Ten opens, but only two days since the first.
        openedBefore(10, 2);
        assertFalse(Phone.start().screen().contains(text(R.string.hows_the_app_going)));
    }

    @Test
    public void notGreatOffersFeedbackByMailAndDoesNotAskAgain() {
        openedBefore(4, 5);
        Phone phone = Phone.start();
        phone.tap(text(R.string.not_great));
        assertTrue(phone.screen(), phone.screen().contains(text(R.string.lets_talk)));
        // After Not great, "OK, sure" sends a mail intent instead of opening the store.
        phone.tap(text(R.string.ok_sure));
        Intent mail = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:"));
        // Once feedback is offered, the prompt does not come back.
        assertFalse(Phone.start().screen().contains(text(R.string.hows_the_app_going)));
    }

    @Test
    public void laterAsksAgainAfterAMonth() {
        openedBefore(4, 3);
        Phone phone = Phone.start();
        // Great, then No thanks, defers the question without marking the app rated.
        phone.tap(text(R.string.great)).tap(text(R.string.no_thanks));
        DateTime next = new DateTime(AppPreferences.getInstance().getNextAskRateTime());
        // The next ask is set one month from today.
        assertEquals(new LocalDate().plusMonths(1), next.toLocalDate());
        assertFalse(AppPreferences.getInstance().isAlreadyRated());

        // Before that time a start does not ask.
        assertFalse(Phone.start().screen().contains(text(R.string.are_you_enjoying_oc)));
        // Moving the stored time a minute into the past makes the next start ask again.
        AppPreferences.getInstance().setNextAskRateTime(new DateTime().minusMinutes(1).toDate());
        phone = Phone.start();
        assertTrue(phone.screen(), phone.screen().contains(text(R.string.are_you_enjoying_oc)));
    }
}
