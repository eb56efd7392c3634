/*
 * Wires a CycleSettingsFragment to its inflated layout. The constructor looks up each annotated
 * view by id, stores it in the fragment's package-private fields, and attaches click listeners
 * that forward to the fragment's tap handlers. ButterKnife.bind, which the fragment calls with its
 * root view, builds this object, and unbind reverses the work by clearing the fields and
 * listeners. The object holds the fragment and the four clickable views between those two calls,
 * so unbind can run only once and only after construction has finished.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * View bindings for {@link CycleSettingsFragment}.
 */
public class CycleSettingsFragment_ViewBinding<T extends CycleSettingsFragment> implements Unbinder {

    /** Target object. */
    protected T target;

    // Views that received click listeners.
    private View periodLengthView;
    private View cycleLengthView;
    private View lutealPhaseView;
    private View changePregnancyStatusView;

    /**
     * Runs on the main thread because it touches views. If an id is missing from the layout, or a
     * view's type differs from its field, the lookup throws an IllegalStateException naming the
     * field, so the layout must contain all twenty ids.
     */
    @UiThread
    public CycleSettingsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvLastPeriod = Utils.findRequiredViewAsType(source, R.id.tvLastPeriod, "field 'tvLastPeriod'", TextView.class);
        target.tvPeriodDesc = Utils.findRequiredViewAsType(source, R.id.tvPeriodDesc, "field 'tvPeriodDesc'", TextView.class);
        target.tvPeriodLengthTitle = Utils.findRequiredViewAsType(source, R.id.tvPeriodLengthTitle, "field 'tvPeriodLengthTitle'", TextView.class);
        target.tvPeriodLength = Utils.findRequiredViewAsType(source, R.id.tvPeriodLength, "field 'tvPeriodLength'", TextView.class);
        // The container is looked up once as a plain View so that the same instance can both fill
        // the field and receive the click listener. The description string names both the field
        // and the method, so an error for a missing view points at both.
        View periodLengthClicked = Utils.findRequiredView(source, R.id.vgPeriodLength, "field 'vgPeriodLength' and method 'periodLengthTapped'");
        target.vgPeriodLength = Utils.castView(periodLengthClicked, R.id.vgPeriodLength, "field 'vgPeriodLength'", LinearLayout.class);
        // Kept so that unbind can remove this listener later, because unbind nulls the fragment's
        // own field before it reaches the listeners.
        this.periodLengthView = periodLengthClicked;
        // The listener calls periodLengthTapped on every accepted click. Whether the settings
        // dialog opens is decided there, from the editable flags, not here.
        periodLengthClicked.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.periodLengthTapped();
            }
        });
        target.tvCycleLengthTitle = Utils.findRequiredViewAsType(source, R.id.tvCycleLengthTitle, "field 'tvCycleLengthTitle'", TextView.class);
        target.tvCycleLength = Utils.findRequiredViewAsType(source, R.id.tvCycleLength, "field 'tvCycleLength'", TextView.class);
        View cycleLengthClicked = Utils.findRequiredView(source, R.id.vgCycleLength, "field 'vgCycleLength' and method 'cycleLengthTapped'");
        target.vgCycleLength = Utils.castView(cycleLengthClicked, R.id.vgCycleLength, "field 'vgCycleLength'", LinearLayout.class);
        this.cycleLengthView = cycleLengthClicked;
        cycleLengthClicked.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cycleLengthTapped();
            }
        });
        target.tvLutealPhaseTitle = Utils.findRequiredViewAsType(source, R.id.tvLutealPhaseTitle, "field 'tvLutealPhaseTitle'", TextView.class);
        target.tvLutealPhase = Utils.findRequiredViewAsType(source, R.id.tvLutealPhase, "field 'tvLutealPhase'", TextView.class);
        View lutealPhaseClicked = Utils.findRequiredView(source, R.id.vgLutealPhase, "field 'vgLutealPhase' and method 'lutealPhaseTapped'");
        target.vgLutealPhase = Utils.castView(lutealPhaseClicked, R.id.vgLutealPhase, "field 'vgLutealPhase'", LinearLayout.class);
        this.lutealPhaseView = lutealPhaseClicked;
        lutealPhaseClicked.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.lutealPhaseTapped();
            }
        });
        // These views have no click handler in this binding, so they are only looked up and
        // stored.
        target.tvCycleSettingsFooterDesc = Utils.findRequiredViewAsType(source, R.id.tvCycleSettingsFooterDesc, "field 'tvCycleSettingsFooterDesc'", TextView.class);
        target.svCycleSettings = Utils.findRequiredViewAsType(source, R.id.svCycleSettings, "field 'svCycleSettings'", ScrollView.class);
        target.vgDailyLog = Utils.findRequiredViewAsType(source, R.id.vgDailyLog, "field 'vgDailyLog'", RelativeLayout.class);
        target.btnPeriodLength = Utils.findRequiredViewAsType(source, R.id.btnPeriodLength, "field 'btnPeriodLength'", ImageView.class);
        target.btnCycleLength = Utils.findRequiredViewAsType(source, R.id.btnCycleLength, "field 'btnCycleLength'", ImageView.class);
        target.btnLutealPhase = Utils.findRequiredViewAsType(source, R.id.btnLutealPhase, "field 'btnLutealPhase'", ImageView.class);
        target.tvPregnancyStatus = Utils.findRequiredViewAsType(source, R.id.tvPregnancyStatus, "field 'tvPregnancyStatus'", TextView.class);
        // The Change label is bound like the three containers. The fragment's
        // changePregnancyStatusTapped picks which log screen to open from the stored pregnancy
        // flag.
        View changePregnancyStatusClicked = Utils.findRequiredView(source, R.id.btnChangePregnancyStatus, "field 'btnChangePregnancyStatus' and method 'changePregnancyStatusTapped'");
        target.btnChangePregnancyStatus = Utils.castView(changePregnancyStatusClicked, R.id.btnChangePregnancyStatus, "field 'btnChangePregnancyStatus'", TextView.class);
        this.changePregnancyStatusView = changePregnancyStatusClicked;
        changePregnancyStatusClicked.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changePregnancyStatusTapped();
            }
        });
        target.vgPregnancyStatus = Utils.findRequiredViewAsType(source, R.id.vgPregnancyStatus, "field 'vgPregnancyStatus'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here instead of
        // reaching the already cleared listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields drops its references to the view tree, so a fragment that
        // outlives its view does not keep those views reachable.
        target.tvLastPeriod = null;
        target.tvPeriodDesc = null;
        target.tvPeriodLengthTitle = null;
        target.tvPeriodLength = null;
        target.vgPeriodLength = null;
        target.tvCycleLengthTitle = null;
        target.tvCycleLength = null;
        target.vgCycleLength = null;
        target.tvLutealPhaseTitle = null;
        target.tvLutealPhase = null;
        target.vgLutealPhase = null;
        target.tvCycleSettingsFooterDesc = null;
        target.svCycleSettings = null;
        target.vgDailyLog = null;
        target.btnPeriodLength = null;
        target.btnCycleLength = null;
        target.btnLutealPhase = null;
        target.tvPregnancyStatus = null;
        target.btnChangePregnancyStatus = null;
        target.vgPregnancyStatus = null;

        // Each listener's anonymous class holds the fragment, so clearing the listener breaks the
        // link from the view back to the fragment.
        periodLengthView.setOnClickListener(null);
        periodLengthView = null;
        cycleLengthView.setOnClickListener(null);
        cycleLengthView = null;
        lutealPhaseView.setOnClickListener(null);
        lutealPhaseView = null;
        changePregnancyStatusView.setOnClickListener(null);
        changePregnancyStatusView = null;

        this.target = null;
    }
}
