package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.fragment.DummyFragment;

/**
 * Feeds a tab strip with one tab per title: community categories, or the page numbers of a
 * discussion. The list content lives outside the pager, so every page is an empty DummyFragment;
 * hosts react to the selected tab.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void setTitles(List<String> titles) {
        this.titles = new ArrayList<>(titles);
        notifyDataSetChanged();
    }

    /**
     * Page numbers are tab titles too.
     */
    public void setPages(List<String> pages) {
        setTitles(pages);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new DummyFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
