/*
 * Tests for the promotion dialog that the main screen shows to a user trying to conceive once her
 * stored promotion time has passed. signedUp registers such a user, and her first start only
 * stores a time ahead. It then moves that time into the past and restarts, so the returned phone
 * shows the offer. Each test then answers the questionnaire, backs out, or uses a pregnant user.
 * It checks the stored promotion date, the outside intents and whether the offer comes back.
 * answer taps each label in turn on the shared phone field.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.model.request.UserRegisterRequest;

/**
 * The promotion that ReminderDialogHelper shows over the main screen (the Me dashboard calls it when myjourney's
 * BBB_promote flag is set (she tries to conceive and isn't pregnant) and the stored promotion date has passed).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * The phone each test works on; answer taps on this field, so signedUp's result must be stored
     * here first.
     */
    private Phone phone;

    /** She registers trying to conceive (for 6 months, aged 30); the dashboard's first sighting only stores a date. */
    static Phone signedUp(String email, boolean pregnant) {
        UserRegisterRequest registration = Phone.registration(email);
        // Trying to conceive for 6 months.
        registration.setTtc("6");
        // Born on the first of the month 30 years and one month ago, so she is 30 on any day the
        // test runs (e.g. on 15 March 2024 this gives 1 February 1994).
        registration.setDate_of_birth(new LocalDate().minusYears(30).minusMonths(1).withDayOfMonth(1).toString());
        Phone.signUp(registration);
        if (pregnant) Phone.call("POST", "/api/users/save_pregnant/", null);
        Phone.installOtherApps();
        Phone phone = Phone.start();
        assertFalse(phone.screen(), phone.screen().contains("Boom Boom Baby"));
        // The first start stores a promotion time in the future and shows nothing yet.
        assertTrue(AppPreferences.getInstance().getBbbPromotion().after(new Date()));
        // the stored time (2 minutes ahead) passes; she opens the app again
        AppPreferences.getInstance().setBbbPromotion(new DateTime().minusMinutes(1).toDate());
        // The restart lets the dashboard see the passed time and show the offer.
        return phone.restart();
    }

    private Phone answer(String... answers) {
        for (String a : answers) phone.tap(a);
        return phone;
    }

    @Test
    public void aCommittedTryerOver29SeesTheOfferAndTheShopOpensInTheBrowser() {
        phone = signedUp("promo1@example.com", false);
        assertTrue(phone.screen(), phone.screen().contains("See if Boom Boom Baby could work for you"));
        phone = phone.restart(); // the promotion up, the app opens again: the ended process's windows are gone
        // The three Yes answers come before the age question that is checked next.
        answer("Answer 5 Questions", "Yes", "Yes", "Yes");
        assertTrue(phone.screen(), phone.screen().contains("Are you 29 or older?"));
        answer("Yes", "I'm committed");
        assertTrue(phone.screen(), phone.screen().contains("one-time-offer for the next 15 mins"));
        answer("View Details");
        Intent shop = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertTrue(shop.getDataString(), shop.getDataString().startsWith("https://www.shop.example/products/boom-boom-baby/"));
        // Taking the offer pushes the stored date more than 49 years ahead, which keeps the offer
        // from coming back, as the restart below shows.
        assertTrue(AppPreferences.getInstance().getBbbPromotion().after(new DateTime().plusYears(49).toDate()));
        assertFalse(phone.screen().contains("View Details"));
        assertFalse(phone.restart().screen().contains("Boom Boom Baby"));
    }

    @Test
    public void answersThatDoNotFitCloseTheWindowForGood() {
        phone = signedUp("promo2@example.com", false);
        // No to every question, then a commitment answer, leads to the "not suitable" result.
        answer("Answer 5 Questions", "No", "No", "No", "No", "I'm committed");
        assertTrue(phone.screen(), phone.screen().contains("not suitable for you"));
        answer("Close Window");
        assertTrue(AppPreferences.getInstance().getBbbPromotion().after(new DateTime().plusYears(49).toDate()));
        // Closing this result sends no intent outside the app, unlike "View Details".
        assertTrue(phone.outside.isEmpty());
        // Switching to Reports and back to Me runs the dashboard check again, and still no offer
        // appears.
        assertFalse(phone.screen(), answer("vgTabReports", "vgTabMe").screen().contains("Boom Boom Baby"));
        assertFalse(phone.restart().screen().contains("Boom Boom Baby"));
    }

    @Test
    public void backMeansRemindMeTomorrow() {
        phone = signedUp("promo3@example.com", false).back();
        assertFalse(phone.screen(), phone.screen().contains("Boom Boom Baby"));
        // Minutes from now to the stored promotion time.
        long inAday = new Duration(new DateTime(), new DateTime(AppPreferences.getInstance().getBbbPromotion())).getStandardMinutes();
        // Between 1436 and 1440 minutes: a day ahead, allowing a few minutes for the test's own
        // run time.
        assertTrue(String.valueOf(inAday), inAday > 24 * 60 - 5 && inAday <= 24 * 60);
    }

    @Test
    public void aPregnantWomanIsNotOffered() {
        Phone pregnant = signedUp("promo-pregnant@example.com", true);
        // Her date has passed just as for the others, so it is the pregnancy, not the date, that
        // keeps the offer away.
        assertTrue(AppPreferences.getInstance().getBbbPromotion().before(new Date()));
        assertFalse(pregnant.screen(), pregnant.screen().contains("Boom Boom Baby"));
    }
}
