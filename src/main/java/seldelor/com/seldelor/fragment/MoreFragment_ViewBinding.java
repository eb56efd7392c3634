/*
 * Binds MoreFragment's lvMore list and routes each item tap to moreItemTapped with the same
 * parent, item view, position and id. The list is also held in viewLvMore, so unbind can still
 * remove the item listener after target's field is nulled. unbind throws if called a second time.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
  protected T target;

  private View viewLvMore;

  public MoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws here if the layout has no lvMore, and castView throws if that view is not a ListView.
    view = Utils.findRequiredView(source, R.id.lvMore, "field 'lvMore' and method 'moreItemTapped'");
    target.lvMore = Utils.castView(view, R.id.lvMore, "field 'lvMore'", ListView.class);
    viewLvMore = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.moreItemTapped(parent, itemView, position, id);
      }
    });
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMore = null;

    ((AdapterView<?>) viewLvMore).setOnItemClickListener(null);
    viewLvMore = null;

    this.target = null;
  }
}
