/*
 * Shows one cervical fluid alert, asks the user to pick one of six fluid types, and saves the
 * choice as today's log entry. onCreate takes the alert model from the AlertManager singleton.
 * setupViews fills in the description and the question, adds the learn-more link, and marks the
 * alert read once. Tapping a fluid button stores that button's tag as an integer and shows Save.
 * Save sends a TodayProgressEditRequest through the DailyLogManager singleton with this fragment
 * as the callback; the callback methods hide the loading dialog, report errors, or finish on
 * success. The on-screen back button and the back key both finish the host activity.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.manager.AlertManager;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

public class AlertCervicalFluidFragment extends AlertFragment implements DailyLogManager.DailyLogCallback {

    /**
     * Log tag; only the learn-more click handler uses it.
     */
    private final String tag = AlertCervicalFluidFragment.class.getSimpleName();


    @BindView(R.id.ivLogo) ImageView ivLogo;
    @BindView(R.id.btnRight) ImageButton btnRight;
    @BindView(R.id.tvAlertDesc) TextView tvAlertDesc;
    @BindView(R.id.tvBBTQuestion) TextView tvBBTQuestion;
    @BindView(R.id.btnCervicalFluidNone) Button btnCervicalFluidNone;
    @BindView(R.id.btnCervicalFluidDry) Button btnCervicalFluidDry;
    @BindView(R.id.btnCervicalFluidSticky) Button btnCervicalFluidSticky;
    @BindView(R.id.btnCervicalFluidCreamy) Button btnCervicalFluidCreamy;
    @BindView(R.id.btnCervicalFluidRawEggWhite) Button btnCervicalFluidRawEggWhite;
    @BindView(R.id.btnCervicalFluidWatery) Button btnCervicalFluidWatery;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.btnBack) ImageButton btnBack;
    @BindView(R.id.svAlertCF) ScrollView svAlertCF;

    /**
     * Integer parsed from the tag of the last tapped fluid button. It stays 0 until a button is
     * tapped, and submitProgress sends it as CMM.
     */
    private int selectedCervicalFluid;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds a breadcrumb to the Crashlytics log, tagged with the class name plus "-- onCreate",
        // with an empty message.
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        // Only the presence of arguments matters here; their contents are not read. setupViews
        // uses alertModel without a null check, so it must be set by the time views are set up.
        if (getArguments() != null) {
            this.alertModel = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound to this view right away. setupViews binds again to whatever view it
        // receives.
        final View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_cervical_fluid);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void setupViews(View view) {
        ButterKnife.bind(this, view);

        // The alert description is HTML, and fromHtml turns its markup into styled text. The
        // question string is wrapped in <b> so it shows in bold.
        this.tvAlertDesc.setText(Html.fromHtml(this.alertModel.getDesc()));
        this.tvBBTQuestion.setText(Html.fromHtml(String.format("<b>%s</b>",
                getResources().getString(R.string.alert_cf_question))));

        addLearnMoreLink();

        // The check means markTaskRead runs only while the alert is unread, even if setupViews
        // runs again. The local flag is set before the manager call, so the model already reads as
        // seen.
        if (!this.alertModel.isRead()) {
            this.alertModel.setRead(true);
            AlertManager.getInstance().markTaskRead(this.alertModel);
        }

        refreshViews(view);
    }

    /**
     * Nothing to refresh: the selection lives only in the buttons' selected state and in
     * selectedCervicalFluid.
     */
    @Override public void refreshViews(View view) {}

    @Override public void onDestroy() {
        super.onDestroy();
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        // saveTodayProgress was given this fragment as its callback, so the shared manager's
        // subscriptions are cleared when the fragment is destroyed.
        DailyLogManager.getInstance().clearSubscriptions();
    }

    /**
     * Builds a clickable learn-more span over the cervical fluid explanation. Only when the
     * learn-more phrase occurs in that explanation does it pass the span and the alert's link
     * range to DailyLogManager.createClickableSpan. When the phrase is absent, nothing is called,
     * and tvAlertDesc keeps the plain HTML text set in setupViews.
     */
    private void addLearnMoreLink() {
        String learnMoreStr = activity.getResources().getString(R.string.learn_more_text);
        String cervicalFluidDesc = activity.getResources().getString(R.string.daily_log_cervical_fluid_explanation);

        // appropriate indexes
        int from = cervicalFluidDesc.indexOf(learnMoreStr);
        int to = -1;
        if (from >= 0) {
            // The end index is exclusive. For example, a phrase of length 10 found at index 40
            // covers 40 to 50.
            to = from + learnMoreStr.length();
        }

        if (from >= 0) {
            SpannableString sp = new SpannableString(cervicalFluidDesc);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // open the article in a web view
                    Logger.logDisabled(tag, "button tapped");
                    // The article address is the configured base URL plus a fixed path. It reaches
                    // WebViewActivity under the "argWebUrl" extra.
                    String mWebViewUrl = AppPreferences.getBaseUrl() + "/ovulation-symptoms-signs/app-webview/";
                    Intent intent = new Intent(AlertCervicalFluidFragment.this.activity, WebViewActivity.class);
                    intent.putExtra("argWebUrl", mWebViewUrl);
                    AlertCervicalFluidFragment.this.activity.startActivity(intent);
                    // After the web view is started, the dialog that DialogHelper currently holds
                    // is closed.
                    DialogHelper.getInstance().getDialog().dismiss();
                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    // super applies the default link color and underline. The color is then
                    // replaced with the app's primary color, and the underline is kept.
                    ds.setColor(ColorUtils.getPrimaryColor(activity));
                    ds.setUnderlineText(true); // underline
                }
            };

            // apply span to the explanation string
            sp.setSpan(clickableSpan, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The description is parsed again so the alert's link text can be found in the
            // displayed text, which no longer has HTML tags.
            CharSequence sequence = Html.fromHtml(alertModel.getDesc());
            // find index of the valid link
            String mValidLink = alertModel.getLinkText();
            int index = sequence.toString()
                    .indexOf(mValidLink);

            // indexOf returns -1 when the link text is absent, and the range -1 to length-1 is
            // then passed on unchanged. When it is found, for example "here" at 12, the range is
            // 12 to 16.
            int linkFrom = index;
            int linkTo = linkFrom + mValidLink.length();
            DailyLogManager.getInstance().createClickableSpan(sequence, tvAlertDesc, activity, linkFrom, linkTo, sp);
        }
    }

    @OnClick(R.id.btnBack) void backTapped() {
        activity.finish();
    }

    /**
     * Acts as a single-choice group: all six buttons are cleared, then only the tapped one is
     * selected. The tag must be a String holding a decimal integer, as android:tag in layout XML
     * gives. Any other tag makes the cast or parseInt throw.
     */
    @OnClick({R.id.btnCervicalFluidNone, R.id.btnCervicalFluidDry, R.id.btnCervicalFluidSticky,
            R.id.btnCervicalFluidCreamy, R.id.btnCervicalFluidRawEggWhite, R.id.btnCervicalFluidWatery})
    void btnTapped(Button btn) {
        btnCervicalFluidNone.setSelected(false);
        btnCervicalFluidDry.setSelected(false);
        btnCervicalFluidSticky.setSelected(false);
        btnCervicalFluidCreamy.setSelected(false);
        btnCervicalFluidRawEggWhite.setSelected(false);
        btnCervicalFluidWatery.setSelected(false);
        btn.setSelected(true);

        this.selectedCervicalFluid = Integer.parseInt((String) btn.getTag());

        // Save is shown once a choice exists, and later taps leave it visible.
        btnSave.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnSave) void saveTapped() {
        submitProgress();
    }

    private void submitProgress() {
        // This loading dialog is hidden again by clearCurrentActivity or onPostError.
        AppUtils.showLoadingDialog(true);

        TodayProgressEditRequest request = new TodayProgressEditRequest();
        // Uses the device's current time in the default time zone, formatted by LogPeriodManager.
        // Only the date and the fluid value are set on this request.
        request.setSetDate(LogPeriodManager.formatDate(new DateTime()));
        request.setCMM(this.selectedCervicalFluid);

        // The result comes back through the DailyLogCallback methods below.
        DailyLogManager.getInstance().saveTodayProgress(request, this);
    }

    /* DailyLogManager callbacks */

    @Override public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override public void onError(Throwable error) {
        // Shows the error message as a toast and leaves the loading dialog untouched.
        AppUtils.showToast(error.getMessage());
    }

    @Override public void onPostError(Throwable error, TodayProgressEditRequest request) {
        AppUtils.showLoadingDialog(false);
    }

    /**
     * On success, hands off to sendResultAndFinish. Otherwise the server message appears in an
     * alert titled "Whoops", and the screen stays open so the user can save again.
     */
    @Override public void onResponse(TodayProgressEditResponse response) {
        if (response.isSuccess()) {
            sendResultAndFinish();
        } else {
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }

    /**
     * The system back key does the same as the on-screen back button.
     */
    @Override public void onBackPressed() {
        backTapped();
    }
}
