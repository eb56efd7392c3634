/*
 * Connects a CycleOverviewFragment to its layout. The constructor fills viewPager and btnRight and
 * sets click listeners that call rightBtnTapped and backTapped. unbind clears those fields,
 * detaches both listeners and drops the target, so a second unbind throws.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.CustomViewPager;

public class CycleOverviewFragment_ViewBinding<T extends CycleOverviewFragment> implements Unbinder {
  protected T target;

  private View viewBtnRight;

  private View viewBtnBack;

  public CycleOverviewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cycleViewPager, "field 'viewPager'", CustomViewPager.class);
    // The view found here serves both as the btnRight field and as the click source, and it is
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'rightBtnTapped'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    // The debouncing listener hands each accepted click to the fragment's method through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightBtnTapped();
      }
    });
    // btnBack has no field on the fragment, so only the view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
    viewBtnBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.btnRight = null;

    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
