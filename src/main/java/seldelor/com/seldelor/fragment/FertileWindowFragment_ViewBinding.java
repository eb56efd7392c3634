/*
 * Connects FertileWindowFragment to its views. The constructor looks up each required view by id,
 * casts it into the matching fragment field, and gives the back button a debouncing click listener
 * that calls backTapped. unbind removes that listener and clears every field. A missing or wrongly
 * typed view makes the lookup fail with the quoted field description.
 */
package seldelor.com.seldelor.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.FertileChartView;

public class FertileWindowFragment_ViewBinding<T extends FertileWindowFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the back button's listener after the fragment's fields are
     * cleared.
     */
    private View backButtonView;

    public FertileWindowFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        backButtonView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself after a
        // click, so a quick double tap does not run backTapped twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backTapped();
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        target.fertileChart = Utils.findRequiredViewAsType(source, R.id.fertileChart, "field 'fertileChart'", PieChart.class);
        target.tvFertileHeading = Utils.findRequiredViewAsType(source, R.id.tvFertileHeading, "field 'tvFertileHeading'", TextView.class);
        target.tvFertileDesc = Utils.findRequiredViewAsType(source, R.id.tvFertileDesc, "field 'tvFertileDesc'", TextView.class);
        target.vFertileChart = Utils.findRequiredViewAsType(source, R.id.vFertileChart, "field 'vFertileChart'", FertileChartView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listener is removed before the view reference is dropped, because it captures the
        // fragment and would otherwise keep it reachable from the button.
        backButtonView.setOnClickListener(null);
        backButtonView = null;

        target.btnBack = null;
        target.ivLogo = null;
        target.btnRight = null;
        target.fertileChart = null;
        target.tvFertileHeading = null;
        target.tvFertileDesc = null;
        target.vFertileChart = null;
    }
}
