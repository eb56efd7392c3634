/*
 * Draws a vertical dotted line down the right edge of the view in the pink_bg colour. Every
 * constructor ends in initPaint, which builds a paint whose path effect stamps a small rectangle
 * repeatedly along the line that onDraw draws from top to bottom.
 */
package seldelor.com.seldelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import seldelor.com.seldelor.R;

public class VerticalDottedLine extends View {
    private Paint paint;
    /**
     * Boxed so null can mean not supplied; only the three-argument constructor sets them, and the
     * others fall back to the dimension resources.
     */
    private Float dashWidth;
    private Float dashGap;

    public VerticalDottedLine(Context context, float dashWidth, float dashGap) {
        super(context);
        this.dashWidth = dashWidth;
        this.dashGap = dashGap;
        initPaint();
    }

    public VerticalDottedLine(Context context) {
        super(context);
        initPaint();
    }

    public VerticalDottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VerticalDottedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalDottedLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();

    }

    private void initPaint() {
        Resources res = getResources();

        if (dashWidth == null) {
            dashWidth = res.getDimension(R.dimen.dotted_line_width);
        }

        if (dashGap == null) {
            dashGap = res.getDimension(R.dimen.dotted_line_gap);
        }

        paint = new Paint();
        paint.setColor(res.getColor(R.color.pink_bg));
        paint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        // Each stamp is 3 * dashWidth long and dashWidth thick; with dashWidth 2px that is a 6 by
        // 2 rectangle.
        path.addRect(
                0,
                0,
                3 * dashWidth,
                dashWidth,
                Path.Direction.CW);
        // dashGap is the advance from one stamp to the next, so the empty space between stamps is
        // dashGap minus 3 * dashWidth; ROTATE turns each stamp to follow the line's direction.
        paint.setPathEffect(new PathDashPathEffect(path, dashGap, 0, PathDashPathEffect.Style.ROTATE));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Forces software rendering so the path effect is applied when the line is drawn.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        setPadding(0, dashWidth.intValue(), 0, dashWidth.intValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(
                getWidth(), 0,
                getWidth(), getHeight(), paint);
    }
}
