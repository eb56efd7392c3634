/*
 * Shows DailyLogFragment on its own by reusing the entry layout's content container. Its only
 * other logic is the Calligraphy context wrapping.
 */
package seldelor.com.seldelor.activity;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.DailyLogFragment;
import seldelor.com.seldelor.utils.AppUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ExpandableListViewActivity extends BaseActivity {

    private final static String TAG = ExpandableListViewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        ButterKnife.bind(this);

        DailyLogFragment dailyLogFragment = new DailyLogFragment();
        // The fragment is placed with the same container and flag arguments that EntryActivity
        // uses.
        AppUtils.replaceFragment(this, dailyLogFragment, R.id.entry_content_view,
                true, false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
