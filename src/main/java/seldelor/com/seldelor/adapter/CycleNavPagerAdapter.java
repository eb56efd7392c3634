/*
 * Three-tab pager titled Previous, This Cycle and Next, where the titles array sets the page count
 * and every page is a new DummyFragment, so only the tab labels differ.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.fragment.DummyFragment;

public class CycleNavPagerAdapter extends FragmentPagerAdapter {
    private static final String titles[] = { "Previous", "This Cycle", "Next" };

    public CycleNavPagerAdapter(FragmentManager manager){
        super(manager);
    }

    @Override
    public int getCount() { return (titles.length); }

    @Override
    public Fragment getItem(int position) {
        return new DummyFragment();
    }

    @Override
    public CharSequence getPageTitle (int position){
        // The position indexes titles directly; anything outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
