/*
 * Two tabs whose labels are the daily and weekly strings from the application's resources; every
 * page is a DummyFragment, so only the titles distinguish them.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.DummyFragment;

public class DailyWeeklyPagerAdapter extends FragmentPagerAdapter {

    /**
     * An instance field, so the strings are read each time an adapter is built, through
     * OCApplication.getInstance().
     */
    private final String titles[] = {
        OCApplication.getInstance().getResources().getString(R.string.daily),
        OCApplication.getInstance().getResources().getString(R.string.weekly)
    };

    public DailyWeeklyPagerAdapter(FragmentManager manager){
        super(manager);
    }

    /**
     * Returns the internal array itself, so a caller writing into it changes the tab labels.
     */
    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() { return (titles.length); }

    @Override
    public Fragment getItem(int position) {
        return new DummyFragment();
    }

    @Override
    public CharSequence getPageTitle (int position){
        return titles[position];
    }
}
