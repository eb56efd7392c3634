/*
 * Connects ReportFragment's pager and tab strip fields to the views with those ids in the layout,
 * failing if either is missing or has the wrong type, and nulls both fields again in unbind.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.CustomViewPager;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
    protected T target;


    public ReportFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.reportViewPager, "field 'viewPager'", CustomViewPager.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.reportPagerIndicator, "field 'pagerIndicator'", PagerSlidingTabStrip.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws because target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.pagerIndicator = null;

        this.target = null;
    }
}
