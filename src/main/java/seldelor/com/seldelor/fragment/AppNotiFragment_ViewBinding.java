/*
 * Binds an AppNotiFragment to its inflated layout. The constructor looks up the list and
 * back-button views and stores the list in the fragment. It forwards list item taps and debounced
 * back clicks to the fragment's handler methods. unbind reverses this by clearing the fragment's
 * field and both listeners, and may run only once, since a second call finds the target already
 * null and throws.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class AppNotiFragment_ViewBinding<T extends AppNotiFragment> implements Unbinder {
  protected T target;

  private View lvAppNotiView;

  private View btnBackView;

  public AppNotiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvAppNoti, "field 'lvAppNoti' and method 'appNotiItemTapped'");
    target.lvAppNoti = Utils.castView(view, R.id.lvAppNoti, "field 'lvAppNoti'", EndlessListView.class);
    // Kept only so unbind can detach the item listener after the fragment's field has been nulled.
    lvAppNotiView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.appNotiItemTapped(parent, itemView, position, id);
      }
    });
    // The back button is looked up only to attach the click handler; no field on the fragment
    // receives it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvAppNoti = null;

    ((AdapterView<?>) lvAppNotiView).setOnItemClickListener(null);
    lvAppNotiView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
