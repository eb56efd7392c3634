/*
 * Draws a ring chart of five cycle phases, and lets the user pick a phase by touch or by legend
 * name. A picked slice is animated out from the center and back. setCycleData must run before
 * anything is drawn: it turns day counts into arc angles and keys the arcs by fill color. onDraw
 * paints each arc both on screen and into an offscreen bitmap. onTouchEvent reads the bitmap pixel
 * under the finger and looks up the arc with that color, so each phase color must be distinct.
 * selectArc hands a ChartCenterAnimation this view and an anchor point, and the animation listener
 * flips the arc's detached flag when it ends.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.animation.ChartCenterAnimation;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.UserCycleViewData;
import seldelor.com.seldelor.utils.AppUtils;

/**
 * Pie chart of the phases of a cycle, with the total days of the cycle in its center
 */
public class CycleChartView extends View {
    private static final String TAG = CycleChartView.class.getSimpleName();
    // canvas properties
    private Canvas bitmapCanvas;
    /**
     * Offscreen copy that holds only the arcs on white. onTouchEvent reads its pixels to find
     * which arc was touched, so text and the NOW marker are never drawn into it.
     */
    private Bitmap bitmap;
    private Paint paint;
    private Rect dateTextBounds = new Rect();
    private Rect totalTextBounds = new Rect();

    // view properties
    private Context context;
    private LegendSelectListener legendListener;

    // chart properties
    private int width;
    private int height;
    private float outerRadius;
    private float innerRadius;
    private float drawCenterX, drawCenterY; // point at which the selected arc is drawn
    private float centerX;
    private float centerY;
    private UserCycleViewData cycleData;
    private String totalDaysText;
    private String dateRangeText;

    private ArcViewModel follicularArc;
    private ArcViewModel fertileArc;
    private ArcViewModel ovulationArc;
    private ArcViewModel lutealArc;
    private ArcViewModel periodArc;
    /**
     * The arc drawn around drawCenterX/drawCenterY instead of the chart center; null when none is
     * chosen.
     */
    private ArcViewModel selectedArc;

    private List<Integer> fillColors;
    /**
     * Arcs keyed by fill color, so a bitmap pixel color maps straight back to an arc. If two
     * entries of fillColors were equal, one arc would overwrite the other here and drop out of
     * both drawing and hit testing.
     */
    private Map<Integer, ArcViewModel> arcsByColor;

    private boolean needsBackground;

    public CycleChartView(Context context) {
        super(context);
        init(context);
    }

    public CycleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CycleChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setCallback(LegendSelectListener callback) {
        this.legendListener = callback;
    }

    /**
     * onDraw draws the selected arc around this point, so changing it through these accessors
     * between frames moves that arc.
     */
    public float getDrawCenterX() {
        return drawCenterX;
    }

    public float getDrawCenterY() {
        return drawCenterY;
    }

    public void setDrawCenterX(float drawCenterX) {
        this.drawCenterX = drawCenterX;
    }

    public void setDrawCenterY(float drawCenterY) {
        this.drawCenterY = drawCenterY;
    }

    /**
     * Initializes the chart view with cycle data
     */
    public void setCycleData(UserCycleViewData cycleData) {
        this.cycleData = cycleData;

        // Arcs are laid end to end clockwise from -90 degrees, which in Canvas angles is twelve
        // o'clock. Each sweep is that phase's share of the total times 360.
        int totalCount = cycleData.getTotal();
        float currentAngle = -90;

        // The float cast keeps the division fractional. For example, 5 period days of 28 give 5 /
        // 28 * 360 ≈ 64.3 degrees, so the next arc starts at -90 + 64.3 = -25.7.
        float currentSwipeAngle = (float) (cycleData.getPeriod_count().intValue()) / totalCount * 360;
        // The fillColors indices 0 to 4 follow the order built in init.
        periodArc = new ArcViewModel(currentAngle, currentSwipeAngle, fillColors.get(0), getResources().getString(R.string.legend_period));
        currentAngle += currentSwipeAngle;

        currentSwipeAngle = (float) (cycleData.getFollicular_count().intValue()) / totalCount * 360;
        // The follicular arc gets no legend, so selectLegend cannot pick it, and a touch on it
        // reports a null legend to the listener.
        follicularArc = new ArcViewModel(currentAngle, currentSwipeAngle, fillColors.get(1), null);
        currentAngle += currentSwipeAngle;

        currentSwipeAngle = (float) (cycleData.getFertile_count().intValue()) / totalCount * 360;
        fertileArc = new ArcViewModel(currentAngle, currentSwipeAngle, fillColors.get(2), getResources().getString(R.string.legend_fertile));
        currentAngle += currentSwipeAngle;

        currentSwipeAngle = (float) (cycleData.getOvulation_count().intValue()) / totalCount * 360;
        ovulationArc = new ArcViewModel(currentAngle, currentSwipeAngle, fillColors.get(3), getResources().getString(R.string.legend_ovulation));
        currentAngle += currentSwipeAngle;

        currentSwipeAngle = (float) (cycleData.getLuteal_count().intValue()) / totalCount * 360;
        lutealArc = new ArcViewModel(currentAngle, currentSwipeAngle, fillColors.get(4), getResources().getString(R.string.legend_luteal));

        // Rebuilt on every call, so drawing and hit testing refer only to the arcs just created.
        arcsByColor = new HashMap<>();
        arcsByColor.put(periodArc.getFillColor(), periodArc);
        arcsByColor.put(follicularArc.getFillColor(), follicularArc);
        arcsByColor.put(fertileArc.getFillColor(), fertileArc);
        arcsByColor.put(ovulationArc.getFillColor(), ovulationArc);
        arcsByColor.put(lutealArc.getFillColor(), lutealArc);

        for (ArcViewModel v : arcsByColor.values()) {
            v.setAnimating(false);
            v.setDetached(false);
        }

        // Clearing the selection and asking for a background repaint makes the next onDraw start
        // from the new data with every arc at the center.
        selectedArc = null;
        needsBackground = true;
        invalidate();
    }

    private void init(Context context) {
        this.context = context;

        fillColors = Arrays.asList(
                ColorUtils.getDarkBlue(this.context),
                ColorUtils.getCycleChartGray(this.context),
                ColorUtils.getPrimaryColor(this.context),
                ColorUtils.getCycleChartPurple(this.context),
                ColorUtils.getChartYellowFull(this.context)
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming measure specs are ignored. Width is the full screen width, which requires
        // the context to be an Activity, and height is derived from the radii.
        int screenSize[] = AppUtils.getScreenSize((Activity) this.context);
        width = screenSize[0];

        // Example: a 1080 px screen gives an outer radius of about 308.6 px, and the ring is
        // loopThickness wide inside it.
        outerRadius = width / 3.5F;
        float loopThickness = this.context.getResources().getDimension(R.dimen.cycle_chart_loop_thickness);
        float tooltipRadius = this.context.getResources().getDimension(R.dimen.cycle_chart_tooltip_thickness);
        float anim_distance = this.context.getResources().getDimension(R.dimen.cycle_chart_anim_distance);

        innerRadius = outerRadius - loopThickness;
        // Height covers the larger of two extents. One is the outer edge of a slice moved out by
        // anim_distance. The other is the NOW marker, whose center sits on the ring's midline
        // (innerRadius + loopThickness / 2) and reaches tooltipRadius beyond it.
        height = (int) (2 * Math.max(outerRadius + anim_distance, innerRadius + loopThickness / 2 + tooltipRadius));

        centerX = (float) (width / 2.0);
        centerY = (float) (height / 2.0);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setCycleData has built the arcs.
        if (arcsByColor == null) {
            return;
        }

        // The bitmap and its canvas are created once, from the size measured before the first
        // draw.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        if (bitmapCanvas == null) {
            bitmapCanvas = new Canvas(bitmap);
        }

        if (paint == null) {
            paint = new Paint();
        }

        paint.setAntiAlias(true);

        // Set by setCycleData, so this white fill runs once per new data set.
        if (needsBackground) {
            needsBackground = false;
            paint.setColor(Color.WHITE);
            RectF bgRect = new RectF(0, 0, width, height);
            canvas.drawRect(bgRect, paint);
            bitmapCanvas.drawRect(bgRect, paint);
        }
        // Clearing the bitmap every frame keeps old positions of a moving slice from answering
        // later hit tests.
        bitmapCanvas.drawColor(Color.WHITE);

        // draw the selected arc at its animated position
        if (selectedArc != null) {
            // The selected arc is drawn as a full wedge around the animated point. A white wedge
            // of innerRadius, 2 degrees wider on each side, then hollows it into a ring segment
            // like the others.
            drawArcAt(selectedArc, canvas, bitmapCanvas, paint, drawCenterX, drawCenterY);
            RectF selectedInner = new RectF(drawCenterX - innerRadius, drawCenterY - innerRadius, drawCenterX + innerRadius, drawCenterY + innerRadius);
            paint.setColor(Color.WHITE);
            canvas.drawArc(selectedInner, selectedArc.getStartAngle() + -2, selectedArc.getSwipeAngle() + 4, true, paint);
            bitmapCanvas.drawArc(selectedInner, selectedArc.getStartAngle() + -2, selectedArc.getSwipeAngle() + 4, true, paint);
        }

        // draw arcs at center
        for (ArcViewModel arc : arcsByColor.values()) {
            // Identity comparison; the selected arc was already drawn at its own point above.
            if (arc != selectedArc) {
                drawArcAtCenter(arc, canvas, bitmapCanvas, paint);
            }
        }

        paint.setColor(Color.WHITE);
        // One white inner circle hollows every centered wedge at once, turning the pie into a
        // ring. It is drawn into the bitmap too, so a touch in the hole hits white and matches no
        // arc.
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        bitmapCanvas.drawCircle(centerX, centerY, innerRadius, paint);

        if (cycleData.isNowInCycle()) {
            drawNowMarker(canvas, paint);
        }

        drawLabels(canvas);

        canvas.save();
    }

    private void drawLabels(Canvas canvas) {
        // Both strings are rebuilt on each draw from the current data.
        totalDaysText = cycleData.getTotal() + " Days";
        dateRangeText = cycleData.getCycle_start_date() + " - " + cycleData.getCycle_end_date();

        // These first calls fill totalTextBounds and dateTextBounds. Because one Paint is shared,
        // each style is applied again right before its text is drawn.
        applyTotalTextStyle();
        applyDateTextStyle();

        applyTotalTextStyle();
        // Putting the baseline at centerY minus the descent places the bottom of the total text
        // just above the center line.
        canvas.drawText(totalDaysText, centerX, centerY - paint.descent(), paint);

        applyDateTextStyle();
        // ascent is negative, so subtracting it puts the top of the date text about 5 dp below the
        // center line.
        canvas.drawText(dateRangeText, centerX, centerY - paint.ascent() + AppUtils.dpToPx(5), paint);
    }

    private void applyTotalTextStyle() {
        paint.setColor(ColorUtils.getTextLightGrey(context));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSize(getResources().getDimension(R.dimen.font_size_very_large));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.getTextBounds(totalDaysText, 0, totalDaysText.length(), totalTextBounds);
    }

    private void applyDateTextStyle() {
        paint.setColor(ColorUtils.getTextLightGrey(context));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextSize(getResources().getDimension(R.dimen.font_size_medium_large));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.getTextBounds(dateRangeText, 0, dateRangeText.length(), dateTextBounds);
    }

    private void drawArcAt(ArcViewModel model, Canvas canvas, Canvas bitmapCanvas, Paint paint, float centerX, float centerY) {
        // A wedge with useCenter true, in a square of outerRadius around the given point. The same
        // paint and geometry go to the screen and to the hit-test bitmap, so their pixels match.
        RectF bounds = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        paint.setColor(model.getFillColor());
        canvas.drawArc(bounds, model.getStartAngle(), model.getSwipeAngle(), true, paint);
        bitmapCanvas.drawArc(bounds, model.getStartAngle(), model.getSwipeAngle(), true, paint);
    }

    private void drawArcAtCenter(ArcViewModel model, Canvas canvas, Canvas bitmapCanvas, Paint paint) {
        drawArcAt(model, canvas, bitmapCanvas, paint, centerX, centerY);
    }

    private void drawNowMarker(Canvas canvas, Paint paint) {
        // The angle is the whole days elapsed since from_date as a share of the cycle. For
        // example, day 7 of 28 gives 7 / 28 * 360 = 90 degrees.
        DateTime now = new DateTime();
        DateTime startDate = LogPeriodManager.parseDate(cycleData.getFrom_date());
        Duration diffInDuration = new Duration(startDate, now);
        long diffInDays = diffInDuration.getStandardDays();
        float startAngle = (float) diffInDays / cycleData.getTotal() * 360;

        // Halfway between the two radii, the middle of the ring.
        float tooltipCenter = (outerRadius - innerRadius) / 2 + innerRadius;

        // Sine for x and cosine for y, with y subtracted from centerY, measures the angle
        // clockwise from twelve o'clock, where the arcs start. So 90 degrees lands at three
        // o'clock.
        double x1 = tooltipCenter * Math.sin(Math.toRadians(startAngle));
        double y1 = tooltipCenter * Math.cos(Math.toRadians(startAngle));
        float x = (float) x1 + centerX;
        float y = centerY - (float) y1;

        paint.setColor(ColorUtils.getCalendarOrange(context));
        canvas.drawCircle(x, y, context.getResources().getDimension(R.dimen.cycle_chart_tooltip_radius), paint);
        paint.setTextSize(getResources().getDimension(R.dimen.font_size_medium));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Offsetting by half of descent plus ascent centers the text vertically on the marker
        // circle.
        canvas.drawText("NOW", x, y - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private float[] getLegendAnchor(ArcViewModel arc) {
        float[] output = new float[2];

        //Returns anchor point for animation
        if (arc.isDetached()) {
            //currently selected arc, so set animation to go back to center
            output[0] = centerX;
            output[1] = centerY;
        } else {
            //currently unselected arc, so set animation to go to arc base
            float angle = -(arc.getStartAngle() + arc.getSwipeAngle()) + arc.getSwipeAngle() / 2;
            float disp = context.getResources().getDimension(R.dimen.cycle_chart_anim_distance);
            double y = disp * Math.sin(Math.toRadians(angle));
            double x = disp * Math.cos(Math.toRadians(angle));
            output[0] = (centerX) + (float) x;
            output[1] = (centerY) - (float) y;
        }

        return output;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches before the first onDraw are ignored, because the bitmap is null until then.
        // Coordinates outside the bitmap make getPixel throw. Anti-aliased or white pixels match
        // no arc and give null.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        int pixel = bitmap.getPixel((int) event.getX(), (int) event.getY());
        // A pixel is a full ARGB int, so the lookup matches only when it equals a fill color
        // exactly.
        ArcViewModel selected = arcsByColor.get(pixel);
        // Runs for every event action that reaches this view, not only taps. selectArc's animating
        // check stops the same arc's running animation from restarting.
        selectArc(selected);

        return super.onTouchEvent(event);
    }

    public void selectLegend(String legendName) {
        // Names are matched against the legend string resources. Phases with zero days have zero
        // sweep and are not selected, and unknown names do nothing.
        if (getResources().getString(R.string.legend_period).equals(legendName)) {
            if (cycleData.getPeriod_count() > 0) {
                selectArc(periodArc);
            }
        } else if (getResources().getString(R.string.legend_fertile).equals(legendName)) {
            if (cycleData.getFertile_count() > 0) {
                selectArc(fertileArc);
            }
        } else if (getResources().getString(R.string.legend_ovulation).equals(legendName)) {
            if (cycleData.getOvulation_count() > 0) {
                selectArc(ovulationArc);
            }
        } else if (getResources().getString(R.string.legend_luteal).equals(legendName)) {
            if (cycleData.getLuteal_count() > 0) {
                selectArc(lutealArc);
            }
        }
    }

    private void selectArc(ArcViewModel selected) {
        // ignore misses and arcs that are still animating
        if (selected == null || selected.isAnimating()) {
            return;
        }

        // A different arc that was out or moving is snapped back. With detached and animating
        // cleared and no longer selected, the next onDraw paints it at the center without
        // animation.
        if (this.selectedArc != null && this.selectedArc != selected) {
            selectedArc.setDetached(false);
            selectedArc.setAnimating(false);
        }

        selectedArc = selected;
        // The anchor is read before any flag changes, so it reflects whether this arc is going out
        // or coming back.
        float startVal[] = getLegendAnchor(selected);

        // An arc at the center is about to move out: its draw point starts at the center, and the
        // listener hears its legend (null for the follicular arc). An arc already out returns
        // without notifying.
        if (!selected.isDetached()) {
            drawCenterX = centerX;
            drawCenterY = centerY;

            if (this.legendListener != null) {
                this.legendListener.onLegendSelected(selectedArc.getLegend());
            }
        }

        // detached flips only when the animation ends. During the 400 ms the arc keeps its old
        // state, and isAnimating blocks reselecting it.
        ChartCenterAnimation anim = new ChartCenterAnimation(CycleChartView.this, startVal[0], startVal[1]);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                CycleChartView.this.selectedArc.setAnimating(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CycleChartView.this.selectedArc.setAnimating(false);
                CycleChartView.this.selectedArc.setDetached(!CycleChartView.this.selectedArc.isDetached());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim.setDuration(400);
        startAnimation(anim);
    }

    public interface LegendSelectListener {
        void onLegendSelected(String legendText);
    }

    @Data
    private static class ArcViewModel {
        private float startAngle;
        private float swipeAngle;
        private int fillColor;
        private boolean animating, detached;
        private String legend;

        public ArcViewModel(float startAngle, float swipeAngle, int fillColor, String legend) {
            this.startAngle = startAngle;
            this.swipeAngle = swipeAngle;
            this.fillColor = fillColor;
            this.legend = legend;
        }
    }
}
