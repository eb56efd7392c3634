/*
 * Checks period logging on the simulated phone and the server's date rules for period starts and
 * ends. Each test registers an account whose last period began a set number of days ago, then
 * either drives the Log a Period screen (opened from btnRight, past tvSkip) or posts add and edit
 * requests to the API and parses the JSON replies with Gson. Every date is relative to TODAY,
 * taken when the class is initialised, so expected dates move with the day the tests run; monthDay
 * renders dates the way the screen shows them.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.UserPeriodWrapper;
import seldelor.com.seldelor.model.request.UserPeriodEditRequest;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.UserPeriodsAddResponse;
import seldelor.com.seldelor.model.response.UserPeriodsResponse;

/** Log a period, a period's details; and the rules they rest on: which start dates a period may have. */
@RunWith(RobolectricTestRunner.class)
public class PeriodsTest {
    private static final LocalDate TODAY = new LocalDate();

    /**
     * Sets the registration's start date to today minus the given days, so 40 gives the date forty
     * days ago as the start of her last period.
     */
    static void signUp(String email, int lastPeriodDaysAgo) {
        UserRegisterRequest request = Phone.registration(email);
        request.setStart_date(TODAY.minusDays(lastPeriodDaysAgo).toString());
        Phone.signUp(request);
    }

    /**
     * Short month name and unpadded day, such as Mar 5, in the default locale.
     */
    static String monthDay(LocalDate date) {
        return date.toString("MMM d");
    }

    static Phone openLogPeriod() {
        Phone phone = Phone.start();
        phone.tap("btnRight").tap("Log a Period").tap("tvSkip");
        return phone;
    }

    @Test
    public void logsAPeriodThatReplacesTheDuePrediction() {
        signUp("periods-log@example.com", 40);
        Phone phone = openLogPeriod();
        // 40 days after her last period, the one predicted 28 days after it is due: the warning tells of it
        assertTrue(phone.screen(), phone.screen().contains("1 predicted period"));
        phone.tap("btnAction");
        // After the warning, the list shows the period predicted twelve days ago (28 days after a
        // start 40 days back), marked predicted for the current year.
        assertTrue(phone.screen().contains(monthDay(TODAY.minusDays(12)) + "\"\ntvPeriodYear  TextView  \"" + TODAY.getYear() + " (predicted)"));
        // Picks today's day of the month in the calendar; the logged start takes the prediction's
        // place, so no predicted label remains.
        phone.tapLink("tvAddNewPeriod", "add a new period").tap(String.valueOf(TODAY.getDayOfMonth()));
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"" + monthDay(TODAY) + "\""));
        assertFalse(screen, screen.contains("(predicted)"));
    }

    @Test
    public void aStartTooCloseToTheLastPeriodShowsTheWarning() {
        signUp("periods-close@example.com", 14);
        Phone phone = openLogPeriod();
        phone.tapLink("tvAddNewPeriod", "add a new period").tap(String.valueOf(TODAY.getDayOfMonth()));
        String screen = phone.screen();
        // A start 14 days after the last one brings up the prior-period warning, naming the gap
        // and the earlier start date.
        assertTrue(screen, screen.contains("PRIOR PERIOD") && screen.contains("\"14 Days\"") && screen.contains(monthDay(TODAY.minusDays(14))));
        phone.tap("btnYes");
        // After btnYes, today's date is not in the list, so the period was not added.
        assertFalse(phone.screen().contains("\"" + monthDay(TODAY) + "\""));
    }

    @Test
    public void endsAndDeletesAPeriodFromItsDetails() {
        signUp("periods-details@example.com", 14);
        Phone phone = openLogPeriod();
        // The period from 14 days ago has no end, so its row reads No End Date, and tapping it
        // opens its details.
        phone.tap("No End Date");
        assertTrue(phone.screen().contains("Period Starting " + monthDay(TODAY.minusDays(14))));
        phone.tap("End");
        // ended on its first day: the days after it now offer to extend it
        assertTrue(phone.screen(), phone.screen().contains("\"Extend\"") && !phone.screen().contains("\"End\""));
        // The server stores the end as the start day itself, read back through the periods API.
        assertEquals(TODAY.minusDays(14).toString(), periods().getData().getLogged_periods().get(0).getUserPeriod().getEnd_date());
        // Delete is confirmed with btnAction; afterwards the server holds no periods and the
        // screen offers to add one.
        phone.tap("btnDelete").tap("btnAction");
        assertTrue(periods().getData().getLogged_periods().isEmpty());
        assertTrue(phone.screen(), phone.screen().contains("tvAddNewPeriod"));
    }

    @Test
    public void setsADaysFlowThatTheDetailsAndTheDailyLogShowAgain() {
        // A last period starting today (0 days ago) lets the flow be set on its first day.
        signUp("periods-flow@example.com", 0);
        Phone phone = openLogPeriod();
        phone.tap("No End Date").tap("No flow logged").tap("tvFlowLight").tap("btnSaveFlowType");
        assertTrue(phone.screen(), phone.screen().contains("Period Starting " + monthDay(TODAY)) && phone.screen().contains("\"Light\""));
        // reopened from the start, the period's details and the day's daily log show the stored flow
        phone = Phone.start().tap("btnRight").tap("Log a Period").tap("No End Date");
        assertTrue(phone.screen(), phone.screen().contains("\"Light\"") && !phone.screen().contains("No flow logged"));
        phone = Phone.start().tap("btnRight").tap("Daily Log").back();
        phone.scrollTo("lvDailyLog", "Period").tap("Period");
        // Only the Light flow button is selected, matching the flow saved on the details screen.
        assertTrue(phone.screen(), phone.find("btnPeriodFlowLight").isSelected() && !phone.find("btnPeriodFlowHeavy").isSelected());
    }

    static UserPeriodsResponse periods() {
        // Reads every period of the current session from the API.
        return new Gson().fromJson(Phone.call("GET", "/api/user_periods/", null), UserPeriodsResponse.class);
    }

    static UserPeriodsAddResponse post(String path, LocalDate start, LocalDate end) {
        UserPeriodEditRequest request = new UserPeriodEditRequest();
        request.setStart_date(start.toString());
        // A null end is sent as null, giving a period with no end date.
        request.setEnd_date(end == null ? null : end.toString());
        return new Gson().fromJson(Phone.call("POST", path, request), UserPeriodsAddResponse.class);
    }

    @Test
    public void aPeriodStartsNeitherInTheFutureNorWithin18DaysOfAnother() {
        signUp("periods-rules@example.com", 60);
        LocalDate last = TODAY.minusDays(60);
        // A start tomorrow comes back with a day difference of 0, and the final count shows it is
        // not stored.
        UserPeriodWrapper future = post("/api/user_periods/add/", TODAY.plusDays(1), null).getData();
        assertEquals(Integer.valueOf(0), future.getDay_diff());
        // A start 17 days after the last one is refused; the reply names the start it is compared
        // with and a difference of -17.
        UserPeriodsAddResponse after = post("/api/user_periods/add/", last.plusDays(17), null);
        assertFalse(after.isSuccess());
        assertEquals(last.toString(), after.getData().getCompare_date());
        assertEquals(Integer.valueOf(-17), after.getData().getDay_diff());
        // Ten days before the last start gives 10 and the same day gives 0; 18 days after is the
        // first gap allowed, so of all these posts only that one is added, beside the registered
        // period: two in all.
        assertEquals(Integer.valueOf(10), post("/api/user_periods/add/", last.minusDays(10), null).getData().getDay_diff());
        assertEquals(Integer.valueOf(0), post("/api/user_periods/add/", last, null).getData().getDay_diff());
        assertTrue(post("/api/user_periods/add/", last.plusDays(18), null).isSuccess());
        assertEquals(2, periods().getData().getLogged_periods().size());
    }

    @Test
    public void aPeriodEndsOnOrAfterItsStartNotInTheFutureAndBeforeTheNextOne() {
        signUp("periods-end@example.com", 40);
        LocalDate first = TODAY.minusDays(40), second = TODAY.minusDays(3);
        // A second period three days ago gives the first period, 40 days back, a later neighbour
        // that its end must stay before.
        assertTrue(post("/api/user_periods/add/", second, null).isSuccess());
        // An end before the start, on the next period's start, or in the future is each refused.
        assertFalse(post("/api/user_periods/edit/", first, first.minusDays(1)).isSuccess());
        assertFalse(post("/api/user_periods/edit/", first, second).isSuccess());
        assertFalse(post("/api/user_periods/edit/", second, TODAY.plusDays(1)).isSuccess());
        // Ending four days after the start counts both end days, so the length is 5.
        assertEquals(Integer.valueOf(5), post("/api/user_periods/edit/", first, first.plusDays(4)).getData().getUserPeriod().getLength());
    }
}
