package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.AlertNotifResponse;

/** J45 with the daily log's save (h9's dailydata/edit): a saved answer leaves the list and is no longer due. */
@RunWith(RobolectricTestRunner.class)
public class AlertSavesTest {

    @Test
    public void savedAnswersLeaveTheList() {
        UserRegisterRequest request = Phone.registration("alertsaves1@example.com");
        request.setStart_date(LocalDate.now().minusDays(11).toString());
        Phone.signUp(request);
        Phone phone = Phone.start().tap("vgTabAlerts");
        phone.tap("Check your cervix").tap("Medium").tap("btnSave").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen(), phone.screen().contains("Check your cervix"));
        phone.tap("Log your cervical fluid").tap("btnCervicalFluidCreamy").tap("btnSave").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen().contains("Log your cervical fluid"));
        phone.tap("Did you have sex today?").tap("btnNo").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen().contains("Did you have sex today?"));
        phone.tap("Log your temperature").tap("tvBBT").tap("btnDone").tap("btnSave").waitFor(Duration.ofSeconds(1));
        assertFalse(phone.screen().contains("Log your temperature"));
        AlertNotifResponse.AlertNotifDataTitles titles = new Gson().fromJson(Phone.call("GET", "/api/users/notifications/", null), AlertNotifResponse.class)
                .getData().getLogging_attention().getTitles();
        assertNull(titles.getBbt());
        assertNull(titles.getCm());
        assertNull(titles.getCf());
        assertNull(titles.getSex());
    }
}
