/*
 * Hosts one full-screen fragment chosen by the "plusType" intent extra, covering logging, reports,
 * alerts, settings and related screens. onCreate maps each recognised type to a fragment and
 * copies the extras that screen needs into its arguments. For four types it also starts
 * IntroductionActivity on top, once, guarded by a stored preference flag. Back presses pop
 * fragments until one back-stack entry remains, then close the activity. It also serves hosted
 * fragments: hasStoragePermission asks for read access and routes the answer to a registered
 * listener or to the shown fragment, and expand and collapse animate a view's height.
 */
package seldelor.com.seldelor.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.AlertBBTFragment;
import seldelor.com.seldelor.fragment.AlertBMIFragment;
import seldelor.com.seldelor.fragment.AlertCervicalFluidFragment;
import seldelor.com.seldelor.fragment.AlertCervixFragment;
import seldelor.com.seldelor.fragment.AlertFertileFragment;
import seldelor.com.seldelor.fragment.AlertPeriodFragment;
import seldelor.com.seldelor.fragment.AlertPregTestFragment;
import seldelor.com.seldelor.fragment.AlertSexFragment;
import seldelor.com.seldelor.fragment.AlertSleepFragment;
import seldelor.com.seldelor.fragment.AlertTipFragment;
import seldelor.com.seldelor.fragment.AppNotiFragment;
import seldelor.com.seldelor.fragment.AppNotiTimeFragment;
import seldelor.com.seldelor.fragment.ChangeLocationFragment;
import seldelor.com.seldelor.fragment.ChangePasswordFragment;
import seldelor.com.seldelor.fragment.ChangePregnancyStatusFragment;
import seldelor.com.seldelor.fragment.CongratPregnancyFragment;
import seldelor.com.seldelor.fragment.CycleOverviewFragment;
import seldelor.com.seldelor.fragment.DOBFragment;
import seldelor.com.seldelor.fragment.DailyLogFragment;
import seldelor.com.seldelor.fragment.EditTextFragment;
import seldelor.com.seldelor.fragment.EmailNotiFragment;
import seldelor.com.seldelor.fragment.FertileWindowFragment;
import seldelor.com.seldelor.fragment.HeightWeightFragment;
import seldelor.com.seldelor.fragment.LogPeriodFragment;
import seldelor.com.seldelor.fragment.LoggedDataOverviewFragment;
import seldelor.com.seldelor.fragment.LoggingPrefFragment;
import seldelor.com.seldelor.fragment.OfferAddressFragment;
import seldelor.com.seldelor.fragment.PredictiveStrengthFragment;
import seldelor.com.seldelor.fragment.ReportDetailsFragment;
import seldelor.com.seldelor.fragment.ReportPopupFragment;
import seldelor.com.seldelor.fragment.ReportPregnancyFragment;
import seldelor.com.seldelor.fragment.ResendConfirmEmailFragment;
import seldelor.com.seldelor.fragment.SettingDetailsFragment;
import seldelor.com.seldelor.model.AlertViewModel;
import seldelor.com.seldelor.model.UserCycleData;
import seldelor.com.seldelor.model.response.MyJourneyResponseData;
import seldelor.com.seldelor.utils.AppUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LogReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.fixFontScale(getResources().getConfiguration());

        setContentView(R.layout.activity_log_report);

        // Called in onCreate, so the enter and exit animations apply to the transition that opens
        // this activity.
        overridePendingTransition(R.anim.enter, R.anim.exit);

        Intent intent = getIntent();

        // Without an intent no fragment is added, and the content container stays empty.
        if (intent != null) {

            final String plusType = intent.getStringExtra("plusType");
            // Stays null for a missing or unrecognised plusType; the container is then left empty.
            Fragment fragment = null;

            if ("DailyLogType".equals(plusType)) {
                fragment = new DailyLogFragment();

                // An absent extra gives null, which is stored as is. An extra of another type
                // makes the cast throw ClassCastException.
                MyJourneyResponseData myJourneyResponseData = (MyJourneyResponseData)intent.getSerializableExtra("myJourneyResponseData");
                boolean showLoadingChartView = intent.getBooleanExtra("showLoadingChartView", false);
                Date currentDate = (Date)intent.getSerializableExtra("currentDate");

                Bundle bundle = new Bundle();
                bundle.putSerializable("myJourneyResponseData", myJourneyResponseData);
                // The primitive is boxed to a Boolean so it can be stored through putSerializable.
                bundle.putSerializable("showLoadingChartView", showLoadingChartView);
                bundle.putSerializable("currentDate", currentDate);
                fragment.setArguments(bundle);

                boolean shouldSkipDailyLogIntroduction = false;
                // The flag is empty on the first launch of this type, so it is written as "true"
                // at once and the introduction is started. Example: first open reads "" and saves
                // "true", and the intro shows. A second open reads "true" and skips the intro.
                String traversal = AppUtils.getPreference("shouldSkipDailyLogIntroduction", "");
                if ("true".equals(traversal)) {
                    shouldSkipDailyLogIntroduction = true;
                } else {
                    AppUtils.savePreference("shouldSkipDailyLogIntroduction", "true");
                }

                if (shouldSkipDailyLogIntroduction == false) {
                    Intent introIntent = new Intent(this, IntroductionActivity.class);
                    introIntent.putExtra("introType", "introTypeDailyLog");
                    // Started during onCreate, before the fragment below is added, so the
                    // introduction appears above this activity's first screen.
                    startActivity(introIntent);
                }
            } else if ("PredictionStrengthType".equals(plusType)) {
                fragment = new PredictiveStrengthFragment();

                MyJourneyResponseData myJourneyResponseData = (MyJourneyResponseData)intent.getSerializableExtra("myJourneyResponseData");
                boolean showLoadingChartView = intent.getBooleanExtra("showLoadingChartView", false);
                Date currentDate = (Date)intent.getSerializableExtra("currentDate");

                Bundle bundle = new Bundle();
                bundle.putSerializable("myJourneyResponseData", myJourneyResponseData);
                bundle.putSerializable("showLoadingChartView", showLoadingChartView);
                bundle.putSerializable("currentDate", currentDate);
                fragment.setArguments(bundle);

                boolean shouldSkipPredictionStrengthIntroduction = false;
                // This uses the same one-time introduction scheme as the daily log, under its own
                // preference key.
                String traversal = AppUtils.getPreference("shouldSkipPredictionStrengthIntroduction", "");
                if ("true".equals(traversal)) {
                    shouldSkipPredictionStrengthIntroduction = true;
                } else {
                    AppUtils.savePreference("shouldSkipPredictionStrengthIntroduction", "true");
                }

                if (shouldSkipPredictionStrengthIntroduction == false) {
                    Intent introIntent = new Intent(this, IntroductionActivity.class);
                    introIntent.putExtra("introType", "introTypePredictionStrength");
                    startActivity(introIntent);
                }
            } else if ("LogPeriodType".equals(plusType)) {
                fragment = new LogPeriodFragment();

                String strPrevSelectedDate = intent.getStringExtra("periodStartDate");

                // Arguments are set only when a date was passed. Otherwise the fragment gets no
                // bundle at all, and its getArguments() returns null.
                if (strPrevSelectedDate != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("periodStartDate", strPrevSelectedDate);
                    fragment.setArguments(bundle);
                }

                boolean shouldSkipLogPeriodIntroduction = false;
                // This uses the same one-time introduction scheme as the daily log, under its own
                // preference key.
                String traversal = AppUtils.getPreference("shouldSkipLogPeriodIntroduction", "");
                if ("true".equals(traversal)) {
                    shouldSkipLogPeriodIntroduction = true;
                } else {
                    AppUtils.savePreference("shouldSkipLogPeriodIntroduction", "true");
                }

                if (shouldSkipLogPeriodIntroduction == false) {
                    Intent introIntent = new Intent(this, IntroductionActivity.class);
                    introIntent.putExtra("introType", "introTypeLogPeriod");
                    startActivity(introIntent);
                }
            } else if ("CycleOverviewType".equals(plusType)) {
                fragment = new CycleOverviewFragment();
            } else if ("ReportDetailsType".equals(plusType)) {
                fragment = new ReportDetailsFragment();

                UserCycleData.UserCycle userCycle = (UserCycleData.UserCycle)intent.getSerializableExtra("userCycle");
                // Unlike the period log, a bundle is always attached here. It has no "userCycle"
                // key when the extra is absent.
                Bundle bundle = new Bundle();
                if (userCycle != null) {
                    bundle.putSerializable("userCycle", userCycle);
                }
                fragment.setArguments(bundle);
            } else if ("FertileWindowType".equals(plusType)) {
                fragment = new FertileWindowFragment();

                Date startDate = (Date)intent.getSerializableExtra("currentDate");
                MyJourneyResponseData myJourneyResponseData = (MyJourneyResponseData)intent.getSerializableExtra("myJourneyResponseData");

                Bundle bundle = new Bundle();
                // currentDate is stored even when null. The journey data is added only when
                // present.
                bundle.putSerializable("currentDate", startDate);
                if (myJourneyResponseData != null)  {
                    bundle.putSerializable("myJourneyResponseData", myJourneyResponseData);
                }
                fragment.setArguments(bundle);

                boolean shouldSkipFertileWindowIntroduction = false;
                // This uses the same one-time introduction scheme as the daily log, under its own
                // preference key.
                String traversal = AppUtils.getPreference("shouldSkipFertileWindowIntroduction", "");
                if ("true".equals(traversal)) {
                    shouldSkipFertileWindowIntroduction = true;
                } else {
                    AppUtils.savePreference("shouldSkipFertileWindowIntroduction", "true");
                }

                if (shouldSkipFertileWindowIntroduction == false) {
                    Intent introIntent = new Intent(this, IntroductionActivity.class);
                    introIntent.putExtra("introType", "introTypeFertileWindow");
                    startActivity(introIntent);
                }
            } else if ("ReportPregnancyType".equals(plusType)) {
                fragment = new ReportPregnancyFragment();
            } else if ("CongratPregnantType".equals(plusType)) {
                fragment = new CongratPregnancyFragment();

                // A fixed value; this screen reads nothing from the intent.
                final String strCongratPregnantType = "congratPregnantTypeContactUs";
                Bundle bundle = new Bundle();
                bundle.putString("congratPregnantType", strCongratPregnantType);
                fragment.setArguments(bundle);
            } else if ("AlertTipType".equals(plusType)) {
                fragment = new AlertTipFragment();

                // Each single-alert type forwards only the "alertViewModel" extra, so the view
                // model is the fragment's whole input.
                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("AlertBBTType".equals(plusType)) {
                fragment = new AlertBBTFragment();

                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("AlertBMIType".equals(plusType)) {
                fragment = new AlertBMIFragment();

                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("AlertCervixType".equals(plusType)) {
                fragment = new AlertCervixFragment();

                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("AlertPregTestType".equals(plusType)) {
                fragment = new AlertPregTestFragment();

                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("AlertCervicalFluidType".equals(plusType)) {
                fragment = new AlertCervicalFluidFragment();

                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("AlertNoEndPeriodType".equals(plusType) ||
                    "AlertPredictedPeriodType".equals(plusType)) {
                // Both period alert types build this fragment with identical arguments. plusType
                // is not passed on, so only the view model differs between them.
                fragment = new AlertPeriodFragment();

                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("AlertSexType".equals(plusType)) {
                fragment = new AlertSexFragment();

                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("AlertSleepType".equals(plusType)) {
                fragment = new AlertSleepFragment();

                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("AlertFertileType".equals(plusType)) {
                fragment = new AlertFertileFragment();

                AlertViewModel alertViewModel = (AlertViewModel)intent.getSerializableExtra("alertViewModel");
                Bundle bundle = new Bundle();
                bundle.putSerializable("alertViewModel", alertViewModel);
                fragment.setArguments(bundle);
            } else if ("PersonalDetailsType".equals(plusType)) {
                fragment = new SettingDetailsFragment();

                // The three settings types share SettingDetailsFragment and are told apart only by
                // "settingDetailsPageType".
                final String strSettingsDetailPageType = "settingsPageTypePersonal";
                Bundle bundle = new Bundle();
                bundle.putString("settingDetailsPageType", strSettingsDetailPageType);
                fragment.setArguments(bundle);
            } else if ("CycleSettingsType".equals(plusType)) {
                fragment = new SettingDetailsFragment();

                final String strSettingsDetailPageType = "settingsPageTypeCycle";
                Bundle bundle = new Bundle();
                bundle.putString("settingDetailsPageType", strSettingsDetailPageType);
                fragment.setArguments(bundle);
            } else if ("PreferenceType".equals(plusType)) {
                fragment = new SettingDetailsFragment();

                final String strSettingsDetailPageType = "settingsPageTypePreference";
                Bundle bundle = new Bundle();
                bundle.putString("settingDetailsPageType", strSettingsDetailPageType);
                fragment.setArguments(bundle);
            } else if ("ChangeNameType".equals(plusType) ||
                       "ChangeEmailType".equals(plusType)) {
                // Name and email share this fragment. The title and value extras are copied
                // unchanged and are null when absent.
                fragment = new EditTextFragment();

                Bundle bundle = new Bundle();
                bundle.putString("title", intent.getStringExtra("title"));
                bundle.putString("value", intent.getStringExtra("value"));
                fragment.setArguments(bundle);
            } else if ("ChangeDOBType".equals(plusType)) {
                fragment = new DOBFragment();

                Bundle bundle = new Bundle();
                bundle.putString("title", intent.getStringExtra("title"));
                bundle.putString("value", intent.getStringExtra("value"));
                fragment.setArguments(bundle);
            } else if ("ChangeHeightType".equals(plusType) ||
                       "ChangeWeightType".equals(plusType)) {
                // Height and weight share this fragment. pagerType, title, value and unit are
                // copied unchanged and are null when absent.
                fragment = new HeightWeightFragment();

                Bundle bundle = new Bundle();
                bundle.putString("pagerType", intent.getStringExtra("pagerType"));
                bundle.putString("title", intent.getStringExtra("title"));
                bundle.putString("value", intent.getStringExtra("value"));
                bundle.putString("unit", intent.getStringExtra("unit"));
                fragment.setArguments(bundle);
            } else if ("ChangePasswordType".equals(plusType)) {
                fragment = new ChangePasswordFragment();
            } else if ("ReportChartType".equals(plusType)) {
                fragment = new ReportPopupFragment();
            } else if ("ChangeLocationType".equals(plusType)) {
                fragment = new ChangeLocationFragment();

                Bundle bundle = new Bundle();
                // Forwarded without a cast, so whatever Serializable the caller stored reaches the
                // fragment unchecked.
                bundle.putSerializable("titleValueModel", intent.getSerializableExtra("titleValueModel"));
                fragment.setArguments(bundle);
            } else if ("AppNotifType".equals(plusType)) {
                fragment = new AppNotiFragment();
            } else if ("EmailNotifType".equals(plusType)) {
                fragment = new EmailNotiFragment();
            } else if ("LoggingPrefType".equals(plusType)) {
                fragment = new LoggingPrefFragment();
            } else if ("LoggedDataType".equals(plusType)) {
                fragment = new LoggedDataOverviewFragment();

                Bundle bundle = new Bundle();
                bundle.putString("periodStartDate", intent.getStringExtra("periodStartDate"));
                fragment.setArguments(bundle);
            } else if ("AppNotiTimeType".equals(plusType)) {
                fragment = new AppNotiTimeFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("notiScheduleType", intent.getSerializableExtra("notiScheduleType"));
                fragment.setArguments(bundle);
            } else if ("ConfirmEmailType".equals(plusType)) {
                fragment = new ResendConfirmEmailFragment();            
            } else if ("ChangePregnancyStatusType".equals(plusType)) {
                fragment = new ChangePregnancyStatusFragment();
            } else if ("OfferAddressType".equals(plusType)) {
                fragment = new OfferAddressFragment();
            }

            if (fragment != null) {
                // Runs only when a type matched, placing the fragment into the activity's single
                // content container.
                AppUtils.replaceFragment(LogReportActivity.this, fragment, R.id.log_report_content_view, true, false);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply custom fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // With one entry or none on the back stack, the activity finishes instead of popping. So
        // back on the first screen closes the activity rather than leaving the container empty.
        if (fm.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Told whether storage access was granted after hasStoragePermission had to ask for it.
     */
    public interface LogReportListener {
        void onStoragePermissionResult(boolean granted);
    }

    /**
     * The code that marks this activity's own storage request. Results carrying any other code are
     * ignored in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 120;
    /**
     * When set, this listener takes precedence over the shown fragment. It stays until replaced,
     * and setting null falls back to the fragment.
     */
    private LogReportListener permissionListener;

    public void setPermissionListener(LogReportListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * True when the photo library may be read. Otherwise the user is asked, and the answer goes to
     * the permission listener, or else to the shown fragment if it is a LogReportListener.
     */
    public boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false is returned at once. The user's answer arrives
        // later in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        return false;
    }

    /**
     * Same behaviour as hasStoragePermission, under another name.
     */
    public boolean checkPermissions() {
        return hasStoragePermission();
    }

    /**
     * Same behaviour as hasStoragePermission, under another name.
     */
    public boolean checkPermission() {
        return hasStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Calling super first keeps the default delivery to the support fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != STORAGE_PERMISSION_REQUEST) return;
        LogReportListener listener = permissionListener;
        // The fragment is looked up at result time, so it is whichever screen is shown when the
        // answer comes back.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.log_report_content_view);
        if (listener == null && shown instanceof LogReportListener) listener = (LogReportListener) shown;
        if (listener != null) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as denied.
            listener.onStoragePermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Shows the view, growing its height from 0 to its measured height over 300 ms.
     */
    public void expand(final View view) {
        // The parent's width with EXACTLY and an UNSPECIFIED height give the content's full height
        // at the current width. This needs a parent that has already been laid out; a width of 0
        // would make the measured height wrong.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // The height is set to 0 before the view becomes VISIBLE, so no frame shows it at full
        // size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        // Example: a measured height of 240 px animates 0 to 240 over 300 ms, then the height
        // switches to WRAP_CONTENT.
        animateHeight(view, 0, targetHeight, false);
    }

    /**
     * Shrinks the view's height to 0 over 300 ms, then hides it (GONE).
     */
    public void collapse(final View view) {
        // This starts from the height of the last measure pass. A view never measured gives 0,
        // which animates 0 to 0 and then hides it.
        animateHeight(view, view.getMeasuredHeight(), 0, true);
    }

    private void animateHeight(final View view, int from, int to, final boolean hideAtEnd) {
        // The integer values are interpolated with ValueAnimator's default accelerate-decelerate
        // timing.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the height straight into the layout params. requestLayout is
                // needed for the new height to take effect.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view wraps its content again, so later content changes resize it.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The view is hidden only after the height resets, so a collapsed view is GONE
                // with its params ready for a later expand.
                if (hideAtEnd) view.setVisibility(View.GONE);
                view.requestLayout();
            }
        });
        animator.start();
    }
}
