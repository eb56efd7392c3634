package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.ReminderDialogHelper;

/**
 * J59: the promotion that ReminderDialogHelper shows over the main screen (the Me dashboard calls it when myjourney's
 * BBB_promote flag is set and the stored promotion date has passed).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    private static int users;
    private Phone phone;

    @Before
    public void mainScreenWithThePromotion() {
        Phone.signUp(Phone.registration("promo" + (++users) + "@example.com"));
        Phone.installOtherApps();
        phone = Phone.start();
        AppUtils.savePreference("age", "30");
        ReminderDialogHelper.getInstance().showReminderDialog(((FragmentActivity) phone.activity()).getSupportFragmentManager());
        phone.settle();
    }

    private Phone answer(String... answers) {
        for (String a : answers) phone.tap(a);
        return phone;
    }

    @Test
    public void aCommittedTryerOver29SeesTheOfferAndTheShopOpensInTheBrowser() {
        assertTrue(phone.screen(), phone.screen().contains("See if Boom Boom Baby could work for you"));
        answer("Answer 5 Questions", "Yes", "Yes", "Yes");
        assertTrue(phone.screen(), phone.screen().contains("Are you 29 or older?"));
        answer("Yes", "I'm committed");
        assertTrue(phone.screen(), phone.screen().contains("one-time-offer for the next 15 mins"));
        answer("View Details");
        Intent shop = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertTrue(shop.getDataString(), shop.getDataString().startsWith("https://www.shop.example/products/boom-boom-baby/"));
        assertTrue(AppPreferences.getInstance().getBbbPromotion().before(new DateTime().minusYears(49).toDate()));
        assertFalse(phone.screen().contains("View Details"));
    }

    @Test
    public void answersThatDoNotFitCloseTheWindowForGood() {
        answer("Answer 5 Questions", "No", "No", "No", "No", "I'm committed");
        assertTrue(phone.screen(), phone.screen().contains("not suitable for you"));
        answer("Close Window");
        assertTrue(AppPreferences.getInstance().getBbbPromotion().before(new DateTime().minusYears(49).toDate()));
        assertTrue(phone.outside.isEmpty());
    }

    @Test
    public void backMeansRemindMeTomorrow() {
        phone.back();
        long inAday = new Duration(new DateTime(), new DateTime(AppPreferences.getInstance().getBbbPromotion())).getStandardMinutes();
        assertTrue(String.valueOf(inAday), inAday > 24 * 60 - 5 && inAday <= 24 * 60);
    }
}
