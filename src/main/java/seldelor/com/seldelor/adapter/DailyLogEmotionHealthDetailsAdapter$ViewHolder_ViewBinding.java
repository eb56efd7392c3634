/*
 * Binds the single toggle Button of an emotion-health detail row to its ViewHolder field by id;
 * unbind clears that field and the target.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogEmotionHealthDetailsAdapter$ViewHolder_ViewBinding<T extends DailyLogEmotionHealthDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DailyLogEmotionHealthDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a Button.
    target.btnEmotionHealthDetails = Utils.findRequiredViewAsType(source, R.id.btnEmotionHealthDetails, "field 'btnEmotionHealthDetails'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnEmotionHealthDetails = null;

    this.target = null;
  }
}
