/*
 * Introduction pager for the fertile window screens. The page count comes from the
 * fertile_window_descs array length. Each page builds an IntroductionFragment from the title,
 * description and image at the same index, and marks the final page as last.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.IntroductionFragment;

public class FertileWindowPagerAdapter extends FragmentPagerAdapter {

    /**
     * Read by position, so this array and fertile_window_title need at least as many entries as
     * fertile_window_descs.
     */
    private static final int imageIds[] = {
        R.drawable.me_intro_five, R.drawable.fertile_window_intro_two
    };

    public FertileWindowPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return OCApplication.getAppContext().getResources().
            getStringArray(R.array.fertile_window_descs).length;
    }

    @Override
    public Fragment getItem(int position) {
        // The arrays are re-read on each call; with two descriptions, position 1 gets the second
        // title, second description and fertile_window_intro_two, with last = true.
        return IntroductionFragment.newInstance(
            OCApplication.getAppContext().getResources().
                getStringArray(R.array.fertile_window_title)[position],
            OCApplication.getAppContext().getResources().
                getStringArray(R.array.fertile_window_descs)[position],
            imageIds[position], (position == getCount() - 1));
    }
}
