/*
 * Shows the user's settings in a paged view once their details have loaded, with previous and next
 * arrows and a heading that follow the current page. onCreate reads which page to open and
 * registers on the event bus. setupViews hides the banner controls and starts a load through
 * MoreManager, which answers through the callback methods here. The first successful load builds
 * the pager and opens the requested page. Each later successful load, started by a RefreshEvent,
 * posts a UserDetailsRefreshEvent on the bus instead. onDestroy hides the loading dialog, clears
 * MoreManager's subscriptions and unregisters from the bus.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.SettingsPagerAdapter;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.eventbus.RefreshEvent;
import seldelor.com.seldelor.eventbus.UserDetailsRefreshEvent;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.CustomViewPager;

public class SettingDetailsFragment extends BackPressFragment implements MoreManager.UserDetailsViewCallback
{
	private final String TAG = SettingDetailsFragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.settingViewPager)
    CustomViewPager viewPager;
    /**
     * Stays null until the first successful load, and updateDateNavigation reads its count and
     * titles, so the banner can only be updated after setupViewPager.
     */
    private SettingsPagerAdapter pagerAdapter;

    @BindView(R.id.vgDateSelectBanner)
    LinearLayout vgDateSelectBanner;

    @BindView(R.id.btnPrevDate)
    ImageButton btnPrevDate;

    @BindView(R.id.btnNextDate)
    ImageButton btnNextDate;

    @BindView(R.id.tvDateHeading)
    TextView tvDateHeading;

    /**
     * Chooses the first page: "settingsPageTypeCycle" opens page 1, "settingsPageTypePreference"
     * opens page 2, and "settingsPageTypePersonal", null or any other value opens page 0.
     */
    private String pageType;

    /**
     * False until the first successful load. It decides whether a success builds the pager or
     * posts a refresh event, so the pager and its listener are created only once.
     */
    private boolean dataLoaded;

    // Lifecycle Override
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        Bundle args = getArguments();
        if (args != null){
            pageType = args.getString("settingDetailsPageType");
        }

        // Registration lasts from onCreate to onDestroy, so onRefresh can run at any point in that
        // span.
        EventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_setting_details);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Hides the dialog in case a load was still in progress when the fragment was destroyed.
        AppUtils.showLoadingDialog(false);
        MoreManager.getInstance().clearSubscriptions();

        EventBus.getInstance().unregister(this);
    }

    @Override
    public void setupViews(View view){
        ButterKnife.bind(this, view);

        // Set default state of banner
        btnPrevDate.setVisibility(View.INVISIBLE);
        btnNextDate.setVisibility(View.INVISIBLE);
        tvDateHeading.setVisibility(View.INVISIBLE);

        loadPersonalDetails();

        refreshViews(view);
    }

    private void setupViewPager(){
        // Make banner visible
        btnPrevDate.setVisibility(View.VISIBLE);
        btnNextDate.setVisibility(View.VISIBLE);
        tvDateHeading.setVisibility(View.VISIBLE);

        // Keeps pages up to five positions on either side of the current one alive, so stepping
        // with the arrows does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the arrows and heading in step after each page change caused by
                // prevDateTapped, nextDateTapped or setCurrentItem below.
                updateDateNavigation(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter = new SettingsPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);

        // Only the page 0 branches set the banner directly. The new adapter already sits at page
        // 0, so ViewPager reports no selection change for setCurrentItem(0). For pages 1 and 2 the
        // change is reported, and onPageSelected updates the banner.
        if (pageType != null){
            if ("settingsPageTypePersonal".equals(pageType)){
                updateDateNavigation(0);
                viewPager.setCurrentItem(0);
            }
            else if ("settingsPageTypeCycle".equals(pageType)){
                viewPager.setCurrentItem(1);
            }
            else if ("settingsPageTypePreference".equals(pageType)){
                viewPager.setCurrentItem(2);
            }
            else{
                updateDateNavigation(0);
                viewPager.setCurrentItem(0);
            }
        }
        else{
            updateDateNavigation(0);
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Shows both arrows, then hides the one that would move past an end. Example with three pages:
     * position 0 hides previous, position 2 hides next, position 1 shows both; with a single page
     * both are hidden.
     */
    private void updateDateNavigation(int position){
        // Reset button visibility
        btnPrevDate.setVisibility(View.VISIBLE);
        btnNextDate.setVisibility(View.VISIBLE);

        if (position == 0){
            btnPrevDate.setVisibility(View.INVISIBLE);
        }

        if (position == pagerAdapter.getCount() - 1){
            btnNextDate.setVisibility(View.INVISIBLE);
        }

        // The heading text comes from the adapter's title for the given position.
        tvDateHeading.setText(pagerAdapter.getPageTitle(position));
    }

	@Override
	public void refreshViews(View view)
	{
		
	}

	@Override
	public void onBackPressed(){
        // Routes the system back action through the same logic as the on-screen back button.
        backTapped();
    }

	@OnClick(R.id.btnPrevDate)
	void prevDateTapped(){
	    // ViewPager clamps an index outside its range, so a tap while on the first page stays on
	    // it.
	    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

	@OnClick(R.id.btnNextDate)
	void nextDateTapped(){
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

	@OnClick(R.id.btnBack)
	void backTapped()
	{
        // A count of 1 means one back-stack entry is left, so the whole activity finishes instead
        // of popping it; otherwise the activity handles back as usual.
        int backstackCount = getFragmentManager().getBackStackEntryCount();
        if (backstackCount == 1){
            activity.finish();
        }
        else {
            activity.onBackPressed();
        }
	}

    /** A save on the cycle settings page: the details are loaded again, and the pages refresh from them. */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // This also clears MoreManager's refresh flag and shows the loading dialog again before
        // the request.
        loadPersonalDetails();
    }

    private void loadPersonalDetails()
    {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performPersonalDetailsView", "");
        AppUtils.showLoadingDialog(true);

        // The flag is cleared before the request is made, on the first load and on every refresh.
        MoreManager.getInstance().setShouldRefreshPersonalDetails(false);
        MoreManager.getInstance().loadUserDetailsView(this);
    }

    @Override
    public void clearCurrentActivity() {
        // MoreManager calls this when a request ends, and it hides the loading dialog shown by
        // loadPersonalDetails.
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable e) {
        // Shows the message ApiClient derives from the error as a toast.
        AppUtils.showToast(ApiClient.getErrorMessage(e));
    }

    @Override
    public void onPostError(Throwable e) {
        // Hides the loading dialog after an error has been dealt with.
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(UserDetailsViewResponse response)
    {
        if (response.isSuccess()){
            // The details are stored in MoreManager before the pager is built or the refresh event
            // is posted, so anything reading MoreManager in response sees the new values.
            MoreManager.getInstance().applyUserDetails(response.getData());

            if (dataLoaded) {
                EventBus.getInstance().post(new UserDetailsRefreshEvent());
            }
            else{
                setupViewPager();
                dataLoaded = true;
            }
        }
        else{
            // On a failed reply dataLoaded stays false, so the next successful load still builds
            // the pager.
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }
}
