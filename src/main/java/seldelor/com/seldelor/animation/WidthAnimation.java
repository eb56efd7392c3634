/*
 * Changes a view's width from its width at construction to a target width by rewriting its layout
 * params on each frame and requesting a new layout. The view must already have layout params.
 */
package seldelor.com.seldelor.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 *
 * Animation change the view width value
 */

public class WidthAnimation extends Animation {
    private int startWidth;
    private int targetWidth;
    private View mView;

    public WidthAnimation(View v, int width) {
        this.mView = v;
        this.targetWidth = width;
        // getWidth returns 0 for a view that has not been laid out yet, so the animation would
        // then grow from zero.
        this.startWidth = v.getWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Start 200, target 400 and time 0.5 give 300; the cast drops fractions, so widths round
        // toward the start value.
        int newWidth = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
        mView.getLayoutParams().width = newWidth;
        mView.requestLayout();
    }

    @Override
    public void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework that this animation changes the view's bounds.
        return true;
    }
}
