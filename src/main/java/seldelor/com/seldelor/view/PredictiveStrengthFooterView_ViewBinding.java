/*
 * Connects the footer's description field to its view in the inflated layout and clears it again
 * on unbind. Each instance serves one target.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class PredictiveStrengthFooterView_ViewBinding<T extends PredictiveStrengthFooterView> implements Unbinder {
  protected T target;

  public PredictiveStrengthFooterView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a TextView.
    target.tvPredictiveStrengthFooterDesc = Utils.findRequiredViewAsType(source, R.id.tvPredictiveStrengthFooterDesc, "field 'tvPredictiveStrengthFooterDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPredictiveStrengthFooterDesc = null;

    this.target = null;
  }
}
