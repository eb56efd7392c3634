/*
 * Binds the description and impact TextViews of a prediction strength row by id, failing if either
 * is missing or of another type; unbind sets both fields and the stored target to null.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class PredictionStrengthAdapter$ViewHolder_ViewBinding<T extends PredictionStrengthAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PredictionStrengthAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPredictiveStrengthDesc = Utils.findRequiredViewAsType(source, R.id.tvPredictiveStrengthDesc, "field 'tvPredictiveStrengthDesc'", TextView.class);
    target.tvPredictiveStrengthImpact = Utils.findRequiredViewAsType(source, R.id.tvPredictiveStrengthImpact, "field 'tvPredictiveStrengthImpact'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks an already unbound holder, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPredictiveStrengthDesc = null;
    target.tvPredictiveStrengthImpact = null;

    this.target = null;
  }
}
