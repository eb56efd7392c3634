/*
 * Shows the chart's icon list in an expandable list inside a dialog that only its Close button can
 * dismiss. The headers and items are read from ReportManager when the view is created. The host
 * activity saved in onAttach is handed to the adapter.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.ReportChartIconAdapter;
import seldelor.com.seldelor.manager.ReportManager;

public class ReportChartIconDialogFragment extends DialogFragment {
    private static final String TAG = ReportChartIconDialogFragment.class.getSimpleName();

    @BindView(R.id.lvChartReportIcon)
    ExpandableListView lvChartReportIcon;
    /**
     * Set in onAttach, which runs before onCreateView, so setupIconList always sees it.
     */
    private Activity activity;
    private ReportChartIconAdapter adapter;

    private void setupIconList() {
        adapter = new ReportChartIconAdapter(activity, ReportManager.getInstance().getChartHeaders(), ReportManager.getInstance().getChartHeaderItems());
        lvChartReportIcon.setAdapter(adapter);

        // Expansion is posted to the list's message queue, so it runs after the adapter is set and
        // the view is attached, and expands every group present at that time.
        lvChartReportIcon.post(new Runnable() {
            @Override
            public void run() {
                int groupCount = adapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    lvChartReportIcon.expandGroup(i);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_chart_icon_dialog, container, false);
        ButterKnife.bind(this, view);

        setupIconList();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor an outside tap closes it; closeTapped is the only way out.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @OnClick(R.id.btnClose)
    void closeTapped() {
        dismiss();
    }
}
