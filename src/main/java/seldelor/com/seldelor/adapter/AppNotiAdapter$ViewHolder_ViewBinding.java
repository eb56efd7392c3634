/*
 * Looks up an AppNotiAdapter.ViewHolder's title label, time label and SwitchButton in a row view
 * by id, and throws with the field description if any is missing or has the wrong class. unbind
 * clears all three fields and throws if the binding was already cleared.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import seldelor.com.seldelor.R;

public class AppNotiAdapter$ViewHolder_ViewBinding<T extends AppNotiAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AppNotiAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAppNotiTitle = Utils.findRequiredViewAsType(source, R.id.tvAppNotiTitle, "field 'tvAppNotiTitle'", TextView.class);
    target.tvAppNotiTime = Utils.findRequiredViewAsType(source, R.id.tvAppNotiTime, "field 'tvAppNotiTime'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAppNotiTitle = null;
    target.tvAppNotiTime = null;
    target.switchBtn = null;

    this.target = null;
  }
}
