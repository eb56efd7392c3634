/*
 * Robolectric tests that drive the app through Phone and check that a log screen's introduction
 * comes first on its first opening and is passed over afterwards. Each test signs up a new address
 * and starts the app. It reaches a LogReportActivity either from the plus menu or by sending an
 * intent with a plusType extra. It then dismisses the introduction with "got it" or "skip" and
 * opens the same screen again, expecting the log screen straight away.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.host.Phone;

/** Each screen's introduction shows the first time its screen opens, and not again. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    /**
     * Compares by simple class name, so the assertions read as plain screen names; callers pass
     * phone.screen() as the message so a failure prints what was showing.
     */
    private static String activity(Phone phone) {
        return phone.activity().getClass().getSimpleName();
    }

    @Test
    public void theDailyLogAndPeriodIntroductionsShowOnceEachFromThePlusMenu() {
        Phone.signUp(Phone.registration("intro1@example.com"));
        Phone phone = Phone.start();
        phone.tap("btnRight").tap("Daily Log");
        assertEquals(phone.screen(), "IntroductionActivity", activity(phone));
        assertEquals("Daily Log", ((TextView) phone.find("tvTitle")).getText().toString());
        phone.tap("btnGotIt");
        // Dismissing the introduction leads on to the log screen itself, not back to the main
        // screen.
        assertEquals(phone.screen(), "LogReportActivity", activity(phone));
        phone.back();

        phone.tap("btnRight").tap("Log a Period");
        assertEquals(phone.screen(), "IntroductionActivity", activity(phone));
        assertEquals("Log your periods", ((TextView) phone.find("tvTitle")).getText().toString());
        // Skip also leads on to the log screen, which back then closes; the round below checks
        // that a skip counts as seen just like "got it".
        phone.tap("tvSkip").back();

        // Second round: both entries now open LogReportActivity directly, so each dismissal was
        // stored.
        phone.tap("btnRight").tap("Daily Log");
        assertEquals(phone.screen(), "LogReportActivity", activity(phone));
        phone.back().tap("btnRight").tap("Log a Period");
        assertEquals(phone.screen(), "LogReportActivity", activity(phone));
    }

    @Test
    public void predictionStrengthAndFertileWindowShowOnceAndTheirPagesCanBeSkipped() {
        Phone.signUp(Phone.registration("intro2@example.com"));
        Phone phone = Phone.start();
        // one page: "got it"; two pages: "skip" on the first
        String[][] cases = {{"PredictionStrengthType", "btnGotIt", "Prediction strength"}, {"FertileWindowType", "tvSkip", "Your fertile window"}};
        for (String[] c : cases) {
            Intent sent = new Intent(RuntimeEnvironment.getApplication(), LogReportActivity.class).putExtra("plusType", c[0]);
            phone.open(sent);
            assertEquals(c[0] + "\n" + phone.screen(), "IntroductionActivity", activity(phone));
            assertEquals(c[2], ((TextView) phone.find("tvTitle")).getText().toString());
            phone.tap(c[1]);
            assertEquals(phone.screen(), "LogReportActivity", activity(phone));
            phone.back();
            phone.open(sent);
            assertEquals(c[0], "LogReportActivity", activity(phone));
            phone.back();
        }
    }
}
