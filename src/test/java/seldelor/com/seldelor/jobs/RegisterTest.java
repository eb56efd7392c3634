/*
 * Tests for the sign-up flow. throughStepTwo walks a new start through steps 1 and 2 by tapping
 * options and typing into pickers. Each test then finishes step 3 by e-mail or Facebook, or checks
 * the step's validation. Results are read from the server's user details, from the
 * JoinValidateRequest the app stored in AppPreferences, and from the toasts the last step shows
 * for bad input.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.model.request.JoinValidateRequest;

/** The three sign-up steps, e-mail or Facebook, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Steps 1 and 2 as a user answers them: last period today, 5-day periods, 28-day cycles, born May 1990. */
    static Phone throughStepTwo(String periodLength, String cycleLength, String tryingFor) {
        Phone phone = Phone.start();
        // OK accepts the date picker's preset day as the last period.
        phone.tap("btnGetStarted").tap("vgLastPeriod").tap("OK");
        // Typing an option's text into the picker selects it; Done closes the picker.
        phone.tap("vgPeriodLength").type("heightPicker", periodLength).tap("btnDone");
        phone.tap("vgCycleLength").type("heightPicker", cycleLength).tap("btnDone");
        phone.tap("Regular").tap("btnContinueToStep2");
        // The date of birth picker has separate month and year pickers; the server later shows
        // 1990-05-01.
        phone.tap("vgDOB").type("monthPicker", "May").type("yearPicker", "1990").tap("btnDone");
        // The option tapped for tryingFor is later sent as ttc, e.g. "3 Months" as "3".
        phone.tap("Either").tap(tryingFor).tap("Yes").tap("No").tap("btnContinue");
        return phone;
    }

    @Test
    public void registersWithEmailFromTheWelcomeToTheMainScreen() {
        Phone phone = throughStepTwo("5 days", "28 days", "3 Months");
        phone.tap("btnJoinWithEmail");
        phone.type("etName", "Anna").type("etEmail", "join@example.com").type("etPassword", "secret1").tap("btnSubmit");
        // After submitting, one more Continue reaches the main screen with its Me tab.
        phone.tap("btnContinue");
        assertTrue(phone.screen(), phone.screen().contains("vgTabMe"));

        // What the server stored for the new user: lengths, birth date and first name.
        String details = Phone.call("GET", "/api/user_details/view/", null);
        assertTrue(details, details.contains("\"period_length\":5") && details.contains("\"cycle_length\":28")
                && details.contains("\"date_of_birth\":\"1990-05-01\"") && details.contains("\"user_fname\":\"Anna\""));
        // The request the app keeps from the steps holds the answers that are not in the user
        // details.
        JoinValidateRequest sent = AppPreferences.getInstance().getJoinValidateRequest();
        assertEquals("3", sent.getTtc());
        assertEquals("No", sent.getSmoker());
    }

    @Test
    public void dontKnowLengthsAndTheTryingTimeAreSentAsNumbers() {
        throughStepTwo("I don't know", "I don't know", "More than 12 months");
        JoinValidateRequest sent = AppPreferences.getInstance().getJoinValidateRequest();
        assertEquals("4", sent.getPeriod_length());
        assertEquals("28", sent.getCycle_length());
        assertEquals("12", sent.getTtc());
    }

    @Test
    public void theLastStepChecksNameEmailAndPasswordAndATakenAddress() {
        // The taken address is registered first, so the server rejects it later.
        Phone.signUp(Phone.registration("taken@example.com"));
        // Clearing the certificate id lets the next start open on the welcome steps instead of the
        // main screen.
        AppPreferences.getInstance().setCertificateId("");
        Phone phone = throughStepTwo("5 days", "28 days", "Just started");
        phone.tap("btnJoinWithEmail");
        // Each submit fixes one field more, so each toast reports the next failing check: name
        // length, e-mail format, password length, then the server's taken address.
        phone.type("etName", "A").type("etEmail", "new@example.com").type("etPassword", "secret1").tap("btnSubmit");
        assertEquals("The name is too short.", ShadowToast.getTextOfLatestToast());
        phone.type("etName", "Anna").type("etEmail", "new@example").tap("btnSubmit");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        phone.type("etEmail", "new@example.com").type("etPassword", "abc").tap("btnSubmit");
        assertEquals("The password is too short.", ShadowToast.getTextOfLatestToast());
        phone.type("etEmail", "taken@example.com").type("etPassword", "secret1").tap("btnSubmit");
        assertEquals("This e-mail address is already registered.", ShadowToast.getTextOfLatestToast());
        // A rejected submit leaves her on the form.
        assertTrue(phone.screen().contains("btnSubmit"));
    }

    @Test
    public void joinsWithFacebookOnlyWithTheEmailPermission() {
        Phone phone = throughStepTwo("5 days", "28 days", "3 Months");
        // A login granting only public_profile gets a request for e-mail access instead of an
        // account.
        phone.tap("btnJoinWithFacebook").facebookLogsIn("fb-join-token", "public_profile");
        assertTrue(phone.screen(), phone.screen().contains("Please allow access to your email address"));
        phone.tap("OK");
        // The second login grants the e-mail permission, so joining goes through.
        phone.tap("btnJoinWithFacebook").facebookLogsIn("fb-join-token", "email,public_profile");
        phone.tap("btnContinue");
        assertTrue(phone.screen(), phone.screen().contains("vgTabMe"));
        String details = Phone.call("GET", "/api/user_details/view/", null);
        assertTrue(details, details.contains("\"period_length\":5"));
    }
}
