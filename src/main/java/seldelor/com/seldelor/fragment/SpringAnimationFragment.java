/*
 * Base for fragments that expand and collapse views with Rebound springs. createHeightSpring
 * records the view's laid-out height in its tag and returns a spring resting at 0. toggleExpansion
 * picks 0 or 1 as the target from the current height. updateExpansion maps the spring's value onto
 * the view's alpha and height.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

public abstract class SpringAnimationFragment extends BackPressFragment implements SpringListener {

    protected Spring createHeightSpring(final View view) {
        // Rebound spring used for animations
        Spring spring = SpringSystem.create().createSpring();
        // Tension 50 and friction 12. Overshoot clamping stops the value at the end value instead
        // of letting it bounce past it.
        spring.setSpringConfig(new SpringConfig(50, 12));
        spring.setOvershootClampingEnabled(true);
        spring.addListener(this);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The full height is stored as an Integer tag. updateExpansion reads it back, so
                // it must not run before this first layout pass.
                view.setTag(view.getHeight());

                // Removing the listener makes this a one-time capture. Later layouts, including
                // ones with a shrunken height, do not overwrite the stored full height.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                spring.setCurrentValue(0);
            }
        });

        return spring;
    }

    protected void toggleExpansion(Spring spring, View view) {
        // A height of 0 counts as collapsed, so the target is 1 (expand). Any other height targets
        // 0. A view halfway through an animation is therefore sent back to collapsed.
        if (view.getHeight() == 0) {
            spring.setEndValue(1);
        } else {
            spring.setEndValue(0);
        }
    }

    /**
     * The value is a fraction from 0 to 1. With a stored height of 200 and a value of 0.5, alpha
     * becomes 0.5 and the height becomes 100. At 0 the view is transparent and 0 high.
     */
    protected void updateExpansion(Spring spring, View view) {
        float val = (float) spring.getCurrentValue();

        view.setAlpha(val * 1f);

        float height = (int) view.getTag() * val;
        view.getLayoutParams().height = (int) height;
        view.requestLayout();
    }

}
