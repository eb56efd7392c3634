/*
 * Connects a LoggingPrefFragment to its layout: the constructor finds the endless list and
 * swipe-refresh views by id, stores them in the target's fields, and routes back-button clicks to
 * backTapped through a debouncing listener. unbind reverses this and throws if called twice.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class LoggingPrefFragment_ViewBinding<T extends LoggingPrefFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the back button has no field on the target.
   */
  private View btnBackView;

  public LoggingPrefFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvLoggingPref = Utils.findRequiredViewAsType(source, R.id.lvLoggingPref, "field 'lvLoggingPref'", EndlessListView.class);
    target.srLoggingPref = Utils.findRequiredViewAsType(source, R.id.srLoggingPref, "field 'srLoggingPref'", SwipeRefreshLayout.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLoggingPref = null;
    target.srLoggingPref = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
