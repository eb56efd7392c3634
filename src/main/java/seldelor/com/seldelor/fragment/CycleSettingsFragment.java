package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.eventbus.RefreshEvent;
import seldelor.com.seldelor.eventbus.UserDetailsRefreshEvent;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.UserDetailsViewData;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.utils.AppUtils;

/**
 * <h1>CycleSettingsFragment</h1>
 *
 * Fragment for displaying user's cycle settings (Period, Cycle, Luteal phase).
 */
public class CycleSettingsFragment extends BaseFragment implements MoreManager.UserDetailsEditCallback, CycleSettingsDialogFragment.SettingsListener {

    // Tag for debugging purposes.
    private final String TAG = CycleSettingsFragment.class.getSimpleName();

    /** UI Elements. */
    @BindView(R.id.tvCycleLengthTitle)
    TextView tvCycleLengthTitle;
    @BindView(R.id.tvCycleLength)
    TextView tvCycleLength;
    @BindView(R.id.tvPeriodLengthTitle)
    TextView tvPeriodLengthTitle;
    @BindView(R.id.tvPeriodLength)
    TextView tvPeriodLength;
    @BindView(R.id.tvLutealPhaseTitle)
    TextView tvLutealPhaseTitle;
    @BindView(R.id.tvLutealPhase)
    TextView tvLutealPhase;
    @BindView(R.id.tvCycleSettingsFooterDesc)
    TextView tvCycleSettingsFooterDesc;
    @BindView(R.id.btnCycleLength)
    ImageView btnCycleLength;
    @BindView(R.id.btnPeriodLength)
    ImageView btnPeriodLength;
    @BindView(R.id.btnLutealPhase)
    ImageView btnLutealPhase;
    @BindView(R.id.vgDailyLog)
    RelativeLayout vgDailyLog;
    @BindView(R.id.svCycleSettings)
    ScrollView svCycleSettings;
    @BindView(R.id.vgPeriodLength)
    LinearLayout vgPeriodLength;
    @BindView(R.id.vgCycleLength)
    LinearLayout vgCycleLength;
    @BindView(R.id.vgLutealPhase)
    LinearLayout vgLutealPhase;
    @BindView(R.id.tvLastPeriod)
    TextView tvLastPeriod;
    @BindView(R.id.vgPregnancyStatus)
    LinearLayout vgPregnancyStatus;
    @BindView(R.id.tvPregnancyStatus)
    TextView tvPregnancyStatus;
    @BindView(R.id.btnChangePregnancyStatus)
    TextView btnChangePregnancyStatus;
    @BindView(R.id.tvPeriodDesc)
    TextView tvPeriodDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered when the fragment is created and unregistered in onDestroy, so the pair spans
        // the fragment's lifetime rather than its view's.
        EventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View rootView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_cycle_settings);
        // Fields must be bound before setupViews calls refreshSettings, which writes to every
        // value view.
        ButterKnife.bind(this, rootView);
        
        return rootView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    /** Once the fragment is destroyed, hide the loading dialog, clear the subscriptions and unregister from the event bus. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        // Hides a loading dialog that onSettingsSaved may have left showing if the fragment goes
        // away before a callback arrives.
        AppUtils.showLoadingDialog(false);
        // Clears the MoreManager subscriptions, including any edit request started while this
        // fragment was the callback.
        MoreManager.getInstance().clearSubscriptions();
        EventBus.getInstance().unregister(this);
    }
    
    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);

        // Needs bound views and already loaded MoreManager user details; getEditable() and
        // getUserDetail() are dereferenced without null checks.
        refreshSettings();
    }
    
    @Override
    public void refreshViews(View rootView) {
    
    }

    // region Data
    //----------------------------------------------

    /**
     * Updates the menstrual circle settings.
     */
    private void refreshSettings() {

        // Setup the reminder above period length/cycle length/luteal phase UI elements.
        if (new Boolean(true).equals(MoreManager.getInstance().getUserDetailsData().getEditable().getEdit_last_period())) {
            // User is able to edit their last period.
            setupPeriodReminder();
        } else {
            // User is not able to edit their last period.
            setupPeriodReminderWithFaq();
        }

        // Setup the footer.
        setupFooter();

        // Setup titles with their clickable words.
        setupPeriodLengthTitle();
        setupCycleLengthTitle();
        setupLutealPhaseTitle();

        // Retrieve all the menstrual cycle information.
        UserDetailsViewData userDetailsViewData = MoreManager.getInstance().getUserDetailsData();
        // Each length is a nullable Integer; a null leaves that TextView showing whatever text it
        // already had.
        Integer periodLength = userDetailsViewData.getUserDetail().getPeriod_length();
        Integer cycleLength = userDetailsViewData.getUserDetail().getCycle_length();
        Integer lutealPhase = userDetailsViewData.getUserDetail().getLuteal_phase();

        // Parse and format the start date of the last period.
        DateTime lastPeriod = LogPeriodManager.parseDate(userDetailsViewData.getUserDetail().getStart_date());
        tvLastPeriod.setText(LogPeriodManager.formatMonthDay(lastPeriod));

        if (periodLength != null) {
            // Only exactly 1 is singular; 0 gives "0 Days" and 28 gives "28 Days".
            if (periodLength == 1) {
                tvPeriodLength.setText(String.valueOf(periodLength) + " Day");
            } else {
                tvPeriodLength.setText(String.valueOf(periodLength) + " Days");
            }
        }

        if (cycleLength != null) {
            if (cycleLength == 1) {
                tvCycleLength.setText(String.valueOf(cycleLength) + " Day");
            } else {
                tvCycleLength.setText(String.valueOf(cycleLength) + " Days");
            }
        }

        if (lutealPhase != null) {
            if (lutealPhase == 1) {
                tvLutealPhase.setText(String.valueOf(lutealPhase) + " Day");
            } else {
                tvLutealPhase.setText(String.valueOf(lutealPhase) + " Days");
            }
        }

        // How to edit UI is shown depending on which menstrual cycle values can be edited.
        if (new Boolean(true).equals(userDetailsViewData.getEditable().getPeriod())) {
            // Reached only when the flag is Boolean.TRUE; null and FALSE both fall to the else
            // branch.
            btnPeriodLength.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row layout does not shift as it would with
            // GONE.
            btnPeriodLength.setVisibility(View.INVISIBLE);
        }
        if (new Boolean(true).equals(userDetailsViewData.getEditable().getCycle())) {
            btnCycleLength.setVisibility(View.VISIBLE);
        } else {
            btnCycleLength.setVisibility(View.INVISIBLE);
        }
        if (new Boolean(true).equals(userDetailsViewData.getEditable().getLuteal())) {
            btnLutealPhase.setVisibility(View.VISIBLE);
        } else {
            btnLutealPhase.setVisibility(View.INVISIBLE);
        }

        // Update pregnancy status.
        updatePregnancyStatus();
    }

    @Subscribe
    public void onUserDetailsRefresh(UserDetailsRefreshEvent event) {
        refreshSettings();
    }

    /**
     * Displays either pregnant or not pregnant as the pregnancy status.
     */
    private void updatePregnancyStatus() {
        // The underline makes the word read as a link; the text is set again on every refresh.
        btnChangePregnancyStatus.setText(Html.fromHtml("<u>Change</u>"));
        // Reads the local preference rather than the server user details, so this can run on its
        // own after a pregnancy result.
        if (AppPreferences.getInstance().isPregnant()) {
            tvPregnancyStatus.setText(getResources().getString(R.string.pregnant_exclamation));
        } else {
            tvPregnancyStatus.setText(getResources().getString(R.string.not_pregnant));
        }
    }

    // endregion

    //----------------------------------------------

    // region View Events
    //----------------------------------------------
    
    @OnClick(R.id.btnChangePregnancyStatus)
    void changePregnancyStatusTapped() {
        // Request codes 114 and 103 both go to the same branch in onActivityResult; a changed code
        // here must change there too.
        if (AppPreferences.getInstance().isPregnant()) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "ChangePregnancyStatusType");
            startActivityForResult(intent, 114);
        } else {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "ReportPregnancyType");
            startActivityForResult(intent, 103);
        }
    }

    /** Called when user taps the period length section of the page. */
    @OnClick(R.id.vgPeriodLength)
    void periodLengthTapped() {
        // The row stays clickable even when its edit icon is hidden, so the flag is checked again;
        // null counts as not editable.
        if (new Boolean(true).equals(MoreManager.getInstance().getUserDetailsData().getEditable().getPeriod())) {
            showCycleSettingsDialog();
        }
    }

    /** Called when user taps the cycle length section of the page. */
    @OnClick(R.id.vgCycleLength)
    void cycleLengthTapped() {
        // Same editable check as periodLengthTapped, using the cycle flag.
        if (new Boolean(true).equals(MoreManager.getInstance().getUserDetailsData().getEditable().getCycle())) {
            showCycleSettingsDialog();
        }
    }

    /** Called when user taps the luteal phase length section of the page. */
    @OnClick(R.id.vgLutealPhase)
    void lutealPhaseTapped() {
        // Same editable check as periodLengthTapped, using the luteal flag.
        if (new Boolean(true).equals(MoreManager.getInstance().getUserDetailsData().getEditable().getLuteal())) {
            showCycleSettingsDialog();
        }
    }

    /** Displays the dialog where users can enter their values for period length, cycle length, and luteal phase themselves. */
    private void showCycleSettingsDialog() {

        // Create the dialog.
        CycleSettingsDialogFragment dialog = new CycleSettingsDialogFragment();

        // Make this fragment listen to events coming from the dialog.
        dialog.setListener(this);

        // Show the dialog.
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Sets up reminder on the period section about how to update the last menstrual cycle
     * Implemented in a special way where the word 'here' is clickable.
     * Tapping on 'here' navigates the user to log menstrual cycle screen.
     */
    private void setupPeriodReminder() {
        
        // Setup period string.
        String periodReminderContent = getResources().getString(R.string.log_period_reminder_msg);
        // Spans need a Spannable copy; the string from resources cannot carry them.
        SpannableString ss = new SpannableString(periodReminderContent);
        
        // Set a clickable span for specific words.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // Navigate user to log menstrual circle.
                Intent intent = new Intent(activity, LogReportActivity.class);
                intent.putExtra("plusType", "LogPeriodType");
                // Request code 108 makes onActivityResult post a RefreshEvent when the log screen
                // returns.
                startActivityForResult(intent, 108);
            }
            
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base call applies the default link styling first; the lines below then
                // replace its color.
                super.updateDrawState(ds);
                
                // This is where we can change the color of the text.
                ds.setColor(ColorUtils.getPinkBackground(activity));
                    
                // Underline the text.
                ds.setUnderlineText(true);
            }
        };

        // The resource text must contain "here"; otherwise indexOf returns -1 and setSpan rejects
        // the negative start.
        int startHere = periodReminderContent.indexOf("here");
        // The end is exclusive. With "here" at index 10, the span covers 10..14.
        int endHere = startHere + "here".length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        ss.setSpan(clickableSpan, startHere, endHere, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Configure TextView to be the new SpannableString.
        tvPeriodDesc.setText(ss);

        AppUtils.disableTextViewInteraction(tvPeriodDesc);
    }

    /**
     * Sets up the reminder shown when users can't edit their last menstrual cycle.
     * The first 'here' opens the log period screen, the last 'here' opens the FAQ.
     */
    private void setupPeriodReminderWithFaq() {

        // Setup period string.
        String periodReminderContent = getResources().getString(R.string.log_period_reminder_msg_2);
        SpannableString ss = new SpannableString(periodReminderContent);

        // Set a clickable span for specific words.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // Navigate user to log menstrual circle.
                Intent intent = new Intent(activity, LogReportActivity.class);
                intent.putExtra("plusType", "LogPeriodType");
                // Same request code as setupPeriodReminder, so the same refresh follows.
                startActivityForResult(intent, 108);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                // This is where we can change the color of the text.
                ds.setColor(ColorUtils.getPinkBackground(activity));

                // Underline the text.
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan faqSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // Navigate user to FAQ webview.
                String faqUrl = AppPreferences.getBaseUrl() + "iosfaq/app-webview/#wrongperiod";
                // The #wrongperiod anchor jumps to one FAQ entry, while the footer link opens the
                // FAQ root.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("argWebUrl", faqUrl);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                // This is where we can change the color of the text.
                ds.setColor(ColorUtils.getPinkBackground(activity));

                // Underline the text.
                ds.setUnderlineText(true);
            }
        };

        // The first "here" opens the log period screen.
        int startHere = periodReminderContent.indexOf("here");
        int endHere = startHere + "here".length();
        ss.setSpan(clickableSpan, startHere, endHere, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // lastIndexOf picks the final "here". If the text has only one, both spans land on the
        // same four characters.
        int startFaq = periodReminderContent.lastIndexOf("here");
        int endFaq = startFaq + "here".length();
        ss.setSpan(faqSpan, startFaq, endFaq, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Configure TextView to be the new SpannableString.
        tvPeriodDesc.setText(ss);

        AppUtils.disableTextViewInteraction(tvPeriodDesc);
    }


    /** Setup footer. */
    private void setupFooter() {

        // Setup footer string.
        String footerDesc = getResources().getString(R.string.cycle_settings_footer_msg);
        SpannableString ss = new SpannableString(footerDesc);

        // Set a clickable span for specific words.
        ClickableSpan faqSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // Navigate user to FAQ webview.
                Intent intent = new Intent(activity, WebViewActivity.class);
                // No anchor, so this opens the FAQ from the top.
                intent.putExtra("argWebUrl", AppPreferences.getBaseUrl() + "iosfaq/app-webview/");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                // This is where we can change the color of the text.
                ds.setColor(ColorUtils.getPinkBackground(activity));

                // Underline the text.
                ds.setUnderlineText(true);
            }
        };

        // The match is case-sensitive; the footer text must contain "FAQ" exactly.
        int startHere = footerDesc.indexOf("FAQ");
        int endHere = startHere + "FAQ".length();
        ss.setSpan(faqSpan, startHere, endHere, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Configure TextView to be the new SpannableString.
        tvCycleSettingsFooterDesc.setText(ss);

        AppUtils.disableTextViewInteraction(tvCycleSettingsFooterDesc);
    }

    /**
     * Sets up the clickable 'Period Length' on the title for the user to know what Period Length is.
     */
    private void setupPeriodLengthTitle() {
        String content = getResources().getString(R.string.my_period_length);
        // The literal must match the resource text exactly, including case; otherwise indexOf
        // returns -1.
        String clickableStr = "Period Length";
        int indexPeriodLength = content.indexOf(clickableStr);
        // The end is exclusive: start plus 13, the length of "Period Length".
        int indexPeriodLengthLen = indexPeriodLength + clickableStr.length();

        // Create clickable span.
        DailyLogManager.getInstance().createClickableSpan(
                content,
                tvPeriodLengthTitle,
                activity,
                indexPeriodLength,
                indexPeriodLengthLen,
                getResources().getString(R.string.cycle_settings_period_length_desc)
        );
    }

    /**
     * Sets up the clickable 'Cycle Length' on the title for the user to know what Cycle Length is.
     */
    private void setupCycleLengthTitle() {
        String content = getResources().getString(R.string.my_cycle_length);
        String clickableStr = "Cycle Length";
        int indexCycleLength = content.indexOf(clickableStr);
        // End is start plus 12, the length of "Cycle Length".
        int indexCycleLengthLen = indexCycleLength + clickableStr.length();

        // Create clickable span.
        DailyLogManager.getInstance().createClickableSpan(
                content,
                tvCycleLengthTitle,
                activity,
                indexCycleLength,
                indexCycleLengthLen,
                getResources().getString(R.string.cycle_settings_cycle_length_desc)
        );
    }

    /** Sets up the clickable 'Luteal Phase' on the title for the user to know what Luteal Phase is. */
    private void setupLutealPhaseTitle() {
        String content = getResources().getString(R.string.my_luteal_length);
        String clickableStr = "Luteal Phase";
        // The end is start plus 12.
        int indexLutealPhase = content.indexOf(clickableStr);
        int indexLutealPhaseLen = indexLutealPhase + clickableStr.length();

        // Create clickable span.
        DailyLogManager.getInstance().createClickableSpan(
                content,
                tvLutealPhaseTitle,
                activity,
                indexLutealPhase,
                indexLutealPhaseLen,
                getResources().getString(R.string.cycle_settings_luteal_phase_desc)
        );
    }

    /**
     * Handles results from the log screens. After a pregnancy status change with a result of OK,
     * the parent activity is finished with a result of OK as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 108 comes from the "here" spans that open the log period screen.
        if (requestCode == 108) {

            // Post a refresh event after the period was logged.
            EventBus.getInstance().post(new RefreshEvent());

        } else if (requestCode == 114
                || requestCode == 103) {

            // Refresh the displayed pregnancy status.
            updatePregnancyStatus();

            // Only on RESULT_OK is the parent finished; a cancelled result just refreshes the status.
            if (resultCode == Activity.RESULT_OK) {
                // The result is set before finish so the calling activity receives it.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

        }
    }

    /** Called when the user saves the settings from the dialog fragment. */
    @Override
    public void onSettingsSaved(Integer period, Integer cycle, Integer lutealPhase) {

        // Submit settings to server.
        UserDetailsEditRequest userDetailsEditRequest = new UserDetailsEditRequest();

        // The dialog's values are passed as they are, nulls included.
        userDetailsEditRequest.setPeriod_length(period);
        userDetailsEditRequest.setCycle_length(cycle);
        userDetailsEditRequest.setLuteal_phase(lutealPhase);

        // Shown before the request starts; clearCurrentActivity, onPostError or onDestroy hide it.
        AppUtils.showLoadingDialog(true);
        MoreManager.getInstance().editUserDetails(userDetailsEditRequest, this);

    }
    
    // endregion

    //----------------------------------------------

    // region Service Callback
    //----------------------------------------------
    
    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable throwable) {
        // Show error dialog.
        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), throwable.getMessage());
    }

    @Override
    public void onPostError(Throwable throwable) {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(BaseResponse successResponse) {
        // A delivered response can still report failure; its message is shown in an alert and no
        // refresh is posted.
        if (successResponse.isSuccess()) {
        
            // Post a refresh event after the settings were saved.
            EventBus.getInstance().post(new RefreshEvent());
            
        } else {
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), successResponse.getMessage());
        }
    }

    // endregion
}
