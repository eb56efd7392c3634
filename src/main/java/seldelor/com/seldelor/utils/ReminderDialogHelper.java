/*
 * Shared helper that shows a `BoomBoomBabyDialog`. Leaving the dialog with the back button stores
 * a promotion date one day ahead in app preferences. Other ways of closing it store nothing.
 */
package seldelor.com.seldelor.utils;

import android.support.v4.app.FragmentManager;

import java.util.Date;

import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.view.BaseDialogFragment;
import seldelor.com.seldelor.view.BoomBoomBabyDialog;

/**
 * Application dialog helper class
 */
public class ReminderDialogHelper {

    private static ReminderDialogHelper instance = null;

    public static ReminderDialogHelper getInstance() {
        if (instance == null)
            instance = new ReminderDialogHelper();
        return instance;
    }

    /**
     * Shows a BoomBoomBabyDialog. Only a back press records the next promotion date.
     */
    public void showReminderDialog(FragmentManager manager) {
        BoomBoomBabyDialog dialog = new BoomBoomBabyDialog();
        dialog.setBackPressListener(new BaseDialogFragment.OnBackPressListener() {
            @Override
            public void onBackPressed() {
                // 24×60 = 1440 minutes, so the stored date is 24 hours from now.
                Date date = DateUtils.minutesFromNow(24*60);
                AppPreferences.getInstance().setPromotionDate(date);
            }
        });
        // Shown with no fragment tag.
        dialog.show(manager,null);
    }
}
