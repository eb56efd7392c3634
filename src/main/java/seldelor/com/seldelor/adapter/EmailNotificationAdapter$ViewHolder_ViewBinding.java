/*
 * Fills the view fields of an EmailNotificationAdapter.ViewHolder from one inflated row and later
 * clears them. The constructor runs every lookup once against the source view. unbind nulls each
 * field and then the target reference, so the holder no longer pins the row's views.
 */
package seldelor.com.seldelor.adapter;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;
import com.kyleduo.switchbutton.SwitchButton;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.LazyViewPager;

public class EmailNotificationAdapter$ViewHolder_ViewBinding<T extends EmailNotificationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EmailNotificationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the row's layout lacks that id, which lets one
    // holder type serve every row layout the adapter inflates.
    target.tvEmailNotiTitle = Utils.findOptionalViewAsType(source, R.id.tvEmailNotiTitle, "field 'tvEmailNotiTitle'", TextView.class);
    target.tvEmailNotiDesc = Utils.findOptionalViewAsType(source, R.id.tvEmailNotiDesc, "field 'tvEmailNotiDesc'", TextView.class);
    target.switchBtnEmailNoti = Utils.findOptionalViewAsType(source, R.id.switchBtnEmailNoti, "field 'switchBtnEmailNoti'", SwitchButton.class);
    target.dailyWeeklyPagerIndicator = Utils.findOptionalViewAsType(source, R.id.dailyWeeklyPagerIndicator, "field 'dailyWeeklyPagerIndicator'", PagerSlidingTabStrip.class);
    target.dailyWeeklyViewPager = Utils.findOptionalViewAsType(source, R.id.dailyWeeklyViewPager, "field 'dailyWeeklyViewPager'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEmailNotiTitle = null;
    target.tvEmailNotiDesc = null;
    target.switchBtnEmailNoti = null;
    target.dailyWeeklyPagerIndicator = null;
    target.dailyWeeklyViewPager = null;

    this.target = null;
  }
}
