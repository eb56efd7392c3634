/*
 * Walks the daily log: answering its questions, the points a day earns and how saved answers come
 * back when the day is reopened. It also covers the temperature's range check, the logging
 * preferences, the logged data overview and the units. openDailyLog signs up a new user and opens
 * the log from the "+" sheet. The first opening shows an introduction, which most tests close with
 * back before scrolling to a row by its title. The points shown and the answers selected after
 * reopening are how each test checks what was saved.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.host.Phone;

/** The daily log, from the main screen's "+" sheet. */
@RunWith(RobolectricTestRunner.class)
public class DailyLogTest {

    private static Phone openDailyLog(String email) {
        Phone.signUp(Phone.registration(email));
        Phone phone = Phone.start();
        // btnRight opens the "+" sheet and "Daily Log" is chosen from it; the phone comes back on
        // the introduction.
        phone.tap("btnRight").tap("Daily Log");
        return phone;
    }

    private static String text(Phone phone, String id) {
        // Fails with a ClassCastException if the view found is not a TextView.
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The introduction shows once; what was logged is shown again when the day is reopened. */
    @Test
    public void loggedItemsAreShownAgainWhenTheDayIsReopened() {
        Phone phone = openDailyLog("daily-reopen@example.com");
        assertTrue(phone.screen(), phone.screen().startsWith("== IntroductionActivity"));
        phone.back();
        phone.scrollTo("lvDailyLog", "Sex").tap("Sex").tap("btnYes");
        phone.scrollTo("lvDailyLog", "Cervical fluid").tap("Cervical fluid").tap("btnCervicalFluidCreamy");
        phone.scrollTo("lvDailyLog", "Cervix").tap("Cervix").tap("Medium");
        // Three answers bring the day's points to 20.
        assertEquals("20", text(phone, "tvPoints"));

        // Reopening goes straight to the log without the introduction, and the points are loaded
        // again.
        phone.tap("btnBack").tap("btnRight").tap("Daily Log").waitFor(java.time.Duration.ofSeconds(1));
        assertTrue(phone.screen(), phone.screen().startsWith("== LogReportActivity"));
        assertEquals("20", text(phone, "tvPoints"));
        phone.scrollTo("lvDailyLog", "Sex").tap("Sex");
        assertTrue(phone.find("btnYes").isSelected());
        phone.scrollTo("lvDailyLog", "Cervical fluid").tap("Cervical fluid");
        assertTrue(phone.find("btnCervicalFluidCreamy").isSelected());
        phone.scrollTo("lvDailyLog", "Cervix").tap("Cervix");
        // The cervix answer "Medium" shows as selected through its vgCervixMedium group.
        assertTrue(phone.find("vgCervixMedium").isSelected());
    }

    /** An unusual temperature asks to confirm with the usual range; Yes saves it. Picker bounds are kept. */
    @Test
    public void anOutOfRangeTemperatureIsSavedOnlyOnceConfirmed() {
        Phone phone = openDailyLog("daily-bbt@example.com");
        phone.back();
        phone.scrollTo("lvDailyLog", "BBT").tap("BBT").tap("tvBBT");
        NumberPicker whole = (NumberPicker) phone.find("integralPicker");
        // The whole-degree picker offers only 35 to 38.
        assertEquals(35, whole.getMinValue());
        assertEquals(38, whole.getMaxValue());
        whole.setValue(35);
        ((NumberPicker) phone.find("decimalPicker1")).setValue(5);
        // 35 and 5 make 35.5, below the usual range, so Done asks to confirm instead of saving.
        phone.tap("btnDone").waitFor(java.time.Duration.ofSeconds(1));
        assertEquals("This temperature is out of range.", text(phone, "tvValidateMsg"));
        assertEquals("36.00°C", text(phone, "btnLeftValue"));
        assertEquals("37.50°C", text(phone, "btnRightValue"));
        phone.tap("btnYes");
        // Only the confirmed reading earns its 10 points.
        assertEquals("10", text(phone, "tvPoints"));
        phone.scrollTo("lvDailyLog", "BBT").tap("BBT");
        assertEquals("35.50 °C", text(phone, "tvBBT"));

        // a declined 38.00 is not kept: the row shows the saved reading, also once reopened
        phone.tap("tvBBT").type("integralPicker", "38").type("decimalPicker1", "0").tap("btnDone").waitFor(java.time.Duration.ofSeconds(1));
        // 38.00 is above the 37.50 bound, so the log asks again; No drops it and keeps 35.50.
        phone.tap("btnNo");
        assertEquals("35.50 °C", text(phone, "tvBBT"));
        // Two taps close and reopen the row, so the value is read again.
        phone.tap("BBT").tap("BBT");
        assertEquals("35.50 °C", text(phone, "tvBBT"));
    }

    /** A logged temperature opens its dialog again on the same digits. */
    @Test
    public void aLoggedTemperatureReopensOnItsDigits() {
        Phone phone = openDailyLog("daily-bbt-digits@example.com");
        phone.back();
        phone.scrollTo("lvDailyLog", "BBT").tap("BBT").tap("tvBBT");
        // 36, 5 and 7 make 36.57, inside the range, so Done saves it without asking.
        phone.type("integralPicker", "36").type("decimalPicker1", "5").type("decimalPicker2", "7").tap("btnDone").waitFor(Duration.ofSeconds(1));
        phone.scrollTo("lvDailyLog", "BBT").tap("BBT");
        assertEquals("36.57 °C", text(phone, "tvBBT"));
        phone.tap("tvBBT");
        // The second decimal picker starts on 7 again, not on a default.
        assertEquals(7, ((NumberPicker) phone.find("decimalPicker2")).getValue());
    }

    /** A positive ovulation test on a period day asks first; No keeps the earlier answer, also once reopened. */
    @Test
    public void aDeclinedOvulationTestKeepsTheEarlierAnswer() {
        // A period starting today makes today a period day, where a positive test needs
        // confirming.
        PeriodsTest.signUp("daily-opk@example.com", 0);
        Phone phone = Phone.start().tap("btnRight").tap("Daily Log").back();
        phone.scrollTo("lvDailyLog", "Ovulation test").tap("Ovulation test").tap("btnOPKNegative");
        phone.scrollTo("lvDailyLog", "Ovulation test").tap("Ovulation test").tap("btnOPKPositive").tap("btnNo");
        // No leaves the earlier negative answer selected.
        assertTrue(phone.find("btnOPKNegative").isSelected());
        phone.tap("Ovulation test").tap("Ovulation test");
        assertTrue(phone.find("btnOPKNegative").isSelected() && !phone.find("btnOPKPositive").isSelected());
    }

    /** With the bedtime moved to the morning first, the first tap on the wake-up time sets and saves one. */
    @Test
    public void aMorningBedtimeStillTakesAWakeUpTime() {
        Phone phone = openDailyLog("daily-sleep@example.com");
        phone.back();
        phone.scrollTo("lvDailyLog", "Sleep").tap("Sleep");
        // Ten taps move the bedtime to 8AM, into the morning.
        for (int i = 0; i < 10; i++) phone.tap("btnSleepStartTimePlus");
        assertEquals("8AM", text(phone, "tvSleepStartTime"));
        // One tap on the wake-up time sets it to 9AM, an hour after the bedtime, and saves it, so
        // the day earns 5 points.
        phone.tap("btnSleepEndTimePlus").waitFor(Duration.ofSeconds(1));
        assertEquals("9AM", text(phone, "tvSleepEndTime"));
        assertEquals("5", text(phone, "tvPoints"));
    }

    /** A question hidden in the logging preferences no longer shows in the daily log. */
    @Test
    public void aHiddenQuestionNoLongerShows() {
        Phone phone = openDailyLog("daily-prefs@example.com");
        phone.back();
        phone.scrollTo("lvDailyLog", "Sex");
        // The preferences open from the log while the Sex row is on screen.
        phone.tap("btnConfigLogPref");
        android.widget.ListView prefs = (android.widget.ListView) phone.find("lvLoggingPref");
        // The switch tapped hides the question; btnBack then returns to the log.
        phone.tap("switchBtn");
        phone.tap("btnBack");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("lvDailyLog"));
        // The list only builds views for visible rows, so it is stepped through its first 20
        // positions and the dump is checked at each one.
        for (int i = 0; i < 20; i++) {
            ((android.widget.ListView) phone.find("lvDailyLog")).setSelection(i);
            phone.settle();
            assertFalse(phone.screen(), phone.screen().contains("\"Sex\""));
        }
    }

    /** The overview opens on the current cycle; a day logged shows in its table and list, and its action opens that day's log. */
    @Test
    public void aLoggedDayShowsInTheOverviewAndOpensItsDailyLog() {
        Phone phone = openDailyLog("daily-overview-day@example.com");
        phone.back();
        // Three taps move the log to three days ago, where Sex is answered.
        phone.tap("btnPrevDate").tap("btnPrevDate").tap("btnPrevDate").waitFor(Duration.ofSeconds(1));
        phone.scrollTo("lvDailyLog", "Sex").tap("Sex").tap("btnYes").waitFor(Duration.ofSeconds(1));
        phone.tap("btnBack").tap("vgTabMore").tap("Logged data overview");
        assertEquals("Current Cycle", text(phone, "tvDateHeading"));
        LocalDate today = new LocalDate();
        // The current cycle runs from 14 days ago to today, each shown as month and day in US
        // English.
        assertEquals(today.minusDays(14).toString("MMM d", Locale.US) + " - " + today.toString("MMM d", Locale.US),
                text(phone, "tvLoggedDataDateRange"));
        toTheEnd(phone, "svLoggedData");
        // Once scrolled to its end, the table must show the logged Yes.
        assertTrue(phone.screen(), phone.screen().contains("\"Yes\""));

        // Switching the display mode shows the list of days, where the logged day is tapped by its
        // date.
        phone.tap("tvSwitchDisplayMode");
        String day = today.minusDays(3).toString("MMM d", Locale.US);
        phone.tap(day).waitFor(Duration.ofSeconds(1));
        toTheEnd(phone, "svLoggedData");
        assertTrue(phone.screen(), phone.screen().contains("\"Sex: Yes\""));
        View row = phone.find(day);
        while (row.findViewById(R.id.vgLoggedDataListViewAction) == null) row = (View) row.getParent();
        row.findViewById(R.id.vgLoggedDataListViewAction).performClick();
        phone.settle();
        phone.waitFor(Duration.ofSeconds(1));
        assertEquals(day, text(phone, "tvDateHeading"));
        // The log opened is for that day and shows the 5 points of its Sex answer.
        assertEquals("5", text(phone, "tvPoints"));
    }

    /** Scrolls a scroll view to its end, as a finger does. */
    private static void toTheEnd(Phone phone, String id) {
        android.widget.ScrollView view = (android.widget.ScrollView) phone.find(id);
        // Scrolling by the child's full height reaches the end; ScrollView clamps the position to
        // its range.
        view.scrollTo(0, view.getChildAt(0).getHeight());
        phone.settle();
    }

    /** Notes written in the notes screen are saved and shown again when the day is reopened. */
    @Test
    public void notesAreShownAgainWhenTheDayIsReopened() {
        Phone phone = openDailyLog("daily-notes@example.com");
        phone.back();
        phone.scrollTo("lvDailyLog", "Notes").tap("Notes");
        // btnAction saves the notes and returns to the log.
        phone.type("etPersonalNotes", "Slept badly.").tap("btnAction").waitFor(java.time.Duration.ofSeconds(1));
        assertTrue(phone.screen(), phone.screen().startsWith("== LogReportActivity"));
        phone.tap("btnBack").tap("btnRight").tap("Daily Log").waitFor(java.time.Duration.ofSeconds(1));
        // The notes alone earn 5 points, still shown after reopening.
        assertEquals("5", text(phone, "tvPoints"));
        phone.scrollTo("lvDailyLog", "Notes").tap("Notes");
        assertEquals("Slept badly.", text(phone, "etPersonalNotes"));
    }

    /** Weight and temperature follow the unit settings: values kept in °C and kg show in °F and lb. */
    @Test
    public void weightAndTemperatureFollowTheUnits() {
        Phone.signUp(Phone.registration("daily-units@example.com"));
        java.util.Map<String, Object> log = new java.util.HashMap<>();
        log.put("setDate", new org.joda.time.LocalDate().toString());
        log.put("BBT", 37.0);
        log.put("weight", 60.0);
        // The values are posted for today straight to the server, in °C and kg.
        Phone.call("POST", "/api/dailydata/edit/", log);
        java.util.Map<String, String> units = new java.util.HashMap<>();
        units.put("temperature_symbol", "C");
        units.put("weight_type", "kg");
        // The toggle names the current units, C and kg, and switches them.
        Phone.call("POST", "/api/user_details/toggle_unit_type/", units);
        Phone phone = Phone.start();
        phone.tap("btnRight").tap("Daily Log").back();
        phone.scrollTo("lvDailyLog", "BBT").tap("BBT");
        // 37.0 °C × 9/5 + 32 = 98.6 °F, shown with two decimals.
        assertEquals("98.60 °F", text(phone, "tvBBT"));
        phone.scrollTo("lvDailyLog", "Weight").tap("Weight");
        // 60 kg at about 2.2046 lb per kg is 132.28 lb, shown as 132.3.
        assertEquals("132.3 lb", text(phone, "tvWeight"));
    }
}
