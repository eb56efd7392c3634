/*
 * Tests for push messages. A token refresh stores a push token. A received push is shown as a
 * notification whose title and text come from the message, and each push advances the
 * notification-id counter. Opening a notification routes the app by the push's "type".
 * MainScreenTest helpers skip introductions and name the screen that opened or the tab that shows.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.utils.AppUtils;

/** A push's type routes the start, a received push is shown, the push token is kept. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushIsShownAndTappingItOpensItsScreen() {
        Phone.signUp(Phone.registration("push1@example.com"));
        // Skipping introductions keeps an introduction from covering the screen a notification
        // opens.
        MainScreenTest.skipIntroductions();
        Phone.tokenRefresh();
        assertTrue(AppPreferences.getNotiToken().length() > 0);
        // The id counter before the push; one push must advance it by exactly one.
        int id = AppUtils.getNotificationId();
        // Data is passed as key/value pairs; "type" picks the screen the notification opens.
        Notification shown = Phone.push("title", "Time to log", "body", "Log today's data", "type", "daily_log");
        assertNotNull(shown);
        assertEquals("Time to log", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Log today's data", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(id + 1, AppUtils.getNotificationId());
        Phone phone = Phone.open(shown);
        assertEquals("DailyLogType DailyLogFragment", MainScreenTest.opened(phone));
        // Finishing the opened screen must land on the main screen's Me tab.
        phone.activity().finish();
        phone.settle();
        assertEquals("MeFragment", MainScreenTest.visibleTab(phone).getClass().getSimpleName());
    }

    @Test
    public void eachTypeOpensItsScreen() {
        Phone.signUp(Phone.registration("push2@example.com"));
        MainScreenTest.skipIntroductions();
        // Each pair is a push type and the description that MainScreenTest.opened gives for the
        // screen it should open.
        String[][] types = {{"period", "LogPeriodType LogPeriodFragment"}, {"cycle_overview", "CycleOverviewType CycleOverviewFragment"},
                {"fertile_window", "FertileWindowType FertileWindowFragment"}};
        for (String[] type : types) {
            Phone phone = Phone.open(Phone.push("title", "t", "body", "b", "type", type[0]));
            assertEquals(type[1], MainScreenTest.opened(phone));
        }
        // A "pregnancy_test" push opens no separate screen; the main screen shows its Me tab.
        Phone phone = Phone.open(Phone.push("title", "t", "body", "b", "type", "pregnancy_test"));
        assertEquals("MeFragment", MainScreenTest.visibleTab(phone).getClass().getSimpleName());
    }

    @Test
    public void anOlderNotificationOpensItsOwnScreen() {
        Phone.signUp(Phone.registration("push3@example.com"));
        MainScreenTest.skipIntroductions();
        Notification older = Phone.push("title", "t", "body", "b", "type", "period");
        Phone.push("title", "t", "body", "b", "type", "fertile_window");
        // The older notification still opens its own period screen after a newer push arrives, so
        // each notification keeps its own type.
        assertEquals("LogPeriodType LogPeriodFragment", MainScreenTest.opened(Phone.open(older)));
    }
}
