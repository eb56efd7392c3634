/*
 * Edits the user's height or weight, chosen by the pagerType argument. A ViewPager provides the
 * unit tabs, and a read-only field opens the matching picker dialog when tapped. currentValue and
 * currentUnit track what is on screen. Switching tabs converts the value through MoreManager, and
 * Save is visible only while the value differs from the one passed in. Save sends a user details
 * edit request through MoreManager, whose callbacks hide the loading dialog, show errors, or
 * finish the activity with the new value, unit and title.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.SettingsUnitPagerAdapter;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.utils.AppUtils;

public class HeightWeightFragment extends BackPressFragment
        implements MoreManager.UserDetailsEditCallback, ListenerDialogFragment.ResultListener {
    private static final String TAG = HeightWeightFragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.etValue)
    EditText etValue;

    @BindView(R.id.heightWeightPagerIndicator)
    PagerSlidingTabStrip heightWeightPagerIndicator;

    @BindView(R.id.heightWeightViewPager)
    ViewPager heightWeightViewPager;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.svEditText)
    ScrollView svEditText;

    /**
     * Either "pagerTypeHeight" or "pagerTypeWeight". It decides which dialog edittextTapped opens
     * and which request fields saveTapped fills.
     */
    private String pagerType;

    private String title;
    private String unit;
    /**
     * The value passed in. updateSaveButton compares against it, so Save hides again if the user
     * goes back to this exact string.
     */
    private String originalValue;

    /**
     * Start as copies of the arguments and change when the user switches tabs or picks in a
     * dialog. These two fields are what gets saved and returned.
     */
    private String currentUnit;
    private String currentValue;

    private SettingsUnitPagerAdapter pagerAdapter;

    /**
     * False while the fragment itself changes the page or the text, so onPageSelected skips the
     * unit conversion.
     */
    private boolean pageListenerEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            pagerType = bundle.getString("pagerType");
            unit = bundle.getString("unit");
            originalValue = bundle.getString("value");
            title = bundle.getString("title");
            currentUnit = unit;
            currentValue = originalValue;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_height_weight);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);
        etValue.setHint(title);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        heightWeightViewPager.setOffscreenPageLimit(5);
        pagerAdapter = new SettingsUnitPagerAdapter(getChildFragmentManager(), pagerType);
        heightWeightViewPager.setAdapter(pagerAdapter);
        heightWeightPagerIndicator.setViewPager(heightWeightViewPager);
        // With no key listener the field cannot be typed into. Values come only from the picker
        // dialogs opened by edittextTapped.
        etValue.setKeyListener(null);

        // Must run after the adapter is set, because initPager reads the page titles.
        initPager();

        heightWeightPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pageListenerEnabled) {
                    // The tab title is used as the unit string and compared with the four resource
                    // strings below.
                    currentUnit = pagerAdapter.getPageTitle(position).toString();

                    // With an empty value there is nothing to convert, and the Save button is left
                    // as it is.
                    if (!TextUtils.isEmpty(currentValue)) {
                        if (getResources().getString(R.string.daily_log_height_unit_cm).equals(currentUnit)) {
                            String cmValue = MoreManager.getInstance().feetInchesToCm(currentValue);
                            setDisplayedValue(cmValue);
                        } else if (getResources().getString(R.string.daily_log_height_unit_in).equals(currentUnit)) {
                            String feetValue = MoreManager.getInstance().cmToFeetInches(currentValue);
                            setDisplayedValue(feetValue);
                        } else if (getResources().getString(R.string.daily_log_weight_unit_kg).equals(currentUnit)) {
                            String kgValue = MoreManager.getInstance().lbToKg(currentValue);
                            setDisplayedValue(kgValue);
                        } else if (getResources().getString(R.string.daily_log_weight_unit_lb).equals(currentUnit)) {
                            String pounds = MoreManager.getInstance().kgToPounds(currentValue);
                            setDisplayedValue(pounds);
                        }

                        // A converted string rarely equals originalValue exactly, so Save usually
                        // appears after a unit switch.
                        updateSaveButton();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        refreshViews(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        AppUtils.showLoadingDialog(false);
        // Asks MoreManager to clear its pending subscriptions when the fragment is destroyed.
        MoreManager.getInstance().clearSubscriptions();
    }

    private void initPager() {
        setDisplayedValue(originalValue);

        // Falls back to the first tab when no page title equals unit.
        int selectedIndex = 0;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            String title = pagerAdapter.getPageTitle(i).toString();
            if (title.equals(unit) || title.equals(unit)) {
                selectedIndex = i;
                break;
            }
        }
        final int position = selectedIndex;
        // Posted to run on the main thread after a 100 ms delay, instead of at once.
        heightWeightViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // select the initial page without triggering a unit conversion
                pageListenerEnabled = false;
                heightWeightViewPager.setCurrentItem(position);
                pageListenerEnabled = true;
                etValue.requestFocus();
            }
        }, 100);
    }

    @Override
    public void refreshViews(View rootView) {
    }

    /**
     * Shows the value in the field and records it as currentValue, without touching Save. Callers
     * run updateSaveButton themselves where needed.
     */
    private void setDisplayedValue(String value) {
        pageListenerEnabled = false;
        etValue.setText(value);
        currentValue = value;
        pageListenerEnabled = true;
    }

    @OnTouch(R.id.svEditText)
    boolean scrollViewTouched() {
        AppUtils.hideKeyboard(activity);
        // Returning false lets the scroll view still handle the touch.
        return false;
    }

    @OnClick(R.id.etValue)
    void edittextTapped() {
        ListenerDialogFragment dialog = null;

        // pagerType chooses the picker. Both dialogs receive the current unit and value, so they
        // open on what is shown.
        if ("pagerTypeHeight".equals(pagerType)) {
            dialog = new HeightDialogFragment();
            dialog.setListener(this);
        } else if ("pagerTypeWeight".equals(pagerType)) {
            dialog = new WeightDialogFragment();
            dialog.setListener(this);
        }

        Bundle bundle = new Bundle();
        bundle.putString("unit", currentUnit);
        bundle.putString("value", currentValue);
        dialog.setArguments(bundle);

        dialog.show(getFragmentManager(), null);
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // Finishes the activity without setting a result.
        activity.finish();
    }

    @OnClick(R.id.btnSave)
    void saveTapped() {
        AppUtils.showLoadingDialog(true);
        UserDetailsEditRequest request = new UserDetailsEditRequest();

        if ("pagerTypeHeight".equals(pagerType)) {
            String heightString = currentValue;
            // If currentUnit occurs in currentValue, everything from it onward is cut off. With
            // unit "CM", "160 CM" is sent as "160 " with its trailing space; a 5'7" value contains
            // no unit and is sent whole.
            int unitIndex = currentValue.indexOf(currentUnit);
            if (unitIndex >= 0) {
                heightString = currentValue.substring(0, unitIndex);
            }

            request.setHeight(heightString);
            request.setHeight_type(currentUnit);
        } else if ("pagerTypeWeight".equals(pagerType)) {
            String weightString = currentValue;
            int unitIndex = currentValue.indexOf(currentUnit);
            if (unitIndex >= 0) {
                weightString = currentValue.substring(0, unitIndex);
            }

            request.setWeight(weightString);
            request.setWeight_type(currentUnit);
        }
        // this receives the outcome through the UserDetailsEditCallback methods below.
        MoreManager.getInstance().editUserDetails(request, this);
    }

    @Override
    public void clearCurrentActivity() {
        // Hides the loading dialog that saveTapped opened; onPostError does the same.
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable e) {
        AppUtils.showToast(e.getMessage());
        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
    }

    @Override
    public void onPostError(Throwable e) {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // A response that reports failure keeps the screen open and shows the server's message.
        if(baseResponse.isSuccess()) {
            finishWithResult();
        } else {
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), baseResponse.getMessage());
        }
    }

    /**
     * Returns the edited value, its unit and a shouldRefresh flag to the starting activity, then
     * closes this one.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("title", title);
        data.putExtra("value", currentValue);
        data.putExtra("unit", currentUnit);
        data.putExtra("shouldRefresh", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onValueSelected(String value) {
        setDisplayedValue(value);
        updateSaveButton();
    }

    private void updateSaveButton() {
        // A plain string comparison, so the same height in another unit still counts as a change.
        if (currentValue.equals(originalValue)) {
            btnSave.setVisibility(View.INVISIBLE);
        } else {
            btnSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back button does the same as the toolbar button: it finishes without a
        // result.
        backTapped();
    }

}
