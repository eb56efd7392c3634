/*
 * Two-page pager that shows CycleChartFragment at position 0 and CycleCalendarFragment at position
 * 1. The titles array supplies both the page count and the tab labels.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.fragment.CycleCalendarFragment;
import seldelor.com.seldelor.fragment.CycleChartFragment;

public class CycleViewPagerAdapter extends FragmentPagerAdapter {

    private static final String titles[] = { "CycleChart", "CycleCalendar" };

    public CycleViewPagerAdapter(FragmentManager manager){
        super(manager);
    }

    @Override
    public int getCount() { return (titles.length); }

    @Override
    public Fragment getItem(int position) {
        // With getCount at 2 the pager only requests positions 0 and 1; any other position falls
        // through to null.
        if(position==0){
            return new CycleChartFragment();
        } else if(position==1){
            return new CycleCalendarFragment();
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle (int position){
        return titles[position];
    }
}
