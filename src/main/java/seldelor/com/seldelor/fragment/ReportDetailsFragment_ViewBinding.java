/*
 * Connects ReportDetailsFragment to its layout: it looks up the list and the back button, forwards
 * list item clicks to reportDetailsItemTapped and back button clicks to backTapped, and undoes all
 * of this in unbind.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ReportDetailsFragment_ViewBinding<T extends ReportDetailsFragment> implements Unbinder {
    protected T target;

    private View lvReportDetailsView;
    private View btnBackView;

    public ReportDetailsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the list is missing from the layout; the message names the
        // field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.lvReportDetails, "field 'lvReportDetails' and method 'reportDetailsItemTapped'");
        target.lvReportDetails = Utils.castView(view, R.id.lvReportDetails, "field 'lvReportDetails'", ListView.class);
        lvReportDetailsView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.reportDetailsItemTapped(parent, itemView, position, id);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
        btnBackView = view;
        // A debouncing listener, so a quick second tap on the back button is dropped instead of
        // finishing the activity again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvReportDetails = null;

        ((AdapterView<?>) lvReportDetailsView).setOnItemClickListener(null);
        lvReportDetailsView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        this.target = null;
    }
}
