/*
 * Runs the app's main screen: a five-tab bar whose child fragments are created on first use in one
 * container and switched by hiding all of them and showing one. Taps on the bar and callbacks from
 * child fragments all go through tabItemTapped, which highlights the tab, shows its fragment and
 * records currentTabTag; onActivityResult uses that tag to forward results to the visible child.
 * On setup it also loads user details through MoreManager, registers the notification token with
 * the API, and reads the tab bar height once. The plus button opens an action sheet, and the
 * chosen item launches LogReportActivity for a result; back must be pressed twice within two
 * seconds to leave.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.manager.TabManager;
import seldelor.com.seldelor.model.request.CreateNotiTokenRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.ActionSheet;
import seldelor.com.seldelor.view.AlertTabView;

import rx.schedulers.Schedulers;

/**
 * Listens to the child fragments and to the action sheet it builds, so their events come back here
 * and turn into tab changes, jump-to-today visibility or activity launches.
 */
public class MainFragment extends BackPressFragment implements MoreManager.UserDetailsViewCallback, MeFragment.CommunityListener,
        MeFragment.DateDirectionListener, MoreFragment.RefreshCallback, MoreFragment.ChangeListener, ActionSheet.OnSheetItemClickListener {
    @BindView(R.id.btnBack)
    View btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.main_tab_content_view)
    FrameLayout mainTabContentView;
    @BindView(R.id.vgTabbar)
    ViewGroup vgTabbar;
    @BindView(R.id.ivTabMe)
    ImageView ivTabMe;
    @BindView(R.id.tvTabMe)
    TextView tvTabMe;
    @BindView(R.id.vgTabMe)
    LinearLayout vgTabMe;
    @BindView(R.id.ivTabReports)
    ImageView ivTabReports;
    @BindView(R.id.tvTabReports)
    TextView tvTabReports;
    @BindView(R.id.vgTabReports)
    LinearLayout vgTabReports;
    @BindView(R.id.vgTabAlerts)
    AlertTabView vgTabAlerts;
    @BindView(R.id.ivTabKnowledge)
    ImageView ivTabKnowledge;
    @BindView(R.id.tvTabKnowledge)
    TextView tvTabKnowledge;
    @BindView(R.id.vgTabKnowledge)
    LinearLayout vgTabKnowledge;
    @BindView(R.id.ivTabMore)
    ImageView ivTabMore;
    @BindView(R.id.tvTabMore)
    TextView tvTabMore;
    @BindView(R.id.vgTabMore)
    LinearLayout vgTabMore;
    @BindView(R.id.vgLogin)
    RelativeLayout vgLogin;
    @BindView(R.id.btnJumpToToday)
    Button btnJumpToToday;
    private static final String TAG = MainFragment.class.getSimpleName();
    /**
     * True for two seconds after a first back press; a second press while it is set exits.
     */
    private boolean exitArmed;
    /**
     * Kept so the hint can be cancelled when the app exits on the second press.
     */
    private Toast exitToast;
    /**
     * Set to null in onDestroy after unsubscribing; createNotiToken creates a new one if needed,
     * so code must not assume it is non-null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Used only to clear exitArmed after the back-press delay.
     */
    private Handler handler = new Handler();
    private ActionSheet actionSheet;
    /**
     * Set in onCreate when the arguments carry a push type other than the pregnancy-test one; it
     * stops setupViews from selecting the Me tab by default.
     */
    private boolean openedFromPush;
    /**
     * Tag of the visible tab; null until a tab is first shown, compared in tabItemTapped to skip
     * repeat taps and in onActivityResult to pick the receiver.
     */
    private String currentTabTag;

    // fragments
    private Fragment reportFragment;
    /**
     * Like reportFragment, meFragment and moreFragment, each tab's fragment is created on first
     * use in showTab and then kept, so its state survives tab switches; null means that tab has
     * not been opened yet.
     */
    private Fragment alertsFragment;
    private Fragment knowledgeFragment;
    private MeFragment meFragment;
    private MoreFragment moreFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime, not just while its view exists.
        EventBus.getInstance().register(this);

        Bundle bundle = getArguments();
        if (null != bundle) {
            String pushAction = bundle.getString("type");
            // A push with the pregnancy-test action counts as a normal launch; any other non-null
            // type marks the fragment as opened from a push.
            if (pushAction != null && !getResources().getString(R.string.push_noti_action_type_preg_test).equals(pushAction)) {
                openedFromPush = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        openedFromPush = false;
        if (subscriptions != null) {
            // Unsubscribing stops the notification-token request from delivering its result to a
            // destroyed fragment.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        MoreManager.getInstance().clearSubscriptions();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_main);
        // Binds the annotated view fields and their click handlers to the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onBackPressed() {
        // Second press inside the window: cancel the hint, finish the activity and end the
        // process.
        if (exitArmed) {
            if (exitToast != null) {
                exitToast.cancel();
            }
            activity.finish();
            System.exit(0);
        } else {
            // First press arms exit, shows the hint and disarms after 2000 ms, so a second press
            // at 2.5 s starts over with a new hint.
            exitArmed = true;
            exitToast = Toast.makeText(activity, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitArmed = false;
                }
            }, 2000);
            exitToast.show();
        }
    }

    @Override
    public void setupViews(View mainView) {
        ButterKnife.bind(this, mainView);
        refreshViews(mainView);

        btnBack.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.add_white);

        // The height is known only after layout, so the listener waits for the first layout pass,
        // removes itself so it runs once, and passes the height to TabManager.
        vgTabbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                vgTabbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                TabManager.getInstance().setTabbarHeight(vgTabbar.getHeight());
            }
        });

        // When the fragment was opened from a push, no tab is selected here and currentTabTag
        // stays null.
        if (!openedFromPush) {
            tabItemTapped(vgTabMe);
        }

        // The stored notification token is sent with a fixed app status of paid.
        CreateNotiTokenRequest createNotiTokenRequest = new CreateNotiTokenRequest();
        createNotiTokenRequest.setNotification_token(AppPreferences.getNotiToken());
        createNotiTokenRequest.setApp_status("paid");

        // Both requests start without waiting for each other; user details come back through
        // onSuccess.
        performUserSettings();
        createNotiToken(createNotiTokenRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code onItemClick uses, so the result goes to whichever of Me, Reports
        // or More is showing; Alerts and Knowledge receive nothing.
        if (requestCode == 100) {
            if (TABITEM_TAG_ME.equals(currentTabTag)) {
                meFragment.onActivityResult(requestCode, resultCode, data);
            } else if (TABITEM_TAG_REPORTS.equals(currentTabTag)) {
                reportFragment.onActivityResult(requestCode, resultCode, data);
            } else if (TABITEM_TAG_MORE.equals(currentTabTag)) {
                moreFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 106) {
            tabItemTapped(vgTabMe);
        }
    }

    @Override
    public void refreshViews(View mainView) {

    }

    private void performUserSettings() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performUserSettings", "");
        // The fragment passes itself as the callback, so onSuccess, onCustomError and onPostError
        // receive the outcome.
        MoreManager.getInstance().loadUserDetailsView(this);
    }

    @Override
    public void onCustomError(Throwable error) {

    }

    @Override
    public void onPostError(Throwable error) {

    }

    @Override
    public void onSuccess(UserDetailsViewResponse response) {
        // Only a successful response is applied; a failed response and both error callbacks are
        // ignored.
        if (response.isSuccess()) {
            MoreManager.getInstance().applyUserDetails(response.getData());
        }
    }

    @Override
    public void clearCurrentActivity() {

    }

    private void createNotiToken(CreateNotiTokenRequest notiTokenRequest) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performCreateNotiToken", "");
        // onDestroy sets the field to null, so a new container is made here and add is never
        // called on null.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // Runs the request on a new thread and delivers results on the main thread; the outcome is
        // only logged and never shown to the user.
        subscriptions.add(
                ApiClient.getService().createNotificationToken(notiTokenRequest)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onUnhandledError(Throwable error) {
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onCustomError", error.getLocalizedMessage());
                            }

                            @Override
                            public void onErrorFinished(Throwable error) {
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onPostError", error.getLocalizedMessage());

                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if (baseResponse.isSuccess()) {
                                    com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", "Success");
                                } else {
                                    com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", baseResponse.getMessage());
                                }
                            }
                        })

        );
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Positions 1 to 3 follow the order in which rightButtonTapped adds its three items; any
        // other position launches with an empty plusType.
        String plusType = "";
        if (itemPosition == 1) {
            plusType = "DailyLogType";
        } else if (itemPosition == 2) {
            plusType = "LogPeriodType";
        } else if (itemPosition == 3) {
            // The third item's meaning depends on the current pregnancy flag, matching the label
            // rightButtonTapped chose for it.
            plusType = AppPreferences.getInstance().isPregnant() ? "ChangePregnancyStatusType" : "ReportPregnancyType";
        }
        Intent intent = new Intent(activity, LogReportActivity.class);
        intent.putExtra("plusType", plusType);
        // Request code 100 sends the result back to the visible tab through onActivityResult.
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.btnRight)
    void rightButtonTapped() {
        // The third label reflects the pregnancy flag at the moment the sheet opens.
        String reportPregnancyStr = AppPreferences.getInstance().isPregnant() ? getResources().getString(R.string.m_change_pregnancy_status) : getResources().getString(R.string.report_pregnancy);
        // A new sheet is built on every tap, and this fragment receives item clicks through
        // onItemClick.
        actionSheet = new ActionSheet(activity).build().setCancelable(false).setCanceledOnTouchOutside(true)
                .addItem("Daily Log", ActionSheet.SheetItemColor.Blue, MainFragment.this, true)
                .addItem("Log a Period", ActionSheet.SheetItemColor.Blue, this, true)
                .addItem(reportPregnancyStr, ActionSheet.SheetItemColor.Blue, this, true);
        actionSheet.show();
    }

    /**
     * The tag values only need to be distinct; they identify tabs in currentTabTag, highlightTab
     * and showTab.
     */
    private static final String TABITEM_TAG_ME = "tabItemTagMe";
    private static final String TABITEM_TAG_REPORTS = "tabItemTagReports";
    private static final String TABITEM_TAG_ALERTS = "tabItemTagAlerts";
    private static final String TABITEM_TAG_KNOWLEDGE = "tabItemTagKnowledge";
    private static final String TABITEM_TAG_MORE = "tabItemTagMore";

    @OnClick({R.id.vgTabMe, R.id.vgTabReports, R.id.vgTabAlerts, R.id.vgTabKnowledge, R.id.vgTabMore})
    void tabItemTapped(View v) {
        // A view that is not one of the five tabs leaves the tag empty and is ignored below.
        String tabItemTag = "";
        if (v == vgTabMe) {
            tabItemTag = TABITEM_TAG_ME;
        } else if (v == vgTabReports) {
            tabItemTag = TABITEM_TAG_REPORTS;
        } else if (v == vgTabAlerts) {
            tabItemTag = TABITEM_TAG_ALERTS;
        } else if (v == vgTabKnowledge) {
            tabItemTag = TABITEM_TAG_KNOWLEDGE;
        } else if (v == vgTabMore) {
            tabItemTag = TABITEM_TAG_MORE;
        }

        // Tapping the current tab again does nothing; for example, tapping Me while currentTabTag
        // is Me skips both highlight and show, and the tag is recorded only after both have run.
        if (!TextUtils.isEmpty(tabItemTag) && !tabItemTag.equals(currentTabTag)) {
            highlightTab(tabItemTag);
            showTab(tabItemTag);
            currentTabTag = tabItemTag;
        }
    }

    @OnClick(R.id.btnJumpToToday)
    void jumpToTodayTapped() {
        // Assumes meFragment exists; MeFragment makes the button visible through
        // onDateDirectionChanged.
        meFragment.resetToToday();
    }

    /**
     * Creates the tab's fragment on first use and sets its listeners before adding it to the
     * content view, then hides every child and shows the chosen one; an unknown tag leaves f null.
     */
    private void showTab(String tagItemTag) {
        Fragment f = null;

        if (TABITEM_TAG_ME.equals(tagItemTag)) {
            if (meFragment == null) {
                meFragment = new MeFragment();
                meFragment.setDateChangeListener(this);
                meFragment.setCommunityListener(this);
                AppUtils.addFragment(this, meFragment, R.id.main_tab_content_view);
            }
            f = meFragment;
        } else if (TABITEM_TAG_REPORTS.equals(tagItemTag)) {
            if (reportFragment == null) {
                reportFragment = new ReportFragment();
                AppUtils.addFragment(this, reportFragment, R.id.main_tab_content_view);
            }
            f = reportFragment;
        } else if (TABITEM_TAG_ALERTS.equals(tagItemTag)) {
            if (alertsFragment == null) {
                alertsFragment = new AlertsFragment();
                AppUtils.addFragment(this, alertsFragment, R.id.main_tab_content_view);
            }
            f = alertsFragment;
        } else if (TABITEM_TAG_KNOWLEDGE.equals(tagItemTag)) {
            if (knowledgeFragment == null) {
                knowledgeFragment = new KnowledgeFragment();
                AppUtils.addFragment(this, knowledgeFragment, R.id.main_tab_content_view);
            }
            f = knowledgeFragment;
        } else if (TABITEM_TAG_MORE.equals(tagItemTag)) {
            if (moreFragment == null) {
                moreFragment = new MoreFragment();
                moreFragment.setListener(this);
                moreFragment.setCallback(this);
                AppUtils.addFragment(this, moreFragment, R.id.main_tab_content_view);
            }
            f = moreFragment;
        }

        // All five fields are passed, including any that are still null because their tab was
        // never opened.
        AppUtils.hideFragments(this, meFragment, reportFragment, alertsFragment, knowledgeFragment, moreFragment);
        AppUtils.showFragment(this, f);
    }

    private void highlightTab(String tagItemTag) {
        // Resetting first means only the chosen tab stays highlighted.
        resetTabHighlights();
        int primaryColor = ColorUtils.getPrimaryColor(activity);
        if (TABITEM_TAG_ME.equals(tagItemTag)) {
            tvTabMe.setTextColor(primaryColor);
            ivTabMe.setImageResource(R.drawable.tab_me_highlight);
        } else if (TABITEM_TAG_REPORTS.equals(tagItemTag)) {
            tvTabReports.setTextColor(primaryColor);
            ivTabReports.setImageResource(R.drawable.tab_reports_highlight);
        } else if (TABITEM_TAG_ALERTS.equals(tagItemTag)) {
            // The alerts tab is a custom view that keeps its own highlight state instead of an
            // icon and label set here.
            vgTabAlerts.setHighlight(true);
        } else if (TABITEM_TAG_KNOWLEDGE.equals(tagItemTag)) {
            tvTabKnowledge.setTextColor(primaryColor);
            ivTabKnowledge.setImageResource(R.drawable.tab_knowledge_highlight);
        } else if (TABITEM_TAG_MORE.equals(tagItemTag)) {
            tvTabMore.setTextColor(primaryColor);
            ivTabMore.setImageResource(R.drawable.tab_more_highlight);
        }
    }

    /**
     * Puts all tabs back to the plain icon and dark grey text, the state highlightTab starts from.
     */
    private void resetTabHighlights() {
        ivTabMe.setImageResource(R.drawable.tab_me);
        ivTabReports.setImageResource(R.drawable.tab_reports);
        ivTabKnowledge.setImageResource(R.drawable.tab_knowledge);
        ivTabMore.setImageResource(R.drawable.tab_more);

        int defaultColor = ColorUtils.getTextDarkGrey(activity);
        tvTabMe.setTextColor(defaultColor);
        tvTabReports.setTextColor(defaultColor);
        tvTabKnowledge.setTextColor(defaultColor);
        tvTabMore.setTextColor(defaultColor);

        vgTabAlerts.setHighlight(false);
    }

    /**
     * Called by MeFragment; the flag decides whether btnJumpToToday is shown.
     */
    @Override
    public void onDateDirectionChanged(boolean reset) {
        if (reset) {
            btnJumpToToday.setVisibility(View.VISIBLE);
        } else {
            btnJumpToToday.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommunityTapped() {
        // A community tap in Me opens the Alerts tab.
        tabItemTapped(vgTabAlerts);
    }

    @Override
    public void onRefreshRequested() {
        // A refresh request from More goes back to the Me tab.
        tabItemTapped(vgTabMe);
    }
}
