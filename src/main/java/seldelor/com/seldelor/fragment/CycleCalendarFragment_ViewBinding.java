/*
 * Binds CycleCalendarFragment's grid into its gvCalendar field and routes grid item clicks to
 * calendarItemTapped. The grid is also kept here, so unbind can detach the click listener after it
 * nulls the fragment field. A second unbind throws IllegalStateException.
 */
package seldelor.com.seldelor.fragment;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import seldelor.com.seldelor.R;

public class CycleCalendarFragment_ViewBinding<T extends CycleCalendarFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the grid after the fragment field is cleared, so unbind can still remove the listener.
     */
    private View gridView;

    public CycleCalendarFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View  view;
        // Throws if the layout lacks gvCalendar; the text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.gvCalendar, "field 'gvCalendar' and method 'calendarItemTapped'");
        target.gvCalendar = Utils.castView(view, R.id.gvCalendar, "field 'gvCalendar'", GridViewWithHeaderAndFooter.class);
        gridView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View itemView,
                    int position,
                    long id
            ) {
                target.calendarItemTapped(parent, itemView, position, id);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so only the first call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gvCalendar = null;

        ((AdapterView<?>) gridView).setOnItemClickListener(null);
        gridView = null;

        this.target = null;
    }
}
