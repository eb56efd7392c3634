/*
 * Resolves the app's named color resources, plus two platform colors, into values that views can
 * use directly. Each static getter makes a single ContextCompat call, which reads the color
 * through the context's theme on newer platforms and from its resources on older ones. Results
 * therefore follow the configuration of the context passed in, including its resource qualifiers.
 * No state is kept between calls.
 */
package seldelor.com.seldelor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;

public class ColorUtils {

    /**
     * Returns a packed ARGB int, not a resource id. A null context throws NullPointerException and
     * a missing resource throws Resources.NotFoundException; there is no default color.
     */
    public static int getPrimaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public static int getPrimaryDarkColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimaryDark);
    }

    public static int getCalendarLightGreen(Context context) {
        return ContextCompat.getColor(context, R.color.calendar_light_green);
    }

    public static int getDarkBlueSemi(Context context) {
        return ContextCompat.getColor(context, R.color.dark_blue_semi);
    }

    public static int getDarkBlue(Context context) {
        return ContextCompat.getColor(context, R.color.dark_blue);
    }

    public static int getDarkLightGrey(Context context) {
        return ContextCompat.getColor(context, R.color.dark_light_grey);
    }

    public static int getOcLightGray(Context context) {
        return ContextCompat.getColor(context, R.color.oc_light_gray);
    }

    public static int getPinkBackground(Context context) {
        return ContextCompat.getColor(context, R.color.pink_bg);
    }

    public static int getTextLightGrey(Context context) {
        return ContextCompat.getColor(context, R.color.text_light_grey);
    }

    public static int getTextDarkGrey(Context context) {
        return ContextCompat.getColor(context, R.color.text_dark_grey);
    }

    public static int getTextLightGrey2(Context context) {
        return ContextCompat.getColor(context, R.color.text_light_grey_2);
    }

    /**
     * Read from android.R, so the value comes from the framework rather than from this app's own
     * resources.
     */
    public static int getWhite(Context context) {
        return ContextCompat.getColor(context, android.R.color.white);
    }

    public static int getTransparent(Context context) {
        return ContextCompat.getColor(context, android.R.color.transparent);
    }

    public static int getAppOrange(Context context) {
        return ContextCompat.getColor(context, R.color.app_orange);
    }

    /**
     * Returns a ColorStateList rather than a single int. A view using it picks a color per state,
     * such as selected, from the list's entries; a plain color resource yields a list holding just
     * that one color.
     */
    public static ColorStateList getReportCycleTabTitleTextColor(Context context) {
        return ContextCompat.getColorStateList(context, R.color.report_cycle_tab_title_text_color);
    }

    public static ColorStateList getKnowledgeTabTitleTextColor(Context context) {
        return ContextCompat.getColorStateList(context, R.color.knowledge_tab_title_text_color);
    }

    public static int getDarkBlueBbt(Context context) {
        return ContextCompat.getColor(context, R.color.dark_blue_bbt);
    }

    public static int getDarkBlueBbtAlternate(Context context) {
        return ContextCompat.getColor(context, R.color.dark_blue_bbt);
    }

    public static int getCalendarLightPink(Context context) {
        return ContextCompat.getColor(context, R.color.calendar_light_pink);
    }

    public static int getCalendarOrange(Context context) {
        return ContextCompat.getColor(context, R.color.calendar_orange);
    }

    public static int getCycleChartGray(Context context) {
        return ContextCompat.getColor(context, R.color.cycle_chart_gray);
    }

    public static int getChartYellowFull(Context context) {
        return ContextCompat.getColor(context, R.color.chart_yellow_full);
    }

    public static int getCycleChartPurple(Context context) {
        return ContextCompat.getColor(context, R.color.cycle_chart_purple);
    }

    public static int getChartLightGreenFull(Context context) {
        return ContextCompat.getColor(context, R.color.chart_light_green_full);
    }

}
