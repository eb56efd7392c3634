/*
 * Slides a CycleChartView's drawing center in a straight line from where it was at construction to
 * the given point. It sets both coordinates on each frame and requests a new layout.
 */
package seldelor.com.seldelor.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import seldelor.com.seldelor.view.CycleChartView;

/**
 * Animation make chart view to move to center
 */
public class ChartCenterAnimation extends Animation {
    private CycleChartView chartView ;
    private float startX ;
    private float startY ;
    private float endX ;
    private float endY ;
    public ChartCenterAnimation(CycleChartView cycleChartView,float x ,float y)
    {
        chartView = cycleChartView ;
        // The start point is read at construction, so any move of the center between then and the
        // animation's start is not taken into account.
        startX = cycleChartView.getDrawCenterX() ;
        startY = cycleChartView.getDrawCenterY() ;
        endX = x ;
        endY = y ;
    }
    @Override
    protected void applyTransformation(float percentTime, Transformation t) {
        // Linear interpolation over the interpolated time: start x 100, end x 300 and time 0.25
        // give 100 + 200 * 0.25 = 150.
        float x = startX + (endX -startX)*percentTime ;
        float y = startY + (endY-startY)*percentTime ;
        chartView.setDrawCenterX(x);
        chartView.setDrawCenterY(y);
        chartView.requestLayout();
    }
}
