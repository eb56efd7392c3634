/*
 * Turns cycle and chart data from the server into view models for a cycle report: summary rows per
 * cycle, twelve detail rows for one cycle, a legend, and a day-by-day chart with period,
 * fertile-window, ovulation and BBT line markers. It also fetches the user's cycles and passes the
 * results to one registered Callback. A single shared instance holds state across calls: the BBT
 * axis limits widen with each buildChartModels until resetBBT, and each build records its first
 * and last BBT days. Chart pages are joined by calling buildChartModels for a page and then
 * interpolateBBTLine on the list holding both pages, which links this page's last reading to the
 * previous page's first one; resetModels starts a new chain. fetchUserCycles pairs with
 * clearSubscriptions, which cancels the request and lets the next fetch start afresh.
 */
package seldelor.com.seldelor.manager;

import rx.android.schedulers.AndroidSchedulers;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.MoreViewModel;
import seldelor.com.seldelor.model.ReportChartViewModel;
import seldelor.com.seldelor.model.ReportCycleViewModel;
import seldelor.com.seldelor.model.ReportDetailsModel;
import seldelor.com.seldelor.model.UserCycleChartData;
import seldelor.com.seldelor.model.UserCycleData;
import seldelor.com.seldelor.model.response.UserCyclesResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

/**
 * Lombok generates accessors for the fields that lack explicit ones, plus equals, hashCode and
 * toString built from every instance field below, including the caches and the subscription.
 */
@Data
public class ReportManager {
    public static final String TAG = ReportManager.class.getSimpleName();

    /**
     * Shared instance returned by getInstance; the BBT range and the leftmost/rightmost models
     * below live on it, so every screen using the manager sees the same chart state.
     */
    private static ReportManager instance = null;

    /**
     * Lazily built cache of legend items keyed by localized header text, filled once by
     * getChartHeaderItems.
     */
    private Map<String, List<MoreViewModel>> mHeaderItemMap;
    /**
     * Cached fixed-size list from the string array, filled once by getChartHeaders.
     */
    private List<String> mHeaders;
    /**
     * Running BBT axis limits; 0 in either one means "not set yet" to updateBBTRange, and resetBBT
     * writes 0 to both.
     */
    private double mMaxBBT;
    private double mMinBBT;

    /**
     * Holds the network subscription from fetchUserCycles; clearSubscriptions sets it to null and
     * the next fetch recreates it.
     */
    private CompositeSubscription _compositeSubscription = new CompositeSubscription();
    /**
     * Single listener; setCallback replaces any earlier one, and each subscriber callback checks
     * it for null at the moment its event arrives.
     */
    private Callback mCallback;
    private boolean autoSwipeCycleFinished;
    private boolean switchToChart;

    /**
     * Earliest BBT day of the page joined last, which interpolateBBTLine links to the newest BBT
     * day of the next page; carried across calls until resetModels.
     */
    public ReportChartViewModel mPrevLeftmostBBTModel;
    /**
     * Last and first BBT days found by the latest applyChartData run, overwritten on every build
     * and null when that page had no reading.
     */
    public ReportChartViewModel mCurrentRightmostBBTModel;
    public ReportChartViewModel mCurrentLeftmostBBTModel;

    public void setCallback(Callback callback){
        this.mCallback = callback;
    }

    /**
     * Events of fetchUserCycles, all delivered on the Android main thread: onSuccess for each
     * response, onComplete at stream end, and onError and onPostError from the subscriber's two
     * error hooks.
     */
    public interface Callback{
        void onSuccess(UserCyclesResponse response);
        void onError(Throwable throwable);
        void onComplete();
        void onPostError(Throwable throwable);
    }

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }

        return instance;
    }

    /**
     * Zero marks both limits as unset, so the next updateBBTRange takes the page's own min and max
     * or the unit defaults instead of widening the old range.
     */
    public void resetBBT() {
        setMaxBBTValue(0);
        setMinBBTValue(0);
    }

    /**
     * With the Fahrenheit defaults this is 106 - 95.8 = 10.2.
     */
    public double getBBTRange() {
        return mMaxBBT - mMinBBT;
    }

    public double getMaxBBTValue() {
        return mMaxBBT;
    }

    public void setMaxBBTValue(double maxBBT) {
        this.mMaxBBT = maxBBT;
    }

    public double getMinBBTValue() {
        return mMinBBT;
    }

    public void setMinBBTValue(double minBBT) {
        this.mMinBBT = minBBT;
    }

    /**
     * Built on the first call; strings resolve against the resources at that moment and later
     * calls return the same map. HashMap keys keep no order, so a display order has to come from
     * elsewhere, such as the list from getChartHeaders.
     */
    public Map<String, List<MoreViewModel>> getChartHeaderItems(){
        if (mHeaderItemMap == null){
            mHeaderItemMap = new HashMap<>();

            // The application context lets this run without an Activity.
            Resources resource = OCApplication.getAppContext().getResources();

            // 3 period categories
            List<MoreViewModel> periodList = new ArrayList<>();
            periodList.add(new MoreViewModel(R.drawable.chart_periodlight, resource.getString(R.string.report_chart_item_light)));
            periodList.add(new MoreViewModel(R.drawable.chart_periodmedium, resource.getString(R.string.report_chart_item_medium)));
            periodList.add(new MoreViewModel(R.drawable.chart_periodheavy, resource.getString(R.string.report_chart_item_heavy)));

            mHeaderItemMap.put(resource.getString(R.string.report_chart_header_period_flow), periodList);

            // 3 cervix categories
            List<MoreViewModel> cervixList = new ArrayList<>();
            cervixList.add(new MoreViewModel(R.drawable.chart_flcd, resource.getString(R.string.report_chart_item_flcd)));
            cervixList.add(new MoreViewModel(R.drawable.chart_medium, resource.getString(R.string.report_chart_item_medium)));
            cervixList.add(new MoreViewModel(R.drawable.chart_show, resource.getString(R.string.report_chart_item_show)));

            mHeaderItemMap.put(resource.getString(R.string.report_chart_header_cervix), cervixList);

            // 2 OPK categories
            List<MoreViewModel> opkList = new ArrayList<>();
            opkList.add(new MoreViewModel(R.drawable.chart_pos, resource.getString(R.string.report_chart_item_positive)));
            opkList.add(new MoreViewModel(R.drawable.chart_neg, resource.getString(R.string.report_chart_item_negative)));

            mHeaderItemMap.put(resource.getString(R.string.report_chart_header_opk), opkList);

            // 6 Cervical fluid categories
            List<MoreViewModel> cervicalFluidList = new ArrayList<>();
            // Cervical fluid items have no drawable (0) and show a bold letter in place of an
            // icon.
            cervicalFluidList.add(new MoreViewModel(0, resource.getString(R.string.report_chart_item_none), Html.fromHtml("<b>N</b>")));
            cervicalFluidList.add(new MoreViewModel(0, resource.getString(R.string.report_chart_item_dry), Html.fromHtml("<b>D</b>")));
            cervicalFluidList.add(new MoreViewModel(0, resource.getString(R.string.report_chart_item_sticky), Html.fromHtml("<b>S</b>")));
            cervicalFluidList.add(new MoreViewModel(0, resource.getString(R.string.report_chart_item_creamy), Html.fromHtml("<b>C</b>")));
            cervicalFluidList.add(new MoreViewModel(0, resource.getString(R.string.report_chart_item_egg_whites), Html.fromHtml("<b>E</b>")));
            cervicalFluidList.add(new MoreViewModel(0, resource.getString(R.string.report_chart_item_watery), Html.fromHtml("<b>W</b>")));

            mHeaderItemMap.put(resource.getString(R.string.report_chart_header_cervical_fluid), cervicalFluidList);

            // 4 other categories
            List<MoreViewModel> otherList = new ArrayList<>();
            otherList.add(new MoreViewModel(R.drawable.chart_ovulation, resource.getString(R.string.report_chart_item_ovulation_day)));
            otherList.add(new MoreViewModel(R.drawable.chart_pinkbg, resource.getString(R.string.report_chart_item_period)));
            otherList.add(new MoreViewModel(R.drawable.chart_greenbg, resource.getString(R.string.report_chart_item_fertile_window)));
            otherList.add(new MoreViewModel(R.drawable.chart_bbtline, resource.getString(R.string.report_chart_item_bbt)));

            mHeaderItemMap.put(resource.getString(R.string.report_chart_header_other), otherList);
        }

        return mHeaderItemMap;
    }

    public List<String> getChartHeaders(){
        if (mHeaders == null){
            Resources resource = OCApplication.getAppContext().getResources();
            // Arrays.asList gives a fixed-size list backed by the array, so add or remove on it
            // throws UnsupportedOperationException.
            mHeaders = Arrays.asList(resource.getStringArray(R.array.report_chart_headers));
        }

        return mHeaders;
    }

    /**
     * Produces one summary row per cycle in the order the server lists them, numbered from 1.
     */
    public List<ReportCycleViewModel> toCycleViewModels(UserCycleData cycleData){
        List<ReportCycleViewModel> viewModels = new ArrayList<>();

        for (int i = 0; i < cycleData.getUser_cycles().size(); i++){
            UserCycleData.UserCycleWrapper cycleWrapper = cycleData.getUser_cycles().get(i);

            ReportCycleViewModel viewModel = new ReportCycleViewModel();
            viewModel.setUserCycle(cycleWrapper.getUserCycle());

            // length
            if (cycleWrapper.getUserCycle().getCycle_length() > 1) {
                // Any length of 1 or less takes the singular, so 0 reads "0 Day" and 28 reads "28
                // Days".
                viewModel.setCycleLength(cycleWrapper.getUserCycle().getCycle_length() + " Days");
            } else {
                viewModel.setCycleLength(cycleWrapper.getUserCycle().getCycle_length() + " Day");
            }

            // duration
            if (cycleWrapper.getUserCycle().getPeriod_length() > 1) {
                viewModel.setPeriodLength(cycleWrapper.getUserCycle().getPeriod_length() + " Days");
            } else {
                viewModel.setPeriodLength(cycleWrapper.getUserCycle().getPeriod_length() + " Day");
            }

            // start, end
            String[] range = cycleWrapper.getUserCycle().getPeriod_range().split(" - ");
            // period_range is expected as "start - end"; when the separator is missing, split
            // yields one element and reading range[1] throws ArrayIndexOutOfBoundsException.
            viewModel.setPeriodStart(range[0]);
            viewModel.setPeriodEnd(range[1]);

            viewModel.setNumber( i + 1 );

            viewModels.add(viewModel);
        }


        return viewModels;
    }
    /**
     * Bottom of the Y axis when no usable BBT exists: 35.0 when the stored unit equals the Celsius
     * symbol, otherwise 95.8. The Fahrenheit branch keeps the initial value, so any other unit
     * text also gets the Fahrenheit default.
     */
    private double getDefaultMinBBT(){
        String unit = AppPreferences.getInstance().getBbtUnit();
        Resources r = OCApplication.getAppContext().getResources();

        double defaultValue = 95.8;

        if (r.getString(R.string.daily_log_temperature_symbol_c).equals(unit)){
            defaultValue = 35.0;
        }
        else if (r.getString(R.string.daily_log_temperature_symbol_f).equals(unit)){
        }

        return defaultValue;
    }

    /**
     * Top of the Y axis under the same unit rule: 41.5 for Celsius, otherwise 106.
     */
    private double getDefaultMaxBBT(){
        String unit = AppPreferences.getInstance().getBbtUnit();
        Resources r = OCApplication.getAppContext().getResources();

        double defaultValue = 106;

        if (r.getString(R.string.daily_log_temperature_symbol_c).equals(unit)){
            defaultValue = 41.5;
        }
        else if (r.getString(R.string.daily_log_temperature_symbol_f).equals(unit)){
        }

        return defaultValue;
    }

    /**
     * Merges a page's min and max BBT into the running range so the axis widens as pages load; 0
     * from the server means no reading and never narrows the range.
     */
    private void updateBBTRange(UserCycleChartData data){
        // Unset: take the page minimum, or the default when the page has none. Set: keep the lower
        // of the two. Example: stored 97.1 with page 96.8 gives 96.8, and page 0 keeps 97.1.
        if (mMinBBT == 0){
            if (data.getMin_bbt() == 0){
                mMinBBT = getDefaultMinBBT();
            }
            else{
                mMinBBT = data.getMin_bbt();
            }
        }
        else{
            if (data.getMin_bbt() != 0){
                mMinBBT = (mMinBBT < data.getMin_bbt()) ? mMinBBT : data.getMin_bbt();
            }
        }

        // Same rule mirrored for the maximum, keeping the higher value.
        if (mMaxBBT == 0){
            if (data.getMax_bbt() == 0){
                mMaxBBT = getDefaultMaxBBT();
            }
            else{
                mMaxBBT = data.getMax_bbt();
            }
        }
        else{
            if (data.getMax_bbt() != 0){
                mMaxBBT = mMaxBBT > data.getMax_bbt() ? mMaxBBT : data.getMax_bbt();
            }
        }

        // If min and max are the same, show Y axis range using the default values
        if (mMinBBT == mMaxBBT){
            // A flat range would give the axis zero height; for example, stored min and max both
            // at 97.4 from a single reading become 95.8 and 106 in Fahrenheit.
            mMinBBT = getDefaultMinBBT();
            mMaxBBT = getDefaultMaxBBT();
        }
    }

    // Build all chart models with ovulation, fertile, period and BBT data.
    public List<ReportChartViewModel> buildChartModels(UserCycleChartData data){
        // The LinkedHashMap keyed by the formatDate string keeps insertion order, newest day
        // first, and serves the lookups below by date string; every later step matches server
        // dates against these keys, so they must use the same format.
        Map<String, ReportChartViewModel> viewModelMap = new LinkedHashMap<>();

        // Create a model from the date range
        DateTime startDate = LogPeriodManager.parseDate(data.getFrom_date());
        // from_date and to_date are both included, so a one-day range yields one model.
        DateTime endDate = LogPeriodManager.parseDate(data.getTo_date());

        // The walk runs backwards from to_date, so the day count starts at to_cycle_day and falls
        // by one for each earlier day.
        int cycleDay = data.getTo_cycle_day();

        while (endDate.getMillis() >= startDate.getMillis()){
            String dateStr = LogPeriodManager.formatDate(endDate);
            String monthStr = LogPeriodManager.formatMonthDay(endDate).replace(" ", "\n");
            // The label uses the value before the decrement below, so to_date shows to_cycle_day
            // itself.
            String cycleDayStr = "CD\n" + cycleDay;

            cycleDay--;

            // Check if we have started the new cycle. Reset cycle day to the cycle length
            if (cycleDay < 1 && !data.getOvulation_ranges().isEmpty()){
                // Once the count drops below 1, the day just labeled counts as a cycle's first day
                // if some cycle's next_start_date equals it, and the earlier day restarts at that
                // cycle's length. Example: to_cycle_day 2 on the 10th labels the 10th CD 2 and the
                // 9th CD 1, leaving the count at 0; if a cycle with length 28 has next_start_date
                // the 9th, the 8th shows CD 28. Without a match the count goes on to 0 and below,
                // and the check repeats each day.
                for (UserCycleChartData.UserCycleWrapper wrapper : data.getOvulation_ranges()){
                    if (dateStr.equals(wrapper.getUserCycle().getNext_start_date())){
                        cycleDay = wrapper.getUserCycle().getCycle_length();
                        break;
                    }
                }
            }

            // The third constructor argument is null here; flags and images are filled in by the
            // passes below.
            ReportChartViewModel viewModel = new ReportChartViewModel(monthStr, cycleDayStr, null);
            viewModel.setDateTime(endDate);
            viewModel.setDateYMD(LogPeriodManager.formatDate(endDate));
            viewModelMap.put(dateStr, viewModel);

            // Get the previous date
            endDate = endDate.minusDays(1);
        }

        // Mark the ovulation dates.
        if (!data.getOvulation_ranges().isEmpty()){
            // Ovulation dates outside the shown range find no model and are skipped.
            for (UserCycleChartData.UserCycleWrapper wrapper : data.getOvulation_ranges()){
                ReportChartViewModel viewModel = viewModelMap.get(wrapper.getUserCycle().getOvulation_date());
                if (viewModel != null){
                    viewModel.setOvulation(true);
                }
            }
        }

        // Mark the fertile days at offsets 0 to -5 of each ovulation range
        for (UserCycleChartData.UserCycleWrapper wrapper : data.getOvulation_ranges()) {
            // ovulation_range maps day offsets to date strings. Keys -5 through 0 are marked
            // fertile, other offsets are ignored, and missing keys or dates off the chart are
            // skipped.
            Map<Integer, String> ovulationRange = wrapper.getUserCycle().getOvulation_range();

            for (int i = -5; i <= 0; ++i) {
                String fertileDay = ovulationRange.get(i);
                if (fertileDay != null){
                    ReportChartViewModel viewModel = viewModelMap.get(fertileDay);
                    if (viewModel != null){
                        viewModel.setFertile(true);
                    }
                }
            }
        }

        // Set logged period days
        for (List<String> range : data.getPeriod_ranges()){
            for (String dateStr : range){
                ReportChartViewModel viewModel = viewModelMap.get(dateStr);
                if (viewModel != null){
                    viewModel.setPeriod(true);
                    // A logged period day never keeps the ovulation flag, so it later gets the
                    // period background and no ovulation icon.
                    viewModel.setOvulation(false);
                }
            }
        }

        // Reads only the page's overall min and max, not the daily values, and folds them into the
        // shared axis limits.
        updateBBTRange(data);

        // Runs after the flags are set, and before the loop below, which needs the flow icons
        // already placed so it can override or clear them.
        applyChartData(data, viewModelMap);

        for (ReportChartViewModel viewModel : viewModelMap.values()){
            if (viewModel.isOvulation()){
                // Set after applyChartData, so on an ovulation day the ovulation icon replaces any
                // flow icon.
                viewModel.setPeriodImageRes(R.drawable.chart_ovulation);
            }

            if (viewModel.isPeriod()){
                // Period takes priority over fertile: a day that is both gets only the period
                // background.
                viewModel.setBgColor(R.drawable.report_chart_period_bg);
            }
            else if (viewModel.isFertile()){
                if (!viewModel.isOvulation()) {
                    // A fertile day outside a period loses any icon unless it is the ovulation
                    // day.
                    viewModel.setPeriodImageRes(null);
                }
                viewModel.setBgColor(R.drawable.report_chart_fertile_bg);
            }
        }

        List<ReportChartViewModel> viewModels = new ArrayList<>(viewModelMap.values());
        // Reversal turns the newest-first map order into oldest-first, left to right on the chart.
        Collections.reverse(viewModels);

        return viewModels;
    }

    /**
     * Copies each day's logged values onto the matching model and builds the BBT line. bbtStart,
     * bbtMiddle and bbtEnd hold the line's value at the start, centre and end of a day, with the
     * two halves flagged solid or not. Entries are taken in chart_data order, and the first and
     * last BBT entries in that order are saved as the leftmost and rightmost models, which assumes
     * the list runs oldest to newest.
     */
    private void applyChartData(UserCycleChartData data, Map<String, ReportChartViewModel> viewModelMap) {
        ReportChartViewModel prevBBTModel = null;
        ReportChartViewModel rightmostBBTModel = null;
        ReportChartViewModel leftmostBBTModel = null;

        // Set only once, so leftmost stays the first BBT entry met.
        boolean foundLeftmost = false;

        for (int index = 0; index < data.getChart_data().size(); index++) {

            UserCycleChartData.ChartData dailyData = data.getChart_data().get(index);
            // Entries whose date falls outside the page's range find no model and are skipped
            // entirely.
            ReportChartViewModel viewModel = viewModelMap.get(dailyData.getDailydata().getSetDate());

            if (viewModel != null) {
                // The middle starts at the reading itself; only interpolated days between readings
                // get a computed middle.
                viewModel.setBbt(dailyData.getDailydata().getBBT());
                viewModel.setBbtMiddle(dailyData.getDailydata().getBBT());

                // Mark BBT days.
                if (viewModel.getBbt() != null) {

                    if (!foundLeftmost){
                        foundLeftmost = true;
                        leftmostBBTModel = viewModel;
                    }

                    // First reading on the page: only its centre point shows until a later reading
                    // connects to it.
                    if (prevBBTModel == null) {
                        viewModel.setShowMiddlePoint(true);
                        prevBBTModel = viewModel;
                        rightmostBBTModel = viewModel;
                    } else {
                        // If the previous BBT day is adjacent, draw just a line and a point,
                        // or else interpolate the line over the days between the two BBT days

                        Duration duration = Duration.standardDays(Days.daysBetween(prevBBTModel.getDateTime().toLocalDate(), viewModel.getDateTime().toLocalDate()).getDays());

                        // The gap is counted in calendar days between the two readings' dates;
                        // more than 1 means unlogged days lie between them.
                        if (duration.getStandardDays() > 1){
                            // Interpolate for n
                            double averageDiff = (viewModel.getBbt() - prevBBTModel.getBbt()) / duration.getStandardDays();

                            // averageDiff is the change per day. Example: 97.0 and then 97.6 three
                            // days later give 0.2. The first day ends at 97.1, the two days
                            // between get middles 97.2 and 97.4 with 0.1 on either side, and the
                            // last day starts at 97.5.
                            DateTime validFirstDate = prevBBTModel.getDateTime();
                            DateTime validLastDate = viewModel.getDateTime();
                            DateTime currentDate = new DateTime(validFirstDate);

                            // i counts days from the earlier reading, and the date advances at the
                            // top of the body, so the loop visits both end days and every day
                            // between, stopping once the later day has been handled.
                            int i = 0;

                            while (currentDate.getMillis() < validLastDate.getMillis()) {
                                currentDate = validFirstDate.plusDays(i);

                                // Every date from the earlier reading to the later one lies inside
                                // the page range, so this lookup finds a model whenever both ends
                                // were found.
                                ReportChartViewModel currentViewModel = viewModelMap.get(LogPeriodManager.formatDate(currentDate));

                                if (currentDate.getMillis() == prevBBTModel.getDateTime().getMillis()) {
                                    //show the middle point on first window
                                    currentViewModel.setShowMiddlePoint(true);

                                    // The earlier reading keeps its own middle and gets a
                                    // non-solid right half rising by half a day's step.
                                    currentViewModel.setBbtEnd(currentViewModel.getBbtMiddle() + averageDiff / 2.0);

                                    currentViewModel.setSecondHalfSolid(false);
                                    currentViewModel.setShowSecond(true);
                                } else if (currentDate.getMillis() == viewModel.getDateTime().getMillis()) {
                                    //show the middle point on last window
                                    currentViewModel.setShowMiddlePoint(true);

                                    // The later reading keeps its middle and gets a non-solid left
                                    // half; its end is also set half a step onward, and a later
                                    // reading connecting to it replaces that end.
                                    currentViewModel.setBbtStart(currentViewModel.getBbtMiddle() - averageDiff / 2.0);
                                    currentViewModel.setBbtEnd(currentViewModel.getBbtMiddle() + averageDiff / 2.0);

                                    currentViewModel.setFirstHalfSolid(false);
                                    currentViewModel.setShowSecond(false);
                                } else {
                                    // Days without a reading get a middle on the straight line
                                    // between the two readings.
                                    currentViewModel.setBbtMiddle(prevBBTModel.getBbtMiddle() + (i * averageDiff));

                                    currentViewModel.setBbtStart(currentViewModel.getBbtMiddle() - averageDiff / 2.0);
                                    currentViewModel.setBbtEnd(currentViewModel.getBbtMiddle() + averageDiff / 2.0);

                                    currentViewModel.setFirstHalfSolid(false);
                                    currentViewModel.setSecondHalfSolid(false);
                                    currentViewModel.setShowSecond(true);
                                }
                                i++;
                            }

                        } else {
                            // Adjacent, draw just a line and a point

                            double averageBBT = (prevBBTModel.getBbt() + viewModel.getBbt()) / 2.0;
                            // Adjacent days meet at the mean of their readings, so 97.0 and 97.4
                            // meet at 97.2, with both touching halves solid.
                            prevBBTModel.setBbtEnd(averageBBT);
                            prevBBTModel.setShowMiddlePoint(true);
                            prevBBTModel.setShowSecond(true);

                            viewModel.setBbtStart(averageBBT);
                            prevBBTModel.setSecondHalfSolid(true);
                            viewModel.setFirstHalfSolid(true);
                            viewModel.setShowMiddlePoint(true);
                        }

                        // Each new reading becomes the start of the next segment and the current
                        // rightmost model.
                        prevBBTModel = viewModel;
                        rightmostBBTModel = viewModel;
                    }
                }

                String period = dailyData.getDailydata().getPeriod();
                // Flow icons show only on dates inside a logged period range, and the strings must
                // match exactly in lowercase.
                if ("light".equals(period)){
                    if (isInPeriod(data, viewModel.getDateYMD()))
                        viewModel.setPeriodImageRes(R.drawable.chart_periodlight);
                }
                else if ("medium".equals(period)){
                    if (isInPeriod(data, viewModel.getDateYMD()))
                        viewModel.setPeriodImageRes(R.drawable.chart_periodmedium);
                }
                else if ("heavy".equals(period)){
                    if (isInPeriod(data, viewModel.getDateYMD()))
                        viewModel.setPeriodImageRes(R.drawable.chart_periodheavy);
                }

                // OPK results compare case-sensitively with "positive" and "negative"; any other
                // value leaves no icon.
                if ("positive".equals(dailyData.getDailydata().getOPK_result()))
                    viewModel.setOpkImageRes(R.drawable.chart_pos);
                else if ("negative".equals(dailyData.getDailydata().getOPK_result()))
                    viewModel.setOpkImageRes(R.drawable.chart_neg);

                // Stored in upper case; a null or empty value leaves the field as it was.
                if (!TextUtils.isEmpty(dailyData.getDailydata().getCMM()))
                    viewModel.setCmm(dailyData.getDailydata().getCMM().toUpperCase());

                // Compared case-sensitively with the exact spellings shown, which differ in case
                // from one another.
                if ("FLCD".equals(dailyData.getDailydata().getCervical_monitoring()))
                    viewModel.setCervixImageRes(R.drawable.chart_flcd);
                else if ("Medium".equals(dailyData.getDailydata().getCervical_monitoring()))
                    viewModel.setCervixImageRes(R.drawable.chart_medium);
                else if ("SHOW".equals(dailyData.getDailydata().getCervical_monitoring()))
                    viewModel.setCervixImageRes(R.drawable.chart_show);
            }
        }

        // Overwritten on every build, even with null when the page has no reading;
        // interpolateBBTLine reads them next.
        mCurrentRightmostBBTModel = rightmostBBTModel;
        mCurrentLeftmostBBTModel = leftmostBBTModel;
    }

    /**
     * Joins the BBT line across a page boundary, from this page's last reading to the first
     * reading of the page joined before it. viewModels must hold both models as the same objects,
     * one entry per day, with this page's rightmost earlier in the list than the previous page's
     * leftmost, so the index gap equals the day gap. After joining, it records this page's
     * leftmost for the next call.
     */
    public void interpolateBBTLine(List<ReportChartViewModel> viewModels){
        if (mCurrentRightmostBBTModel != null && mPrevLeftmostBBTModel != null){
            // This part interpolates between mCurrentRightmostBBTModel and mPrevLeftmostBBTModel

            int currentIndex = -1;
            // Matching is by identity. The scan stops at the previous leftmost, so finding that
            // model before the current rightmost leaves currentIndex at -1 and leads to the
            // "wrong" log.
            int prevIndex = -1;

            for (int i = 0; i < viewModels.size(); ++i){
                ReportChartViewModel viewModel = viewModels.get(i);
                if (mCurrentRightmostBBTModel == viewModel){
                    currentIndex = i;
                }
                else if (mPrevLeftmostBBTModel == viewModel){
                    prevIndex = i;
                    break;
                }
            }

            if (currentIndex >= 0 && prevIndex >= currentIndex){
                // Index distance stands for day distance, which holds only when each list entry is
                // one day.
                int days = prevIndex - currentIndex;

                // Per-day step from the current rightmost reading to the previous leftmost
                // reading. Example: 97.0 at index 10 and 97.6 at index 13 give days 3 and a step
                // of 0.2, so indices 11 and 12 get middles 97.2 and 97.4.
                double averageBBT = (mPrevLeftmostBBTModel.getBbt() - mCurrentRightmostBBTModel.getBbt()) / days;

                // When both references point to the same model, days is 0 and neither branch runs.
                if (days == 1){
                    // Adjacent, draw just a line and a point
                    double currentAverageBBT = (mCurrentRightmostBBTModel.getBbt() + mPrevLeftmostBBTModel.getBbt()) / 2.0;
                    mCurrentRightmostBBTModel.setBbtEnd(currentAverageBBT);
                    mCurrentRightmostBBTModel.setShowMiddlePoint(true);
                    mCurrentRightmostBBTModel.setShowSecond(true);

                    mCurrentRightmostBBTModel.setSecondHalfSolid(true);

                    mPrevLeftmostBBTModel.setBbtStart(currentAverageBBT);

                    mPrevLeftmostBBTModel.setShowMiddlePoint(true);
                    mPrevLeftmostBBTModel.setFirstHalfSolid(true);
                }
                else if (days > 1){
                    // Interpolate for n
                    for (int i = currentIndex; i <= prevIndex; ++i){
                        ReportChartViewModel currentViewModel = viewModels.get(i);

                        if (currentViewModel == mCurrentRightmostBBTModel){
                            //show the middle point on first window
                            currentViewModel.setShowMiddlePoint(true);

                            // Mirrors the gap case in applyChartData: the rightmost reading gets a
                            // non-solid right half.
                            currentViewModel.setBbtEnd(currentViewModel.getBbtMiddle() + averageBBT / 2.0);

                            currentViewModel.setSecondHalfSolid(false);
                            currentViewModel.setShowSecond(true);
                        }
                        else if (currentViewModel == mPrevLeftmostBBTModel) {
                            //show the middle point on last window
                            currentViewModel.setShowMiddlePoint(true);

                            // Only the left half of the previous leftmost changes; its right half
                            // stays as its own page built it.
                            currentViewModel.setBbtStart(currentViewModel.getBbtMiddle() - averageBBT / 2.0);

                            currentViewModel.setFirstHalfSolid(false);
                        }
                        else {
                            // The point lies (i - currentIndex) days along the straight line from
                            // the earlier reading.
                            currentViewModel.setBbtMiddle(mCurrentRightmostBBTModel.getBbtMiddle() + ((i - currentIndex) * averageBBT));

                            currentViewModel.setBbtStart(currentViewModel.getBbtMiddle() - averageBBT / 2.0);
                            currentViewModel.setBbtEnd(currentViewModel.getBbtMiddle() + averageBBT / 2.0);

                            currentViewModel.setFirstHalfSolid(false);
                            currentViewModel.setSecondHalfSolid(false);
                            currentViewModel.setShowSecond(true);
                        }
                    }
                }
            }
            else{
                // Reached when either model is missing from the list or they are out of order;
                // nothing is drawn across the boundary.
                Logger.logDebug(TAG, "wrong");
            }
        }

        // Update the mPrevLeftmostBBTModel
        if (mCurrentLeftmostBBTModel != null){
            // A page with no reading keeps the older leftmost, so the next page with readings
            // connects across the empty page.
            mPrevLeftmostBBTModel = mCurrentLeftmostBBTModel;
        }
    }

    /**
     * Clears the boundary chain so the next interpolateBBTLine joins nothing; the BBT range is
     * cleared separately by resetBBT.
     */
    public void resetModels(){
        mCurrentLeftmostBBTModel = null;
        mCurrentRightmostBBTModel = null;
        mPrevLeftmostBBTModel = null;
    }

    /**
     * Linear search over every period range; returns true only on an exact string match with the
     * date as formatted by formatDate.
     */
    private boolean isInPeriod(UserCycleChartData data, String ymdStr){
        List<List<String>> periodRanges = data.getPeriod_ranges();

        if (!AppUtils.isListEmpty(periodRanges)){
            for (List<String> dates : periodRanges){
                if (!AppUtils.isListEmpty(dates)){
                    for (String dateStr : dates){
                        if (dateStr.equals(ymdStr))
                            return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Plain flag with an explicit getter; nothing in this class reads it.
     */
    public boolean getSwitchToChart() {
        return switchToChart;
    }

    public void setSwitchToChart(boolean switchToChart) {
        this.switchToChart = switchToChart;
    }

    public boolean getAutoSwipeCycleFinished() {
        return autoSwipeCycleFinished;
    }

    public void setAutoSwipeCycleFinished(boolean autoSwipeCycleFinished) {
        this.autoSwipeCycleFinished = autoSwipeCycleFinished;
    }

    /**
     * Builds the fixed twelve detail rows for one cycle, in the order they are added at the end.
     * Bar fractions are day counts divided by cycle_length as doubles, so a follicular phase of 14
     * in a 28-day cycle gives 0.5.
     */
    public static List<ReportDetailsModel> buildDetailsModels(UserCycleData.UserCycle cycle){
        Resources r = OCApplication.getAppContext().getResources();

        List<ReportDetailsModel> viewModels = new ArrayList<>();

        // Only exactly 1 takes the singular here, so 0 reads "0 Days", unlike toCycleViewModels.
        String cycleLength = (cycle.getCycle_length() == 1) ? cycle.getCycle_length() + " Day" : cycle.getCycle_length() + " Days";
        String follicularLength = (cycle.getFollicular_length() == 1) ? cycle.getFollicular_length() + " Day" : cycle.getFollicular_length() + " Days";
        String lutealLength = (cycle.getLuteal_length() == 1) ? cycle.getLuteal_length() + " Day" : cycle.getLuteal_length() + " Days";

        String periodRange = cycle.getPeriod_range();

        String bbtSpike = TextUtils.isEmpty(cycle.getBbt_spike()) ? r.getString(R.string.not_detected) : cycle.getBbt_spike();
        String opkPositiveDays = TextUtils.isEmpty(cycle.getOpk_positive_dates()) ? r.getString(R.string.not_logged) : cycle.getOpk_positive_dates();
        String fertileCM = TextUtils.isEmpty(cycle.getFertile_cm_dates()) ? r.getString(R.string.not_logged) : cycle.getFertile_cm_dates();
        String fertileCF = TextUtils.isEmpty(cycle.getFertile_cf_dates()) ? r.getString(R.string.not_logged) : cycle.getFertile_cf_dates();
        String loggedDays = (cycle.getCount_days() == 1) ? cycle.getCount_days() + " Day" : cycle.getCount_days() + " Days";
        // When percentage_complete_max is 0 the text is "0%" whatever the average is; otherwise
        // the average shows, and its bar uses average/100, so 75 gives 0.75.
        String avgLog = (cycle.getPercentage_complete_max() == 0) ? "0%" : cycle.getPercentage_complete_avg() + "%";

        DateTime startDate = LogPeriodManager.parseDate(cycle.getStart_date());
        DateTime nextStartDate = LogPeriodManager.parseDate(cycle.getNext_start_date());

        // The range runs from the start date to the next cycle's start date, both as month-day
        // text.
        String startEnd = LogPeriodManager.formatMonthDay(startDate) + " - " + LogPeriodManager.formatMonthDay(nextStartDate);

        ReportDetailsModel cycleLengthRow = new ReportDetailsModel(r.getString(R.string.report_details_cycle_length), cycleLength, false);
        // Of the bar rows, only the luteal row passes true as the second flag.
        cycleLengthRow.setupBarProperties(true, false, r.getColor(R.color.report_cycle_bg), 100);

        ReportDetailsModel follicularRow = new ReportDetailsModel(r.getString(R.string.report_details_follicular_phase), follicularLength, false);
        follicularRow.setupBarProperties(true, false, r.getColor(R.color.report_follicualr_bg), (double) cycle.getFollicular_length() / cycle.getCycle_length());

        ReportDetailsModel lutealRow = new ReportDetailsModel(r.getString(R.string.report_details_luteal_phase), lutealLength, false);
        lutealRow.setupBarProperties(true, true, r.getColor(R.color.report_luteal_bg), (double) cycle.getLuteal_length() / cycle.getCycle_length());

        ReportDetailsModel periodDaysRow = new ReportDetailsModel(r.getString(R.string.report_details_period_days), periodRange, true);

        // The ovulated row has empty value text.
        ReportDetailsModel ovulatedRow = new ReportDetailsModel(r.getString(R.string.report_details_ovulated), "", true);

        ReportDetailsModel bbtRiseRow = new ReportDetailsModel(r.getString(R.string.report_details_bbt_rise_day), bbtSpike, false);

        ReportDetailsModel opkDaysRow = new ReportDetailsModel(r.getString(R.string.report_details_opk_days), opkPositiveDays, false);

        ReportDetailsModel fertileCervixRow = new ReportDetailsModel(r.getString(R.string.report_details_fertile_cervix), fertileCM, false);

        ReportDetailsModel fertileFluidRow = new ReportDetailsModel(r.getString(R.string.report_details_fertile_cf), fertileCF, false);

        ReportDetailsModel daysLoggedRow = new ReportDetailsModel(r.getString(R.string.report_details_days_logged), loggedDays, true);
        daysLoggedRow.setupBarProperties(true, false, r.getColor(R.color.report_days_logged_bg), (double) cycle.getCount_days() / cycle.getCycle_length());

        ReportDetailsModel avgEachLogRow = new ReportDetailsModel(r.getString(R.string.report_details_avg_each_log), avgLog, false);
        avgEachLogRow.setupBarProperties(true, false, r.getColor(R.color.report_avg_each_log_bg), cycle.getPercentage_complete_avg() / 100d);

        ReportDetailsModel startEndRow = new ReportDetailsModel(r.getString(R.string.report_details_cycle_start_end), startEnd, false);

        viewModels.add(cycleLengthRow);
        viewModels.add(follicularRow);
        viewModels.add(lutealRow);
        viewModels.add(periodDaysRow);
        viewModels.add(ovulatedRow);
        viewModels.add(bbtRiseRow);
        viewModels.add(opkDaysRow);
        viewModels.add(fertileCervixRow);
        viewModels.add(fertileFluidRow);
        viewModels.add(daysLoggedRow);
        viewModels.add(avgEachLogRow);
        viewModels.add(startEndRow);

        return viewModels;
    }

    /**
     * Starts the user-cycles request on a new thread and delivers every event to mCallback on the
     * main thread, adding one more subscription on each call. Results reach only the callback
     * registered when each event fires.
     */
    public void fetchUserCycles() {
        // clearSubscriptions leaves this null. A fresh container is needed because an RxJava
        // CompositeSubscription that was unsubscribed immediately unsubscribes anything added to
        // it later.
        if (_compositeSubscription == null) {
            _compositeSubscription = new CompositeSubscription();
        }

        _compositeSubscription.add(
                ApiClient.getService().userCycles()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandlingSubscriber<UserCyclesResponse>() {
                            @Override
                            public void onCompleted() {
                                if (mCallback != null){
                                    ReportManager.this.mCallback.onComplete();
                                }
                            }

                            @Override
                            public void onUnhandledError(Throwable e) {
                                // Logs the error's localized message to the crash-reporting log
                                // before handing the error on.
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onCustomError", e.getLocalizedMessage());

                                if (mCallback != null){
                                    ReportManager.this.mCallback.onError(e);
                                }
                            }

                            @Override
                            public void onErrorFinished(Throwable e) {
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onPostError", e.getLocalizedMessage());

                                if (mCallback != null){
                                    ReportManager.this.mCallback.onPostError(e);
                                }
                            }

                            @Override
                            public void onNext(UserCyclesResponse userCyclesData) {
                                // The logged text is String.valueOf of the response data, so a
                                // null payload logs "null".
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onNext", String.valueOf(userCyclesData.getData()));

                                if (mCallback != null){
                                    ReportManager.this.mCallback.onSuccess(userCyclesData);
                                }
                            }
                        }));
    }

    /**
     * Cancels any request in flight so no further callbacks fire; the next fetchUserCycles builds
     * a new container.
     */
    public void clearSubscriptions() {
        if (_compositeSubscription != null) {
            _compositeSubscription.unsubscribe();
            _compositeSubscription = null;
        }
    }
}
