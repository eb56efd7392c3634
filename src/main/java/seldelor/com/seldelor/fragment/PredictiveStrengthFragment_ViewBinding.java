/*
 * Connects PredictiveStrengthFragment to its layout. The constructor finds the list, the
 * container, the swipe layout and the back button in the given root view, assigns the first three
 * to the fragment's fields, and forwards list item clicks and back taps to the fragment's
 * handlers. The list and back button views are kept here only so their listeners can be cleared by
 * unbind. unbind nulls every binding and may run once per instance; a second call throws.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class PredictiveStrengthFragment_ViewBinding<T extends PredictiveStrengthFragment> implements Unbinder {
  protected T target;

  private View predictiveStrengthListView;

  private View backButtonView;

  public PredictiveStrengthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted field and method
    // names appear in its error message.
    view = Utils.findRequiredView(source, R.id.lvPredictiveStrength, "field 'lvPredictiveStrength' and method 'predictionStrengthItemOnClick'");
    target.lvPredictiveStrength = Utils.castView(view, R.id.lvPredictiveStrength, "field 'lvPredictiveStrength'", ListView.class);
    predictiveStrengthListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        // Forwards the raw list position, so the header offset is handled in the fragment's click
        // handler.
        target.predictionStrengthItemOnClick(parent, itemView, position, id);
      }
    });
    target.vgPredictiveStrength = Utils.findRequiredViewAsType(source, R.id.vgPredictiveStrength, "field 'vgPredictiveStrength'", ViewGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
    backButtonView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls backTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvPredictiveStrength = null;
    target.vgPredictiveStrength = null;
    target.swipeRefreshLayout = null;

    ((AdapterView<?>) predictiveStrengthListView).setOnItemClickListener(null);
    predictiveStrengthListView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
