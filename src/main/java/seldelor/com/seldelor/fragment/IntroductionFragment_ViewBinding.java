/*
 * Connects an IntroductionFragment to its layout. The title, picture and description are looked up
 * by id and cast to their widget types. The got-it button and the skip view also get click
 * listeners that call buttonTapped and skipTapped. unbind clears every field and both listeners,
 * and fails with IllegalStateException if it runs a second time.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class IntroductionFragment_ViewBinding<T extends IntroductionFragment> implements Unbinder {
  protected T target;

  /**
   * Views with listeners are kept here so that unbind can remove the listeners after the target's
   * fields are nulled.
   */
  private View btnGotItView;
  private View tvSkipView;

  public IntroductionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGotIt, "field 'btnGotIt' and method 'buttonTapped'");
    target.btnGotIt = Utils.castView(view, R.id.btnGotIt, "field 'btnGotIt'", Button.class);
    btnGotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'skipTapped'");
    // tvSkip is declared as a plain View, so no cast is needed and a widget of any type with this
    // id fits.
    target.tvSkip = view;
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipTapped();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivPicture = null;
    target.tvDesc = null;
    target.btnGotIt = null;
    target.tvSkip = null;

    btnGotItView.setOnClickListener(null);
    btnGotItView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;

    this.target = null;
  }
}
