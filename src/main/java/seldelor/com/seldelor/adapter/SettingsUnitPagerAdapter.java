/*
 * Two-tab unit picker whose pagerType chooses height units (cm, in) or weight units (kg, lb).
 * Every page is a DummyFragment, so the selected unit is conveyed only by the tab title and
 * position. The unit strings live in static arrays resolved once, when the class loads.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.DummyFragment;

public class SettingsUnitPagerAdapter extends FragmentPagerAdapter {
    /**
     * Shared by all instances; resolved through OCApplication.getInstance() at class load.
     */
    private static final String[] heightUnits = {
        OCApplication.getInstance().getResources().getString(R.string.daily_log_height_unit_cm),
        OCApplication.getInstance().getResources().getString(R.string.daily_log_height_unit_in)
    };

    private static final String[] weightUnits = {
        OCApplication.getInstance().getResources().getString(R.string.daily_log_weight_unit_kg),
        OCApplication.getInstance().getResources().getString(R.string.daily_log_weight_unit_lb)
    };

    private String[] units;
    private String pagerType;

    public SettingsUnitPagerAdapter(FragmentManager manager, String pagerType) {
        super(manager);
        this.pagerType = pagerType;
        // The comparison calls equals on the literal, so it is exact and case-sensitive, and a
        // null pagerType matches neither branch.
        if ("pagerTypeHeight".equals(this.pagerType)) {
            this.units = heightUnits;
        } else if ("pagerTypeWeight".equals(this.pagerType)) {
            this.units = weightUnits;
        }
    }

    @Override
    public int getCount() {
        // Both unit arrays hold two entries, so a matched type always gives two pages.
        return (units.length);
    }

    @Override
    public Fragment getItem(int position) {
        return new DummyFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For "pagerTypeHeight", position 1 returns the daily_log_height_unit_in string.
        return units[position];
    }
}
