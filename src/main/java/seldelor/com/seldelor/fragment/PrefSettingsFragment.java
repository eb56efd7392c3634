/*
 * Shows preference settings: three tab strips with pagers for temperature, height and weight
 * units, plus rows that open the notification and daily log settings screens. syncUnitSelections
 * sets pager positions from the user details held by MoreManager, both at setup and whenever a
 * UserDetailsRefreshEvent arrives on the bus. When the user swipes a pager, its listener sends a
 * toggle request through MoreManager with this fragment as callback, and onSuccess stores the
 * returned unit in AppPreferences. Each pager's listening flag is turned off around programmatic
 * page changes, so syncing never sends a request.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Subscribe;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.UnitPagerAdapter;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.eventbus.UserDetailsRefreshEvent;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.manager.TabManager;
import seldelor.com.seldelor.model.UserDetailsViewData;
import seldelor.com.seldelor.model.request.ToggleUnitTypeRequest;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;
import seldelor.com.seldelor.utils.Logger;

public class PrefSettingsFragment extends BaseFragment implements MoreManager.ToggleUnitTypeCallback {

    @BindView(R.id.svPrefSettings)
    ScrollView svPrefSettings;

    @BindView(R.id.temperaturePagerIndicator)
    PagerSlidingTabStrip temperaturePagerIndicator;

    @BindView(R.id.heightPagerIndicator)
    PagerSlidingTabStrip heightPagerIndicator;

    @BindView(R.id.weightPagerIndicator)
    PagerSlidingTabStrip weightPagerIndicator;

    @BindView(R.id.prefSettingsTemperatureViewPager)
    ViewPager prefSettingsTemperatureViewPager;

    @BindView(R.id.prefSettingsWeightViewPager)
    ViewPager prefSettingsWeightViewPager;

    @BindView(R.id.prefSettingsHeightViewPager)
    ViewPager prefSettingsHeightViewPager;

    private UnitPagerAdapter temperatureAdapter;
    private UnitPagerAdapter heightAdapter;
    private UnitPagerAdapter weightAdapter;
    /**
     * Each flag gates its own pager's onPageSelected. It stays false until syncUnitSelections
     * first matches a stored unit, so a page change before then sends nothing.
     */
    private boolean temperatureListening;
    private boolean heightListening;
    private boolean weightListening;

    private final String tag = PrefSettingsFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate","");
        // Needed for onUserDetailsRefresh to receive events. The fragment is unregistered in
        // onDestroy.
        EventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_pref_settings);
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
        Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onDestroy","");

        MoreManager.getInstance().clearSubscriptions();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        setupPagers();
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the email notification screen uses 112. When it returns OK, the OK result is passed
        // up to the host activity, which then finishes.
        if (requestCode == 112   && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @OnClick(R.id.vgAppNoti) void appNotiTapped(){
        Intent appNotiIntent = new Intent(activity, LogReportActivity.class);
        appNotiIntent.putExtra("plusType", "AppNotifType");

        // The app notification and daily log screens are started without a request code, so
        // returning from them triggers nothing here.
        startActivity(appNotiIntent);
    }

    @OnClick(R.id.vgEmailNoti) void emailNotiTapped(){

        Intent emailNotiIntent = new Intent(activity, LogReportActivity.class);
        emailNotiIntent.putExtra("plusType", "EmailNotifType");
        startActivityForResult(emailNotiIntent, 112);

    }

    @OnClick(R.id.vgDailyLogSettings) void dailyLogSettingsTapped(){
        Intent dailyLogSettingIntent = new Intent(activity, LogReportActivity.class);
        dailyLogSettingIntent.putExtra("plusType", "LoggingPrefType");

        startActivity(dailyLogSettingIntent);
    }

    private void setupPagers() {

        // Keeps up to five pages on each side of the current one attached. Sync only ever selects
        // item 0 or 1.
        prefSettingsTemperatureViewPager.setOffscreenPageLimit(5);
        temperatureAdapter = new UnitPagerAdapter(getChildFragmentManager(), "pagerTypeTemperature");
        prefSettingsTemperatureViewPager.setAdapter(temperatureAdapter);
        temperaturePagerIndicator.setViewPager(prefSettingsTemperatureViewPager);
        // setCurrentItem calls made during sync also reach onPageSelected, so the listening flag
        // is checked before anything is sent.
        prefSettingsTemperatureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (temperatureListening) {
                    ToggleUnitTypeRequest body = new ToggleUnitTypeRequest();

                    // Only the temperature field is set in this request. Its value is picked by
                    // comparing the selected page title with the two temperature unit labels; a
                    // title matching neither leaves the field unset.
                    String temperatureUnit = temperatureAdapter.getPageTitle(position).toString();
                    if (getResources().getString(R.string.pref_settings_temperature_unit_c).equals(temperatureUnit)) {
                        body.setTemperature_symbol(getResources().getString(R.string.daily_log_temperature_symbol_f));

                    } else if (getResources().getString(R.string.pref_settings_temperature_unit_f).equals(temperatureUnit)) {
                        body.setTemperature_symbol(getResources().getString(R.string.daily_log_temperature_symbol_c));
                    }

                    // Only a temperature change marks the report chart for refresh through
                    // TabManager.
                    TabManager.getInstance().setShouldRefreshReportChart(true);
                    MoreManager.getInstance().toggleUnitType(body, PrefSettingsFragment.this);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        prefSettingsHeightViewPager.setOffscreenPageLimit(5);
        heightAdapter = new UnitPagerAdapter(getChildFragmentManager(), "pagerTypeHeight");
        prefSettingsHeightViewPager.setAdapter(heightAdapter);
        heightPagerIndicator.setViewPager(prefSettingsHeightViewPager);
        prefSettingsHeightViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (heightListening) {
                    ToggleUnitTypeRequest body = new ToggleUnitTypeRequest();

                    // Follows the temperature listener's pattern, but sets only the height field
                    // and compares the page title with the cm and in labels.
                    String heightUnit = heightAdapter.getPageTitle(position).toString();
                    if (getResources().getString(R.string.daily_log_height_unit_cm).equals(heightUnit)) {
                        body.setHeight_type(getResources().getString(R.string.daily_log_height_unit_in));

                    } else if (getResources().getString(R.string.daily_log_height_unit_in).equals(heightUnit)) {
                        body.setHeight_type(getResources().getString(R.string.daily_log_height_unit_cm));
                    }

                    MoreManager.getInstance().toggleUnitType(body, PrefSettingsFragment.this);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        prefSettingsWeightViewPager.setOffscreenPageLimit(5);
        weightAdapter = new UnitPagerAdapter(getChildFragmentManager(), "pagerTypeWeight");
        prefSettingsWeightViewPager.setAdapter(weightAdapter);
        weightPagerIndicator.setViewPager(prefSettingsWeightViewPager);
        prefSettingsWeightViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (weightListening) {
                    ToggleUnitTypeRequest body = new ToggleUnitTypeRequest();

                    // Follows the same pattern for the weight field, comparing the page title with
                    // the kg and lb labels.
                    String weightUnit = weightAdapter.getPageTitle(position).toString();
                    if (getResources().getString(R.string.daily_log_weight_unit_kg).equals(weightUnit)) {
                        body.setWeight_type(getResources().getString(R.string.daily_log_weight_unit_lb));

                    } else if (getResources().getString(R.string.daily_log_weight_unit_lb).equals(weightUnit)) {
                        body.setWeight_type(getResources().getString(R.string.daily_log_weight_unit_kg));
                    }

                    MoreManager.getInstance().toggleUnitType(body, PrefSettingsFragment.this);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sync runs after all three listeners are attached, so the flags end up raised and later
        // user swipes send requests.
        syncUnitSelections();


    }

    @Subscribe
    public void onUserDetailsRefresh(UserDetailsRefreshEvent event) {
        // Re-aligns the pagers with the latest user details without sending toggle requests,
        // because syncUnitSelections lowers the flags around each change.
        syncUnitSelections();
    }

    private void syncUnitSelections() {

        // User details must already be loaded in MoreManager. This method reads them without
        // fetching.
        final UserDetailsViewData.UserDetail user = MoreManager.getInstance().getUserDetailsData().getUserDetail();

        //Temperature
        if (getResources().getString(R.string.daily_log_temperature_symbol_c).equals(user.getTemperature_symbol())) {
            // The flag is dropped around setCurrentItem so the onPageSelected it fires sends no
            // request, then raised again to accept user swipes.
            temperatureListening = false;
            prefSettingsTemperatureViewPager.setCurrentItem(0);
            temperatureListening = true;

        } else if (getResources().getString(R.string.daily_log_temperature_symbol_f).equals(user.getTemperature_symbol())) {
            temperatureListening = false;
            prefSettingsTemperatureViewPager.setCurrentItem(1);
            temperatureListening = true;
        }

        //Height
        if (getResources().getString(R.string.daily_log_height_unit_cm).equals(user.getHeight_type())) {
            heightListening = false;
            prefSettingsHeightViewPager.setCurrentItem(0);
            heightListening = true;

        }  else if (getResources().getString(R.string.daily_log_height_unit_in).equals(user.getHeight_type())) {
            heightListening = false;
            prefSettingsHeightViewPager.setCurrentItem(1);
            heightListening = true;
        }

        //Weight
        if (getResources().getString(R.string.daily_log_weight_unit_kg).equals(user.getWeight_type())) {
            weightListening = false;
            prefSettingsWeightViewPager.setCurrentItem(0);
            weightListening = true;

        } else if (getResources().getString(R.string.daily_log_weight_unit_lb).equals(user.getWeight_type())) {
            weightListening = false;
            prefSettingsWeightViewPager.setCurrentItem(1);
            weightListening = true;
        }


    }

    //MoreManager.ToggleUnitTypeCallback
    @Override
    public void onComplete() {

    }

    @Override
    public void onCustomError(Throwable e) {
        // Shows the error message in an alert titled with the whoops string.
        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
    }

    @Override
    public void onPostError(Throwable e) {

    }

    @Override
    public void onSuccess(UserDetailsViewResponse userDetailsViewResponse) {
        // At most one unit is saved per response: a non-empty temperature symbol is saved as the
        // BBT unit; failing that, a non-empty weight type is saved as the weight unit.
        if (userDetailsViewResponse.isSuccess()) {
            UserDetailsViewData.UserDetail user = userDetailsViewResponse.getData().getUserDetail();
            if (!TextUtils.isEmpty(user.getTemperature_symbol())) {
                AppPreferences.getInstance().setBbtUnit(userDetailsViewResponse.getData().getUserDetail().getTemperature_symbol());

            } else if (!TextUtils.isEmpty(user.getWeight_type())) {
                AppPreferences.getInstance().setWeightUnit(userDetailsViewResponse.getData().getUserDetail().getWeight_type());

            }

            Logger.logDisabled(tag, "edit success");

        } else {
            // An unsuccessful response shows its message, and AppPreferences is left unchanged.
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), userDetailsViewResponse.getMessage());
        }
    }
}
