/*
 * Shows a paged introduction whose pages depend on the "introType" intent extra. Each of the five
 * recognised values selects its own pager adapter, which is set on the ViewPager, and the circle
 * indicator is attached only when there is more than one page.
 */
package seldelor.com.seldelor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.viewpagerindicator.CirclePageIndicator;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.DailyLogIntroPagerAdapter;
import seldelor.com.seldelor.adapter.FertileWindowPagerAdapter;
import seldelor.com.seldelor.adapter.IntroPagerAdapter;
import seldelor.com.seldelor.adapter.PeriodsIntroPagerAdapter;
import seldelor.com.seldelor.adapter.PredictionStrengthPagerAdapter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class IntroductionActivity extends BaseActivity {

    @BindView(R.id.introViewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    /**
     * Chosen once in onCreate from the intent extra.
     */
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        setContentView(R.layout.activity_introduction);
        overridePendingTransition(R.anim.enter, R.anim.exit);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("introType");
            // The constant is on the left of each comparison, so a missing extra compares false
            // here instead of throwing.
            if ("introTypeMain".equals(type)) {
                adapter = new IntroPagerAdapter(getSupportFragmentManager());
            } else if ("introTypeDailyLog".equals(type)) {
                adapter = new DailyLogIntroPagerAdapter(getSupportFragmentManager());
            } else if ("introTypeLogPeriod".equals(type)) {
                adapter = new PeriodsIntroPagerAdapter(getSupportFragmentManager());
            } else if ("introTypePredictionStrength".equals(type)) {
                adapter = new PredictionStrengthPagerAdapter(getSupportFragmentManager());
            } else if ("introTypeFertileWindow".equals(type)) {
                adapter = new FertileWindowPagerAdapter(getSupportFragmentManager());
            }

            viewPager.setAdapter(adapter);

            // With one page the indicator is made INVISIBLE, which keeps its layout space; with
            // three pages it is shown and follows the pager.
            if (adapter.getCount() > 1) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(viewPager);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
