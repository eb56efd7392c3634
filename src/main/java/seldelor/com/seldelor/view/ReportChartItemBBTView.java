/*
 * Draws one column of a BBT line chart: a line from the column's start value to its middle value
 * and on to its end value. Each value is mapped into the view height using the ReportManager
 * singleton's minimum and range. The middle point can carry a tooltip showing its value. The point
 * and tooltip are also painted in a distinct color into an off-screen bitmap. onTouchEvent reads
 * that bitmap's pixel under the finger to detect a hit, which toggles the model's tooltip flag and
 * notifies the BbtPointCallback when the tooltip turns on.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.ReportManager;
import seldelor.com.seldelor.model.ReportChartViewModel;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

public class ReportChartItemBBTView extends View {

    private static final String tag = ReportChartItemBBTView.class.getSimpleName();
    private Context context;
    private int width;
    private int height;
    /**
     * Height left for values once paddingTop is taken off; values map into the band from
     * paddingTop down to the bottom edge.
     */
    private int chartHeight;
    private float paddingTop;
    private Paint paint;
    private Path path;
    private ReportChartViewModel model;
    /**
     * Hit-test bitmap the size of the view. It is dropped on each size change and rebuilt lazily
     * in onDraw.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private BbtPointCallback bbtCallback;

    public void setBbtCallback(BbtPointCallback bbtCallback) {
        this.bbtCallback = bbtCallback;
    }

    /**
     * Replacing the model only schedules a redraw; the hit bitmap is repainted during that draw.
     */
    public void setModel(ReportChartViewModel modelIn) {
        this.model = modelIn;
        invalidate();
    }

    public ReportChartItemBBTView(Context c) {
        super(c);
        init(c);
    }

    public ReportChartItemBBTView(Context c, AttributeSet attrs) {
        super(c, attrs);
        init(c);
    }

    public ReportChartItemBBTView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        init(c);
    }

    private void init(Context c) {
        context = c;

        paddingTop = getResources().getDimension(R.dimen.report_chart_bbt_padding_top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        width = w;
        height = h;
        // Example: a 300px tall view with 40px top padding leaves 260px for values.
        chartHeight = (int) (height - paddingTop);
        // Dropping the bitmap and its canvas makes onDraw recreate both at the new size.
        bitmap = null;
        bitmapCanvas = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (model != null) {

            // Paint and path are created once and reused across draws, so each draw sets again
            // every property it relies on.
            if (paint == null)
                paint = new Paint();

            // The bitmap is created on the first draw after each size change. It needs a nonzero
            // width and height, or createBitmap throws.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }

            // off-screen canvas used for hit testing touches
            if (bitmapCanvas == null) {
                bitmapCanvas = new Canvas(bitmap);
            }

            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.TRANSPARENT);
            RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRect(rectF, paint);
            // CLEAR wipes the last draw's hit areas, so a point or tooltip that is no longer drawn
            // stops registering taps.
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Double startY = null;
            // Higher values sit higher in the view. Example with min 36.0, range 1.0, padding 40
            // and chartHeight 260: 36.5 gives 40 + 260 - 0.5 * 260 = 170.
            if (model.getBbtStart() != null)
                startY = paddingTop + chartHeight - ((model.getBbtStart() - ReportManager.getInstance().getMinBBTValue()) / ReportManager.getInstance().getBBTRange()) * chartHeight;

            double minBbtValue = ReportManager.getInstance().getMinBBTValue();
            double maxBbtValue = ReportManager.getInstance().getMaxBBTValue();
            double range = ReportManager.getInstance().getBBTRange();

            Double middleY = null;
            if (model.getBbtMiddle() != null)
                middleY = paddingTop + chartHeight - ((model.getBbtMiddle() - ReportManager.getInstance().getMinBBTValue()) / ReportManager.getInstance().getBBTRange()) * chartHeight;

            Double endY = null;
            if (model.getBbtEnd() != null)
                endY = paddingTop + chartHeight - ((model.getBbtEnd() - ReportManager.getInstance().getMinBBTValue()) / ReportManager.getInstance().getBBTRange()) * chartHeight;

            paint.setColor(ColorUtils.getDarkBlue(context));
            paint.setStyle(Paint.Style.STROKE);
            // Dash length and gap come from dimension resources; phase 0 starts each stroke at the
            // beginning of a dash.
            paint.setPathEffect(new DashPathEffect(new float[]{getResources().getDimension(R.dimen.report_chart_dash_length), getResources().getDimension(R.dimen.report_chart_dash_interval)}, 0));
            paint.setStrokeWidth(getResources().getDimension(R.dimen.report_chart_bbt_stroke));

            if (path == null)
                path = new Path();
            else
                path.reset();

            // The left half runs from the left edge at the start value to the centre at the middle
            // value, and is drawn only when both values exist.
            if (startY != null && middleY != null) {
                // A model flag picks drawLine or the path; both use the stroke paint set above.
                if (model.isFirstHalfSolid()) {
                    canvas.drawLine(0, startY.floatValue(), width / 2f, middleY.floatValue(), paint);
                } else {
                    path.moveTo(0, startY.floatValue());
                    path.lineTo(width / 2f, middleY.floatValue());
                    canvas.drawPath(path, paint);
                }
            }

            // The right half also needs isShowSecond, and runs from the centre to the right edge
            // at the end value.
            if (middleY != null && endY != null && model.isShowSecond()) {
                if (model.isSecondHalfSolid()) {
                    canvas.drawLine(width / 2f, middleY.floatValue(), width, endY.floatValue(), paint);
                } else {
                    path.moveTo(width / 2f, middleY.floatValue());
                    path.lineTo(width, endY.floatValue());
                    canvas.drawPath(path, paint);
                }
            }

            if (model.isShowMiddlePoint()) {
                float pointRadius = getResources().getDimension(R.dimen.report_chart_middle_point_radius);
                paint.setColor(ColorUtils.getDarkBlueBbt(context));
                paint.setStyle(Paint.Style.FILL);
                // The visible dot uses one color, while the hit bitmap gets a circle eight times
                // the radius in the hit color, so a tap near the dot still counts.
                canvas.drawCircle(width / 2f, middleY.floatValue(), pointRadius, paint);
                paint.setColor(ColorUtils.getDarkBlueBbtAlternate(context));
                bitmapCanvas.drawCircle(width / 2f, middleY.floatValue(), pointRadius * 8, paint);

                if (model.isShowTooltip()) {
                    // The tooltip shows the value's plain double text, for example 36.5 becomes
                    // "36.5".
                    String tooltipText = "" + model.getBbtMiddle().doubleValue();

                    // Text paint is set before measuring so the bounds match the size and typeface
                    // used for drawing.
                    setupTextPaint();

                    Rect textBounds = new Rect();
                    paint.getTextBounds(tooltipText, 0, tooltipText.length(), textBounds);

                    // Box height is the text height plus 5dp above and below. Its bottom sits 5dp
                    // above the top of the dot.
                    float tooltipHeight = (textBounds.height() + AppUtils.dpToPx(5) * 2);
                    float tooltipYPos = middleY.floatValue() - pointRadius - tooltipHeight - AppUtils.dpToPx(5);
                    // The box spans the full view width.
                    RectF tooltipRect = new RectF(0, tooltipYPos, width, tooltipYPos + tooltipHeight);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(ColorUtils.getDarkBlueBbtAlternate(context));
                    canvas.drawRect(tooltipRect, paint);
                    // Painting the box into the hit bitmap in the hit color means a tap on the
                    // tooltip also toggles it.
                    bitmapCanvas.drawRect(tooltipRect, paint);

                    // Reset to white text, because filling the box changed the paint color.
                    setupTextPaint();
                    // Baseline 10dp above the dot's top, which is 5dp above the box bottom, with
                    // the text centred horizontally.
                    float textYPos = middleY.floatValue() - pointRadius - AppUtils.dpToPx(10);
                    canvas.drawText(tooltipText, width / 2f, textYPos, paint);
                }
            }

            canvas.save();
        }
    }

    /**
     * Sets color, style, typeface, alignment and size, and clears the dash effect so the text is
     * not drawn dashed.
     */
    private void setupTextPaint() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimension(R.dimen.font_size_small));
        paint.setPathEffect(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Reads the hit bitmap at the touch point. A touch outside the bitmap, or one before
            // the first draw while the bitmap is still null, throws and is caught below.
            final int pixel = bitmap.getPixel((int) ev.getX(), (int) ev.getY());
            // Exact color match: only pixels painted in the hit color count, so antialiased edges
            // blended with transparency do not.
            if (pixel == ColorUtils.getDarkBlueBbtAlternate(context)) {
                toggleTooltip();
            }
        } catch (Exception ex) {
            Logger.logDisabled(tag, "mBitmap=" + bitmap);
            ex.printStackTrace();
        }
        // The event still goes to View's own handling, whatever the hit test found.
        return super.onTouchEvent(ev);
    }

    /**
     * Turning the tooltip on only hands the model to the callback and does not invalidate here.
     * Turning it off invalidates, so the tooltip disappears on the next draw.
     */
    public void toggleTooltip() {
        model.setShowTooltip(!model.isShowTooltip());
        if (model.isShowTooltip()) {
            if (bbtCallback != null)
                bbtCallback.onSelected(model);
        } else {
            invalidate();
        }
    }

    /**
     * Receives the column's model when its tooltip is switched on.
     */
    public interface BbtPointCallback {
        void onSelected(ReportChartViewModel model);
    }
}
