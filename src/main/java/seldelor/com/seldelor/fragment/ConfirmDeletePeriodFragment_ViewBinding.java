/*
 * Binds ConfirmDeletePeriodFragment's annotated fields to the views with matching ids under a root
 * view, and routes the back and action buttons to backTapped and actionTapped. Each lookup throws
 * if the id is missing or the view has the wrong type. unbind clears every field and both click
 * listeners, and may run only once.
 */
package seldelor.com.seldelor.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import seldelor.com.seldelor.R;

public class ConfirmDeletePeriodFragment_ViewBinding<T extends ConfirmDeletePeriodFragment> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View btnActionView;

  @UiThread
  public ConfirmDeletePeriodFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views. Each one is also kept in its own field so unbind can remove
    // its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread. A quick double tap therefore calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorTitle, "field 'tvErrorTitle'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.tvConfirmDelete = Utils.findRequiredViewAsType(source, R.id.tvConfirmDelete, "field 'tvConfirmDelete'", TextView.class);
    // The description string names both the field and the method, and it appears in the exception
    // thrown when btnAction is missing.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'actionTapped'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvErrorTitle = null;
    target.ivPicture = null;
    target.tvConfirmDelete = null;
    target.btnAction = null;

    // Removing the listeners lets go of the anonymous listeners, which hold a reference to the
    // fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
