/*
 * Shows the activity_draw_chart_test layout and nothing else; the base context is wrapped by
 * Calligraphy, as in the other activities, so the layout's text views get its font handling.
 */
package seldelor.com.seldelor.activity;

import android.content.Context;
import android.os.Bundle;

import seldelor.com.seldelor.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DrawChartTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_chart_test);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
