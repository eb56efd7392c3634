/*
 * Hosts the report pages in a pager with a tab strip, recolours the strip for the selected tab,
 * and refreshes the visible page when the fragment is shown again or an activity returns. The
 * shared ReportManager's switch-to-chart flag is read and cleared both in setupViews and on
 * re-show, and when it is set the pager moves to page 1 after 200 ms. Tab colours are changed by
 * writing private fields of PagerSlidingTabStrip through reflection and then asking the strip to
 * redraw.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import java.lang.reflect.Field;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.ReportsPagerAdapter;
import seldelor.com.seldelor.manager.ReportManager;
import seldelor.com.seldelor.view.CustomViewPager;

public class ReportFragment extends BaseFragment {

    @BindView(R.id.reportViewPager)
    CustomViewPager viewPager;

    @BindView(R.id.reportPagerIndicator)
    PagerSlidingTabStrip pagerIndicator;

    private final String tag = ReportFragment.class.getSimpleName();
    private ReportsPagerAdapter pagerAdapter;
    /**
     * Counts how many times onHiddenChanged reported the fragment visible; refreshes start only
     * from the second time.
     */
    private int shownCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_report);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        // Keeps up to five pages on each side of the current one alive, so the page fragments
        // looked up later through the adapter stay attached.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPagingEnabled(false);
        pagerAdapter = new ReportsPagerAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerIndicator.setViewPager(viewPager);

        if (ReportManager.getInstance().getSwitchToChart()) {
            // The flag is cleared before the jump so the same request is not handled again the
            // next time the fragment is shown.
            ReportManager.getInstance().setSwitchToChart(false);
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(1);
                }
            }, 200);
        }

        // tab selection events
        pagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // update UI when a tab is selected
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener only fires on changes, so the first tab's colours are applied by hand.
        updateTabColors(0);
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {
    }

    private void updateTabColors(int tabIndex) {
        // Only tabs 0 and 1 have colour schemes; any other index keeps the current colours but
        // still redraws.
        if (tabIndex == 0) {
            pagerIndicator.setBackgroundColor(ColorUtils.getPrimaryDarkColor(activity));
            setTabTextColor(ColorUtils.getReportCycleTabTitleTextColor(activity));
            setIndicatorColor(ColorUtils.getWhite(activity));
        } else if (tabIndex == 1) {
            pagerIndicator.setBackgroundColor(ColorUtils.getOcLightGray(activity));
            setTabTextColor(ColorUtils.getKnowledgeTabTitleTextColor(activity));
            setIndicatorColor(ColorUtils.getPinkBackground(activity));
        }

        pagerIndicator.notifyDataSetChanged();
    }

    /**
     * Writes the strip's private text colour field by name; if the field is absent or
     * inaccessible, the exception is printed and the colours stay as they were.
     */
    private void setTabTextColor(ColorStateList colors) {
        try {
            Field field = pagerIndicator.getClass().getDeclaredField("mTabTextColor");
            field.setAccessible(true);
            field.set(pagerIndicator, colors);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same approach for the indicator colour, which is stored as a plain int, so setInt is used.
     */
    private void setIndicatorColor(int color) {
        try {
            Field field = pagerIndicator.getClass().getDeclaredField("mIndicatorColor");
            field.setAccessible(true);
            field.setInt(pagerIndicator, color);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // when shown again, trigger ReportBaseFragment.refresh()
        if (!hidden) {
            // The first time the fragment is shown nothing is refreshed. From the second time on,
            // the current page is refreshed through its refresh().
            shownCount++;

            // Example: the first show makes shownCount 1 and nothing happens; hiding and showing
            // again makes it 2 and the current page is refreshed.
            if (shownCount > 1) {
                if (ReportManager.getInstance().getSwitchToChart()) {
                    ReportManager.getInstance().setSwitchToChart(false);
                    // Here the refresh runs inside the delayed task after the jump, so it reaches
                    // the chart page rather than the page shown before.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(1);

                            // The next instruction acts as if the user chose Chart tab and pressed the back button
                            pagerAdapter.getFragmentAt(viewPager.getCurrentItem()).refresh();
                        }
                    }, 200);

                } else {
                    try {
                        // An exception from the lookup or the refresh is logged to Crashlytics and
                        // printed instead of stopping the show.
                        pagerAdapter.getFragmentAt(viewPager.getCurrentItem()).refresh();
                    } catch (Exception ex) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, "onHiddenChangedMust extend BaseReportFragment", ex.getLocalizedMessage());
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 100 re-enables reporting on the current page before refreshing it.
        if (requestCode == 100) {
            // refresh the current report page
            ReportBaseFragment f = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
            f.setReportEnabled(true);
            f.refresh();
        }
    }

    /**
     * A single-method contract for objects that can reload their content.
     */
    public interface RefreshListener {
        void refresh();
    }
}
