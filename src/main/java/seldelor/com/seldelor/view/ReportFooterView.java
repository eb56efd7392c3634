/*
 * Footer for the report screen, with a description, a tappable log-another-period link, a divider
 * and a period content group. init inflates and binds the layout, fills both texts from HTML
 * string resources and sets the divider by platform version. The content group starts invisible.
 * Visibility changes to that group and taps on the link are reported to a ReportFooterCallback.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;

/**
 * Footer view for report screen.
 */
public class ReportFooterView extends LinearLayout {

    private static final String tag = ReportFooterView.class.getSimpleName();
    private Context context;

    @BindView(R.id.tvReportFooterDesc)
    TextView tvReportFooterDesc;

    @BindView(R.id.tvLogAnotherPeriod)
    TextView tvLogAnotherPeriod;

    @BindView(R.id.reportFooterDivider)
    View reportFooterDivider;
    @BindView(R.id.vgReportCyclePeriodContent)
    View vgReportCyclePeriodContent;

    private ReportFooterCallback callback;

    public void setCallback(ReportFooterCallback callback) {
        this.callback = callback;
    }

    public ReportFooterView(Context c) {
        super(c);
        init(c);
    }

    private void init(Context c) {
        context = c;

        inflate(context, R.layout.report_footer, this);
        ButterKnife.bind(this);

        tvReportFooterDesc.setText(Html.fromHtml(getResources().getString(R.string.need_two_cycles)));

        tvLogAnotherPeriod.setText(Html.fromHtml(getResources().getString(R.string.log_another_period)));

        //HIDE DIVIDER ON KITKAT ONLY
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
            reportFooterDivider.setVisibility(GONE);
        else
            reportFooterDivider.setVisibility(VISIBLE);

        // Runs before any callback can be set, so onContentChanged is not called for this first
        // change.
        setPeriodContentVisible(false);
    }

    public void setPeriodContentVisible(boolean visible) {
        if (visible) {
            vgReportCyclePeriodContent.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, not GONE: the hidden content still takes its space in the layout.
            vgReportCyclePeriodContent.setVisibility(INVISIBLE);
        }

        invalidate();
        requestLayout();

        // Notifies the owner after every visibility change, including a change to the state it
        // already had.
        if (callback != null) {
            callback.onContentChanged();
        }
    }

    @OnClick(R.id.tvLogAnotherPeriod)
    void logAnotherTapped() {
        if (callback != null) {
            callback.onLogAnotherTapped();
        }
    }

    /**
     * Owner hooks: one for the link tap, one after setPeriodContentVisible changes the content
     * group.
     */
    public interface ReportFooterCallback {
        void onLogAnotherTapped();
        void onContentChanged();
    }
}
