/*
 * Robolectric tests of the main screen, with helpers that other tests reuse: opened reports which
 * log screen a LogReportActivity shows, skipIntroductions marks each introduction as seen, and
 * visibleTab finds the tab fragment on show. The tests check each tab, the push token and settings
 * the start leaves behind, the exit on a second back press, and which entries the plus sheet
 * offers for the pregnancy state kept on the backend.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.utils.AppUtils;

/** The main screen's tabs, its start-up calls and its exit; the "+" sheet. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The screen a LogReportActivity on top shows: its plusType and the fragment it holds. */
    static String opened(Phone phone) {
        assertTrue(phone.screen(), phone.activity() instanceof LogReportActivity);
        // The result joins the intent's plusType with the fragment's simple name, e.g.
        // "DailyLogType DailyLogFragment"; with no fragment in the content view the second word is
        // "null".
        Fragment shown = ((FragmentActivity) phone.activity()).getSupportFragmentManager().findFragmentById(R.id.log_report_content_view);
        return phone.activity().getIntent().getStringExtra("plusType") + " " + (shown == null ? null : shown.getClass().getSimpleName());
    }

    /** The introductions were seen already, so each screen opens straight away. */
    static void skipIntroductions() {
        for (String intro : new String[]{"DailyLog", "PredictionStrength", "LogPeriod", "FertileWindow"}) {
            // Builds keys such as "shouldSkipDailyLogIntroduction" and stores the string "true";
            // both callers do this before the app starts.
            AppUtils.savePreference("shouldSkip" + intro + "Introduction", "true");
        }
    }

    /** The tab fragment shown in the main screen's content view. */
    static Fragment visibleTab(Phone phone) {
        return visibleIn(((FragmentActivity) phone.activity()).getSupportFragmentManager().getFragments());
    }

    /**
     * Searches depth first: an added, unhidden fragment placed in main_tab_content_view is
     * returned, otherwise its child fragments are searched before its next sibling; null entries
     * and fragments not added are passed over, and null comes back when nothing matches.
     */
    private static Fragment visibleIn(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f == null || !f.isAdded()) continue;
            if (!f.isHidden() && f.getId() == R.id.main_tab_content_view) return f;
            Fragment inner = visibleIn(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theTabsSwitchAsTappedAndTheStartSendsThePushToken() {
        Phone.signUp(Phone.registration("tabs@example.com"));
        // Refreshing the token before the start gives a non-empty push token, and the start sends
        // it, so the backend holds the same token for this user.
        Phone.tokenRefresh();
        Phone phone = Phone.start();
        String token = AppPreferences.getNotiToken();
        assertFalse(token.isEmpty());
        assertEquals(token, Phone.backend().pushToken("tabs@example.com"));
        // The start also leaves "C" as the stored BBT unit.
        assertEquals("C", AppPreferences.getInstance().getBbtUnit());
        assertEquals("MeFragment", visibleTab(phone).getClass().getSimpleName());
        // The list ends with Me, so the last tap checks the return to the first tab as well.
        String[][] tabs = {{"Reports", "ReportFragment"}, {"Alerts", "AlertsFragment"}, {"Knowledge", "KnowledgeFragment"},
                {"More", "MoreFragment"}, {"Me", "MeFragment"}};
        for (String[] tab : tabs) {
            phone.tap("vgTab" + tab[0]);
            assertEquals(tab[1], visibleTab(phone).getClass().getSimpleName());
        }
    }

    @Test
    public void backTwiceExits() {
        Phone.signUp(Phone.registration("exit@example.com"));
        Phone phone = Phone.start();
        phone.back();
        String screen = phone.screen();
        assertTrue(screen, screen.contains("toast: Press back again to exit"));
        assertFalse(phone.activity().isFinishing());
        // The second back press exits the process; checkExit records the status and throws to stop
        // the exit, while the empty checkPermission allows everything else; the earlier manager is
        // restored in finally.
        SecurityManager before = System.getSecurityManager();
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            phone.back();
        } catch (SecurityException expected) {
            // the process exit, stopped here so the test runner lives on
        } finally {
            System.setSecurityManager(before);
        }
        // The status stays -1 unless an exit was tried, so this proves an exit with status 0.
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void thePlusSheetOpensTheLogsAndThePregnancyReportByTheStoredState() {
        Phone.signUp(Phone.registration("plus@example.com"));
        skipIntroductions();
        Phone phone = Phone.start();
        phone.tap("btnRight");
        assertTrue(phone.screen(), phone.screen().contains("Report pregnancy"));
        phone.tap("Daily Log");
        assertEquals("DailyLogType DailyLogFragment", opened(phone));
        // Finishing the log screen and settling returns to the main screen before the sheet opens
        // again.
        phone.activity().finish();
        phone.settle();
        phone.tap("btnRight").tap("Log a Period");
        assertEquals("LogPeriodType LogPeriodFragment", opened(phone));
        phone.activity().finish();
        phone.settle();
        phone.tap("btnRight").tap("Report pregnancy");
        assertEquals("ReportPregnancyType ReportPregnancyFragment", opened(phone));

        // Once the user is marked pregnant on the backend, a fresh start offers "Change pregnancy
        // status" in place of "Report pregnancy".
        Phone.call("POST", "/api/users/save_pregnant/", new Object());
        phone = Phone.start();
        phone.tap("btnRight").tap("Change pregnancy status");
        assertEquals("ChangePregnancyStatusType ChangePregnancyStatusFragment", opened(phone));
    }
}
