// Stand-in for MPAndroidChart's PieChart (not served): a View that draws a PieData as slices (arcs) from a
// start angle, optionally as a ring around a hole with text in its centre, with value labels, a description
// line and a legend. It grows in with animateY and turns with the finger while rotation is enabled.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws the pie from onDraw in a fixed order: slices, hole, value labels, centre text, then
 * description and legend. Each pass walks the data set's entries from the current rotation angle,
 * and each sweep is scaled by the animation phase. Unlike the library's PieChart, which is a
 * ViewGroup under the library's chart base classes, this stub extends View directly. It also draws
 * no translucent circle round the hole, which the library draws by default.
 */
public class PieChart extends View {

    private PieData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final List<PieEntry> highlighted = new ArrayList<PieEntry>();

    private boolean usePercentValues;
    private boolean drawSliceText = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int centerTextColor = Color.BLACK;
    private float centerTextSizePx;
    /** Share of each slice's sweep drawn, 0..1; animateY runs it up from 0. */
    private float phase = 1f;
    private ValueAnimator animator;

    private float touchStartAngle;
    private float touchStartRotation;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f,
                getResources().getDisplayMetrics());
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted.clear();
        invalidate();
    }

    /** Value labels show each slice's share of the total in percent instead of its value. */
    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    /**
     * Whether slice (entry) labels are drawn. Entries built here carry a value and a data object but no
     * label, so there is no slice text to draw; the setting is kept.
     */
    public void setDrawSliceText(boolean drawSliceText) {
        // The library draws each entry's label on its slice while this is on; this stub never
        // reads the flag, and it does not redraw when the flag changes.
        this.drawSliceText = drawSliceText;
    }

    /** With the hole on, slices form a ring around a hole of getHoleRadius percent of the radius. */
    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
        invalidate();
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
        invalidate();
    }

    /** Text written in the middle of the chart; spans (bold, sizes) and line breaks are kept. */
    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText == null ? "" : centerText;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
        invalidate();
    }

    public void setCenterTextSizePixels(float sizePx) {
        this.centerTextSizePx = sizePx;
        invalidate();
    }

    /** Fill of the hole; Color.TRANSPARENT lets the background show through. */
    public void setHoleColor(int color) {
        this.holeColor = color;
        invalidate();
    }

    /** Hole radius in percent of the chart's radius (0..100). */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    /** Angle (degrees, clockwise from three o'clock) where the first slice starts; 270 is the top. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    /** Whether dragging a finger round the chart turns it. */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Highlighted slices are drawn moved out by the data set's selection shift; null clears them. */
    public void highlightValues(PieEntry[] entries) {
        highlighted.clear();
        if (entries != null) {
            highlighted.addAll(Arrays.asList(entries));
        }
        invalidate();
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    /** Grows the slices from nothing to their full sweep over durationMillis. */
    public void animateY(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Only rotation follows the finger here. The library's chart also highlights the slice under a
     * tap and keeps turning after a fling, and this stub does neither.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rotationEnabled && data != null) {
            float angle = touchAngle(event.getX(), event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartAngle = angle;
                    touchStartRotation = rotationAngle;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    setRotationAngle(touchStartRotation + angle - touchStartAngle);
                    break;
                default:
                    break;
            }
            super.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private float touchAngle(float x, float y) {
        float cx = getPaddingLeft() + contentWidth() / 2f;
        float cy = getPaddingTop() + contentHeight() / 2f;
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getPaddingLeft() + contentWidth() / 2f;
        float cy = getPaddingTop() + contentHeight() / 2f;
        PieDataSet set = data == null ? null : data.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift();
        float radius = Math.min(contentWidth(), contentHeight()) / 2f - shift;
        if (radius <= 0f) {
            return;
        }
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;

        if (set != null && set.getTotal() > 0f) {
            drawSlices(canvas, set, cx, cy, radius, holeRadius);
        }
        if (drawHole && Color.alpha(holeColor) != 0 && holeRadius > 0f) {
            holePaint.setStyle(Paint.Style.FILL);
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
        }
        if (set != null && data.isDrawValuesEnabled() && set.getTotal() > 0f) {
            drawValues(canvas, set, cx, cy, radius, holeRadius);
        }
        if (drawCenterText && centerText.length() > 0) {
            drawCenterText(canvas, cx, cy, holeRadius > 0f ? holeRadius : radius);
        }
        drawDescriptionAndLegend(canvas, set);
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float cx, float cy, float radius, float holeRadius) {
        float total = set.getTotal();
        // A ring is drawn as a stroked arc along the middle of the ring, so the hole stays see-through.
        boolean ring = holeRadius > 0f;
        float arcRadius = ring ? (radius + holeRadius) / 2f : radius;
        slicePaint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
        slicePaint.setStrokeWidth(ring ? radius - holeRadius : 0f);
        slicePaint.setStrokeCap(Paint.Cap.BUTT);
        float gapDegrees = (float) (set.getSliceSpace() / (2 * Math.PI * radius) * 360.0);

        float start = rotationAngle;
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * phase;
            float drawn = sweep - gapDegrees;
            if (drawn > 0f) {
                float dx = 0f;
                float dy = 0f;
                if (highlighted.contains(entry)) {
                    double mid = Math.toRadians(start + sweep / 2f);
                    dx = (float) (Math.cos(mid) * set.getSelectionShift());
                    dy = (float) (Math.sin(mid) * set.getSelectionShift());
                }
                arcBounds.set(cx + dx - arcRadius, cy + dy - arcRadius, cx + dx + arcRadius, cy + dy + arcRadius);
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(arcBounds, start + gapDegrees / 2f, drawn, !ring, slicePaint);
            }
            start += sweep;
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, float cx, float cy, float radius, float holeRadius) {
        float total = set.getTotal();
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.getValueTextSize(),
                getResources().getDisplayMetrics()));
        float labelRadius = holeRadius > 0f ? (radius + holeRadius) / 2f : radius * 0.65f;
        float start = rotationAngle;
        for (PieEntry entry : set.getEntries()) {
            float sweep = Math.abs(entry.getValue()) / total * 360f * phase;
            double mid = Math.toRadians(start + sweep / 2f);
            float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
            float x = cx + (float) Math.cos(mid) * labelRadius;
            float y = cy + (float) Math.sin(mid) * labelRadius - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(data.formatValue(value), x, y, textPaint);
            start += sweep;
        }
    }

    @SuppressWarnings("deprecation")
    private void drawCenterText(Canvas canvas, float cx, float cy, float innerRadius) {
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSizePx);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Fits the text into the square inside the inner circle.
        int width = Math.max(1, (int) (innerRadius * 1.4f));
        StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER,
                1f, 0f, false);
        canvas.save();
        canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private void drawDescriptionAndLegend(Canvas canvas, PieDataSet set) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        if (description != null && !TextUtils.isEmpty(description.getText())) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - textSize / 2f,
                    getHeight() - getPaddingBottom() - textSize / 2f, textPaint);
        }
        if (legend.isEnabled() && set != null && !set.getEntries().isEmpty()) {
            float box = textSize;
            float x = getPaddingLeft() + box / 2f;
            float y = getHeight() - getPaddingBottom() - box * 1.5f;
            holePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntries().size(); i++) {
                holePaint.setColor(set.getColor(i));
                canvas.drawRect(x, y, x + box, y + box, holePaint);
                x += box * 1.5f;
            }
            if (!TextUtils.isEmpty(set.getLabel())) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(set.getLabel(), x, y + box, textPaint);
            }
        }
    }
}
