/*
 * Binds the three TextViews of a personal-details row by id. The name-initial view is looked up
 * optionally, so a layout without it binds with that field null, while the title and value views
 * must exist and be TextViews. unbind clears all three fields and the target.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class PersonalDetailsAdapter$ViewHolder_ViewBinding<T extends PersonalDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PersonalDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPersonalDetailsNameInitial = Utils.findOptionalViewAsType(source, R.id.tvPersonalDetailsNameInitial, "field 'tvPersonalDetailsNameInitial'", TextView.class);
    target.tvPersonalDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tvPersonalDetailsTitle, "field 'tvPersonalDetailsTitle'", TextView.class);
    target.tvPersonalDetailsValue = Utils.findRequiredViewAsType(source, R.id.tvPersonalDetailsValue, "field 'tvPersonalDetailsValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPersonalDetailsNameInitial = null;
    target.tvPersonalDetailsTitle = null;
    target.tvPersonalDetailsValue = null;

    this.target = null;
  }
}
