/*
 * Connects a DailyLogDietFragment to its layout. The constructor binds the back button, which also
 * gets a debounced listener calling backTapped, along with the logo, the right button and the diet
 * list. unbind clears the four fields, removes the back listener and drops the target; a second
 * call throws IllegalStateException.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogDietFragment_ViewBinding<T extends DailyLogDietFragment> implements Unbinder {
  protected T target;

  /**
   * Only the back button has a click handler, so it is the only view whose listener must be
   * removed in unbind.
   */
  private View btnBackView;

  public DailyLogDietFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, with the field and method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Debounced so a rapid double tap runs backTapped only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.lvDietOptions = Utils.findRequiredViewAsType(source, R.id.lvDietOptions, "field 'lvDietOptions'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check turns a repeated unbind into an immediate error rather than a null pointer on
    // the listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.lvDietOptions = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
