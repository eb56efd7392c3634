/*
 * Butter Knife binding for AppEmailNotiHeaderView: it finds the header message by id, stores it in
 * the target's field and sends its taps to headerTapped. The tapped view is kept so that unbind
 * can remove the click listener.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * Binds the header message and routes its tap to headerTapped.
 */
public class AppEmailNotiHeaderView_ViewBinding<T extends AppEmailNotiHeaderView> implements Unbinder {
  protected T target;

  private View viewTvAppEmailNotiHeader;

  public AppEmailNotiHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tvAppEmailNotiHeader, "field 'tvAppEmailNotiHeader' and method 'headerTapped'");
    target.tvAppEmailNotiHeader = Utils.castView(view, R.id.tvAppEmailNotiHeader, "field 'tvAppEmailNotiHeader'", TextView.class);
    viewTvAppEmailNotiHeader = view;
    // The debouncing listener ignores repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind call throws.
    this.target = null;

    target.tvAppEmailNotiHeader = null;

    // Removing the listener releases the target that the click handler holds.
    viewTvAppEmailNotiHeader.setOnClickListener(null);
    viewTvAppEmailNotiHeader = null;
  }
}
