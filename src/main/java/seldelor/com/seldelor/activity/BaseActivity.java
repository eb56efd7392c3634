/*
 * Registers whichever activity is in the foreground with the OCApplication singleton, so it can be
 * reached from elsewhere; resuming or re-entering claims that slot and pausing gives it up.
 */
package seldelor.com.seldelor.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import seldelor.com.seldelor.OCApplication;

public class BaseActivity extends FragmentActivity {

    @Override
    public void onResume() {
        OCApplication.getInstance().setCurrentActivity(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        clearCurrentActivity();
        super.onPause();
    }

    /**
     * Clears the slot only if this activity still holds it, so a pause never wipes out a
     * registration made by another activity that resumed in between.
     */
    private void clearCurrentActivity(){
        if (this == OCApplication.getInstance().getCurrentActivity()) {
            OCApplication.getInstance().setCurrentActivity(null);
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        OCApplication.getInstance().setCurrentActivity(this);
        super.onActivityReenter(resultCode, data);
    }
}
