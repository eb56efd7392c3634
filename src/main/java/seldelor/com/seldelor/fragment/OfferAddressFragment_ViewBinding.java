/*
 * Looks up the submit button and the four address inputs in the inflated view and stores them on
 * the fragment. unbind nulls those five fields and drops the target, and a second unbind throws.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * Binds the submit button and the four address fields; the fragment sets the button's click itself.
 */
public class OfferAddressFragment_ViewBinding<T extends OfferAddressFragment> implements Unbinder {
  protected T target;

  public OfferAddressFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view has another type, so a layout change that drops one of these views breaks
    // binding at once.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.etAddressLine1, "field 'etAddressLine1'", EditText.class);
    target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.etAddressLine2, "field 'etAddressLine2'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etPostcode = Utils.findRequiredViewAsType(source, R.id.etPostcode, "field 'etPostcode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.etAddressLine1 = null;
    target.etAddressLine2 = null;
    target.etCity = null;
    target.etPostcode = null;

    this.target = null;
  }
}
