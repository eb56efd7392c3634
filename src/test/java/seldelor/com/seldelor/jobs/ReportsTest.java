/*
 * Tests for the Reports tab: the list of full cycles, one cycle's report details, and the cycle
 * chart. twoFullCycles registers a user and seeds two earlier periods on the backend, giving full
 * cycles of 30 and 26 days; reports starts the app on the Reports tab. assertOpened skips a
 * first-time introduction and checks which type LogReportActivity was opened with. backTo steps
 * back until that type is on top. The chart test scrolls the chart to its start and drags it with
 * touch events to load the previous cycle.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.astuetz.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import backend.Seed;
import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.activity.IntroductionActivity;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;

/** Cycle reports, one cycle's report details, cycle charts. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Every seeded and expected date is counted back from this one day.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * The list shows dates such as "Mar 5" in US English.
     */
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MMM d", Locale.US);

    /** Signs up with a period 14 days ago (registration) and two before it: full cycles of 30 and 26 days. */
    private static void twoFullCycles(String email) {
        Phone.signUp(Phone.registration(email));
        // A period 44 to 41 days ago lasts 4 days, and its cycle runs to the registration period
        // 14 days ago: 30 days.
        Seed.period(Phone.backend(), email, TODAY.minusDays(44).toString(), TODAY.minusDays(41).toString());
        // A start with no end 70 days ago makes a 26-day cycle up to day 44; its length comes from
        // the stored period length.
        Seed.period(Phone.backend(), email, TODAY.minusDays(70).toString(), null);
    }

    private static Phone reports() {
        Phone phone = Phone.start();
        phone.tap("vgTabReports");
        return phone;
    }

    private static void assertOpened(Phone phone, String plusType) {
        // a screen's introduction shows over it the first time
        if (phone.activity() instanceof IntroductionActivity) phone.tap("tvSkip");
        assertTrue(phone.screen(), phone.activity() instanceof LogReportActivity);
        assertEquals(plusType, phone.activity().getIntent().getStringExtra("plusType"));
    }

    /** Goes back (past any dialog) to the screen of the given type. */
    private static void backTo(Phone phone, String plusType) {
        // At most four backs, so a type that never appears ends the loop instead of backing out of
        // the app.
        for (int i = 0; i < 4 && !plusType.equals(phone.activity().getIntent().getStringExtra("plusType")); i++) phone.back();
    }

    @Test
    public void reportsListTheFullCyclesNewestFirstAndASwipeOpensTheReportOrThePeriod() {
        twoFullCycles("reports-list@example.com");
        Phone phone = reports();
        String screen = phone.screen();
        // newest first: the 30-day cycle (4-day period), then the 26-day one (5 days: the stored period length)
        int newest = screen.indexOf("\"30 Days\""), older = screen.indexOf("\"26 Days\"");
        assertTrue(screen, newest > 0 && older > newest);
        assertTrue(screen, screen.contains("\"4 Days\"") && screen.contains("\"5 Days\""));
        // The newest cycle is listed by its start date.
        assertTrue(screen, screen.contains(TODAY.minusDays(44).format(MONTH_DAY)));

        // The first View Report button is the newest cycle's.
        phone.tap("btnViewReport");
        assertOpened(phone, "ReportDetailsType");
        assertTrue(phone.screen(), phone.screen().contains("Period days"));
        phone.back();
        assertTrue(phone.screen(), phone.screen().contains("vgTabReports"));

        phone.tap("btnEditPeriod");
        assertOpened(phone, "LogPeriodType");
        // Editing the period passes the cycle's start date to the period screen.
        assertEquals(TODAY.minusDays(44).toString(), phone.activity().getIntent().getStringExtra("periodStartDate"));
    }

    @Test
    public void withNoFullCycleTheNeedOneFullCyclePanelShowsAndAddsAPeriod() {
        Phone.signUp(Phone.registration("reports-none@example.com"));
        Phone phone = reports();
        assertTrue(phone.screen(), phone.screen().contains("vgNeedOneFullCycle"));
        // Without a full cycle, the panel takes the place of the report list.
        assertTrue(phone.screen(), !phone.screen().contains("lvReport"));
        phone.tap("btnAddPeriod");
        assertOpened(phone, "LogPeriodType");
    }

    @Test
    public void aCycleReportShowsItsFiguresAndEachLinkedRowOpensItsScreen() {
        String email = "reports-details@example.com";
        twoFullCycles(email);
        // the newest full cycle: CD 1 = 44 days ago; six low temperatures, then three higher ones from CD 13
        for (int cd = 7; cd <= 15; cd++) {
            TodayProgressEditRequest day = new TodayProgressEditRequest();
            // Cycle days 7 to 12 get 36.3 and days 13 to 15 get 36.7.
            day.setBBT(cd < 13 ? 36.3 : 36.7);
            // A positive ovulation test on CD 10.
            if (cd == 10) day.setOPK_result(1);
            // CD n lies 44 − n + 1 days ago, so CD 1 is 44 days ago and CD 13 is 32 days ago.
            Seed.daily(Phone.backend(), email, TODAY.minusDays(44 - cd + 1).toString(), day);
        }
        Phone phone = reports();
        phone.tap("btnViewReport");
        String screen = phone.screen();
        // ovulation on CD 16 of 30: the luteal phase (14 days) ends the cycle
        assertTrue(screen, screen.contains("\"16 Days\"") && screen.contains("\"14 Days\""));
        // The date of CD 13, the first higher temperature, is shown in the report.
        assertTrue(screen, screen.contains(TODAY.minusDays(44 - 12).format(MONTH_DAY)));
        // Nine days logged: CD 7 to 15 in the loop above.
        assertTrue(screen, screen.contains("\"9 Days\""));

        phone.tap("Period days");
        assertOpened(phone, "LogPeriodType");
        assertEquals(TODAY.minusDays(44).toString(), phone.activity().getIntent().getStringExtra("periodStartDate"));
        backTo(phone, "ReportDetailsType");
        phone.tap("Ovulated");
        assertOpened(phone, "FertileWindowType");
        // The fertile window screen receives the date to show.
        assertNotNull(phone.activity().getIntent().getSerializableExtra("currentDate"));
        backTo(phone, "ReportDetailsType");
        phone.tap("Days logged");
        assertOpened(phone, "LoggedDataType");
    }

    @Test
    public void chartsShowTheCurrentCycleAndLoadTheOlderOneAtTheLeftEdge() {
        twoFullCycles("reports-chart@example.com");
        Phone phone = reports();
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) phone.find("reportPagerIndicator");
        // The tab indicator is white on the reports list and turns pink on the charts page.
        assertEquals(ColorUtils.getWhite(phone.activity()), strip.getIndicatorColor());
        phone.tap("Charts");
        assertEquals(ColorUtils.getPinkBackground(phone.activity()), strip.getIndicatorColor());
        RecyclerView chart = (RecyclerView) phone.find("gvReportChart");
        // the current cycle: CD 1 fourteen days ago, 28 days (her own mean of 30 and 26)
        assertEquals(28, chart.getAdapter().getItemCount());

        // Only at the first position does a drag reach the chart's left edge, which loads the
        // previous cycle.
        chart.scrollToPosition(0);
        phone.settle();
        drag(chart, -40);
        phone.settle();
        // The older 30-day cycle adds one item per day: 28 + 30.
        assertEquals(28 + 30, chart.getAdapter().getItemCount());

        phone.tap("tvIntroLink");
        // The introduction link opens a dialog over the chart.
        assertTrue(phone.screen(), phone.screen().contains("+ dialog"));
    }

    @Test
    public void moreCycleChartsOpensTheChartsPage() {
        Phone.signUp(Phone.registration("reports-more@example.com"));
        Phone phone = Phone.start();
        phone.tap("vgTabMore");
        phone.tap("Cycle charts");
        RecyclerView chart = (RecyclerView) phone.find("gvReportChart");
        // With only the registration period, the current cycle shows 28 days.
        assertEquals(28, chart.getAdapter().getItemCount());
    }

    /** A finger drag across the chart, as a user pulls it sideways. */
    private static void drag(RecyclerView view, int dx) {
        // The drag pattern is a press at the centre, four moves 20 ms apart each dx further, then
        // a release at 100 ms; dx = -40 ends 160 px left of the start.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx * 4, y, 0));
    }
}
