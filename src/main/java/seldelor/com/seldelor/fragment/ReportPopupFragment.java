/*
 * Shows a report screen inside a popup layout: setupViews places a new ReportFragment in the
 * vgReportContainer frame as a child fragment, and the back button finishes the hosting activity.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.AppUtils;

public class ReportPopupFragment extends BaseFragment {

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.vgReportContainer)
    FrameLayout vgReportContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_report_popup);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        // Each setupViews call creates a new ReportFragment for the container.
        AppUtils.replaceChildFragment(this, new ReportFragment(), R.id.vgReportContainer, false, false);
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // Back closes the whole activity rather than returning to an earlier fragment.
        activity.finish();
    }
}
