/*
 * Tests for the Preferences screen reached from the More tab. They cover unit switches saved to
 * the server and AppPreferences, logged values and chart limits shown in the new units, app
 * reminders keeping their switch and time, and e-mail switches keeping their state after
 * reopening. switchOf finds a list row by its title. A ListView only has views for rows on screen,
 * so it scrolls to the top, then the end, and searches the rows there with containsText. text
 * looks up a string resource by name.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Seed;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.ReportManager;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;

/** Preferences, alerts and emails, from the More tab: units, app reminders and e-mail settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Phone preferences(String email) {
        Phone.signUp(Phone.registration(email));
        return Phone.start().tap("vgTabMore").tap("Preferences, alerts and emails");
    }

    private static String details() {
        return Phone.call("GET", "/api/user_details/view/", null);
    }

    @Test
    public void eachUnitPagerStoresItsUnit() {
        Phone phone = preferences("units@example.com");
        // Each unit label saves its unit at once, both on the server and locally.
        phone.tap("°F");
        assertTrue(details().contains("\"temperature_symbol\":\"F\""));
        assertEquals("F", AppPreferences.getInstance().getBbtUnit());
        phone.tap("lb");
        assertTrue(details().contains("\"weight_type\":\"lb\""));
        assertEquals("lb", AppPreferences.getInstance().getWeightUnit());
        phone.tap("in");
        assertTrue(details().contains("\"height_type\":\"in\""));
        // Switching back to °C is saved too.
        phone.tap("°C");
        assertTrue(details().contains("\"temperature_symbol\":\"C\""));
        assertEquals("C", AppPreferences.getInstance().getBbtUnit());
    }

    /** After a unit switch, the daily log and the cycle chart show what she logged in the new units. */
    @Test
    public void theDailyLogAndTheChartFollowTheStoredUnits() {
        String email = "units-follow@example.com";
        Phone.signUp(Phone.registration(email));
        // what she logged earlier, in the units she had then (°C, kg)
        LocalDate today = LocalDate.now();
        TodayProgressEditRequest yesterday = new TodayProgressEditRequest();
        // Yesterday 36.3 °C; today 36.5 °C and 60.0 kg.
        yesterday.setBBT(36.3);
        Seed.daily(Phone.backend(), email, today.minusDays(1).toString(), yesterday);
        TodayProgressEditRequest day = new TodayProgressEditRequest();
        day.setBBT(36.5);
        day.setWeight(60.0);
        Seed.daily(Phone.backend(), email, today.toString(), day);

        Phone phone = Phone.start().tap("vgTabMore").tap("Preferences, alerts and emails");
        phone.tap("°F").tap("lb");
        phone.back();
        phone.tap("btnRight").tap("Daily Log");
        phone.back(); // the daily log's introduction, shown the first time
        phone.scrollTo("lvDailyLog", "BBT").tap("BBT");
        // 36.5 °C × 9/5 + 32 = 97.70 °F, shown with two decimals.
        assertEquals("97.70 °F", ((TextView) phone.find("tvBBT")).getText().toString());
        phone.scrollTo("lvDailyLog", "Weight").tap("Weight");
        // 60.0 kg × 2.20462 ≈ 132.28, shown as 132.3 lb.
        assertEquals("132.3 lb", ((TextView) phone.find("tvWeight")).getText().toString());
        phone.tap("btnBack").tap("vgTabReports").tap("Charts");
        // the chart's temperature scale runs over her temperatures in °F
        assertEquals(97.34, ReportManager.getInstance().getMinBBTValue(), 0.001);
        assertEquals(97.7, ReportManager.getInstance().getMaxBBTValue(), 0.001);
    }

    /** The switch of the list row whose title is shown, in the list named (scrolled to its top, then its end). */
    private static Checkable switchOf(Phone phone, String list, String title) {
        ListView rows = (ListView) phone.find(list);
        for (int end : new int[] {0, rows.getCount() - 1}) {
            // Selecting the first and then the last position, and settling, lays out the rows at
            // that end of the list.
            rows.setSelection(end);
            phone.settle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (containsText(row, title)) {
                    // The switch id differs by list: switchBtn in lvAppNoti, switchBtnEmailNoti in
                    // any other list, resolved by name in the app's package.
                    return (Checkable) row.findViewById(row.getResources().getIdentifier(list.equals("lvAppNoti") ? "switchBtn" : "switchBtnEmailNoti", "id", "seldelor.com.seldelor"));
                }
            }
        }
        // The message carries the screen dump to show which rows were there.
        throw new AssertionError("no row " + title + "\n" + phone.screen());
    }

    private static String text(String name) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The resource is looked up by its name in the app's package, so a missing name fails
        // there.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private static boolean containsText(View view, String text) {
        // The whole text must match exactly; a row whose text only contains the title does not
        // count.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Searches child views depth first, so a title inside nested layouts is found.
            for (int i = 0; i < group.getChildCount(); i++) if (containsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void appRemindersKeepTheirSwitchAndTime() {
        Phone phone = preferences("reminders@example.com");
        phone.tap("vgAppNoti");
        Checkable bbt = switchOf(phone, "lvAppNoti", "Record your BBT");
        // The BBT reminder starts on; clicking its switch turns it off on the server's schedule.
        assertTrue(bbt.isChecked());
        ((View) bbt).performClick();
        phone.settle();
        assertTrue(Phone.call("GET", "/api/notification_schedule/", null).contains("\"active\":false,\"type\":\"bbt\""));

        // Tapping the row's title, not its switch, opens the time picker; 21:30 shows as 9:30 PM.
        phone.tap("Record your BBT");
        android.widget.TimePicker picker = (android.widget.TimePicker) phone.find("appNotiTimePicker");
        picker.setCurrentHour(21);
        picker.setCurrentMinute(30);
        phone.tap("btnOK");
        assertTrue(phone.screen(), phone.screen().contains("Set for 9:30 PM"));
        // Leaving and reopening the list shows the saved time, and the switch still off.
        phone.back().tap("vgAppNoti");
        assertTrue(phone.screen(), phone.screen().contains("Set for 9:30 PM"));
        assertFalse(switchOf(phone, "lvAppNoti", "Record your BBT").isChecked());
    }

    @Test
    public void aChangedEmailSwitchIsStillChangedWhenReopened() {
        Phone phone = preferences("emails@example.com");
        phone.tap("vgEmailNoti");
        String title = text("email_noti_title_pregnancy_test");
        Checkable pregnancyTest = switchOf(phone, "lvEmailNoti", title);
        // This switch starts on and the offers switch starts off; each is flipped once.
        assertTrue(pregnancyTest.isChecked());
        ((View) pregnancyTest).performClick();
        phone.settle();
        Checkable offers = switchOf(phone, "lvEmailNoti", text("email_noti_title_promotions_offers"));
        assertFalse(offers.isChecked());
        ((View) offers).performClick();
        phone.settle();
        phone.back().tap("vgEmailNoti");
        // After reopening, both flipped switches keep their new state, and one that was not
        // touched stays on.
        assertFalse(switchOf(phone, "lvEmailNoti", title).isChecked());
        assertTrue(switchOf(phone, "lvEmailNoti", text("email_noti_title_promotions_offers")).isChecked());
        assertTrue(switchOf(phone, "lvEmailNoti", text("email_noti_title_approaching_fertility_field")).isChecked());
    }
}
