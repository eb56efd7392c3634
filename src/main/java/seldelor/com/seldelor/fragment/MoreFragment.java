/*
 * Shows the "more" list and turns each tap into an action: opening LogReportActivity in a mode
 * chosen by the plusType extra, opening web pages, sending an enquiry email, logging out, or
 * showing an action sheet of invite routes. Items are matched by comparing their displayed title
 * with string resources, so list titles and those strings must stay in step. Logout goes through
 * MoreManager, which reports back through the LogoutCallback methods here; the invite sheet
 * reports the chosen route through onItemClick. The pregnancy row's title is re-synced when the
 * fragment is shown again or a launched screen returns, and a successful return can ask the parent
 * to refresh through RefreshCallback.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.facebook.login.LoginManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.android.gms.analytics.HitBuilders;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.EntryActivity;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.adapter.MoreAdapter;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.manager.ReportManager;
import seldelor.com.seldelor.model.MoreViewModel;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.ActionSheet;

public class MoreFragment extends BaseFragment implements MoreManager.LogoutCallback, ActionSheet.OnSheetItemClickListener {

    private final String tag = MoreFragment.class.getSimpleName();

    @BindView(R.id.lvMore)
    ListView lvMore;

    /**
     * Created in setupViews; onHiddenChanged, moreItemTapped and onActivityResult all dereference
     * it, so they depend on setupViews having run.
     */
    private MoreAdapter adapter;
    /**
     * ChangeListener declares no methods, so this field is only stored by setListener.
     */
    private ChangeListener listener;
    private RefreshCallback callback;
    /**
     * Set to true at the end of setupViews; onHiddenChanged skips its title update until then,
     * since the adapter does not exist before that.
     */
    private boolean loaded;
    /**
     * Holds the most recent invite sheet; a new one replaces it on each Refer a friend tap.
     */
    private ActionSheet shareDialog;

    public interface ChangeListener {

    }

    /**
     * Notified when a screen started with request code 114 returns RESULT_OK.
     */
    public interface RefreshCallback {

        void onRefreshRequested();

    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves a DEBUG breadcrumb in the Crashlytics log so crash reports show that this
        // fragment was created.
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the returned view; setupViews binds again to whatever view
        // it is handed.
        final View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_more);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        // The list content comes from MoreManager's item list; the adapter is then attached and
        // refreshViews, which does nothing here, is called.
        adapter = new MoreAdapter(activity, MoreManager.getInstance().getMoreItems());
        lvMore.setAdapter(adapter);
        refreshViews(view);

        loaded = true;
    }

    @Override
    public void refreshViews(View view) {

    }

    /**
     * Runs on show or hide. When shown after setupViews, and MoreManager has flagged a pending
     * pregnancy-status refresh, the flag is cleared first and then the pregnancy row's title is
     * swapped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            return;
        }

        if (loaded) {
            if (MoreManager.getInstance().isShouldRefreshPregnancyStatus()) {
                MoreManager.getInstance().setShouldRefreshPregnancyStatus(false);

                for (MoreViewModel moreViewModel : adapter.getItems()) {
                    // The row is found by either of its two possible titles, so it matches
                    // whatever state it was last left in; for example, if AppPreferences now
                    // reports pregnant, a "report pregnant" row becomes "change pregnancy status".
                    if (getResources().getString(R.string.m_report_pregnant).equals(moreViewModel.getTitle())
                            || getResources().getString(R.string.m_change_pregnancy_status).equals(moreViewModel.getTitle())) {
                        if (AppPreferences.getInstance().isPregnant()) {
                            moreViewModel.setTitle(getResources().getString(R.string.m_change_pregnancy_status));
                        }
                        else {
                            moreViewModel.setTitle(getResources().getString(R.string.m_report_pregnant));
                        }
                        adapter.notifyDataSetChanged();
                        // Stops after the first match, so at most one row changes per call.
                        break;
                    }
                }
            }
        }
    }

    @OnItemClick(R.id.lvMore)
    void moreItemTapped(AdapterView<?> parent, View view, int position, long resid) {
        // position is the tapped row's index in the ListView, used directly as the adapter index.
        MoreViewModel viewModel = adapter.getItem(position);
        // The branches compare the row title against string resources in turn and the first match
        // wins; a title that matches none of them does nothing.
        if (getResources().getString(R.string.m_cycle_charts).equals(viewModel.getTitle())) {
            // The only branch that sets a ReportManager flag before launching LogReportActivity.
            ReportManager.getInstance().setSwitchToChart(true);
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "ReportChartType");
            startActivity(intent);
        }
        else if (getResources().getString(R.string.m_logged_data_overview).equals(viewModel.getTitle())) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "LoggedDataType");
            startActivity(intent);
        }
        else if (getResources().getString(R.string.m_logout).equals(viewModel.getTitle())) {
            logout();
        }
        else if (getResources().getString(R.string.m_your_details).equals(viewModel.getTitle())) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "PersonalDetailsType");
            // Screens whose result matters use request code 114, and Report pregnancy uses 103;
            // onActivityResult handles both.
            startActivityForResult(intent, 114);
        }
        else if (getResources().getString(R.string.m_cycle_settings).equals(viewModel.getTitle())) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "CycleSettingsType");
            startActivityForResult(intent, 114);
        }
        else if (getResources().getString(R.string.m_pref_alerts_emails).equals(viewModel.getTitle())) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "PreferenceType");
            startActivityForResult(intent, 114);
        }
        else if (getResources().getString(R.string.m_faq_how_to).equals(viewModel.getTitle())) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            // Paths are appended straight onto getBaseUrl, so the base value must end with a slash
            // to form a valid address.
            intent.putExtra("argWebUrl", AppPreferences.getBaseUrl() + "iosfaq/app-webview/");
            startActivity(intent);
        }
        else if (getResources().getString(R.string.m_about_us).equals(viewModel.getTitle())) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("argWebUrl", AppPreferences.getBaseUrl() + "about-us/app-webview/");
            startActivity(intent);
        }
        else if (getResources().getString(R.string.m_contact_us).equals(viewModel.getTitle())) {
            MoreManager.sendEnquiryEmail(activity);
        }
        else if (getResources().getString(R.string.m_report_pregnant).equals(viewModel.getTitle())) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "ReportPregnancyType");
            startActivityForResult(intent, 103);
        }
        else if (getResources().getString(R.string.m_change_pregnancy_status).equals(viewModel.getTitle())) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "ChangePregnancyStatusType");
            startActivityForResult(intent, 114);
        }
        else if (getResources().getString(R.string.m_community_message_boards).equals(viewModel.getTitle())) {
            String url = AppPreferences.getBaseUrl() + "community/";
            // Opened with ACTION_VIEW, so the page goes to whatever app handles the URL rather
            // than to WebViewActivity like the FAQ and About pages.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        }
        else if (getResources().getString(R.string.m_refer_friend).equals(viewModel.getTitle())) {
            // Each item passes this fragment as its listener, so the user's pick arrives at
            // onItemClick.
            shareDialog = new ActionSheet(activity)
                    .build()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .setTitle(getResources().getString(R.string.invite_friend_message))
                    .addItem("Email", ActionSheet.SheetItemColor.Blue, this, true)
                    .addItem("SMS", ActionSheet.SheetItemColor.Blue, this, true)
                    .addItem("Messenger", ActionSheet.SheetItemColor.Blue, this, true)
                    .addItem("More", ActionSheet.SheetItemColor.Blue, this, true);
            shareDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are ignored.
        if (requestCode != 103 && requestCode != 114 && requestCode != 100) {
            return;
        }
        // Only code 114 with RESULT_OK asks the parent to refresh; callback stays null unless
        // setCallback was called, hence the check.
        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            if (callback != null) {
                callback.onRefreshRequested();
            }
        }
        // For each of the three codes the pregnancy title is re-derived whatever the result code,
        // so even a cancelled 103 screen leads to a list redraw.
        MoreManager.getInstance().updatePregnancyTitle();
        adapter.notifyDataSetChanged();
    }

    /**
     * Logs out of the Facebook login SDK first, then shows the loading dialog and starts
     * MoreManager's logout with this fragment as the callback.
     */
    private void logout() {
        LoginManager.getInstance().logOut();

        AppUtils.showLoadingDialog(true);
        MoreManager.getInstance().logout(this);
    }

    // LogoutCallback methods

    @Override
    public void onComplete() {
        // Hides the loading dialog, blanks the stored certificateID, and starts EntryActivity with
        // NEW_TASK and CLEAR_TASK, which removes the existing activities so Back cannot return to
        // the signed-in screens.
        AppUtils.showLoadingDialog(false);

        AppUtils.savePreference("certificateID", "");

        Intent intent = new Intent(activity, EntryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCustomError(Throwable t) {
        // Shows the throwable's message in an error dialog under the "whoops" title.
        DialogHelper.getInstance().showErrorDialog(activity, getResources().getString(R.string.whoops), t.getMessage());
    }

    @Override
    public void onPostError(Throwable t) {
        // A failed logout request still finishes locally through onComplete, so the user still
        // lands on EntryActivity.
        AppUtils.showLoadingDialog(false);

        onComplete();
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {

        // Only a response reporting failure produces a dialog; a successful response needs no
        // action here.
        if (!baseResponse.isSuccess()) {
            DialogHelper.getInstance().showErrorDialog(activity, getResources().getString(R.string.whoops), baseResponse.getMessage());
            return;
        }
    }

    private String buildShareMessage() {
        // Joins share_body and share_link with a single space, e.g. body "Try it" and link "L"
        // give "Try it L".
        return String.format("%s %s", getResources().getString(R.string.share_body) , getResources().getString(R.string.share_link));
    }

    private void shareByEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits matches to email apps.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, "");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
        // Html.fromHtml renders any markup in the share message as styled text for the email body.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(buildShareMessage()));

        // Shows an error instead of calling startActivity when no app handles the intent.
        ComponentName emailApp = intent.resolveActivity(activity.getPackageManager());
        if (emailApp == null) {
            DialogHelper.getInstance().showErrorDialog(activity, getString(R.string.whoops), getString(R.string.email_client_not_found));
            return;
        }

        // A match on this fallback component is treated the same as no email client found.
        ComponentName unsupportedApp = ComponentName.unflattenFromString("com.android.fallback/.Fallback");
        if (emailApp.equals(unsupportedApp)) {
            DialogHelper.getInstance().showErrorDialog(activity, getString(R.string.whoops), getString(R.string.email_client_not_found));
            return;
        }

        startActivity(intent);
    }

    private void shareBySms() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // setData on the next line clears this type, so the intent resolves on the smsto: scheme
        // alone.
        intent.setType("*/*");
        intent.setData(Uri.parse("smsto:"));
        intent.putExtra("sms_body", buildShareMessage());

        // With no matching app, nothing is launched and no message is shown.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void shareByOtherApps() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_EMAIL, "");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
        intent.putExtra(Intent.EXTRA_TEXT, buildShareMessage());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void shareByMessenger() {
        // Builds a Messenger app invite from the app link, the check_out_oc promotion text and a
        // preview image, then shows it through the Facebook SDK dialog.
        String urlToShare = getResources().getString(R.string.app_link_live);
        AppInviteContent content = new AppInviteContent.Builder()
                .setApplinkUrl(urlToShare)
                .setPromotionDetails(getString(R.string.check_out_oc), null)
                .setPreviewImageUrl("https://assets.example/img/preview-image.png")
                .setDestination(AppInviteContent.Builder.Destination.MESSENGER)
                .build();
        AppInviteDialog.show(this, content);
    }

    @Override
    public void onItemClick(int which) {
        // Cases 1 to 4 lead to the email, SMS, Messenger and other-app routes, the same order in
        // which moreItemTapped adds the sheet items; any other value does nothing.
        switch (which) {
            case 1:
                // Each route records an analytics event in the invite category before starting its
                // share action.
                OCApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.ga_event_category_invite))
                        .setAction(getString(R.string.ga_event_action_email))
                        .build());

                shareByEmail();
                break;
            case 2:
                // SMS is offered only when AppUtils reports the SIM ready; otherwise an error
                // dialog is shown and no analytics event is sent.
                if (AppUtils.isSimReady(activity)) {
                    OCApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.ga_event_category_invite))
                            .setAction(getString(R.string.ga_event_action_sms))
                            .build());

                    shareBySms();
                }
                else {
                    DialogHelper.getInstance().showErrorDialog(activity, activity.getResources().getString(R.string.whoops), activity.getResources().getString(R.string.sim_card_not_detected));
                }
                break;
            case 3:
                OCApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.ga_event_category_invite))
                        .setAction(getString(R.string.ga_event_action_messenger))
                        .build());

                shareByMessenger();
                break;
            case 4:
                OCApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.ga_event_category_invite))
                        .setAction(getString(R.string.ga_event_action_more))
                        .build());

                shareByOtherApps();
                break;
        }
    }

}
