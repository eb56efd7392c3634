/*
 * Two-tab unit picker for height, weight or temperature, with pagerType choosing one of three
 * static string arrays. Those arrays hold the localized unit names and are resolved once, when the
 * class loads. Each page is a DummyFragment, so only the tab title and position carry the chosen
 * unit. Both getCount and getPageTitle read the array picked in the constructor.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.DummyFragment;

public class UnitPagerAdapter extends FragmentPagerAdapter {

    /**
     * Temperature units ordered as the _c string then the _f string, so position 0 is the _c unit.
     */
    private static final String[] temperatureUnits = {
        OCApplication.getInstance().getResources().getString(
            R.string.pref_settings_temperature_unit_c),
        OCApplication.getInstance().getResources().getString(
            R.string.pref_settings_temperature_unit_f)
    };

    /**
     * The same height strings as the other unit pager, held here in their own static copy.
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

    public UnitPagerAdapter(FragmentManager manager, String pagerType) {
        super(manager);
        this.pagerType = pagerType;
        // Exact, case-sensitive matches against three literals; a null pagerType matches none of
        // them, because equals is called on the literal.
        if ("pagerTypeHeight".equals(this.pagerType)) {
            this.units = heightUnits;
        } else if ("pagerTypeWeight".equals(this.pagerType)) {
            this.units = weightUnits;
        } else if ("pagerTypeTemperature".equals(this.pagerType)) {
            this.units = temperatureUnits;
        }
    }

    @Override
    public int getCount() {
        // All three arrays hold exactly two entries, so each recognized type produces two pages.
        return (units.length);
    }

    @Override
    public Fragment getItem(int position) {
        return new DummyFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For "pagerTypeTemperature", position 0 returns the pref_settings_temperature_unit_c
        // string, and position 1 returns the _f string.
        return units[position];
    }
}
