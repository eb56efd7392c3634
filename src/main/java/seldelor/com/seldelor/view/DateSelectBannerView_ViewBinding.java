/*
 * Binds DateSelectBannerView's views by id from the inflated source and wires the two arrow
 * buttons to prevTapped and nextTapped. Every lookup is required, so a missing or wrongly typed
 * view makes the constructor throw with the quoted description. unbind clears each field and both
 * click listeners, and may run once; a second call throws IllegalStateException.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DateSelectBannerView_ViewBinding<T extends DateSelectBannerView> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View prevButtonView;

  private View nextButtonView;

  public DateSelectBannerView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click wiring.
    view = Utils.findRequiredView(source, R.id.btnPrevDate, "field 'btnPrevDate' and method 'prevTapped'");
    target.btnPrevDate = Utils.castView(view, R.id.btnPrevDate, "field 'btnPrevDate'", ImageButton.class);
    prevButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // re-enabled it after the previous one, so a quick double tap steps the month once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prevTapped(
           );
      }
    });
    target.tvDateHeading = Utils.findRequiredViewAsType(source, R.id.tvDateHeading, "field 'tvDateHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNextDate, "field 'btnNextDate' and method 'nextTapped'");
    target.btnNextDate = Utils.castView(view, R.id.btnNextDate, "field 'btnNextDate'", ImageButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextTapped(
           );
      }
    });
    target.vgDateSelectBanner = Utils.findRequiredView(source, R.id.vgDateSelectBanner, "field 'vgDateSelectBanner'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnPrevDate = null;
    target.tvDateHeading = null;
    target.btnNextDate = null;
    target.vgDateSelectBanner = null;
    target.divider = null;

    // The anonymous listeners hold target, so removing them releases the buttons' references to
    // it.
    prevButtonView.setOnClickListener(null);
    prevButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
