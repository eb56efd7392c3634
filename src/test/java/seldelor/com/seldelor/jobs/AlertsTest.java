/*
 * Checks which logging tasks and cycle-phase tips the Alerts tab lists for a point in the cycle,
 * how many it counts, and where tapping each one leads. The static signUp helper sets how many
 * days ago the last period began, and that decides the phase. notifications() reads the same state
 * from the server so the screen and the server can be compared. Some tests post to the server
 * directly to check its rules without the screen.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.request.AlertTaskReadRequest;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.AlertNotifResponse;

/** The Alerts tab's logging tasks and tips, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    /** Signs up a user whose last period (5 days, 28-day cycles) started the given number of days ago. */
    private static void signUp(String email, int periodDaysAgo) {
        UserRegisterRequest request = Phone.registration(email);
        // The start date is sent as an ISO date string, such as the date 14 days before today.
        request.setStart_date(LocalDate.now().minusDays(periodDaysAgo).toString());
        Phone.signUp(request);
    }

    private static AlertNotifResponse notifications() {
        // Fetches the notifications for the user signed up last and parses them; tests read the
        // alert count, the logging attention and the phase tips from it.
        return new Gson().fromJson(Phone.call("GET", "/api/users/notifications/", null), AlertNotifResponse.class);
    }

    private static String text(Phone phone, String what) {
        // Fails with a ClassCastException if the view found is not a TextView.
        return ((TextView) phone.find(what)).getText().toString();
    }

    /** Log period opens, after its introduction (shown the first time). */
    private static void assertLogPeriodOpens(Phone phone) {
        // The introduction's title is looked up first. tvSkip then leaves it, and the screen dump
        // must begin with the LogReportActivity header.
        phone.find("Log your periods");
        phone.tap("tvSkip");
        assertTrue(phone.screen(), phone.screen().startsWith("== LogReportActivity"));
    }

    @Test
    public void theTabListsTheTasksDueAndTheTipsOfTheCyclePhaseWithItsCount() {
        // Fourteen days into a 28-day cycle the list holds five tasks and two tips, and has no
        // fertile window alert; the count of 7 matches these seven rows.
        signUp("alerts1@example.com", 14);
        Phone phone = Phone.start().tap("vgTabAlerts");
        String screen = phone.screen();
        for (String row : new String[]{"Log your temperature", "Log your cervical fluid", "Check your cervix",
                "Add your height and weight", "Did your period end?", "After ovulation", "Waiting to test"}) {
            // Each title is matched with its quotes, as the screen dump prints texts quoted, so a
            // longer text that contains it does not count.
            assertTrue(row, screen.contains("\"" + row + "\""));
        }
        assertFalse(screen.contains("Your fertile window is open"));
        assertEquals("7", text(phone, "tvAlertCount"));
    }

    @Test
    public void aReadAndLikedTipStaysSoWhenTheListLoadsAgain() {
        signUp("alerts2@example.com", 14);
        Phone phone = Phone.start().tap("vgTabAlerts");
        phone.tap("After ovulation");
        assertEquals("Your temperature stays higher until your next period starts.", text(phone, "tvTipDesc"));
        assertEquals("0 others liked this tip.", text(phone, "tvLikeDesc"));
        phone.tap("btnLike");
        assertEquals("Thank you for liking this tip!", text(phone, "tvLikeDesc"));
        phone.back();
        // Opening the tip read it, so back on the list the count has dropped from 7 to 6.
        assertEquals("6", text(phone, "tvAlertCount"));

        // Switching to another tab and back reloads the list, so the liked state must come back
        // from the server.
        phone.tap("vgTabKnowledge").tap("vgTabAlerts");
        phone.tap("After ovulation");
        assertEquals("Thank you for liking this tip!", text(phone, "tvLikeDesc"));
        // Tips are keyed by their position as a string; "0" is the first.
        AlertNotifResponse.AlertNotifDataPhaseTip tip = notifications().getData().getPhase_tips().getTips().get("0");
        assertEquals("After ovulation", tip.getTitle());
        assertEquals(1, (int) tip.getRead());
        assertEquals(1, (int) tip.getLiked());
        assertEquals(1, (int) tip.getLike_count());
    }

    @Test
    public void fertileIsAcknowledgedAndThePeriodAlertsOpenLogPeriod() {
        // Eleven days in, the fertile window is open and the count is 9; the window is reported as
        // starting 3 days ago.
        signUp("alerts3@example.com", 11);
        Phone phone = Phone.start().tap("vgTabAlerts");
        assertEquals("9", text(phone, "tvAlertCount"));
        phone.tap("Your fertile window is open");
        assertTrue(text(phone, "tvAlertDesc").startsWith("Your fertile window runs from " + LocalDate.now().minusDays(3)));
        // Acknowledging the fertile alert marks it read on the server and drops the count to 8.
        phone.tap("btnAlertFertileOK");
        assertEquals("8", text(phone, "tvAlertCount"));
        assertFalse(notifications().getData().getLogging_attention().getUnread().getFertile());

        phone.tap("Did your period end?");
        assertEquals("Add period end date", text(phone, "btnAlertAddPeriod"));
        phone.tap("btnAlertAddPeriod");
        assertLogPeriodOpens(phone);
    }

    @Test
    public void aLatePeriodIsPredictedThenCallsForAPregnancyTest() {
        // With 28-day cycles, a period that started 29 days ago was due 29 - 28 = 1 day ago, so
        // the alert predicts it instead of calling for a test.
        signUp("alerts4@example.com", 29);
        AlertNotifResponse.AlertNotifDataLoggingAttention attention = notifications().getData().getLogging_attention();
        assertEquals("Your period was predicted to start on " + LocalDate.now().minusDays(1) + ". Log it when it starts.",
                attention.getText().getPredicted_period());
        assertEquals(null, attention.getTitles().getPregnancy_test());
        assertEquals(null, attention.getTitles().getNoend_period());

        // A second sign-up switches the user these calls answer for. At 32 days the period is 32 -
        // 28 = 4 days late, and the pregnancy test replaces the predicted period.
        signUp("alerts5@example.com", 32);
        attention = notifications().getData().getLogging_attention();
        assertEquals(null, attention.getTitles().getPredicted_period());
        assertTrue(attention.getText().getPregnancy_test().startsWith("Your period is 4 days late"));
        Phone phone = Phone.start().tap("vgTabAlerts");
        phone.tap("Time for a pregnancy test").tap("btnNeedSavePeriod");
        assertLogPeriodOpens(phone);
    }

    @Test
    public void aPeriodLoggedFromItsAlertLeavesTheListShown() {
        // At 28 days the next period is due today, so the alert asks whether it started.
        signUp("alerts8@example.com", 28);
        Phone phone = Phone.start().tap("vgTabAlerts");
        phone.tap("Did your period start?").tap("btnAlertAddPeriod").tap("tvSkip").tap("btnAction");
        // Today's day number is tapped in the dates the link opens, then back returns to the
        // alerts.
        phone.tapLink("tvAddNewPeriod", "add a new period").tap(String.valueOf(LocalDate.now().getDayOfMonth()));
        phone.back().waitFor(java.time.Duration.ofSeconds(1));
        String screen = phone.screen();
        // Both conditions matter: the list must still be showing, and the answered alert must be
        // gone from it.
        assertTrue(screen, screen.contains("lvAlerts") && !screen.contains("Did your period start?"));
    }

    @Test
    public void anOpenedTaskIsReadForTheDayAndOnlyKnownTasksAre() {
        signUp("alerts6@example.com", 14);
        // read_task marks one task read for the day, so the count drops by exactly one.
        int before = notifications().getAlert_count();
        AlertTaskReadRequest request = new AlertTaskReadRequest();
        request.setTask("bbt");
        Phone.call("POST", "/api/users/read_task/", request);
        AlertNotifResponse after = notifications();
        assertEquals(before - 1, (int) after.getAlert_count());
        assertTrue(after.getData().getLogging_attention().getConditions().getBbt());
        assertFalse(after.getData().getLogging_attention().getUnread().getBbt());
        // Only task names the server knows are accepted; any other gets the "No such task." error.
        request.setTask("coupon");
        assertTrue(Phone.call("POST", "/api/users/read_task/", request).contains("No such task."));
    }

    @Test
    public void theBmiAlertOpensPersonalDetails() {
        signUp("alerts7@example.com", 14);
        Phone phone = Phone.start().tap("vgTabAlerts");
        phone.tap("Add your height and weight").tap("btnUpdateSettings");
        // The personal details screen shows the user's email, quoted as in the screen dump.
        assertTrue(phone.screen(), phone.screen().contains("\"alerts7@example.com\""));
    }
}
