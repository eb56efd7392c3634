/*
 * Draws ring-style charts on MPAndroidChart PieChart views from cycle statistics and journey data.
 * Each draw method builds parallel arrays of slice values, labels and colors, and usually uses a
 * filled slice plus a remainder up to a total. It then hands them to renderPieChart, which
 * configures the chart, loads the data and starts the animation. Some methods then apply a
 * center-text style. That call must come after renderPieChart, because renderPieChart only sets
 * the center text content and leaves its color and size alone. Colors and dimensions come from the
 * application context's resources.
 */
package seldelor.com.seldelor.manager;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.UserCycleStats;
import seldelor.com.seldelor.model.response.MyJourneyResponseData;
import seldelor.com.seldelor.utils.AppUtils;

public class PieChartHelper {

    /**
     * Returns a format string, not finished text: the %s is filled by String.format with the
     * average value. Small screens get three <big> levels on the number and a bigger unit word;
     * other screens get two levels. pluralDays is true only for values above 1, so 28 gives "Days"
     * while 1 or 0 gives "Day".
     */
    public static String buildCenterLabel(boolean pluralDays) {
        StringBuilder sb = new StringBuilder();
        String daysDesc = pluralDays ? "Days" : "Day";

        if (AppUtils.isSmallScreen()) {
            sb.append("<big><big><big><b>%s</b></big></big></big><br><big>" + daysDesc + "</big>");
        } else {
            sb.append("<big><big><b>%s</b></big></big><br>" + daysDesc);
        }
        return sb.toString();
    }

    /**
     * Shows the average cycle length as a share of the maximum, with the number of days in the
     * center.
     */
    public static void drawCycleLengthChart(UserCycleStats userCycleStats, PieChart pieChart) {
        Resources resources = OCApplication.getAppContext().getResources();

        // The two slices add up to the maximum. For example, an average of 28 and a maximum of 32
        // give slices of 28 and 4, so the filled arc covers 87.5% of the ring.
        float[] yData = {
                userCycleStats.getCycle_length_avg(),
                userCycleStats.getCycle_length_max() - userCycleStats.getCycle_length_avg()
        };
        String[] xData = {"AvgCycleLength", "Remainder"};
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(resources.getColor(R.color.chart_orange_full));
        colors.add(resources.getColor(R.color.chart_light_green_full));

        // Html.fromHtml below turns the tags into styled spans, so the number is rendered large
        // and bold above the unit word.
        String centerText = String.format(
                buildCenterLabel(userCycleStats.getCycle_length_avg() > 1),
                userCycleStats.getCycle_length_avg()
        );
        renderPieChart(pieChart, Html.fromHtml(centerText), xData, yData, colors);
        // The style is applied after rendering: white text at the small center size. The false
        // flag makes the given color win over dark_blue_semi.
        setCenterTextStyle(pieChart, false, getCenterTextSizeSmall(), Color.WHITE);
    }

    /**
     * Same layout as the cycle chart, using the period length average and maximum with the pink
     * fill.
     */
    public static void drawPeriodLengthChart(UserCycleStats userCycleStats, PieChart pieChart) {
        Resources resources = OCApplication.getAppContext().getResources();

        float[] yData = {
                userCycleStats.getPeriod_length_avg(),
                userCycleStats.getPeriod_length_max() - userCycleStats.getPeriod_length_avg()
        };
        String[] xData = {"AvgPeriodLength", "Remainder"};
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(resources.getColor(R.color.chart_light_pink_bg));
        colors.add(resources.getColor(R.color.chart_light_green_full));

        String centerText = String.format(
                buildCenterLabel(userCycleStats.getPeriod_length_avg() > 1),
                userCycleStats.getPeriod_length_avg()
        );
        renderPieChart(pieChart, Html.fromHtml(centerText), xData, yData, colors);
        setCenterTextStyle(pieChart, false, getCenterTextSizeSmall(), Color.WHITE);
    }

    /**
     * Same layout for the follicular phase. Its upper bound comes from getFollicular_max.
     */
    public static void drawFollicularChart(UserCycleStats userCycleStats, PieChart pieChart) {
        Resources resources = OCApplication.getAppContext().getResources();

        float[] yData = {
                userCycleStats.getFollicular_length_avg(),
                userCycleStats.getFollicular_max() - userCycleStats.getFollicular_length_avg()
        };
        String[] xData = {"AvgFollicularPhase", "Remainder"};
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(resources.getColor(R.color.chart_yellow_full));
        colors.add(resources.getColor(R.color.chart_light_green_full));

        String centerText = String.format(
                buildCenterLabel(userCycleStats.getFollicular_length_avg() > 1),
                userCycleStats.getFollicular_length_avg()
        );
        renderPieChart(pieChart, Html.fromHtml(centerText), xData, yData, colors);
        setCenterTextStyle(pieChart, false, getCenterTextSizeSmall(), Color.WHITE);
    }

    /**
     * Same layout for the luteal phase, with the app_orange fill.
     */
    public static void drawLutealChart(UserCycleStats userCycleStats, PieChart pieChart) {
        Resources resources = OCApplication.getAppContext().getResources();

        float[] yData = {
                userCycleStats.getLuteal_length_avg(),
                userCycleStats.getLuteal_length_max() - userCycleStats.getLuteal_length_avg()
        };
        String[] xData = {"AvgLutealPhase", "Remainder"};
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(resources.getColor(R.color.app_orange));
        colors.add(resources.getColor(R.color.chart_light_green_full));

        String centerText = String.format(
                buildCenterLabel(userCycleStats.getLuteal_length_avg() > 1),
                userCycleStats.getLuteal_length_avg()
        );
        renderPieChart(pieChart, Html.fromHtml(centerText), xData, yData, colors);
        setCenterTextStyle(pieChart, false, getCenterTextSizeSmall(), Color.WHITE);
    }


    /**
     * The slices are the score count and the rest of the total. For example, a count of 30 out of
     * 100 gives 30 and 70. When the score says the user is pregnant, the center shows fixed text
     * instead of the points, but the slices still use the count.
     */
    public static void drawScoreChart(MyJourneyResponseData data, PieChart pieChart) {
        int oppositeNumber = data.getScore().getCount();
        int totalParts = data.getScore().getTotal();
        Resources resources = OCApplication.getAppContext().getResources();

        float[] yData = {
                oppositeNumber,
                totalParts - oppositeNumber
        };
        String[] xData = {"Score", "Remainder"};
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(resources.getColor(R.color.chart_light_green_full));
        colors.add(resources.getColor(R.color.chart_light_gray2_bg));

        // Instantiate pie chart
        if (data.getScore().isPregnant()) {
            renderPieChart(pieChart, "You're\nPregnant", xData, yData, colors);
        } else {
            renderPieChart(pieChart, oppositeNumber + "\nPoints", xData, yData, colors);
        }
        // The default style uses dark blue from ColorUtils at the regular center text size.
        setDefaultCenterTextStyle(pieChart, false, getCenterTextSize());
    }

    /**
     * isHtmlText chooses between a styled Spanned center made with Html.fromHtml and a plain
     * two-line string. Here larger screens get one more <big> level than small ones. A count of 85
     * gives "85%" over "Accuracy".
     */
    public static void drawPredictionChart(MyJourneyResponseData data, PieChart pieChart, boolean isHtmlText) {
        int oppositeNumber = data.getPredictive_percent().getCount();
        int totalParts = data.getPredictive_percent().getTotal();
        Resources resources = OCApplication.getAppContext().getResources();

        float[] yData = {
                oppositeNumber,
                totalParts - oppositeNumber
        };
        String[] xData = {"Prediction", "Remainder"};
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(resources.getColor(R.color.chart_orange_full));
        colors.add(resources.getColor(R.color.chart_light_gray2_bg));

        String centerText;
        if (isHtmlText) {
            if (AppUtils.isSmallScreen()) {
                centerText = "<big><big><b>" + oppositeNumber + "%</b></big></big><br>Accuracy";
            } else {
                centerText = "<big><big><big><b>" + oppositeNumber + "%</b></big></big></big><br>Accuracy";
            }
            renderPieChart(pieChart, Html.fromHtml(centerText), xData, yData, colors);
        } else {
            centerText = oppositeNumber + "%\nAccuracy";
            renderPieChart(pieChart, centerText, xData, yData, colors);
        }
        setDefaultCenterTextStyle(pieChart, false, getCenterTextSize());
    }

    /**
     * Five phase slices in a fixed order: the color list must be built in the same order as xData
     * and yData, because colors are matched to slices by position. The current phase gets its full
     * color and every other phase gets its semi color. A phase string that matches none of the
     * literals, or null, leaves all five semi. No center text style is applied here, so the chart
     * keeps whatever style it already has.
     */
    public static void drawCycleOverviewChart(MyJourneyResponseData data, PieChart pieChart) {
        float[] yData = {
                data.getCycle_overview().getPeriod_count(),
                data.getCycle_overview().getFollicular_count(),
                data.getCycle_overview().getFertile_count(),
                data.getCycle_overview().getOvulation_count(),
                data.getCycle_overview().getLuteal_count()
        };
        String[] xData = {"Period", "Follicular", "Fertile", "Ovulation", "Luteal"};
        ArrayList<Integer> colors = new ArrayList<>();
        String phase = data.getCycle_overview().getPhase();
        Resources resources = OCApplication.getAppContext().getResources();

        if ("menstral".equals(phase)) {
            colors.add(resources.getColor(R.color.chart_dark_blue_full));
        } else {
            colors.add(resources.getColor(R.color.chart_dark_blue_semi));
        }

        if ("follicular".equals(phase)) {
            colors.add(resources.getColor(R.color.chart_light_gray_full));
        } else {
            colors.add(resources.getColor(R.color.chart_light_gray_semi));
        }

        if ("fertile".equals(phase)) {
            colors.add(resources.getColor(R.color.chart_green_full));
        } else {
            colors.add(resources.getColor(R.color.chart_green_semi));
        }

        if ("ovulation".equals(phase)) {
            colors.add(resources.getColor(R.color.chart_purple_full));
        } else {
            colors.add(resources.getColor(R.color.chart_purple_semi));
        }

        if ("luteal".equals(phase)) {
            colors.add(resources.getColor(R.color.chart_yellow_full));
        } else {
            colors.add(resources.getColor(R.color.chart_yellow_semi));
        }

        // Instantiate pie chart
        renderPieChart(pieChart, data.getCycle_overview().getTotal() + "\nDays", xData, yData, colors);
    }

    /**
     * The caller supplies the center text, so this method only builds the count-versus-remainder
     * slices in green.
     */
    public static void drawFertileWindowChart(MyJourneyResponseData data, PieChart pieChart, CharSequence centerText) {
        int oppositeNumber = data.getFertile_window().getCount();
        int totalParts = data.getFertile_window().getTotal();

        float[] yData = {oppositeNumber, totalParts - oppositeNumber};
        String[] xData = {"Fertile", "Remainder"};
        ArrayList<Integer> colors = new ArrayList<>();
        Resources resources = OCApplication.getAppContext().getResources();
        colors.add(resources.getColor(R.color.chart_green_full));
        colors.add(resources.getColor(R.color.chart_light_gray2_bg));

        // Instantiate pie chart
        renderPieChart(pieChart, centerText, xData, yData, colors);
    }

    public static void drawFertileWindowDurationChart(MyJourneyResponseData data, PieChart pieChart) {
        // Puts the months value and the days value on two lines in the center.
        drawFertileWindowChart(data, pieChart, data.getFertile_window().getMonths() + "\n" + data.getFertile_window().getDays());
    }

    /**
     * The center text depends first on pregnancy, then on day_difference: pregnant shows "Past
     * Periods", any difference of zero or less shows "?", and a positive difference shows the
     * count with "Days". The slices always use count and total.
     */
    public static void drawPeriodEtaChart(MyJourneyResponseData data, PieChart pieChart) {
        int oppositeNumber = data.getPeriod_eta_days().getCount();
        int totalParts = data.getPeriod_eta_days().getTotal();

        float[] yData = {oppositeNumber, totalParts - oppositeNumber};
        String[] xData = {"Fertile", "Remainder"};
        ArrayList<Integer> colors = new ArrayList<>();
        Resources resources = OCApplication.getAppContext().getResources();
        colors.add(resources.getColor(R.color.chart_light_pink_bg));
        colors.add(resources.getColor(R.color.chart_light_gray2_bg));

        String centerText;
        int daysDiff = data.getPeriod_eta_days().getDay_difference();
        if (data.getScore().isPregnant()) {
            centerText = "Past\nPeriods";
        } else if (daysDiff < -6) {
            centerText = "?";
        } else if (daysDiff <= 0) {
            centerText = "?";
        } else {
            centerText = oppositeNumber + "\nDays";
        }

        // Instantiate pie chart
        renderPieChart(pieChart, centerText, xData, yData, colors);
    }

    /**
     * The filled slice is the unread count out of the total, and that count also appears in the
     * center above "Unread".
     */
    public static void drawAlertsChart(MyJourneyResponseData data, PieChart pieChart) {
        int oppositeNumber = data.getAlerts().getCount();
        int totalParts = data.getAlerts().getTotal();

        float[] yData = {oppositeNumber, totalParts - oppositeNumber};
        String[] xData = {"Fertile", "Remainder"};
        ArrayList<Integer> colors = new ArrayList<>();
        Resources resources = OCApplication.getAppContext().getResources();
        colors.add(resources.getColor(R.color.chart_light_blue));
        colors.add(resources.getColor(R.color.chart_light_gray2_bg));

        // Instantiate pie chart
        renderPieChart(pieChart, oppositeNumber + "\nUnread", xData, yData, colors);
    }

    /**
     * Turns off hardware acceleration for this chart on API levels below Lollipop. The size is in
     * pixels, which is why callers pass Resources.getDimension results. With
     * useDefaultCenterTextColor set, dark_blue_semi replaces centerTextColor.
     */
    private static void setCenterTextStyle(PieChart pieChart, boolean useDefaultCenterTextColor,
                                           float centerTextSize, int centerTextColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            pieChart.setHardwareAccelerationEnabled(false);
        }

        Resources resources = OCApplication.getAppContext().getResources();
        if (useDefaultCenterTextColor) {
            pieChart.setCenterTextColor(resources.getColor(R.color.dark_blue_semi));
        } else {
            pieChart.setCenterTextColor(centerTextColor);
        }
        pieChart.setCenterTextSizePixels(centerTextSize);
    }

    /**
     * Fills in the color argument with dark blue from ColorUtils, which is used whenever the flag
     * is false, as in every call here.
     */
    private static void setDefaultCenterTextStyle(PieChart pieChart, boolean useDefaultCenterTextColor, float centerTextSize) {
        setCenterTextStyle(pieChart, useDefaultCenterTextColor, centerTextSize, ColorUtils.getDarkBlue(OCApplication.getAppContext()));
    }

    /**
     * The percent mode and PercentFormatter only affect value labels, and those are hidden further
     * down. A null centerText leaves the chart's current center text in place. xData and yData are
     * read by index, and a null yData or null colors gives an empty data set or the library's
     * default colors.
     */
    public static void renderPieChart(PieChart pieChart, CharSequence centerText, String[] xData,
                                      float[] yData, ArrayList<Integer> colors) {
        pieChart.setUsePercentValues(true);

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setDrawSliceText(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setDrawCenterText(true);
        if (centerText != null) {
            pieChart.setCenterText(centerText);
        }
        pieChart.setHoleColor(Color.TRANSPARENT);

        // With the hole at 80% of the radius the chart draws as a thin ring. A rotation of 270
        // degrees starts the first slice at the top, and it then runs clockwise.
        pieChart.setHoleRadius(80f);
        pieChart.setRotationAngle(270f);
        pieChart.setRotationEnabled(false);
        pieChart.getLegend().setEnabled(false);

        pieChart.setClickable(true);

        ArrayList<String> xVals = new ArrayList<>();
        if (xData != null) {
            for (int i = 0; i < xData.length; i++) {
                xVals.add(xData[i]);
            }
        }

        ArrayList<PieEntry> yVals = new ArrayList<>();
        if (yData != null) {
            for (int i = 0; i < yData.length; i++) {
                // The slice index is attached as the entry's data object. Slice sizes are the raw
                // values, so the library draws each one in proportion to the sum.
                yVals.add(new PieEntry(yData[i], i));
            }
        }

        PieDataSet dataSet = new PieDataSet(yVals, "Pie Chart");
        dataSet.setSliceSpace(0f);
        // With no slice spacing and no selection shift, the ring stays continuous, and tapping a
        // slice does not pop it out.
        dataSet.setSelectionShift(0f);
        if (colors != null) {
            dataSet.setColors(colors);
        }

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        // Value labels are switched off, so the text size and color set next have no visible
        // effect while this stays false.
        data.setDrawValues(false);
        data.setValueTextSize(getValueTextSize());
        data.setValueTextColor(Color.GRAY);
        pieChart.setData(data);

        // Clears any previous selection before the chart redraws and animates its data in over one
        // second.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        pieChart.animateY(1000);
    }

    /**
     * Returns 13 on small screens and 11 otherwise. It is used only as the value label size.
     */
    private static float getValueTextSize() {
        return AppUtils.isSmallScreen() ? 13f : 11f;
    }

    /**
     * Read as pixels for the current display density. Used by the four statistics charts.
     */
    private static float getCenterTextSizeSmall() {
        return OCApplication.getAppContext().getResources().getDimension(R.dimen.pie_chart_center_text_size_small);
    }

    /**
     * The regular center size in pixels, used by the score and prediction charts.
     */
    private static float getCenterTextSize() {
        return OCApplication.getAppContext().getResources().getDimension(R.dimen.pie_chart_center_text_size);
    }

}
