/*
 * Binds the three circle fields of a loading indicator from a source view, failing if any id is
 * absent. `unbind` clears those fields and the target, and a second call throws.
 */
package seldelor.com.seldelor.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class CustomLoadingIndicator_ViewBinding<T extends CustomLoadingIndicator> implements Unbinder {
  protected T target;

  public CustomLoadingIndicator_ViewBinding(T target, View source) {
    this.target = target;

    target.vCircular1 = Utils.findRequiredView(source, R.id.vCircular1, "field 'vCircular1'");
    target.vCircular2 = Utils.findRequiredView(source, R.id.vCircular2, "field 'vCircular2'");
    target.vCircular3 = Utils.findRequiredView(source, R.id.vCircular3, "field 'vCircular3'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled below, so this marks a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vCircular1 = null;
    target.vCircular2 = null;
    target.vCircular3 = null;

    this.target = null;
  }
}
