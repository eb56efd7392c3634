/*
 * Top-level screen that places a pager of community pages under a tab strip, with header buttons
 * for search and notifications and a back button. The view comes from the base class's cached
 * inflation, and setupViews binds and configures it. The right-hand buttons show new
 * CommuSearchFragment or CommuNotiFragment instances through show. Both the back button and the
 * system back action finish the activity.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;

import java.util.Arrays;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.CommunityPagerAdapter;
import seldelor.com.seldelor.view.CustomViewPager;

public class CommunityPagerFragment extends BackPressFragment {

    @BindView(R.id.communityViewPager)
    CustomViewPager communityPager;
    @BindView(R.id.socialMediumSelector)
    PagerSlidingTabStrip mediumSelector;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btnRight2)
    ImageButton btnRight2;

    private CommunityPagerAdapter pagerAdapter;
    private final String tag = CommunityPagerFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout through the base class's caching helper rather than directly.
        return inflateCachedView(inflater, container, savedInstanceState, R.layout.community_pager_fragment);
    }

    @Override
    public void setupViews(View v) {
        ButterKnife.bind(this, v);

        pagerAdapter = new CommunityPagerAdapter(getFragmentManager());
        Arrays.asList("Community", "Cycle Buddy");

        pagerAdapter = new CommunityPagerAdapter(getChildFragmentManager());
        // Keeps up to two pages on each side of the current one alive.
        communityPager.setOffscreenPageLimit(2);
        communityPager.setAdapter(pagerAdapter);
        // The tab strip must be attached after the adapter is set, because PagerSlidingTabStrip
        // rejects a pager that has no adapter.
        mediumSelector.setViewPager(communityPager);
        communityPager.setCurrentItem(0);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.cycle_view_toggle);
        btnRight2.setVisibility(View.VISIBLE);
        btnRight2.setImageResource(R.drawable.commalerts);

        // Runs last, after every view is configured; in this class it does nothing.
        onFragmentReady(v);
    }

    public void onFragmentReady(View v) {
    }

    @OnClick(R.id.btnRight)
    void SearchBtnTapped() {
        CommuSearchFragment fragment = new CommuSearchFragment();
        fragment.show(getFragmentManager(), null);
    }

    @OnClick(R.id.btnRight2)
    void notificationsBtnTapped() {
        CommuNotiFragment fragment = new CommuNotiFragment();
        fragment.show(getFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        backTapped();
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }
}
