/*
 * A month banner whose previous and next buttons step the month held by the CycleManager
 * singleton, refresh the heading from it, and then notify an optional DateChangeListener. The only
 * constructor takes a Context that must be an Activity.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.CycleManager;

public class DateSelectBannerView extends LinearLayout {
    private static final String TAG = LogPeriodHeaderView.class.getSimpleName();
    @BindView(R.id.vgDateSelectBanner)
    View vgDateSelectBanner;

    @BindView(R.id.tvDateHeading)
    TextView tvDateHeading;

    @BindView(R.id.btnPrevDate)
    ImageButton btnPrevDate;

    @BindView(R.id.btnNextDate)
    ImageButton btnNextDate;

    @BindView(R.id.divider)
    View divider;

    private Activity activity;
    private DateChangeListener dateChangeListener;

    public void setCallback(DateChangeListener callback) {
        this.dateChangeListener = callback;
    }

    public DateSelectBannerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        activity = (Activity) context;
        inflate(activity, R.layout.date_select_banner_view, this);
        // Must follow inflate: bind looks up child views by id, and they exist only after
        // inflation.
        ButterKnife.bind(this);

        divider.setVisibility(VISIBLE);
        vgDateSelectBanner.setBackgroundResource(android.R.color.white);
        // The heading shows whatever month CycleManager already holds, so every banner reflects
        // the same shared month.
        tvDateHeading.setText(CycleManager.getInstance().getMonthLabel());
    }

    @OnClick(R.id.btnPrevDate)
    void prevTapped() {
        DateTime currentDate = CycleManager.getInstance().getCurrentMonth();
        // Joda's plusMonths keeps the day of month where it can and clamps it otherwise, so March
        // 31 becomes the last day of February.
        CycleManager.getInstance().setCurrentMonth(currentDate.plusMonths(-1));
        tvDateHeading.setText(CycleManager.getInstance().getMonthLabel());

        // The month is stored before the listener runs, so the callback reads the new month from
        // CycleManager.
        if (dateChangeListener != null) {
            dateChangeListener.onDateChanged();
        }
    }

    @OnClick(R.id.btnNextDate)
    void nextTapped() {
        DateTime currentDate = CycleManager.getInstance().getCurrentMonth();
        CycleManager.getInstance().setCurrentMonth(currentDate.plusMonths(1));
        tvDateHeading.setText(CycleManager.getInstance().getMonthLabel());

        if (dateChangeListener != null) {
            dateChangeListener.onDateChanged();
        }
    }

    public interface DateChangeListener {
        public void onDateChanged();
    }
}
