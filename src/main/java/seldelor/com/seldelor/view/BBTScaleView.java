package seldelor.com.seldelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.ReportManager;

/**
 * Temperature axis beside the report chart. It labels evenly spaced BBT values between
 * ReportManager's current minimum and maximum, placed with the same mapping as
 * ReportChartItemBBTView: values run from paddingTop (maximum) down to the bottom (minimum).
 */
public class BBTScaleView extends View {

    private static final int STEPS = 5;

    private Paint paint;
    private float paddingTop;

    public BBTScaleView(Context context) {
        super(context);
        init();
    }

    public BBTScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BBTScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paddingTop = getResources().getDimension(R.dimen.report_chart_bbt_padding_top);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtils.getDarkBlue(getContext()));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(getResources().getDimension(R.dimen.font_size_small));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double min = ReportManager.getInstance().getMinBBTValue();
        double range = ReportManager.getInstance().getBBTRange();
        // No range is known before the first chart data arrives.
        if (range <= 0) return;

        float chartHeight = getHeight() - paddingTop;
        float x = getWidth() - getPaddingRight();
        // Labels are centred on their value's height; the bottom one is lifted to stay in view.
        float textOffset = (paint.descent() - paint.ascent()) / 2 - paint.descent();
        for (int i = 0; i <= STEPS; i++) {
            double value = min + range * i / STEPS;
            float y = paddingTop + chartHeight - (i * chartHeight / STEPS) + textOffset;
            if (i == 0) y = getHeight() - paint.descent();
            canvas.drawText(String.format(Locale.US, "%.1f", value), x, y, paint);
        }
    }
}
