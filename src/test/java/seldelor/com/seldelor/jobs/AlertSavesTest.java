/*
 * Drives the Alerts tab through the daily logging tasks and checks that saving an answer takes the
 * task off the list and clears it on the server. Each test signs up its own email through Phone
 * and starts the app. It then taps rows and buttons by their text or view id, and waits a second
 * after a save before reading the screen dump. The server side is read back through Phone.call and
 * Gson, from the notifications or from the day's data.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.Gson;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.AlertNotifResponse;
import seldelor.com.seldelor.model.response.TodayProgressResponse;

/** Alert tasks with the daily log's save (dailydata/edit): a saved answer leaves the list and is no longer due. */
@RunWith(RobolectricTestRunner.class)
public class AlertSavesTest {

    @Test
    public void savedAnswersLeaveTheList() {
        UserRegisterRequest request = Phone.registration("alertsaves1@example.com");
        // A start date 11 days back puts today where the cervix, cervical fluid, sex and
        // temperature tasks are all listed, so each can be tapped by its title.
        request.setStart_date(LocalDate.now().minusDays(11).toString());
        Phone.signUp(request);
        Phone phone = Phone.start().tap("vgTabAlerts");
        // The screen dump is passed as the assertion's message, so a failure shows what was on
        // screen.
        phone.tap("Check your cervix").tap("Medium").tap("btnSave").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen(), phone.screen().contains("Check your cervix"));
        phone.tap("Log your cervical fluid").tap("btnCervicalFluidCreamy").tap("btnSave").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen().contains("Log your cervical fluid"));
        // The sex question has no save step here: tapping No both answers and saves it.
        phone.tap("Did you have sex today?").tap("btnNo").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen().contains("Did you have sex today?"));
        // tvBBT opens the pickers, btnDone keeps the value they start on, and btnSave stores it.
        phone.tap("Log your temperature").tap("tvBBT").tap("btnDone").tap("btnSave").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen().contains("Log your temperature"));
        // With all four answers saved, the server gives no title for any of these tasks.
        AlertNotifResponse.AlertNotifDataTitles titles = new Gson().fromJson(Phone.call("GET", "/api/users/notifications/", null), AlertNotifResponse.class)
                .getData().getLogging_attention().getTitles();
        assertNull(titles.getBbt());
        assertNull(titles.getCm());
        assertNull(titles.getCf());
        assertNull(titles.getSex());
    }

    /**
     * The landscape qualifier makes the screen short enough for the alerts list to scroll.
     */
    @Test
    @Config(qualifiers = "+land")
    public void anAnswerSavedFromTheTopOfAScrolledListLeavesIt() {
        UserRegisterRequest request = Phone.registration("alertsaves4@example.com");
        request.setStart_date(LocalDate.now().minusDays(11).toString());
        Phone.signUp(request);
        Phone phone = Phone.start().tap("vgTabAlerts");
        // held sideways, the list scrolls: the header and the first task scrolled away, cervical fluid is the top row
        ((ListView) phone.find("lvAlerts")).setSelection(2);
        // settle lets the list lay out at its new position before the row is looked up by its
        // text.
        phone.settle();
        phone.tap("Log your cervical fluid").tap("btnCervicalFluidCreamy").tap("btnSave").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen(), phone.screen().contains("Log your cervical fluid"));
    }

    @Test
    public void anOutOfRangeTemperatureIsSavedOnceConfirmed() {
        Phone.signUp(Phone.registration("alertsaves2@example.com"));
        Phone phone = Phone.start().tap("vgTabAlerts");
        phone.tap("Log your temperature").tap("tvBBT");
        ((NumberPicker) phone.find("integralPicker")).setValue(35);
        ((NumberPicker) phone.find("decimalPicker1")).setValue(5);
        // The pickers were set to 35 and 5, giving 35.5, below the 36.00 to 37.50 °C range the
        // daily log shows, so this save only raises the warning.
        phone.tap("btnDone").tap("btnSave").waitFor(Duration.ofSeconds(1));
        assertEquals("This temperature is out of range.", phone.text("tvValidateMsg"));
        // Yes confirms the reading; only then is it saved and the task leaves the list.
        phone.tap("btnYes").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen(), phone.screen().contains("Log your temperature"));
        TodayProgressResponse day = new Gson().fromJson(Phone.call("GET", "/api/dailydata/view/" + LocalDate.now() + "/", null), TodayProgressResponse.class);
        // The stored value is compared as a double within 0.001.
        assertEquals(35.5, day.getData().getDailydata().getBBT(), 0.001);
    }

    @Test
    public void shortSleepLoggedInTheDailyLogIsAcknowledged() {
        Phone.signUp(Phone.registration("alertsaves3@example.com"));
        // back closes the daily log's introduction, shown on its first opening, and leaves the log
        // itself.
        Phone phone = Phone.start().tap("btnRight").tap("Daily Log").back();
        phone.scrollTo("lvDailyLog", "Sleep").tap("Sleep");
        // Three taps on the wake-up minus button shorten the night until the alert reports 6 hours
        // of sleep.
        phone.tap("btnSleepEndTimeMinus").tap("btnSleepEndTimeMinus").tap("btnSleepEndTimeMinus").waitFor(Duration.ofSeconds(1));
        phone.tap("btnBack").tap("vgTabAlerts");
        // The count is read before the alert is opened so the drop by one after OK can be checked.
        int count = Integer.parseInt(phone.text("tvAlertCount"));
        phone.tap("You are sleeping too little");
        assertEquals("6 hrs sleep", phone.text("tvSleepHours"));
        phone.tap("btnOK");
        assertEquals(String.valueOf(count - 1), phone.text("tvAlertCount"));
        AlertNotifResponse.AlertNotifDataLoggingAttention attention = new Gson().fromJson(Phone.call("GET", "/api/users/notifications/", null),
                AlertNotifResponse.class).getData().getLogging_attention();
        // Acknowledging keeps the sleep condition set on the server but marks it read.
        assertTrue(attention.getConditions().getSleep());
        assertFalse(attention.getUnread().getSleep());
    }
}
