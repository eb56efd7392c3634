/*
 * Main introduction pager. The page count comes from the intro_page_titles array, and each
 * position pairs the title, description and drawable at that index into an IntroductionFragment.
 * The final page is flagged as last.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.IntroductionFragment;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    /**
     * Six drawables, indexed by position; intro_page_titles and intro_page_descs must not have
     * more entries than this array.
     */
    private static final int[] imageIds = {
        R.drawable.me_intro_one, R.drawable.me_intro_two, R.drawable.me_intro_three,
        R.drawable.me_intro_four, R.drawable.me_intro_five, R.drawable.me_intro_six
    };

    public IntroPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return OCApplication.getAppContext().getResources().
            getStringArray(R.array.intro_page_titles).length;
    }

    @Override
    public Fragment getItem(int position) {
        // With six titles, position 5 yields me_intro_six and last = true (5 == 6 - 1); positions
        // 0 to 4 pass false.
        return IntroductionFragment.newInstance(
            OCApplication.getAppContext().getResources().
                getStringArray(R.array.intro_page_titles)[position],
            OCApplication.getAppContext().getResources().
                getStringArray(R.array.intro_page_descs)[position],
            imageIds[position], (position == getCount() - 1));
    }
}
