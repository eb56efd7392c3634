/*
 * Binds CongratPregnancyFragment's seven annotated fields to the views with matching ids under a
 * root view. The back and OK buttons are wired to backTapped and okTapped. Each lookup throws if
 * the id is missing or the view has the wrong type. unbind nulls every field and removes both
 * listeners, and a second call throws.
 */
package seldelor.com.seldelor.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import seldelor.com.seldelor.R;

public class CongratPregnancyFragment_ViewBinding<T extends CongratPregnancyFragment> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View btnOKView;

  @UiThread
  public CongratPregnancyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description naming both field and method goes into the exception thrown when btnBack is
    // absent.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // step has run, so a double tap on back acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvCongratPregnantParagraph1 = Utils.findRequiredViewAsType(source, R.id.tvCongratPregnantParagraph1, "field 'tvCongratPregnantParagraph1'", TextView.class);
    target.tvCongratPregnantParagraph2 = Utils.findRequiredViewAsType(source, R.id.tvCongratPregnantParagraph2, "field 'tvCongratPregnantParagraph2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'okTapped'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
    btnOKView = view;
    // The same debouncing applies to OK, so one quick double tap does not open two rating dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTapped();
      }
    });
    // Each lookup stands alone, so the order of these bindings has no effect.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvCongratPregnantParagraph1 = null;
    target.tvCongratPregnantParagraph2 = null;
    target.btnOK = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
