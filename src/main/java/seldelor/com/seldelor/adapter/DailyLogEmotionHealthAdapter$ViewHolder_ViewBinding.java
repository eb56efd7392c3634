/*
 * Binds the single title TextView of an emotion-health row to its ViewHolder field by id; unbind
 * clears that field and the held target.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogEmotionHealthAdapter$ViewHolder_ViewBinding<T extends DailyLogEmotionHealthAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DailyLogEmotionHealthAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
