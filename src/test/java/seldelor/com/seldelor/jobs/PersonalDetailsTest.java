/*
 * Drives the Your details screen reached from the More tab, with a new account in each test. Each
 * test taps a row, fills its editor and saves, then checks the text on the details page and, where
 * it matters, AppPreferences or the server's data through Phone.call. Refused input is checked by
 * the alert text, which is dismissed with OK before the next try. The height and weight unit
 * conversions are also called directly on MoreManager.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.request.LoginRequest;

/** Your details, from the More tab; each row's editor saves through the stand-in and the page shows the new value. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsTest {

    /**
     * Registers an account with the given email and opens Your details from the More tab.
     */
    private static Phone details(String email) {
        Phone.signUp(Phone.registration(email));
        return Phone.start().tap("vgTabMore").tap("Your details");
    }

    @Test
    public void listsTheStoredDetailsAndSavesAChangedName() {
        Phone phone = details("details-name@example.com");
        String screen = phone.screen();
        // The page shows the email given at sign-up and the birth date as a month and year.
        assertTrue(screen, screen.contains("\"details-name@example.com\"") && screen.contains("\"May 1990\""));
        phone.find("Change password");
        phone.tap("Name").type("etValue", "Annabel").tap("btnSave");
        assertTrue(phone.screen(), phone.screen().contains("\"Annabel\""));
    }

    @Test
    public void aShortNameAndABadEmailAreRefused() {
        Phone phone = details("details-refused@example.com");
        // A one-letter name is refused with the minimum-length message.
        phone.tap("Name").type("etValue", "A").tap("btnSave");
        assertTrue(phone.screen(), phone.screen().contains("at least 2 characters"));
        phone.tap("OK").back();
        phone.tap("Email").type("etValue", "not-an-address").tap("btnSave");
        assertTrue(phone.screen(), phone.screen().contains("valid email"));
        phone.tap("OK").back();

        // an address that another account holds is refused by the stand-in; a free one is kept by the app too
        Phone.signUp(Phone.registration("details-taken@example.com"));
        Phone again = details("details-email@example.com");
        again.tap("Email").type("etValue", "details-taken@example.com").tap("btnSave");
        assertTrue(again.screen(), again.screen().contains("already registered"));
        again.tap("OK").back();
        again.tap("Email").type("etValue", "details-new@example.com").tap("btnSave");
        assertTrue(again.screen(), again.screen().contains("\"details-new@example.com\""));
        // The new address is written to AppPreferences as well as shown on the page.
        assertEquals("details-new@example.com", AppPreferences.getInstance().getEmail());
    }

    @Test
    public void theBirthDateIsPickedBetween18And56YearsAgo() {
        Phone phone = details("details-dob@example.com");
        phone.tap("Date of birth");
        NumberPicker year = (NumberPicker) phone.find("dobYearPicker");
        // The year picker spans 56 to 18 years back from the current year: in a year Y, from Y-56
        // to Y-18.
        int now = new DateTime().getYear();
        assertEquals(now - 56, year.getMinValue());
        assertEquals(now - 18, year.getMaxValue());
        // Month and year are typed into their pickers, and the page then shows them as a short
        // month and year.
        phone.type("dobMonthPicker", "Jun").type("dobYearPicker", "1990").tap("btnSave");
        assertTrue(phone.screen(), phone.screen().contains("\"Jun 1990\""));
    }

    @Test
    public void heightAndWeightConvertBetweenTheirUnits() {
        Phone phone = details("details-measures@example.com");
        phone.tap("Height").tap("etValue").tap("btnDone");
        phone.tap("in");
        // 4'3" is 51 inches, about 129.5 cm, so converting back to centimetres below gives 130.
        assertEquals("4'3\"", phone.text("etValue"));
        phone.tap("btnSave");
        assertTrue(phone.screen(), phone.screen().contains("\"4'3\"\""));
        phone.tap("Height").tap("cm");
        assertEquals("130 CM", phone.text("etValue"));
        phone.tap("btnSave");
        assertTrue(phone.screen(), phone.screen().contains("\"130 cm\""));

        // 60 kg at about 2.2046 lb per kg is 132.28 lb, kept to one decimal; 132.3 lb back is 60.0
        // kg; 182 cm is 71.65 inches, rounded to 72, which is 6'0".
        assertEquals("132.3 LB", MoreManager.kgToPounds("60 kg"));
        assertEquals("60.0 KG", MoreManager.lbToKg("132.3 LB"));
        assertEquals("6'0\"", MoreManager.cmToFeetInches("182 cm"));
        // The weight editor has a whole-number wheel and a fraction wheel; 62 and 5 make 62.5 kg.
        phone.tap("Weight").tap("etValue").type("weightIntegralPicker", "62").type("weightFractionPicker", "5").tap("btnDone");
        assertEquals("62.5 kg", phone.text("etValue"));
        phone.tap("btnSave");
        assertTrue(phone.screen(), phone.screen().contains("\"62.5 kg\""));
        // The expected pound text comes from MoreManager, so the editor's converted value is
        // compared with it, and the page shows it with a lowercase lb.
        String pounds = MoreManager.kgToPounds("62.5 kg");
        phone.tap("Weight").tap("lb");
        assertEquals(pounds, phone.text("etValue"));
        phone.tap("btnSave");
        assertTrue(phone.screen(), phone.screen().contains("\"" + pounds.replace(" LB", "") + " lb\""));
        // the preferences page of the same screen has LB chosen
        phone.tap("btnNextDate").tap("btnNextDate");
        // Index 1 is the weight pager's second item.
        assertEquals(1, ((android.support.v4.view.ViewPager) phone.find("prefSettingsWeightViewPager")).getCurrentItem());
    }

    @Test
    public void theLocationTakesACountryAndItsStates() {
        Phone phone = details("details-location@example.com");
        // Pressing each field opens its picker, and Done accepts its current choice: Australia,
        // then New South Wales.
        phone.tap("My location").press("tvCountry").tap("btnDone");
        assertEquals("Australia", phone.text("tvCountry"));
        phone.press("tvState").tap("btnDone");
        assertEquals("New South Wales", phone.text("tvState"));
        phone.type("etCity", "Sydney").type("etPostcode", "2000").tap("btnOK");
        // The page joins city, state, postcode and country with commas, and the server stores the
        // state as an object with a name.
        assertTrue(phone.screen(), phone.screen().contains("\"Sydney, New South Wales, 2000, Australia\""));
        assertTrue(Phone.call("GET", "/api/user_details/view/", null).contains("\"State\":{\"name\":\"New South Wales\"}"));
    }

    @Test
    public void thePasswordChangesOnlyWithTheCurrentOneAndAMatchingNewOne() {
        Phone phone = details("details-password@example.com");
        phone.tap("Password");
        // secret123 is the current password, as the final submit shows by succeeding.
        phone.type("etCurrentPassword", "secret123").type("etNewPassword", "abc").type("etConfirmPassword", "abc").tap("btnSubmit");
        assertTrue(phone.screen(), phone.screen().contains("at least 4 characters"));
        phone.tap("OK");
        phone.type("etNewPassword", "newpass1").type("etConfirmPassword", "newpass2").tap("btnSubmit");
        assertTrue(phone.screen(), phone.screen().contains("passwords do not match"));
        phone.tap("OK");
        // Fields keep their text between tries, so only changed fields are typed: this try has the
        // wrong current password with newpass1 in both new fields, and the next try corrects only
        // the current one.
        phone.type("etCurrentPassword", "wrong-one").type("etConfirmPassword", "newpass1").tap("btnSubmit");
        assertTrue(phone.screen(), phone.screen().contains("current password is incorrect"));
        phone.tap("OK");
        phone.type("etCurrentPassword", "secret123").tap("btnSubmit");
        // Success returns to the details page, recognised by its heading view.
        assertTrue(phone.screen(), phone.screen().contains("tvDateHeading"));

        LoginRequest login = new LoginRequest();
        login.setEmail("details-password@example.com");
        login.setPassword(AppPreferences.encodeValue("newpass1"));
        // Logging in through the API with the new password shows the server stored it.
        assertTrue(Phone.call("POST", "/api/auth/login/", login).contains("\"success\":true"));
    }
}
