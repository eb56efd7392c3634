/*
 * Wires an AppNotiTimeFragment to its inflated layout. Each required view is looked up by id and
 * type-checked into the fragment's fields, and the back and OK buttons forward debounced clicks to
 * backTapped and okTapped. A missing or mistyped view makes the constructor throw, with the field
 * named in the message. unbind nulls every field, removes both click listeners, and throws if
 * called a second time.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AppNotiTimeFragment_ViewBinding<T extends AppNotiTimeFragment> implements Unbinder {
  protected T target;

  /**
   * Button views are kept apart from the fragment's fields so unbind can still reach them to
   * detach listeners after those fields are nulled.
   */
  private View btnBackView;

  private View btnOKView;

  public AppNotiTimeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap runs backTapped or okTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvAppNotiCurrentSet = Utils.findRequiredViewAsType(source, R.id.tvAppNotiCurrentSet, "field 'tvAppNotiCurrentSet'", TextView.class);
    target.tvAppNotiTimeDesc = Utils.findRequiredViewAsType(source, R.id.tvAppNotiTimeDesc, "field 'tvAppNotiTimeDesc'", TextView.class);
    target.appNotiTimePicker = Utils.findRequiredViewAsType(source, R.id.appNotiTimePicker, "field 'appNotiTimePicker'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'okTapped'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTapped();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the second call fails instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvAppNotiCurrentSet = null;
    target.tvAppNotiTimeDesc = null;
    target.appNotiTimePicker = null;
    target.btnOK = null;
    target.scrollView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;

    this.target = null;
  }
}
