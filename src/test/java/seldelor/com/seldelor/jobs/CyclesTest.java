/*
 * Covers the cycle screens and the server's cycle rules. Screen tests sign up through PeriodsTest
 * with the number of days since the last period began. They start the app, often from a
 * notification name, and tap through the chart, calendar and settings. Rule tests skip the screen:
 * edit posts cycle settings, and details, calendar and fertileWindow read the server back. Logged
 * periods go through PeriodsTest's post and periods. Dates are Joda LocalDate values measured from
 * TODAY.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.CycleCalendarModel;
import seldelor.com.seldelor.model.UserCalendarData;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.FertileWindowResponse;
import seldelor.com.seldelor.model.response.UserCalendarResponse;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;

/**
 * The cycle chart, cycle calendar, fertile window and cycle settings; and the cycle rules they rest on:
 * predictions from her own cycles or from the settings, ovulation and fertile window bounds, the settings' bounds.
 */
@RunWith(RobolectricTestRunner.class)
public class CyclesTest {
    /**
     * Computed once when the class loads and shared by every test.
     */
    private static final LocalDate TODAY = new LocalDate();

    @Test
    public void theCycleChartDescribesThisCyclesPeriod() {
        // A period begun 14 days ago; with 5-day periods it runs from CD 1 on the start date to CD
        // 5 four days later.
        PeriodsTest.signUp("cycles-chart@example.com", 14);
        Phone phone = Phone.startFromNotification("cycle_overview");
        phone.tap("btnRight").tap("Cycle view").tap("legendPeriod");
        LocalDate start = TODAY.minusDays(14);
        assertEquals("Your period lasts 5 days, from " + PeriodsTest.monthDay(start) + " (CD 1) to "
                + PeriodsTest.monthDay(start.plusDays(4)) + " (CD 5).", ((TextView) phone.find("tvCycleDesc")).getText().toString());
    }

    /** Taps the first cell of the calendar's month that fits; false when none does. */
    private static boolean tapDay(Phone phone, java.util.function.Predicate<CycleCalendarModel> fits) {
        GridView grid = (GridView) phone.find("gvCalendar");
        // Null cells and header cells are skipped; only day cells are tested against the
        // predicate.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CycleCalendarModel day = (CycleCalendarModel) grid.getAdapter().getItem(i);
            if (day != null && !day.isHeader() && fits.test(day)) {
                // The item click goes through the grid's listener with no view, as a tap on that
                // cell would; settle lets whatever it opens appear.
                grid.performItemClick(null, i, grid.getAdapter().getItemId(i));
                phone.settle();
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCalendarDayOffersWhatFitsItAndOpensItsFertileWindow() {
        // a 28-day cycle with a 14-day luteal phase that began 13 days ago: today is ovulation day
        PeriodsTest.signUp("cycles-calendar@example.com", 13);
        Phone phone = Phone.startFromNotification("cycle_overview");
        // Thirteen days back may fall in the previous month. When no period day shows in this
        // month the calendar steps back one month, and the flag brings it forward again
        // afterwards.
        boolean thisMonth = tapDay(phone, CycleCalendarModel::isPeriod);
        if (!thisMonth) tapDay(phone.tap("btnPrevDate"), CycleCalendarModel::isPeriod);
        assertTrue(phone.screen(), phone.screen().contains("\"Log a period\""));
        phone.tap("txt_cancel");
        if (!thisMonth) phone.tap("btnNextDate");
        // Today is not a period day, so its choices have no "Log a period" but do offer the
        // fertile window.
        tapDay(phone, day -> day.getDateTime().toLocalDate().equals(TODAY));
        assertFalse(phone.screen().contains("\"Log a period\""));
        phone.tap("Fertile window");
        assertEquals("You are at your most fertile", ((TextView) phone.find("tvFertileHeading")).getText().toString());
    }

    @Test
    public void aDayBeforeHerFirstPeriodHasNoFertileWindowAndSaysWhy() {
        // A period starting today leaves yesterday before any cycle.
        PeriodsTest.signUp("cycles-none@example.com", 0);
        MainScreenTest.skipIntroductions();
        Phone phone = Phone.start();
        // btnPrevDate moves to yesterday before the fertile chart is opened.
        phone.tap("btnPrevDate").tap("vgFertileChart");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("Whoops") && screen.contains("\"Log a period to see your fertile window.\""));
    }

    @Test
    public void theFertileWindowsIntroductionShowsOnce() {
        PeriodsTest.signUp("cycles-intro@example.com", 14);
        // The first start from the notification shows the introduction; the second must not.
        assertTrue(introShown(Phone.startFromNotification("fertile_window")));
        assertFalse(introShown(Phone.startFromNotification("fertile_window")));
    }

    private static boolean introShown(Phone phone) {
        String screens = phone.screen();
        // The screen after back is added, since the introduction may be on top or just below it;
        // either way its name appears.
        screens += phone.back().screen();
        return screens.contains("IntroductionActivity");
    }

    /** A short tap on the lower part of a number picker, which steps it up by one as its wheel turns (drawn frames). */
    private static void stepUp(Phone phone, String picker) {
        View view = phone.find(picker);
        long now = SystemClock.uptimeMillis();
        // The touch lands centred at five sixths of the height, in the picker's lower half.
        float x = view.getWidth() / 2f, y = view.getHeight() * 5 / 6f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms, short enough to count as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        View parent = (View) view.getParent();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                parent.getWidth(), parent.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // Five frames 100 ms apart give the wheel's scroll time to run, as it only moves when
        // drawn.
        for (int frame = 0; frame < 5; frame++) {
            phone.waitFor(java.time.Duration.ofMillis(100));
            parent.draw(canvas);
        }
    }

    @Test
    public void cycleSettingsSaveTheCycleLengthAndPredictionsFollowIt() {
        PeriodsTest.signUp("cycles-settings@example.com", 14);
        Phone phone = Phone.start();
        phone.tap("vgTabMore").tap("Cycle settings").tap("vgCycleLength");
        // One step up moves the default 28 to 29.
        stepUp(phone, "settingsCyclePicker");
        phone.tap("btnDone");
        assertEquals(Integer.valueOf(29), details().getData().getUserDetail().getCycle_length());
        assertEquals("29 Days", phone.text("tvCycleLength"));
        // With the last period 14 days ago and 29-day cycles, the next starts 29 - 14 = 15 days
        // from today, and that month's calendar must list it.
        assertTrue(calendar(TODAY.plusDays(15)).getPredicted_period().contains(TODAY.plusDays(15).toString()));
    }

    private static UserDetailsViewResponse details() {
        return new Gson().fromJson(Phone.call("GET", "/api/user_details/view/", null), UserDetailsViewResponse.class);
    }

    private static UserCalendarData calendar(LocalDate month) {
        // The month and the year go into the path as numbers, month first.
        return new Gson().fromJson(Phone.call("GET", "/api/users/calendar/" + month.getMonthOfYear() + "/" + month.getYear() + "/", null),
                UserCalendarResponse.class).getData();
    }

    private static FertileWindowResponse fertileWindow(LocalDate date) {
        return new Gson().fromJson(Phone.call("GET", "/api/users/fertile_window/" + date + "/", null), FertileWindowResponse.class);
    }

    private static BaseResponse edit(Integer period, Integer cycle, Integer luteal) {
        // Every argument is set on the request even when null; the tests pass null for the fields
        // they do not mean to change.
        UserDetailsEditRequest request = new UserDetailsEditRequest();
        request.setPeriod_length(period);
        request.setCycle_length(cycle);
        request.setLuteal_phase(luteal);
        return new Gson().fromJson(Phone.call("POST", "/api/user_details/edit/", request), BaseResponse.class);
    }

    @Test
    public void settingsPredictUntilTwoCyclesOfHerOwnDo() {
        // A start 100 days back, then a cycle length of 32 set by hand.
        PeriodsTest.signUp("cycles-own@example.com", 100);
        assertTrue(edit(null, 32, null).isSuccess());
        assertEquals(32, PeriodsTest.periods().getData().getUserDetail().getCycle_length().intValue());
        // Logging a period 70 days ago gives one cycle of 100 - 70 = 30 days.
        assertTrue(PeriodsTest.post("/api/user_periods/add/", TODAY.minusDays(70), null).isSuccess());
        // one cycle of her own (30 days) is too few: the settings still predict
        assertEquals(TODAY.minusDays(70).plusDays(32).toString(),
                PeriodsTest.periods().getData().getPredicted_periods().get(1).getUserPeriod().getStart_date());
        assertTrue(details().getData().getEditable().getCycle());
        // A second period 40 days ago gives a second 30-day cycle, so the next predicted start is
        // 40 - 30 = 10 days ago.
        assertTrue(PeriodsTest.post("/api/user_periods/add/", TODAY.minusDays(40), null).isSuccess());
        // two cycles of 30 days: hers predict, and the cycle length is no longer a setting
        assertEquals(30, PeriodsTest.periods().getData().getUserDetail().getCycle_length().intValue());
        assertEquals(TODAY.minusDays(10).toString(), PeriodsTest.periods().getData().getPredicted_periods().get(0).getUserPeriod().getStart_date());
        // Once her own cycles predict, the cycle length is no longer editable and an edit to it is
        // refused.
        assertFalse(details().getData().getEditable().getCycle());
        assertFalse(edit(null, 28, null).isSuccess());
    }

    @Test
    public void ovulationFallsALutealPhaseBeforeTheNextPeriodAndEndsTheSixDayFertileWindow() {
        PeriodsTest.signUp("cycles-window@example.com", 20);
        LocalDate start = TODAY.minusDays(20);
        assertTrue(edit(null, 30, 12).isSuccess());
        // Ovulation falls a luteal phase before the next period, counting the start as day 0: 30 -
        // 12 - 1 = 17 days after the start, which is 3 days ago here.
        LocalDate ovulation = start.plusDays(30 - 12 - 1);
        FertileWindowResponse window = fertileWindow(ovulation);
        assertEquals(ovulation.toString(), window.getData().getOvulation_date());
        // The window is six days long, from five days before ovulation to ovulation day itself.
        assertEquals(6, window.getData().getOvulation_range().size());
        assertEquals(ovulation.minusDays(5).toString(), window.getData().getOvulation_range().get(0));
        // The chance is 33% on ovulation day and 10% on the window's first day; the day before the
        // window and the day after ovulation are both 0%.
        assertEquals("33%", window.getData().getChance());
        assertEquals("10%", fertileWindow(ovulation.minusDays(5)).getData().getChance());
        assertEquals("0%", fertileWindow(ovulation.minusDays(6)).getData().getChance());
        assertEquals("0%", fertileWindow(ovulation.plusDays(1)).getData().getChance());
        // A date before her first period has no cycle, so the request fails.
        assertFalse(fertileWindow(start.minusDays(1)).isSuccess());
    }

    @Test
    public void cycleSettingsStayWithinTheirBounds() {
        PeriodsTest.signUp("cycles-bounds@example.com", 14);
        // 11 is refused as a period length; 17 and 46 are refused as cycle lengths.
        assertFalse(edit(11, null, null).isSuccess());
        assertFalse(edit(null, 17, null).isSuccess());
        assertFalse(edit(null, 46, null).isSuccess());
        // A 13-day luteal phase is refused with a 22-day cycle, while 12 is accepted.
        assertFalse(edit(null, 22, 13).isSuccess());
        assertTrue(edit(10, 22, 12).isSuccess());
        UserDetailsViewResponse details = details();
        // At these values the period length can't go up, and the luteal phase can only go down.
        assertFalse(details.getData().getEditable().getIncrease_period());
        assertFalse(details.getData().getEditable().getIncrease_luteal());
        assertTrue(details.getData().getEditable().getDecrease_luteal());
    }
}
