/*
 * Hosts a tab strip over a view pager whose pages come from MainContentPagerAdapter. setupViews
 * binds the views, configures the pager, attaches the adapter and then connects the strip to the
 * pager; refreshViews has nothing to update.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.MainContentPagerAdapter;
import seldelor.com.seldelor.view.CustomViewPager;

public class KnowledgeFragment extends BaseFragment {
    private final String logTag = KnowledgeFragment.class.getSimpleName();

    private MainContentPagerAdapter pagerAdapter;

    @BindView(R.id.knowledgePagerIndicator)
    PagerSlidingTabStrip pagerIndicator;

    @BindView(R.id.knowledgeViewPager)
    CustomViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_knowledge);
    }

    @Override
    public void setupViews(View currentView) {
        ButterKnife.bind(this, currentView);

        // Up to five pages on each side of the current one stay alive, so switching tabs does not
        // rebuild their lists.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPagingEnabled(false);
        // The pages are managed by the activity's fragment manager, not this fragment's child
        // manager.
        pagerAdapter = new MainContentPagerAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The strip is connected after the adapter is set, because it reads the pages from the
        // pager's adapter.
        pagerIndicator.setViewPager(viewPager);

        refreshViews(currentView);
    }

    @Override
    public void refreshViews(View currentView) {

    }
}
