/*
 * Stores the details ListView on the fragment and forwards every item click, footer position
 * included, unchanged to personalDetailsItemTapped. unbind removes the listener, clears the field
 * and the target, and throws if called twice.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * Binds the details list and forwards its item clicks to personalDetailsItemTapped.
 */
public class PersonalDetailsFragment_ViewBinding<T extends PersonalDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from the fragment field so unbind can still reach the list after nulling
   * target.lvPersonalDetails.
   */
  private View lvPersonalDetailsView;

  public PersonalDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvPersonalDetails, "field 'lvPersonalDetails' and method 'personalDetailsItemTapped'");
    target.lvPersonalDetails = Utils.castView(view, R.id.lvPersonalDetails, "field 'lvPersonalDetails'", ListView.class);
    lvPersonalDetailsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Item clicks are not debounced, so rapid taps each reach personalDetailsItemTapped and
        // can each start an editor.
        target.personalDetailsItemTapped(parent, itemView, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvPersonalDetails = null;

    ((AdapterView<?>) lvPersonalDetailsView).setOnItemClickListener(null);
    lvPersonalDetailsView = null;

    this.target = null;
  }
}
