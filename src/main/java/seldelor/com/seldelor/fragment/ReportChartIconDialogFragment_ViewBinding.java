/*
 * Binds the dialog's expandable list and sends Close button clicks to closeTapped. The button is
 * kept only for its listener, not as a field. unbind releases the target and detaches that
 * listener.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ReportChartIconDialogFragment_ViewBinding<T extends ReportChartIconDialogFragment> implements Unbinder {
    protected T target;

    private View btnCloseView;

    public ReportChartIconDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.lvChartReportIcon = Utils.findRequiredViewAsType(source, R.id.lvChartReportIcon, "field 'lvChartReportIcon'", ExpandableListView.class);
        View view;
        // The description names only the method, since no field receives this view.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeTapped'");
        btnCloseView = view;
        // Debounced, so a quick double tap on Close calls closeTapped once.
        btnCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeTapped();
            }
        });
    }

    @Override
    public void unbind() {

        target = null;
        btnCloseView.setOnClickListener(null);
    }
}
