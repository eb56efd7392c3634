/*
 * Supplies a one-page pager whose tab is titled "Community". The page count follows the titles
 * array, but getItem ignores position, so each added title would also get a CommunityFragment.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.fragment.CommunityFragment;

/**
 * Pages of the community screen. The only page is the discussion board.
 */
public class CommunityPagerAdapter extends FragmentPagerAdapter {

    private static final String titles[] = { "Community" };

    public CommunityPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return new CommunityFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position stays within 0 to length-1 because getCount bounds it.
        return titles[position];
    }
}
