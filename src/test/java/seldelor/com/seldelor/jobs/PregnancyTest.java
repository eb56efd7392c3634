/*
 * Robolectric tests that drive the app through the Phone helper to report a pregnancy, to decline
 * reporting one, and to end a pregnancy with a reason. Each test signs up a user with its own
 * e-mail, starts the app, and taps views by id or by text. Each then checks the local
 * AppPreferences flag, the screen, and what the server reports. The period heading and the centre
 * text of the dashboard's period chart show whether the dashboard is in period mode or pregnancy
 * mode.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;

/** Report a pregnancy, change the pregnancy status. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyTest {

    /**
     * The heading reads "Period" on the normal dashboard and "You're Pregnant" once the account is
     * marked pregnant.
     */
    static String periodHeading(Phone phone) {
        return ((android.widget.TextView) phone.find("tvPeriodHeading")).getText().toString();
    }

    /** Picks an option in the picker dialog on screen and taps Done. */
    static void pick(Phone phone, int option) {
        ((NumberPicker) phone.find("heightPicker")).setValue(option);
        phone.tap("btnDone");
    }

    @Test
    public void reportingAPregnancyCongratulatesAsksForARatingAndChangesTheDashboard() {
        Phone.signUp(Phone.registration("preg1@example.com"));
        Phone phone = Phone.start();
        assertEquals("Period", periodHeading(phone));
        // The right header button opens a menu, and the "Report pregnancy" item leads to the
        // yes/not-yet question.
        phone.tap("btnRight").tap("Report pregnancy");
        phone.tap("btnPregnant");
        assertTrue(AppPreferences.getInstance().isPregnant());
        assertTrue(phone.screen(), phone.screen().contains("btnOK"));
        assertEquals("Congratulations on your pregnancy! Your account is now marked as pregnant.", phone.text("tvCongratPregnantParagraph1"));
        phone.tap("btnOK");
        // "+ dialog" in the screen dump means a dialog now covers LogReportActivity: the rating
        // request that follows the congratulations.
        assertTrue(phone.screen(), phone.screen().contains("+ dialog"));
        assertTrue(phone.activity() instanceof LogReportActivity);
        // "OK, sure" opens the store and leaves the congratulations
        phone.tap("btnOK");
        // phone.outside collects the intents the app sends outside itself, so the last entry is
        // the store link.
        assertTrue(phone.outside.get(phone.outside.size() - 1).getDataString().startsWith("market://"));
        assertFalse(phone.screen(), phone.activity() instanceof LogReportActivity);

        // a later start reads the status from the server
        AppPreferences.getInstance().setPregnant(false);
        phone = Phone.start();
        assertTrue(AppPreferences.getInstance().isPregnant());
        assertEquals("You're Pregnant", periodHeading(phone));
        // In pregnancy mode the chart centre shows "Past Periods" instead of a day count.
        assertEquals("Past Periods", MeDashboardTest.center(phone, "periodChart"));
    }

    @Test
    public void notYetLeavesTheStatusAsItWas() {
        Phone.signUp(Phone.registration("preg2@example.com"));
        Phone phone = Phone.start().tap("btnRight").tap("Report pregnancy").tap("btnNotYet");
        assertFalse(phone.activity() instanceof LogReportActivity);
        assertFalse(AppPreferences.getInstance().isPregnant());
        // The server has no pregnancy to remove, so remove_pregnant answers success false, which
        // shows "Not yet" saved nothing.
        assertTrue(Phone.call("POST", "/api/users/remove_pregnant/", new Object()).contains("\"success\":false"));
    }

    @Test
    public void changingTheStatusTakesAReasonAndEndsThePregnancy() {
        Phone.signUp(Phone.registration("preg3@example.com"));
        // She is marked pregnant on the server before the first start, so that start already shows
        // the pregnancy dashboard.
        Phone.call("POST", "/api/users/save_pregnant/", new Object());
        Phone phone = Phone.start();
        assertEquals("You're Pregnant", periodHeading(phone));
        phone.tap("btnRight").tap("Change pregnancy status");
        // The reason picker only appears once the status has been switched away from pregnant.
        assertFalse(phone.screen().contains("btnSelectReason"));
        phone.tap("btnAccountStatus");
        pick(phone, 1);
        assertEquals("I'm not pregnant", ((android.widget.TextView) phone.find("btnAccountStatus")).getText().toString());
        phone.tap("btnSelectReason");
        pick(phone, 2);
        // Picking a reason shows the description of what resetting the status does.
        assertTrue(phone.screen(), phone.screen().contains("tvResetPregnancyStatusDesc"));
        phone.tap("btnAction");
        assertFalse(phone.screen(), phone.activity() instanceof LogReportActivity);
        assertFalse(AppPreferences.getInstance().isPregnant());
        // With the pregnancy ended, the chart centre shows a day count again instead of "Past
        // Periods".
        assertEquals("14 Days", MeDashboardTest.center(phone, "periodChart"));
    }
}
