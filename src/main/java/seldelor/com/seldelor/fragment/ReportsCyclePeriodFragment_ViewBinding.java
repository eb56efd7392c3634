/*
 * Binds the cycle report fragment's layout views to its fields and sends clicks on the add-period
 * button to addPeriodTapped; unbind undoes both. Each lookup uses Butter Knife's required-view
 * helpers, which throw if an id is missing or the view has the wrong type, so the layout and the
 * fields must stay in step.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class ReportsCyclePeriodFragment_ViewBinding<T extends ReportsCyclePeriodFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View btnAddPeriodView;

    public ReportsCyclePeriodFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.lvReport = Utils.findRequiredViewAsType(source, R.id.lvReport, "field 'lvReport'", EndlessListView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        target.tvNeedOneFullCycle = Utils.findRequiredViewAsType(source, R.id.tvNeedOneFullCycle, "field 'tvNeedOneFullCycle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnAddPeriod, "field 'btnAddPeriod' and method 'addPeriodTapped'");
        target.btnAddPeriod = Utils.castView(view, R.id.btnAddPeriod, "field 'btnAddPeriod'", Button.class);
        btnAddPeriodView = view;
        // Butter Knife's debouncing listener ignores repeated clicks within the same frame, so a
        // quick double tap starts LogReportActivity once.
        btnAddPeriodView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPeriodTapped();
            }
        });
        target.vgNeedOneFullCycle = Utils.findRequiredViewAsType(source, R.id.vgNeedOneFullCycle, "field 'vgNeedOneFullCycle'", LinearLayout.class);
        target.reportCycleSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.reportCycleSwipeRefreshLayout, "field 'reportCycleSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvReport = null;
        target.ivPicture = null;
        target.tvNeedOneFullCycle = null;
        target.btnAddPeriod = null;
        target.vgNeedOneFullCycle = null;
        target.reportCycleSwipeRefreshLayout = null;

        // The listener reaches the fragment through target, so it is removed along with the field
        // references.
        btnAddPeriodView.setOnClickListener(null);
        btnAddPeriodView = null;

        this.target = null;
    }
}
