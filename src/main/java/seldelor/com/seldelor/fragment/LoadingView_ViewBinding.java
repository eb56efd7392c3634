/*
 * Fills a LoadingView's image and message fields from the given root view by id.
 * Utils.findRequiredViewAsType throws if either view is missing or has the wrong type. unbind
 * clears both fields and the target, and throws if it is called again.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class LoadingView_ViewBinding<T extends LoadingView> implements Unbinder {
  protected T target;

  public LoadingView_ViewBinding(T target, View view) {
    this.target = target;

    target.loadingImageView = Utils.findRequiredViewAsType(view, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.idTvLoadingmsg = Utils.findRequiredViewAsType(view, R.id.id_tv_loadingmsg, "field 'idTvLoadingmsg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingImageView = null;
    target.idTvLoadingmsg = null;

    this.target = null;
  }
}
