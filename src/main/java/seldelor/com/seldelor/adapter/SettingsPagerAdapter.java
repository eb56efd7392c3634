/*
 * Three settings tabs showing personal details, cycle settings and preferences, in that order. The
 * tab labels come from string resources held in a static array, so they are resolved once, when
 * the class is first loaded. Later configuration changes do not relabel the tabs within the same
 * process.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.CycleSettingsFragment;
import seldelor.com.seldelor.fragment.PersonalDetailsFragment;
import seldelor.com.seldelor.fragment.PrefSettingsFragment;

public class SettingsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static initialization needs OCApplication.getAppContext() to be usable before the first
     * adapter is created.
     */
    private static final String[] titles = {
        OCApplication.getAppContext().getResources().getString(R.string.your_details),
        OCApplication.getAppContext().getResources().getString(R.string.your_cycle),
        OCApplication.getAppContext().getResources().getString(R.string.your_preferences)
    };

    public SettingsPagerAdapter(FragmentManager manager){
        super(manager);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Starts as null, so any position other than 0, 1 or 2 returns null.
        Fragment fragment = null;
        if(position == 0){
            fragment = new PersonalDetailsFragment();
        } else if(position == 1){
            fragment = new CycleSettingsFragment();
        } else if(position == 2){
            fragment = new PrefSettingsFragment();
        }

        // Each call creates a new fragment, for example position 1 yields a new
        // CycleSettingsFragment.
        return fragment;
    }

    @Override
    public CharSequence getPageTitle (int position){
        return titles[position];
    }
}
