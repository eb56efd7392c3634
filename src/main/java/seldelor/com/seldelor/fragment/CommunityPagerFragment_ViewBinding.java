/*
 * Binds the pager, the tab strip and the two right-hand buttons into CommunityPagerFragment's
 * fields. It also routes clicks on btnRight, btnRight2 and btnBack to their handler methods;
 * btnBack is a click target only and gets no field. The click listeners are debouncing ones, which
 * ignore a click that arrives while an earlier debounced click is still being handled, so a quick
 * double tap shows only one dialog. Each required lookup throws, naming the field or method, when
 * the view is missing or has the wrong type.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.CustomViewPager;

public class CommunityPagerFragment_ViewBinding<T extends CommunityPagerFragment> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can remove its listener after the target is released.
   */
  private View btnRightView;

  private View btnRight2View;

  private View btnBackView;

  public CommunityPagerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.communityPager = Utils.findRequiredViewAsType(source, R.id.communityViewPager, "field 'communityPager'", CustomViewPager.class);
    target.mediumSelector = Utils.findRequiredViewAsType(source, R.id.socialMediumSelector, "field 'mediumSelector'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'SearchBtnTapped'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SearchBtnTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight2, "field 'btnRight2' and method 'notificationsBtnTapped'");
    target.btnRight2 = Utils.castView(view, R.id.btnRight2, "field 'btnRight2'", ImageButton.class);
    btnRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notificationsBtnTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityPager = null;
    target.mediumSelector = null;
    target.btnRight = null;
    target.btnRight2 = null;

    // Listeners are cleared separately, because btnBack has no field on the target to null.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnRight2View.setOnClickListener(null);
    btnRight2View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
