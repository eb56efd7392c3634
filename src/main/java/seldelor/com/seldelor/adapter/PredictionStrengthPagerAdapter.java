/*
 * Introduction pager for prediction strength. The page count comes from the
 * prediction_strength_titles array, and each page pairs the title and description at its index
 * with an image.
 */
package seldelor.com.seldelor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.IntroductionFragment;

public class PredictionStrengthPagerAdapter extends FragmentPagerAdapter {

    /**
     * Only one image, so getItem works just while prediction_strength_titles has a single entry.
     */
    private static final int imageIds[] = {
        R.drawable.me_intro_three
    };

    public PredictionStrengthPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return OCApplication.getAppContext().getResources().
            getStringArray(R.array.prediction_strength_titles).length;
    }

    @Override
    public Fragment getItem(int position) {
        // With one title, position 0 is also getCount() - 1, so that page is flagged as last.
        return IntroductionFragment.newInstance(
            OCApplication.getAppContext().getResources().
                getStringArray(R.array.prediction_strength_titles)[position],
            OCApplication.getAppContext().getResources().
                getStringArray(R.array.prediction_strength_descs)[position],
            imageIds[position], (position == getCount() - 1));
    }
}
