package seldelor.com.seldelor.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.utils.OnCompleteListener;

/**
 * ViewPager that holds its adapter until it is attached to a window, then applies it and connects
 * the tab strip.
 */
public class LazyViewPager extends ViewPager {

    private PagerAdapter pendingAdapter;
    private PagerSlidingTabStrip tabStrip;
    private OnCompleteListener attachCallback;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Don't set the adapter here, postpone it to onAttachedToWindow()
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Do nothing
    }

    // Enforce the usage of this method when setting the adapter
    public void setPendingAdapter(PagerAdapter adapter) {
        // Nothing is applied until the next attach. Calling this while already attached has no
        // effect until the pager is detached and attached again.
        this.pendingAdapter = adapter;
    }

    // We need a reference to the parent's PagerSlidingTabStrip to setViewPager() when the real
    // adapter is set
    public void setTabStrip(PagerSlidingTabStrip tabStrip) {
        // Must be set before attach whenever an adapter is pending, because onAttachedToWindow()
        // calls it without a null check.
        this.tabStrip = tabStrip;
    }

    // This callback is invoked once the adapter has been set after attaching.
    public void setAttachCallback(OnCompleteListener callback) {
        this.attachCallback = callback;
    }

    // Now that we're actually attached, set the adapter instead
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Call the default implementation
        if (this.pendingAdapter != null) {
            // The pending adapter is never cleared, so every re-attach sets it again and fires the
            // callback again.
            super.setAdapter(this.pendingAdapter);
            this.tabStrip.setViewPager(this);
            // Finished our setup
            if (this.attachCallback != null) {
                // Runs only when an adapter was pending; with none, attaching neither sets
                // anything nor notifies.
                this.attachCallback.onComplete();
            }
        }
    }

}
