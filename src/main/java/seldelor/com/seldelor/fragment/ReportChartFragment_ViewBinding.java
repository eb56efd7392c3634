/*
 * Assigns ReportChartFragment's chart list, intro link, BBT scale and refresh layout from the
 * given view tree, and forwards intro link clicks to introTapped. unbind removes that click
 * listener, clears the link field and releases the target.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.BBTScaleView;
import seldelor.com.seldelor.view.ReportRecycleView;

public class ReportChartFragment_ViewBinding<T extends ReportChartFragment> implements Unbinder {
    protected T target;

    private View tvIntroLinkView;

    public ReportChartFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or wrong view type makes the required lookup fail with an error naming the
        // quoted field.
        target.gvReportChart = Utils.findRequiredViewAsType(source, R.id.gvReportChart, "field 'gvReportChart'", ReportRecycleView.class);
        View view;
        // The link is found once as a plain View, then serves both as the typed field and as the
        // click source that unbind clears.
        view = Utils.findRequiredView(source, R.id.tvIntroLink, "field 'tvIntroLink' and method 'introTapped'");
        target.tvIntroLink = Utils.castView(view, R.id.tvIntroLink, "field 'tvIntroLink'", TextView.class);
        tvIntroLinkView = view;
        // Debounced, so rapid taps on the link do not open several icon dialogs at once.
        tvIntroLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.introTapped();
            }
        });
        target.vBBTScale = Utils.findRequiredViewAsType(source, R.id.vBBTScale, "field 'vBBTScale'", BBTScaleView.class);
        target.reportChartSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.reportChartSwipeRefreshLayout, "field 'reportChartSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {

        tvIntroLinkView.setOnClickListener(null);
        target.tvIntroLink = null;
        target = null;
    }
}
