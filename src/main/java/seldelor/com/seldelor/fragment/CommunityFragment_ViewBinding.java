/*
 * Binds CommunityFragment's list, refresh layout, profile panel and pager into its fields, and
 * routes list item clicks to communityItemTapped. Each required lookup throws, using the quoted
 * description, when the view is missing or has the wrong type. unbind clears the fields and the
 * click listener.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.AddProfilePictureView;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  private View lvCommunityView;

  public CommunityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvCommunity, "field 'lvCommunity' and method 'communityItemTapped'");
    target.lvCommunity = Utils.castView(view, R.id.lvCommunity, "field 'lvCommunity'", EndlessListView.class);
    // Kept so unbind can detach the item listener after the target's fields are nulled.
    lvCommunityView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.communityItemTapped(parent, itemView, position, id);
      }
    });
    target.communitySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.communitySwipeRefreshLayout, "field 'communitySwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.changeProfileView = Utils.findRequiredViewAsType(source, R.id.vAddProfile, "field 'changeProfileView'", AddProfilePictureView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.communityPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCommunity = null;
    target.communitySwipeRefreshLayout = null;
    target.changeProfileView = null;
    target.viewPager = null;

    ((AdapterView<?>) lvCommunityView).setOnItemClickListener(null);
    lvCommunityView = null;
  }
}
