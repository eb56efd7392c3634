/*
 * Checks the prediction strength score, its task list and the one-time questions. Scores are read
 * from the server's data with Seed.strength and compared with sums of the weights given in the
 * test comments, while the screen, opened from the prediction chart past its introduction, is
 * checked for the tasks and percentages it lists. assertOpened returns from each task's screen to
 * the strength screen so the next task can be tapped there. Some content arrives after a request,
 * so the tests wait with waitFor before reading the screen.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import backend.Seed;
import seldelor.com.seldelor.activity.IntroductionActivity;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.activity.OneTimeQuestionActivity;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.PredictiveStrengthSubmitAnswerRequest;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.request.UserRegisterRequest;

/** Prediction strength and its tasks, one-time questions. */
@RunWith(RobolectricTestRunner.class)
public class PredictionStrengthTest {

    /** Opens prediction strength as she does: the Me dashboard's prediction chart. */
    private static Phone strength() {
        return Phone.start().tap("vgPredictionChart");
    }

    /**
     * Checks the current activity's class and, if given, its plusType extra, closing any
     * introduction shown over it first.
     */
    private static void assertOpened(Phone phone, Class<?> screen, String plusType) {
        // a screen's introduction shows over it the first time
        if (phone.activity() instanceof IntroductionActivity) {
            phone.activity().finish();
            phone.settle();
        }
        assertEquals(phone.screen(), screen, phone.activity().getClass());
        if (plusType != null) assertEquals(plusType, phone.activity().getIntent().getStringExtra("plusType"));
        // Presses back until the strength screen, known by its plusType, is current again; the cap
        // of eight stops a wrong path from looping forever.
        for (int i = 0; i < 8 && !"PredictionStrengthType".equals(phone.activity().getIntent().getStringExtra("plusType")); i++) phone.back();
    }

    @Test
    public void predictionStrengthShowsItsTasksAndEachTaskOpensItsScreen() {
        String email = "strength-tasks@example.com";
        Phone.signUp(Phone.registration(email));
        Phone phone = strength();
        // The first visit shows the introduction, dismissed with btnGotIt before the strength
        // screen loads.
        assertEquals(phone.screen(), IntroductionActivity.class, phone.activity().getClass());
        phone.tap("btnGotIt");
        phone.waitFor(Duration.ofSeconds(5));
        String screen = phone.screen();
        // no height and weight (10), one of three periods (25 * 2/3), no daily log (20), 3 of the 4 quiz answers
        // missing (7.5), no one-time answer (10): 35%
        assertEquals(35, Seed.strength(Phone.backend(), email));
        assertTrue(screen, screen.contains("Add your height and weight") && screen.contains("Log your periods")
                && screen.contains("Log your daily data") && screen.contains("Answer the quiz questions"));
        assertFalse(screen, screen.contains("Add your age") || screen.contains("Confirm your predicted periods"));
        // Missing parts show as whole percentages cut down, not rounded: 25 * 2/3 = 16.67 shows
        // 16, the daily log 20, and 7.5 shows 7.
        assertTrue(screen, screen.contains("16%") && screen.contains("20%") && screen.contains("7%"));
        assertTrue(screen, screen.contains("by 2%."));

        phone.tap("Add your height and weight");
        assertOpened(phone, LogReportActivity.class, "PersonalDetailsType");
        phone.tap("Log your periods");
        assertOpened(phone, LogReportActivity.class, "LogPeriodType");
        phone.tap("Answer the quiz questions");
        // The quiz task opens a web page, so its address is checked on the intent before
        // assertOpened checks the activity.
        assertTrue(phone.activity().getIntent().getStringExtra("argWebUrl").endsWith("/fertility-quiz/app-webview/"));
        assertOpened(phone, WebViewActivity.class, null);
        phone.tap("Log your daily data");
        assertOpened(phone, LogReportActivity.class, "DailyLogType");

    }

    @Test
    public void strengthRisesWithWhatSheLogsAndAMissedPredictedPeriodIsATask() {
        String email = "strength-rules@example.com";
        UserRegisterRequest registration = Phone.registration(email);
        // her last period 40 days ago: the period predicted for 12 days ago came without her logging it
        registration.setStart_date(LocalDate.now().minusDays(40).toString());
        registration.setTtc("1");
        registration.setSmoker("0");
        registration.setTaking_prenatal_vitamins("1");
        Phone.signUp(registration);
        // quiz answered (10), one period (25/3), age (10); nothing for the missed prediction: 28%
        assertEquals(28, Seed.strength(Phone.backend(), email));
        for (int d = 0; d < 12; d++) {
            TodayProgressEditRequest day = new TodayProgressEditRequest();
            day.setSex(true);
            // the ten days of the last thirty count; older days don't
            Seed.daily(Phone.backend(), email, LocalDate.now().minusDays(d < 10 ? d : 40 + d).toString(), day);
        }
        // The ten recent days raise the score from 28 to 48, the full 20 for the daily log.
        assertEquals(48, Seed.strength(Phone.backend(), email));

        Phone phone = strength();
        phone.tap("btnGotIt");
        phone.waitFor(Duration.ofSeconds(5));
        String screen = phone.screen();
        // The missed prediction now shows as a task, while the daily log and quiz tasks, both
        // complete, are gone.
        assertTrue(screen, screen.contains("Confirm your predicted periods") && screen.contains("15%"));
        assertFalse(screen, screen.contains("Log your daily data") || screen.contains("Answer the quiz questions"));
    }

    @Test
    public void oneTimeQuestionsAreAnsweredUntilEverythingIsAnswered() {
        String email = "strength-questions@example.com";
        Phone.signUp(Phone.registration(email));
        // an answer must be one of the question's options
        PredictiveStrengthSubmitAnswerRequest none = new PredictiveStrengthSubmitAnswerRequest();
        none.setQuestion_id(1);
        assertTrue(Phone.call("POST", "/api/question_answers/add/", none).contains("Please choose one of the answers."));

        Phone phone = strength();
        phone.tap("btnGotIt");
        phone.waitFor(Duration.ofSeconds(5));
        phone.tap("vgOneTimeQuestion");
        assertEquals(phone.screen(), OneTimeQuestionActivity.class, phone.activity().getClass());
        // Five questions are answered in turn; each round opens the answer sheet, picks its first
        // option and saves.
        for (int answered = 0; answered < 5; answered++) {
            // Save stays hidden until an answer is chosen
            assertEquals(View.INVISIBLE, phone.activity().findViewById(seldelor.com.seldelor.R.id.btnSave).getVisibility());
            phone.tap("vgOneTimeQuestionAnswer");
            phone.tap(firstOption(phone));
            assertEquals(View.VISIBLE, phone.find("btnSave").getVisibility());
            String question = phone.screen();
            phone.tap("btnSave");
            // the next question comes by a second request, started once the answer is saved
            for (int i = 0; i < 50 && phone.screen().equals(question); i++) phone.waitFor(Duration.ofMillis(100));
        }
        assertTrue(phone.screen(), phone.screen().contains("Everything's Answered!"));
        phone.tap("OK, thanks");
        // Closing the finish screen returns to a LogReportActivity that no longer has the one-time
        // question entry.
        assertEquals(phone.screen(), LogReportActivity.class, phone.activity().getClass());
        assertFalse(phone.screen(), phone.screen().contains("vgOneTimeQuestion"));
        // A fresh account scores 35, as in the first test; the answers add the ten points for a
        // one-time answer, giving 45.
        assertEquals(45, Seed.strength(Phone.backend(), email));
    }

    /** The first answer the open answer sheet offers. */
    private static String firstOption(Phone phone) {
        // Scans the screen dump for the first TextView line at the top dash indent and returns the
        // text between its first and last quote.
        String[] lines = phone.screen().split("\n");
        for (String line : lines) {
            if (line.startsWith("-  TextView  \"")) return line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
        }
        // Fails with the whole screen as the message, showing what the sheet held.
        throw new AssertionError(phone.screen());
    }
}
