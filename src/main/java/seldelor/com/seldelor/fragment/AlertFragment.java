/*
 * Base for alert screens: a subclass fills alertModel, then calls sendResultAndFinish to return
 * the alert type to the caller and close its host.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Intent;

import seldelor.com.seldelor.model.AlertViewModel;

public abstract class AlertFragment extends BackPressFragment {

    protected AlertViewModel alertModel;

    /**
     * Needs alertModel set and the fragment attached, since both alertModel and activity are
     * dereferenced. The caller reads the type from the "alertType" extra with RESULT_OK.
     */
    protected void sendResultAndFinish() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("alertType", alertModel.getType());
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

}
