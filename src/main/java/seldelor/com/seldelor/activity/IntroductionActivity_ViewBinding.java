/*
 * Assigns the ViewPager and page indicator fields of IntroductionActivity from the layout. unbind
 * sets them back to null, and a second unbind throws.
 */
package seldelor.com.seldelor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import seldelor.com.seldelor.R;

public class IntroductionActivity_ViewBinding<T extends IntroductionActivity> implements Unbinder {
  protected T target;

  public IntroductionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from the layout or the view is not of
    // the expected class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.introViewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.indicator = null;

    this.target = null;
  }
}
