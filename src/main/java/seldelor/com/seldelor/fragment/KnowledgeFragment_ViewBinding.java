/*
 * Binds and releases the view fields of a KnowledgeFragment. The constructor looks up the pager
 * and its tab strip in the given root view by id and assigns them to the target. unbind nulls both
 * fields and drops the target.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.CustomViewPager;

public class KnowledgeFragment_ViewBinding<T extends KnowledgeFragment> implements Unbinder {
  protected T target;

  public KnowledgeFragment_ViewBinding(T target, View view) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(view, R.id.knowledgeViewPager, "field 'viewPager'", CustomViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(view, R.id.knowledgePagerIndicator, "field 'pagerIndicator'", PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.pagerIndicator = null;

    this.target = null;
  }
}
