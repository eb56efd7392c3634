/*
 * Binds CycleChartFragment's chart, pager, indicator, text and group views into its fields, and
 * wires the prev, next and four legend clicks to its handler methods. Every clickable view is also
 * kept in this object, because the four legend views have no field in the fragment and unbind must
 * detach every listener after nulling the fragment's fields. Legend clicks pass the tapped view,
 * cast to ViewGroup, into legendTapped. unbind can run once; a second call throws
 * IllegalStateException.
 */
package seldelor.com.seldelor.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.CycleChartView;

public class CycleChartFragment_ViewBinding<T extends CycleChartFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the fragment's btnNextCycle and btnPrevCycle, which unbind nulls before
     * detaching listeners.
     */
    private View nextCycleView;
    private View prevCycleView;
    /**
     * The legend views are held only here, because the fragment has handlers for them but no
     * fields.
     */
    private View legendPeriodView;
    private View legendFertileView;
    private View legendLutealView;
    private View legendOvulationView;

    public CycleChartFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View  view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field from the description text.
        target.vCycleChart = Utils.findRequiredViewAsType(source, R.id.vCycleChart, "field 'vCycleChart'", CycleChartView.class);
        target.cycleChartPagerIndicator = Utils.findRequiredViewAsType(source, R.id.cycleChartPagerIndicator, "field 'cycleChartPagerIndicator'", PagerSlidingTabStrip.class);
        target.cycleChartViewPager = Utils.findRequiredViewAsType(source, R.id.cycleChartViewPager, "field 'cycleChartViewPager'", ViewPager.class);
        // Group views that the fragment declares as plain View are bound without a type check.
        target.vgPreviousCycles = Utils.findRequiredView(source, R.id.vgPreviousCycles, "field 'vgPreviousCycles'");
        target.tvCycleDesc = Utils.findRequiredViewAsType(source, R.id.tvCycleDesc, "field 'tvCycleDesc'", TextView.class);
        target.svCycleChart = Utils.findRequiredViewAsType(source, R.id.svCycleChart, "field 'svCycleChart'", ScrollView.class);
        target.vgCycleChartLegend = Utils.findRequiredView(source, R.id.vgCycleChartLegend, "field 'vgCycleChartLegend'");
        // The chained assignment stores the same view in the fragment field and in this binder.
        nextCycleView = target.btnNextCycle = Utils.findRequiredView(source, R.id.btnNextCycle, "field 'btnNextCycle' and method 'nextCycleTapped'");
        // DebouncingOnClickListener collapses rapid repeated taps into a single doClick.
        nextCycleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.nextCycleTapped();
            }
        });
        prevCycleView = target.btnPrevCycle = Utils.findRequiredView(source, R.id.btnPrevCycle, "field 'btnPrevCycle' and method 'prevCycleTapped'");
        prevCycleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.prevCycleTapped();
            }
        });
        view = Utils.findRequiredView(source, R.id.legendPeriod, "method 'legendTapped'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                // castParam casts the clicked view to ViewGroup for legendTapped, and throws with
                // these method names if it is not one.
                target.legendTapped((ViewGroup) Utils.castParam(v, "doClick",0, "legendTapped",0));
            }
        });
        legendPeriodView = view;
        // Fertile, luteal and ovulation use the same handler; the tag on each view tells them
        // apart.
        view = Utils.findRequiredView(source, R.id.legendFertile, "method 'legendTapped'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.legendTapped((ViewGroup) Utils.castParam(v, "doClick",0, "legendTapped",0));
            }
        });
        legendFertileView = view;
        view = Utils.findRequiredView(source, R.id.legendLuteal, "method 'legendTapped'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.legendTapped((ViewGroup) Utils.castParam(v, "doClick",0, "legendTapped",0));
            }
        });
        legendLutealView = view;
        view = Utils.findRequiredView(source, R.id.legendOvulation, "method 'legendTapped'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.legendTapped((ViewGroup) Utils.castParam(v, "doClick",0, "legendTapped",0));
            }
        });
        legendOvulationView = view;
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so only the first call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view fields keeps the fragment from holding views after unbind.
        target.vCycleChart = null;
        target.cycleChartPagerIndicator = null;
        target.cycleChartViewPager = null;
        target.vgPreviousCycles = null;
        target.tvCycleDesc = null;
        target.svCycleChart = null;
        target.vgCycleChartLegend = null;
        target.btnNextCycle = null;
        target.btnPrevCycle = null;

        // Each listener refers to the target, so it is removed before the reference here is
        // dropped.
        nextCycleView.setOnClickListener(null);
        nextCycleView = null;
        prevCycleView.setOnClickListener(null);
        prevCycleView = null;
        legendPeriodView.setOnClickListener(null);
        legendPeriodView = null;
        legendFertileView.setOnClickListener(null);
        legendFertileView = null;
        legendLutealView.setOnClickListener(null);
        legendLutealView = null;
        legendOvulationView.setOnClickListener(null);
        legendOvulationView = null;

        this.target = null;
    }
}
