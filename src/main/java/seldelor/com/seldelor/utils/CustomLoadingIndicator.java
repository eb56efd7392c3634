/*
 * A loading view of three circles inflated from a layout, shown inside a caller's container with
 * staggered pulsing animations. One instance is kept per context. `show` attaches it once and
 * restarts the animations. `hide` stops them and detaches the view from whatever parent it has.
 */
package seldelor.com.seldelor.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import seldelor.com.seldelor.R;

public class CustomLoadingIndicator extends RelativeLayout {

    /**
     * Filled in `initViews` in layout order. Its order sets the animation stagger.
     */
    private ArrayList<View> circles;
    @BindView(R.id.vCircular1)
    View vCircular1;
    @BindView(R.id.vCircular2)
    View vCircular2;
    @BindView(R.id.vCircular3)
    View vCircular3;

    //---------------------------------------------------------------------------------------------
    // Static members
    private static CustomLoadingIndicator instance = null;


    //---------------------------------------------------------------------------------------------
    // Static accessors

    public static CustomLoadingIndicator getInstance(Context context) {
        // The shared view is rebuilt whenever the caller's context differs from the one it holds.
        if (instance == null || instance.context != context) {
            // A different context replaces the cached view, so one screen never reuses a view
            // built for another.
            instance = new CustomLoadingIndicator(context);
        }
        return instance;
    }

    //---------------------------------------------------------------------------------------------
    // Fields

    private ViewGroup container;
    private Context context;


    //---------------------------------------------------------------------------------------------
    // Members

    public CustomLoadingIndicator(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Can be called again while the view is attached: it is not added twice, but the animations
     * are started again.
     */
    public void show(ViewGroup container) {
        this.container = container;
        prepare();
        // Adding a view that already has a parent throws, so it is added only when detached. The
        // green background is applied only on that first attach.
        if (this.getParent() == null) {
            applyCircleBackground();
            container.addView(this);
        }
        startAnimations();
    }

    /**
     * The animations repeat forever, so they are cleared before the view is removed.
     */
    public void hide() {
        for (View view : circles) {
            view.clearAnimation();
        }

        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void prepare() {
    }

    private void applyCircleBackground() {
        for (View view : circles) {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_green));
        }
    }

    /**
     * Circle i starts after i×300 ms, which gives 0, 300 and 600 ms for the three circles. Each
     * shrinks from full size to a quarter around its centre over 900 ms, then reverses, forever.
     */
    private void startAnimations() {
        for (int i = 0; i < circles.size(); i++) {
            final int index = i;
            // `new Handler()` binds to the calling thread's looper, so `show` must run on a thread
            // with a looper, such as the main thread.
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    Animation scale = new ScaleAnimation(1, 0.25f, 1, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scale.setDuration(900);
                    scale.setRepeatCount(Animation.INFINITE);
                    scale.setRepeatMode(Animation.REVERSE);
                    scale.setFillAfter(true);
                    circles.get(index).startAnimation(scale);
                }
            };
            handler.postDelayed(r, i * 300);
        }
    }

    private void initViews() {
        // Inflates the layout straight into this view, so the circle ids can be found before
        // binding.
        inflate(context, R.layout.relative_loading_indicator, this);

        ButterKnife.bind(this);

        circles = new ArrayList<View>();
        // The list is built after `bind`, so it holds the bound views rather than nulls.
        circles.add(vCircular1);
        circles.add(vCircular2);
        circles.add(vCircular3);
    }
}
