/*
 * Hosts a two-page pager of cycle screens whose current page is remembered in the CycleManager
 * singleton: setupViews restores the stored index and a page-change listener writes back every
 * newly selected page. The right button opens an ActionSheet listing the cycle_overview_options
 * strings, each paired by position with an icon, and the entry for the page already shown is
 * grayed. onItemClick turns the chosen entry back into page 0 or 1 by comparing its text with the
 * cycle_view and calendar_view strings. The back button and the system back key both finish the
 * host activity.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.CycleViewPagerAdapter;
import seldelor.com.seldelor.manager.CycleManager;
import seldelor.com.seldelor.view.ActionSheet;
import seldelor.com.seldelor.view.CustomViewPager;

public class CycleOverviewFragment extends BackPressFragment implements ActionSheet.OnSheetItemClickListener {

    @BindView(R.id.cycleViewPager)
    CustomViewPager viewPager;
    @BindView(R.id.btnRight)
    ImageButton btnRight;

    private CycleViewPagerAdapter pagerAdapter;
    private ActionSheet optionsDialog;
    private final String tag = CycleOverviewFragment.class.getSimpleName();

    public CycleOverviewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_cycle_overview);
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        // Keeps up to two pages on each side of the current one retained by the pager, so with two
        // pages both stay alive while switching.
        viewPager.setOffscreenPageLimit(2);
        // Paging is turned off on the pager, and the page changes in this file all come from
        // setCurrentItem calls.
        viewPager.setPagingEnabled(false);
        pagerAdapter = new CycleViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.calendar_view_toggle);

        // If the last active position is anything other than the default (cycle view)...
        if(CycleManager.getInstance().getLastPagerIndex() != 0){
            // Set the current item to the last active position, which will be the calendar view
            viewPager.setCurrentItem(CycleManager.getInstance().getLastPagerIndex());
        }

        // Registered only after the stored index is restored, so that restore is not reported and
        // written back through onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Save the current pager index to the CycleManager
                CycleManager.getInstance().setLastPagerIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {
    }

    @OnClick(R.id.btnBack)
    void backTapped(){
        activity.finish();
    }

    @OnClick(R.id.btnRight)
    void rightBtnTapped(){
        clearCurrentActivity();
    }

    /**
     * The fourth argument of addItemWithIcon is false, and the color Gray, only for the entry
     * whose index equals the current page; on page 1, entry 0 is Blue and true while entry 1 is
     * Gray and false.
     */
    private void clearCurrentActivity() {

        String[] options;
        int[] icons;

        options = getResources().getStringArray(R.array.cycle_overview_options);
        icons = new int[]{
            R.drawable.switch_to_cycle,
            R.drawable.switch_to_calendar
        };

        optionsDialog = new ActionSheet(activity).build()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setCancelButtonVisible(true);

        for (int i = 0; i < options.length; i++) {
            optionsDialog.addItemWithIcon(options[i],
                    (viewPager.getCurrentItem() != i)
                            ? ActionSheet.SheetItemColor.Blue : ActionSheet.SheetItemColor.Gray,
                    this, viewPager.getCurrentItem() != i, icons[i]);
        }
        optionsDialog.show();
    }

    /**
     * Matches by text, so each array entry must equal either the cycle_view or the calendar_view
     * string; an entry equal to neither leaves the page and icon unchanged. Example: which = 2
     * gives index 1, and if that entry equals calendar_view the pager moves to page 1.
     */
    @Override
    public void onItemClick(int which) {
        // Sheet item positions start at 1
        int index = which - 1;
        String selected = getResources().getStringArray(R.array.cycle_overview_options)[index];
        if (getResources().getString(R.string.cycle_view).equals(selected)) {
            btnRight.setImageResource(R.drawable.cycle_view_toggle);
            viewPager.setCurrentItem(0);
        } else if (getResources().getString(R.string.calendar_view).equals(selected)) {
            btnRight.setImageResource(R.drawable.calendar_view_toggle);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves exactly like tapping the back button.
        backTapped();
    }
}
