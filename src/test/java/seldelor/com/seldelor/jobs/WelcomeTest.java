package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertTrue;

import android.text.Html;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.response.JoinFact;

/** J2: the welcome screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void startsOnTheWelcomeScreenAndGetStartedShowsAServedFact() throws Exception {
        Phone phone = Phone.start();
        assertTrue(phone.screen().contains("btnLogin"));
        phone.tap("btnGetStarted");
        String banner = ((TextView) phone.find("tvStep1Banner")).getText().toString();
        JoinFact pool = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/backend/facts.json")), JoinFact.class);
        List<String> served = new ArrayList<>();
        for (String fact : pool.getRegistration()) served.add(Html.fromHtml(fact).toString());
        assertTrue(banner, served.contains(banner));
    }
}
