/*
 * Connects AlertBMIFragment's sibling AlertBBTFragment to its layout: it assigns each annotated
 * view field from the source view and routes taps on the back button, the temperature field and
 * the save button to the fragment's handlers. The constructor looks up each view by id and fails
 * if a view is missing or of the wrong type. It also keeps the three clickable views so that
 * unbind can detach their listeners, and unbind then clears every field and listener.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AlertBBTFragment_ViewBinding<T extends AlertBBTFragment> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View tvBBTView;

  private View btnSaveView;

  public AlertBBTFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is assigned to the fragment's field and also remembered here, so its
    // listener can be removed in unbind. The debouncing listener filters out rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    // Views without click handlers are only looked up, cast to the expected type and assigned.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvAlertDesc = Utils.findRequiredViewAsType(source, R.id.tvAlertDesc, "field 'tvAlertDesc'", TextView.class);
    target.tvBBTQuestion = Utils.findRequiredViewAsType(source, R.id.tvBBTQuestion, "field 'tvBBTQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBBT, "field 'tvBBT' and method 'bbtTapped'");
    target.tvBBT = Utils.castView(view, R.id.tvBBT, "field 'tvBBT'", TextView.class);
    tvBBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bbtTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveTapped'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvAlertDesc = null;
    target.tvBBTQuestion = null;
    target.tvBBT = null;
    target.btnSave = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvBBTView.setOnClickListener(null);
    tvBBTView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
