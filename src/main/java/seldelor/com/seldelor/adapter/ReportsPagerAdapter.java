/*
 * Two-tab pager titled Reports and Charts that keeps its own list of ReportBaseFragment pages. The
 * constructor fills the list with a new fragment for each page. instantiateItem then overwrites
 * each entry with the fragment the pager actually attaches, which can be one the FragmentManager
 * already held. This way selectFragment and getFragmentAt hand callers the instance on screen.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.fragment.ReportBaseFragment;
import seldelor.com.seldelor.fragment.ReportChartFragment;
import seldelor.com.seldelor.fragment.ReportsCyclePeriodFragment;

public class ReportsPagerAdapter extends FragmentPagerAdapter {

    private static final String titles[] = { "Reports", "Charts" };

    public ReportsPagerAdapter(FragmentManager manager){
        super(manager);
        // The fragments list already exists here, because field initializers run after super() and
        // before the rest of the constructor body.
        fragments.add(new ReportsCyclePeriodFragment());
        fragments.add(new ReportChartFragment());
    }

    /**
     * Index 0 is the cycle/period fragment and index 1 the chart fragment, matching the titles
     * order.
     */
    private List<ReportBaseFragment> fragments = new ArrayList<ReportBaseFragment>();

    @Override
    public int getCount() { return (titles.length); }

    /**
     * Returns the prepared instance instead of a new one; FragmentPagerAdapter asks for it only
     * when no fragment is already attached for this page.
     */
    @Override
    public Fragment getItem(int index) { return selectFragment(index); }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Storing what the superclass returned keeps the list in sync with the displayed fragment;
        // the cast requires every page to be a ReportBaseFragment.
        fragments.set(position, (ReportBaseFragment) item);
        return item;
    }

    /**
     * Returns the instances the pager shows (restored ones replace those created in the constructor),
     * so callers can reach the fragment on screen. Returns null outside 0 to 1.
     */
    public ReportBaseFragment selectFragment(int index) {
        if(index == 0) {
            return fragments.get(0);
        }else if(index == 1) {
            return fragments.get(1);
        }
        return null;
    }

    /**
     * Unlike selectFragment, an index outside 0 to 1 throws IndexOutOfBoundsException instead of
     * returning null.
     */
    public ReportBaseFragment getFragmentAt(int index) {
        return fragments.get(index);
    }

    @Override
    public CharSequence getPageTitle (int position){
        return titles[position];
    }
}
