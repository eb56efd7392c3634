/*
 * Single-page introduction pager that builds an IntroductionFragment titled "Daily Log", with the
 * daily_log_intro_msg string and the daily_log_intro image.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.IntroductionFragment;

public class DailyLogIntroPagerAdapter extends FragmentPagerAdapter {

    /**
     * One image per page, read by position, so its length must be at least getCount.
     */
    private static final int[] imageIds = {
        R.drawable.daily_log_intro
    };

    public DailyLogIntroPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        // With a count of 1, position 0 equals getCount() - 1, so the only page is always flagged
        // as last.
        return IntroductionFragment.newInstance(
            "Daily Log", OCApplication.getAppContext().getResources().getString(
                R.string.daily_log_intro_msg),
            imageIds[position], (position == getCount() -1));
    }
}
