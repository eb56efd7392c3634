/*
 * Robolectric tests of the Me dashboard. Each test signs up with a chosen last period start,
 * starts the app and reads chart centre texts, headings and which views are shown. center reads a
 * PieChart's private centerText by reflection, and monthDay formats a date as short month and day.
 * Chart taps are checked with MainScreenTest's helpers, and the After method dismisses dialogs
 * left over so each test starts with none showing.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.github.mikephil.charting.charts.PieChart;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.request.UserRegisterRequest;

/** The Me dashboard, its charts' screens, the confirmation e-mail. */
@RunWith(RobolectricTestRunner.class)
public class MeDashboardTest {

    /** The text in the middle of a chart on screen, on one line. */
    static String center(Phone phone, String chart) {
        try {
            // centerText is private, so it is read by reflection; a missing field or denied access
            // becomes an IllegalStateException.
            java.lang.reflect.Field f = PieChart.class.getDeclaredField("centerText");
            f.setAccessible(true);
            // Line breaks become spaces, so a centre drawn over several lines compares as one
            // string.
            return f.get(phone.find(chart)).toString().replace('\n', ' ');
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @org.junit.After
    public void closeDialogs() {
        // the app's DialogHelper keeps one alert for the whole process: a test's leftover would hide the next one's
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) dialog.dismiss();
    }

    static String monthDay(LocalDate day) {
        // The US locale keeps the month abbreviation the same on any machine; the day is not
        // padded, e.g. day 5 of March gives "Mar 5".
        return day.toString("MMM", java.util.Locale.US) + " " + day.getDayOfMonth();
    }

    @Test
    public void theDashboardShowsHerCycleTodayAndOnOtherDays() throws Exception {
        // last period 14 days ago, 28-day cycles: cycle day 15, past ovulation (CD 14), the next period in 14 days
        Phone.signUp(Phone.registration("me1@example.com"));
        Phone phone = Phone.start();
        // The screen's image is written to target/me.png before the checks.
        phone.png(new java.io.File("target/me.png"));
        assertEquals("Today", ((android.widget.TextView) phone.find("tvDateHeading")).getText().toString());
        assertEquals("0 Points", center(phone, "scoreChart"));
        assertEquals("14 Days", center(phone, "periodChart"));
        assertEquals("28 Days", center(phone, "cycleChart"));
        // her next fertile window: the six days that end on the next cycle's CD 14
        LocalDate from = new LocalDate().plusDays(14 + 13 - 5), to = new LocalDate().plusDays(14 + 13);
        // Within one month the label reads "MMM d - d"; across a month's end it reads "MMM - MMM d
        // - d".
        String months = from.getMonthOfYear() == to.getMonthOfYear() ? from.toString("MMM", java.util.Locale.US)
                : from.toString("MMM", java.util.Locale.US) + " - " + to.toString("MMM", java.util.Locale.US);
        assertEquals(months + " " + from.getDayOfMonth() + " - " + to.getDayOfMonth(), center(phone, "fertileChart"));
        assertTrue(phone.find("vgConfirmEmail").isShown());

        phone.tap("btnPrevDate");
        assertEquals("Yesterday", ((android.widget.TextView) phone.find("tvDateHeading")).getText().toString());
        // One day back, the next period is one day further away: 15.
        assertEquals("15 Days", center(phone, "periodChart"));
        phone.tap("btnNextDate");
        // Two taps forward from yesterday reach tomorrow, where the tomorrow view shows and the
        // next button is gone, so no later day can be reached.
        phone.tap("btnNextDate");
        assertEquals("Tomorrow", ((android.widget.TextView) phone.find("tvDateHeading")).getText().toString());
        assertTrue(phone.find("vgTomorrow").isShown());
        assertFalse(phone.screen().contains("btnNextDate"));
    }

    @Test
    public void anOverduePeriodAsksToConfirmItAndLongOverdueForAction() {
        UserRegisterRequest late = Phone.registration("me2@example.com");
        // Thirty days since the period started, with 28-day cycles, leaves the period 2 days late:
        // the heading asks for confirmation and the chart shows "?".
        late.setStart_date(new LocalDate().minusDays(30).toString());
        Phone.signUp(late);
        Phone phone = Phone.start();
        assertEquals("Confirm Period", ((android.widget.TextView) phone.find("tvPeriodHeading")).getText().toString());
        assertEquals("?", center(phone, "periodChart"));

        UserRegisterRequest longLate = Phone.registration("me3@example.com");
        // Forty days, 12 days late, changes the heading to "Action Required"; the new sign-up and
        // a fresh start show this second user.
        longLate.setStart_date(new LocalDate().minusDays(40).toString());
        Phone.signUp(longLate);
        phone = Phone.start();
        assertEquals("Action Required", ((android.widget.TextView) phone.find("tvPeriodHeading")).getText().toString());
    }

    @Test
    public void eachChartOpensItsScreen() {
        Phone.signUp(Phone.registration("charts@example.com"));
        MainScreenTest.skipIntroductions();
        Phone phone = Phone.start();
        // Each pair gives the chart group to tap and the text opened() must return for the screen
        // it opens.
        String[][] charts = {{"vgScoreChart", "DailyLogType DailyLogFragment"},
                {"vgPredictionChart", "PredictionStrengthType PredictiveStrengthFragment"},
                {"vgCycleChart", "CycleOverviewType CycleOverviewFragment"},
                {"vgPeriodChart", "LogPeriodType LogPeriodFragment"},
                {"vgFertileChart", "FertileWindowType FertileWindowFragment"},
                {"vgConfirmEmail", "ConfirmEmailType ResendConfirmEmailFragment"}};
        for (String[] chart : charts) {
            phone.tap(chart[0]);
            assertEquals(chart[1], MainScreenTest.opened(phone));
            // Finishing the log screen and settling returns to the dashboard before the next chart
            // is tapped.
            phone.activity().finish();
            phone.settle();
        }
        // The community chart opens no new screen: it switches the main screen to the Alerts tab.
        phone.tap("vgCommunityChart");
        assertEquals("AlertsFragment", MainScreenTest.visibleTab(phone).getClass().getSimpleName());
    }

    @Test
    public void theConfirmationEmailIsResentToHerOwnAddressOnly() {
        Phone.signUp(Phone.registration("confirm@example.com"));
        Phone phone = Phone.start().tap("vgConfirmEmail");
        // The form starts filled in with the account's own address.
        assertEquals("confirm@example.com", ((android.widget.EditText) phone.find("etEmail")).getText().toString());
        // A malformed address and another person's address are each refused in a dialog closed
        // with OK; only the account's own address sends the e-mail.
        phone.type("etEmail", "nobody").tap("btnResendEmail");
        assertTrue(phone.screen(), phone.screen().contains("Please enter a valid email address."));
        phone.tap("OK");
        phone.type("etEmail", "other@example.com").tap("btnResendEmail");
        assertTrue(phone.screen(), phone.screen().contains("not the e-mail address of your account"));
        phone.tap("OK");
        phone.type("etEmail", "confirm@example.com").tap("btnResendEmail");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("toast: Confirmation email has been sent"));
        // After the e-mail is sent, the log screen is no longer on top.
        assertFalse(phone.activity() instanceof seldelor.com.seldelor.activity.LogReportActivity);
    }
}
