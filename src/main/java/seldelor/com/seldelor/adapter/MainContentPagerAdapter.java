/*
 * Three-tab content pager titled Knowledge, Videos and Favorites, creating a new fragment for each
 * page from its position.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.fragment.FavoriteContentFragment;
import seldelor.com.seldelor.fragment.KnowledgeContentFragment;
import seldelor.com.seldelor.fragment.VideosContentFragment;

public class MainContentPagerAdapter extends FragmentPagerAdapter {

    private static final String titles[] = { "Knowledge", "Videos", "Favorites" };

    public MainContentPagerAdapter(FragmentManager manager){
        super(manager);
    }

    @Override
    public int getCount() {
        return (titles.length);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives knowledge and position 1 gives videos.
        if(position == 0){
            return new KnowledgeContentFragment();
        } else if (position == 1) {
            return new VideosContentFragment();
        }

        // Every other position, including 2, falls through to the favorites fragment, so no
        // position returns null.
        return new FavoriteContentFragment();
    }

    @Override
    public CharSequence getPageTitle (int position) {
        return titles[position];
    }
}
