/*
 * Connects a DOBFragment to its layout. The constructor finds each required view by id, casts it
 * into the fragment's field, and wires the back and save buttons to backTapped and saveTapped
 * through debounced click listeners. unbind reverses this by clearing the fields, removing both
 * listeners and dropping the target. It can run only once per binding; a second call throws.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

public class DOBFragment_ViewBinding<T extends DOBFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view instance it was set on.
   */
  private View btnBackView;

  private View btnSaveView;

  public DOBFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops taps that come in rapid succession, so a double tap on back
    // or save runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveTapped'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveTapped();
      }
    });
    target.dobMonthPicker = Utils.findRequiredViewAsType(source, R.id.dobMonthPicker, "field 'dobMonthPicker'", OCNumberPicker.class);
    target.dobYearPicker = Utils.findRequiredViewAsType(source, R.id.dobYearPicker, "field 'dobYearPicker'", OCNumberPicker.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here rather than touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.btnSave = null;
    target.dobMonthPicker = null;
    target.dobYearPicker = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // fragment no longer calls back into it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
