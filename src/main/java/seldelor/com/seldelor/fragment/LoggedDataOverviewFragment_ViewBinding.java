/*
 * Connects LoggedDataOverviewFragment to the views of its layout under ButterKnife's Unbinder
 * contract. The constructor looks up each view by id in source and stores it in the fragment's
 * matching package-private field. For the back, previous, next and switch views, it also installs
 * click listeners that call the fragment's handlers. unbind must come after the constructor and
 * undoes that work once, clearing the fields and listeners.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.LoggedDataListView;
import seldelor.com.seldelor.view.LoggedDataTableView;

public class LoggedDataOverviewFragment_ViewBinding<T extends LoggedDataOverviewFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View backClickView;

  private View prevClickView;

  private View nextClickView;

  private View switchClickView;

  public LoggedDataOverviewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and takes a click is found once, cast to its field type, then
    // given the listener. The description string names the field and method in the exception
    // raised when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backClickView = view;
    // DebouncingOnClickListener drops clicks until the previous click's re-enable has run on the
    // main thread, so a quick double tap calls backTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnPrevDate, "field 'btnPrevDate' and method 'prevTapped'");
    target.btnPrevDate = Utils.castView(view, R.id.btnPrevDate, "field 'btnPrevDate'", ImageButton.class);
    prevClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prevTapped();
      }
    });
    target.tvDateHeading = Utils.findRequiredViewAsType(source, R.id.tvDateHeading, "field 'tvDateHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNextDate, "field 'btnNextDate' and method 'nextTapped'");
    target.btnNextDate = Utils.castView(view, R.id.btnNextDate, "field 'btnNextDate'", ImageButton.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextTapped();
      }
    });
    target.vgDateSelectBanner = Utils.findRequiredViewAsType(source, R.id.vgDateSelectBanner, "field 'vgDateSelectBanner'", LinearLayout.class);
    target.tvLoggedDataDateRange = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataDateRange, "field 'tvLoggedDataDateRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSwitchDisplayMode, "field 'tvSwitchDisplayMode' and method 'switchTextViewTapped'");
    target.tvSwitchDisplayMode = Utils.castView(view, R.id.tvSwitchDisplayMode, "field 'tvSwitchDisplayMode'", TextView.class);
    switchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchTextViewTapped();
      }
    });
    target.vLoggedDataTableView = Utils.findRequiredViewAsType(source, R.id.vLoggedDataTableView, "field 'vLoggedDataTableView'", LoggedDataTableView.class);
    target.vgTopView = Utils.findRequiredViewAsType(source, R.id.vgTopView, "field 'vgTopView'", LinearLayout.class);
    target.vLoggedDataListView = Utils.findRequiredViewAsType(source, R.id.vLoggedDataListView, "field 'vLoggedDataListView'", LoggedDataListView.class);
    target.svLoggedData = Utils.findRequiredViewAsType(source, R.id.svLoggedData, "field 'svLoggedData'", ScrollView.class);
    target.tvLoggedDataLoadingMsg = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataLoadingMsg, "field 'tvLoggedDataLoadingMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target was already set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment no longer holds its old views.
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.btnPrevDate = null;
    target.tvDateHeading = null;
    target.btnNextDate = null;
    target.vgDateSelectBanner = null;
    target.tvLoggedDataDateRange = null;
    target.tvSwitchDisplayMode = null;
    target.vLoggedDataTableView = null;
    target.vgTopView = null;
    target.vLoggedDataListView = null;
    target.svLoggedData = null;
    target.tvLoggedDataLoadingMsg = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // fragment.
    backClickView.setOnClickListener(null);
    backClickView = null;

    prevClickView.setOnClickListener(null);
    prevClickView = null;

    nextClickView.setOnClickListener(null);
    nextClickView = null;

    switchClickView.setOnClickListener(null);
    switchClickView = null;

    this.target = null;
  }
}
