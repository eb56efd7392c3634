/*
 * Binds the height and weight editor's fields from the inflated layout and wires four listeners.
 * Clicks on the back button, the value field and Save call backTapped, edittextTapped and
 * saveTapped, and touches on svEditText call scrollViewTouched. Each view is found by id through
 * Utils, which throws if it is missing or has another type. The four views with listeners are kept
 * so unbind can remove the listeners before setting the fields and target to null; a second unbind
 * throws.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.R;

public class HeightWeightFragment_ViewBinding<T extends HeightWeightFragment> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  private View viewEtValue;

  private View viewBtnSave;

  private View viewSvEditText;

  public HeightWeightFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.etValue, "field 'etValue' and method 'edittextTapped'");
    target.etValue = Utils.castView(view, R.id.etValue, "field 'etValue'", EditText.class);
    viewEtValue = view;
    // This click listener is the only way to change the value, because the fragment removes the
    // field's key listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edittextTapped();
      }
    });
    target.heightWeightPagerIndicator = Utils.findRequiredViewAsType(source, R.id.heightWeightPagerIndicator, "field 'heightWeightPagerIndicator'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveTapped'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.svEditText, "field 'svEditText' and method 'scrollViewTouched'");
    target.svEditText = Utils.castView(view, R.id.svEditText, "field 'svEditText'", ScrollView.class);
    viewSvEditText = view;
    // The view and MotionEvent are dropped, since scrollViewTouched takes no arguments. Its
    // boolean is returned unchanged.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.scrollViewTouched();
      }
    });
    target.heightWeightViewPager = Utils.findRequiredViewAsType(source, R.id.heightWeightViewPager, "field 'heightWeightViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.etValue = null;
    target.heightWeightPagerIndicator = null;
    target.btnSave = null;
    target.svEditText = null;
    target.heightWeightViewPager = null;

    // Clearing the listeners stops the views from calling back into the fragment after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewEtValue.setOnClickListener(null);
    viewEtValue = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewSvEditText.setOnTouchListener(null);
    viewSvEditText = null;

    this.target = null;
  }
}
