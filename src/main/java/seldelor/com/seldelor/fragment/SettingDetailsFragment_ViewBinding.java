/*
 * Connects SettingDetailsFragment's eight view fields to views in a given layout, and sends clicks
 * on the back, previous and next buttons to its handlers; unbind reverses this. Each view is found
 * by id and checked against the field's type, and a missing or wrong view fails with an error
 * built from the description string. The three clickable views are kept, so unbind can remove
 * their DebouncingOnClickListeners after clearing every field.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.CustomViewPager;

public class SettingDetailsFragment_ViewBinding<T extends SettingDetailsFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and a second unbind is refused through that
   * null.
   */
  protected T target;
  /**
   * Only the three views with click listeners are tracked, because only they hold a reference back
   * to target.
   */
  private View viewBtnBack;
  private View viewBtnPrevDate;
  private View viewBtnNextDate;

  public SettingDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up untyped and then cast, so that the same instance fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    // The pager is bound as CustomViewPager, so the view with this id must be of that type for the
    // fragment's setPagingEnabled call.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.settingViewPager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnPrevDate, "field 'btnPrevDate' and method 'prevDateTapped'");
    target.btnPrevDate = Utils.castView(view, R.id.btnPrevDate, "field 'btnPrevDate'", ImageButton.class);
    viewBtnPrevDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prevDateTapped();
      }
    });
    target.tvDateHeading = Utils.findRequiredViewAsType(source, R.id.tvDateHeading, "field 'tvDateHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNextDate, "field 'btnNextDate' and method 'nextDateTapped'");
    target.btnNextDate = Utils.castView(view, R.id.btnNextDate, "field 'btnNextDate'", ImageButton.class);
    viewBtnNextDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextDateTapped();
      }
    });
    target.vgDateSelectBanner = Utils.findRequiredViewAsType(source, R.id.vgDateSelectBanner, "field 'vgDateSelectBanner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.viewPager = null;
    target.btnPrevDate = null;
    target.tvDateHeading = null;
    target.btnNextDate = null;
    target.vgDateSelectBanner = null;

    // Detaching the listeners stops any later click from calling into a fragment whose fields are
    // now null.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnPrevDate.setOnClickListener(null);
    viewBtnPrevDate = null;
    viewBtnNextDate.setOnClickListener(null);
    viewBtnNextDate = null;

    // Records that the bindings are cleared, for the check at the top of unbind.
    this.target = null;
  }
}
