/*
 * Shows one cycle's chart and legend, chosen by an integer offset from the current cycle, which
 * loadCycles sends to the userCyclesView request. A ViewPager picks the mode: page 0 browses
 * previous cycles from offset -1 with the prev and next buttons, page 1 is offset 0 and page 2 is
 * offset 1, and each page selection reloads. Legend taps go to CycleChartView.selectLegend; as the
 * chart's LegendSelectListener, the fragment fills the description in onLegendSelected from the
 * last loaded cycleData, with the first CD in the text tappable. Each load clears pending requests
 * first, so only the newest offset's response reaches the views.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.CycleNavPagerAdapter;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.UserCycleViewData;
import seldelor.com.seldelor.model.response.UserCyclesViewResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.CycleChartView;

import rx.schedulers.Schedulers;

public class CycleChartFragment extends BaseFragment implements CycleChartView.LegendSelectListener {
    private final String TAG = CycleChartFragment.class.getSimpleName();
    /**
     * The first visibility is skipped because the delayed move to page 1 triggers the initial
     * load.
     */
    private int visibleCount = 0;
    /**
     * Unsubscribed and nulled in onDestroy, recreated by loadCycles, and cleared before every
     * request.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.vgPreviousCycles) View vgPreviousCycles;
    @BindView(R.id.btnPrevCycle) View btnPrevCycle;
    @BindView(R.id.btnNextCycle) View btnNextCycle;
    @BindView(R.id.cycleChartPagerIndicator) PagerSlidingTabStrip cycleChartPagerIndicator;
    @BindView(R.id.cycleChartViewPager) ViewPager cycleChartViewPager;
    @BindView(R.id.vCycleChart) CycleChartView vCycleChart;
    @BindView(R.id.tvCycleDesc) TextView tvCycleDesc;
    @BindView(R.id.vgCycleChartLegend) View vgCycleChartLegend;
    @BindView(R.id.svCycleChart) ScrollView svCycleChart;

    private CycleNavPagerAdapter pagerAdapter;

    /**
     * Offset from the current cycle: 0 is current, negative values are previous cycles and 1 is
     * the next one.
     */
    private int cycleOffset;
    /**
     * Set from each successful response and read by onLegendSelected for counts and dates.
     */
    private UserCycleViewData cycleData;

    public CycleChartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateCachedView(inflater,container,savedInstanceState,R.layout.fragment_cycle_chart);
    }

    @Override
    public void setupViews(View parent) {
        ButterKnife.bind(this, parent);
        setupChartPager();
        refreshViews(parent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(this.getUserVisibleHint()) {
            visibleCount++;
            // Each visibility after the first reloads the chart for the current cycleOffset.
            if (visibleCount != 1) {
                loadCycles();
            }
        }
    }

    @Override
    public void refreshViews(View parent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG,this.getClass().toString() + "-- onDestroy","");
        AppUtils.showLoadingDialog(false);
        if(subscriptions !=null){
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }


    /*****************************************************************************************
     * set up nav buttons (prev/next cycle) and viewpager indicators, then init both etc.
     ****************************************************************************************/
    private void setupChartPager() {
        vCycleChart.setCallback(this);

        // Screen swipe pager
        cycleChartViewPager.setOffscreenPageLimit(5);
        pagerAdapter = new CycleNavPagerAdapter(getChildFragmentManager());
        cycleChartViewPager.setAdapter(pagerAdapter);

        cycleChartPagerIndicator.setViewPager(cycleChartViewPager);

        // Page changes come through the tab strip's listener. onPageSelected sets cycleOffset for
        // the page; for a position other than 0 to 2 it keeps the old offset but still reloads.
        cycleChartPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On-Swipe complete, load in new data for given pager position
                if (position == 0) {
                    // Entering page 0 always restarts at -1, the most recent previous cycle, and
                    // updateCycleNavButtons then hides the next button.
                    vgPreviousCycles.setVisibility(View.VISIBLE);
                    cycleOffset = -1;
                    updateCycleNavButtons();
                } else if (position == 1) {
                    vgPreviousCycles.setVisibility(View.GONE);
                    cycleOffset = 0;
                } else if (position == 2) {
                    vgPreviousCycles.setVisibility(View.GONE);
                    cycleOffset = 1;
                }

                loadCycles();
            }

        });

        // Start on page 1, the current cycle
        cycleChartViewPager.postDelayed(new Runnable() {
            public void run() {
                // Moving from page 0 to page 1 fires onPageSelected(1), which sets offset 0 and
                // makes the first load. The 100 ms delay defers the move until after setup.
                cycleChartViewPager.setCurrentItem(1);
            }
        }, 100);
    }


    /*****************************************************************************************
     * Cycle Legend Actions (Period, Fertile, Ovulation, Luteal)
     ****************************************************************************************/
    @OnClick({R.id.legendPeriod, R.id.legendFertile, R.id.legendLuteal, R.id.legendOvulation})
    void legendTapped(ViewGroup ll) {
        // Each legend view's tag holds the mode string that the chart receives.
        String legendSelected = (String) ll.getTag();
        vCycleChart.selectLegend(legendSelected);
    }

    /*****************************************************************************************
     * Cycle Nav Actions (use in conjunction with viewpager actions)
     ****************************************************************************************/
    @OnClick(R.id.btnPrevCycle) void prevCycleTapped(){
        // Example: on page 0 at offset -1, prev gives -2 and shows the next button; next returns
        // to -1 and hides it again. Neither tap limits the offset in any other way.
        cycleOffset--;
        updateCycleNavButtons();
        loadCycles();
    }

    @OnClick(R.id.btnNextCycle) void nextCycleTapped(){
        cycleOffset++;
        updateCycleNavButtons();
        loadCycles();
    }


    /*****************************************************************************************
     * On the previous cycles page, hide the next button at the most recent previous cycle
     ****************************************************************************************/
    private void updateCycleNavButtons() {
        // Button visibility changes only on page 0; on other pages it is left as it was.
        if(cycleChartViewPager.getCurrentItem() == 0) {
            if (cycleOffset == -1) {
                btnNextCycle.setVisibility(View.INVISIBLE);
            } else {
                btnNextCycle.setVisibility(View.VISIBLE);
            }
        }
    }


    /*****************************************************************************************
     * Load the chart data for the selected cycle offset.
     ****************************************************************************************/
    public void loadCycles(){
        AppUtils.showLoadingDialog(true);
        if(this.subscriptions == null){
            this.subscriptions = new CompositeSubscription();
        }
        // clear unsubscribes a request still in flight, so a slower earlier offset cannot
        // overwrite a newer one. The composite stays usable for the add below.
        subscriptions.clear();
        subscriptions.add(ApiClient.getService()
                .userCyclesView(cycleOffset)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<UserCyclesViewResponse>() {

                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        DialogHelper.getInstance().showAlert(activity, "Whoops",e.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable unhandledErr) {
                        // On failure the chart and legend are hidden; the description keeps
                        // whatever state it had.
                        hideChart();
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(final UserCyclesViewResponse rsp) {
                        // The description and previous-cycle controls are hidden on every
                        // response. The controls come back only on a successful load while page 0
                        // is showing.
                        hideDescription();
                        if (rsp.isSuccess()) {
                            cycleData = rsp.getData();
                            vCycleChart.setVisibility(View.VISIBLE);
                            vCycleChart.setCycleData(cycleData);
                            vgCycleChartLegend.setVisibility(View.VISIBLE);

                            if (cycleChartViewPager.getCurrentItem() == 0) {
                                vgPreviousCycles.setVisibility(View.VISIBLE);
                                // A predicted previous cycle shows the estimate notice after every
                                // such load.
                                if (cycleData.isPredicted()) {
                                    DialogHelper.getInstance().showInfoDialog(activity, null,Html.fromHtml(getResources().getString(R.string.previous_cycle_estimate_msg)), getResources().getString(R.string.got_it_msg));
                                }
                            } else if (cycleChartViewPager.getCurrentItem() == 2) {
                                // Page 2 shows the future estimate notice after every successful
                                // load.
                                DialogHelper.getInstance().showInfoDialog(activity, null,Html.fromHtml(getResources().getString(R.string.future_cycle_estimate_msg)), getResources().getString(R.string.got_it_msg));
                            }
                        }
                        else {
                            hideChart();
                            DialogHelper.getInstance().showAlert(activity, "Whoops", rsp.getMessage());
                        }
                    }
                }));
    }

    private void hideDescription(){
        tvCycleDesc.setVisibility(View.GONE);
        vgPreviousCycles.setVisibility(View.GONE);
    }

    private void hideChart(){
        vCycleChart.setVisibility(View.GONE);
        vgCycleChartLegend.setVisibility(View.GONE);
    }

    @Override
    public void onLegendSelected(String selectedMode) {

        if (getResources().getString(R.string.legend_period).equals(selectedMode)){
            if(cycleData.getPeriod_count()>0) {
                tvCycleDesc.setVisibility(View.VISIBLE);
                // Example: a period count of 1 gives "1 day" and 5 gives "5 days". The string is
                // formatted with the count and the from and to dates and cycle days.
                String count = cycleData.getPeriod_count()>1 ? cycleData.getPeriod_count().toString()+" days" : cycleData.getPeriod_count().toString()+" day";
                String period_desc = getResources().getString(R.string.chart_cycle_desc_period, count,
                        cycleData.getDates().getPeriod_from_date(), cycleData.getDates().getPeriod_from_cd(), cycleData.getDates().getPeriod_to_date(), cycleData.getDates().getPeriod_to_cd());
                setClickableCdText(Html.fromHtml(period_desc), tvCycleDesc);
            } else tvCycleDesc.setVisibility(View.GONE);

        } else if (getResources().getString(R.string.legend_fertile).equals(selectedMode)){
            if(cycleData.getFertile_count()>0) {
                tvCycleDesc.setVisibility(View.VISIBLE);
                String fertile_desc = getResources().getString(R.string.chart_cycle_desc_fertile,
                        cycleData.getDates().getFertile_from_date(), cycleData.getDates().getFertile_from_cd(), cycleData.getDates().getFertile_to_date(), cycleData.getDates().getFertile_to_cd(),
                        cycleData.getDates().getMost_fertile_from_date(), cycleData.getDates().getMost_fertile_from_cd(), cycleData.getDates().getMost_fertile_to_date(), cycleData.getDates().getMost_fertile_to_cd());
                setClickableCdText(Html.fromHtml(fertile_desc), tvCycleDesc);
            } else tvCycleDesc.setVisibility(View.GONE);
        }
        else if (getResources().getString(R.string.legend_ovulation).equals(selectedMode)){
            if(cycleData.getOvulation_count()>0) {
                tvCycleDesc.setVisibility(View.VISIBLE);
                String ovulation_desc = getResources().getString(R.string.chart_cycle_desc_ovulation, cycleData.getDates().getOvulation_date());
                // The ovulation text is set directly, without the tappable CD span the other modes
                // get.
                tvCycleDesc.setText(Html.fromHtml(ovulation_desc));
            } else tvCycleDesc.setVisibility(View.GONE);
        }
        else if (getResources().getString(R.string.legend_luteal).equals(selectedMode)){
            if(cycleData.getLuteal_count()>0) {
                tvCycleDesc.setVisibility(View.VISIBLE);
                String count = cycleData.getLuteal_count()>1 ? cycleData.getLuteal_count().toString()+" days" : cycleData.getLuteal_count().toString()+" day";
                String luteal_desc = getResources().getString(R.string.chart_cycle_desc_luteal, count,
                        cycleData.getDates().getLuteal_from_date(), cycleData.getDates().getLuteal_from_cd(), cycleData.getDates().getLuteal_to_date(), cycleData.getDates().getLuteal_to_cd());
                setClickableCdText(Html.fromHtml(luteal_desc), tvCycleDesc);
            } else tvCycleDesc.setVisibility(View.GONE);
        }
        else tvCycleDesc.setVisibility(View.GONE);
    }

    /**
     * Makes the first CD in the text a link that opens the cycle-day explanation dialog. It is
     * drawn in the app's primary color and underlined.
     */
    private void setClickableCdText(CharSequence text, TextView textView){
        SpannableString ss = new SpannableString(text);
        ClickableSpan clicls = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DialogHelper.getInstance().showInfoDialog(activity, null, getResources().getString(R.string.cd_desc), null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getPrimaryColor(activity));
                ds.setUnderlineText(true);
            }
        };

        // Only the first CD gets the span, and setSpan needs a non-negative start, so the
        // formatted text must contain CD.
        int startCdInd = text.toString().indexOf("CD");
        ss.setSpan(clicls, startCdInd, startCdInd + "CD".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        AppUtils.disableTextViewInteraction(textView);
    }

}
