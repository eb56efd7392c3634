/*
 * Introduction pager for the periods screens. The page count comes from the periods_intro_titles
 * length, and each page combines the title, the periods_intro_desc entry and the image at the same
 * index. Only the final page is flagged as last.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.IntroductionFragment;

public class PeriodsIntroPagerAdapter extends FragmentPagerAdapter {

    /**
     * Three drawables, indexed by position; both string arrays must stay within this length.
     */
    private static final int imageIds[] = {
        R.drawable.periods_intro_one, R.drawable.periods_intro_two, R.drawable.periods_intro_three
    };

    public PeriodsIntroPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return OCApplication.getAppContext().getResources().
            getStringArray(R.array.periods_intro_titles).length;
    }

    @Override
    public Fragment getItem(int position) {
        // With three titles, position 2 yields periods_intro_three and last = true; positions 0
        // and 1 pass false.
        return IntroductionFragment.newInstance(
            OCApplication.getAppContext().getResources().
                getStringArray(R.array.periods_intro_titles)[position],
            OCApplication.getAppContext().getResources().
                getStringArray(R.array.periods_intro_desc)[position],
            imageIds[position], (position == getCount() -1));
    }
}
