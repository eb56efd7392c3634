/*
 * Connects a CycleSettingsDialogFragment to its layout. The constructor looks up the three number
 * pickers, the three title TextViews and the Cancel and Done buttons. Each lookup is required: a
 * missing view or a view of the wrong type makes Utils throw, and the message names the field or
 * method involved. Cancel and Done get click listeners that call cancelTapped and doneTapped.
 * unbind reverses all of this: it clears the eight fields, detaches both listeners and releases
 * the target.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.OCNumberPicker;

public class CycleSettingsDialogFragment_ViewBinding<T extends CycleSettingsDialogFragment> implements Unbinder {
  protected T target;

  private View viewBtnCancel;

  private View viewBtnDone;

  public CycleSettingsDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The pickers are requested as OCNumberPicker, so the layout views with these ids must be of
    // that type or a subclass.
    target.settingsPeriodPicker = Utils.findRequiredViewAsType(source, R.id.settingsPeriodPicker, "field 'settingsPeriodPicker'", OCNumberPicker.class);
    target.settingsCyclePicker = Utils.findRequiredViewAsType(source, R.id.settingsCyclePicker, "field 'settingsCyclePicker'", OCNumberPicker.class);
    target.settingsLutealPicker = Utils.findRequiredViewAsType(source, R.id.settingsLutealPicker, "field 'settingsLutealPicker'", OCNumberPicker.class);
    // Each button is looked up once, and that single view is both stored in the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelTapped'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'doneTapped'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    // Done calls doneTapped, which reads the pickers, so the picker fields above must already be
    // bound when it fires.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneTapped();
      }
    });
    target.tvCycleSettingsPeriodTitle = Utils.findRequiredViewAsType(source, R.id.tvCycleSettingsPeriodTitle, "field 'tvCycleSettingsPeriodTitle'", TextView.class);
    target.tvCycleSettingsCycleTitle = Utils.findRequiredViewAsType(source, R.id.tvCycleSettingsCycleTitle, "field 'tvCycleSettingsCycleTitle'", TextView.class);
    target.tvCycleSettingsLutealTitle = Utils.findRequiredViewAsType(source, R.id.tvCycleSettingsLutealTitle, "field 'tvCycleSettingsLutealTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it twice fails here instead of
    // touching views that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingsPeriodPicker = null;
    target.settingsCyclePicker = null;
    target.settingsLutealPicker = null;
    target.btnCancel = null;
    target.btnDone = null;
    target.tvCycleSettingsPeriodTitle = null;
    target.tvCycleSettingsCycleTitle = null;
    target.tvCycleSettingsLutealTitle = null;

    // The listeners are removed so the button views no longer hold references back to the fragment
    // after unbinding.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;

    this.target = null;
  }
}
