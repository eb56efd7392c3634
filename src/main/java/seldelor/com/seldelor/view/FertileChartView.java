/*
 * Builds a bar chart of ovulation chances, one inflated bar per date in the fertile window.
 * Heights are scaled against the largest chance, and some bars show boy, girl or ovulation icons
 * that open info dialogs. onMeasure fixes the size from the screen width. populate reads
 * chartWidth and chartHeight, which only onMeasure sets, so it relies on a measure pass having run
 * first.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.response.FertileWindowResponseData;
import seldelor.com.seldelor.utils.AppUtils;

public class FertileChartView extends LinearLayout {
    private FertileWindowResponseData responseData;
    private FragmentActivity activity;
    /**
     * Set only in onMeasure; populate lays out the bars from them.
     */
    private int chartWidth;
    private int chartHeight;
    private DateTime referenceDate;

    private LayoutInflater inflater;

    /**
     * One shared listener per icon type, attached to every bar that shows that icon. Each opens an
     * info dialog with HTML text from resources.
     */
    private View.OnClickListener boyInfoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogHelper.getInstance().showInfoDialog(activity, null, Html.fromHtml(activity.getResources().getString(R.string.increased_boy_odds_desc)) , null);
        }
    };

    private View.OnClickListener girlInfoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DialogHelper.getInstance().showInfoDialog(activity, null, Html.fromHtml(activity.getResources().getString(R.string.increased_girl_odds_desc)), null);
        }
    };

    private View.OnClickListener ovulationInfoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DialogHelper.getInstance().showInfoDialog(activity, null, Html.fromHtml(activity.getResources().getString(R.string.ovulation_day_desc)), null);
        }
    };

    public FertileChartView(Context context) {
        super(context);
        init(context);
    }

    public FertileChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FertileChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The cast requires a FragmentActivity context, which is then passed to the dialog helper
        // and the screen size lookup.
        this.activity = (FragmentActivity) context;
    }

    /**
     * Initializes the chart with fertile window data
     */
    public void populate(FertileWindowResponseData responseData, DateTime cycleReferenceDate) {
        this.referenceDate = cycleReferenceDate;
        this.responseData = responseData;

        // Sets give quick lookup for each range date. Matching is on exact strings, so these lists
        // must use the same format as getOvulation_range.
        Set<String> boyDates = new HashSet<>(responseData.getBoy_dates());
        Set<String> girlDates = new HashSet<>(responseData.getGirl_dates());

        // Finds the largest chance: when the running max exceeds i, i is replaced by it before
        // being stored. For [10, 30, 20] maxChance goes 10, 30, 30. Starting at 0 means it never
        // ends below zero.
        int maxChance = 0;
        for (int i : responseData.getOvulation_chances()) {
            if (maxChance > i) {
                i = maxChance;
            }

            maxChance = i;
        }

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int itemCount = responseData.getOvulation_range().size();

        int itemWidth = (int) activity.getResources().getDimension(R.dimen.fertile_chart_bar_width);
        // Spreads the leftover width over the gaps between bars: 7 bars of 40 px in 1000 px give
        // (1000 - 280) / 6 = 120 px. This is integer division, so with a single bar the divisor is
        // zero and it throws ArithmeticException.
        int separationWidth = (chartWidth - itemCount * itemWidth) / (itemCount - 1);

        boolean smallScreen = AppUtils.isSmallScreen();

        for (int i = 0; i < itemCount; i++) {
            String dateStr = responseData.getOvulation_range().get(i);
            DateTime dt = LogPeriodManager.parseDate(dateStr);
            String monthDayStr = LogPeriodManager.formatMonthDay(dt);

            // On larger screens each word of the label moves to its own line, and Html.fromHtml
            // below turns the br tags into line breaks.
            if (!smallScreen) {
                //split the date label over several lines
                monthDayStr = monthDayStr.replace(" ", "<br>");
            }

            // Inflated with no parent, so the params set below decide each bar's width (itemWidth)
            // and full height.
            LinearLayout chartItem = (LinearLayout) inflater.inflate(R.layout.item_fertile_chart_bar, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
            TextView tvFertileDate = (TextView) chartItem.findViewById(R.id.tvFertileDate);
            View vFertileBar = chartItem.findViewById(R.id.vFertileBar);

            // Only bars after the first get a left margin, so n bars and n - 1 gaps fill
            // chartWidth.
            if (i != 0) {
                layoutParams.leftMargin = separationWidth;
            }

            chartItem.setLayoutParams(layoutParams);
            this.addView(chartItem);

            int color;
            // Dates are compared as formatted strings, so time of day is ignored. The reference
            // date takes precedence over the position rule that gives the first three bars their
            // own color.
            if (LogPeriodManager.formatDate(this.referenceDate).equals(LogPeriodManager.formatDate(dt))) {
                color = ColorUtils.getCalendarOrange(activity);
            } else if (i <= 2) {
                color = ColorUtils.getChartLightGreenFull(activity);
            } else {
                color = ColorUtils.getPrimaryColor(activity);
            }

            vFertileBar.setBackgroundColor(color);
            // The bar area is chartHeight minus 70 dp, which equals chartWidth / 2 because
            // onMeasure added those 70 dp. Example: a 500 px area, max chance 30 and chance 15
            // give 250 px. The height goes into the existing layout params and takes effect with
            // the requestLayout below.
            int barHeight = (int) (((double) (chartHeight - AppUtils.dpToPx(70))) / maxChance * responseData.getOvulation_chances().get(i));
            vFertileBar.getLayoutParams().height = barHeight;

            tvFertileDate.setText(Html.fromHtml(String.format("<b>%s</b>", monthDayStr)));

            ImageButton btnOvulation = (ImageButton) chartItem.findViewById(R.id.ivOvulation);
            ImageButton btnBoy = (ImageButton) chartItem.findViewById(R.id.ivBoy);
            ImageButton btnGirl = (ImageButton) chartItem.findViewById(R.id.ivGirl);

            if (boyDates.contains(dateStr)) {
                btnBoy.setVisibility(View.VISIBLE);
                btnBoy.setOnClickListener(boyInfoListener);
            } else {
                btnBoy.setVisibility(View.GONE);
            }

            if (girlDates.contains(dateStr)) {
                btnGirl.setVisibility(View.VISIBLE);
                btnGirl.setOnClickListener(girlInfoListener);
            } else {
                btnGirl.setVisibility(View.GONE);
            }

            // Only the bar whose date string equals getOvulation_date shows the ovulation icon.
            if (responseData.getOvulation_date().equals(dateStr)) {
                btnOvulation.setVisibility(View.VISIBLE);
                btnOvulation.setOnClickListener(ovulationInfoListener);
            } else {
                btnOvulation.setVisibility(View.GONE);
            }
        }

        // invalidate and requestLayout make the new children and bar heights show up.
        invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are replaced. Width is the screen width less a margin on each side,
        // and height is half that width plus 70 dp. For example, a 1080 px screen with 40 px
        // margins gives 1000 px wide by 500 px plus 70 dp tall.
        int width = AppUtils.getScreenSize(this.activity)[0];
        int fertileChartMargin = (int) getResources().getDimension(R.dimen.fertile_chart_view_margin);
        chartWidth = width - 2 * fertileChartMargin;
        chartHeight = (chartWidth / 2) + AppUtils.dpToPx(70);

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(chartWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(chartHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
