/*
 * Connects SelectFlowFragment's annotated fields to views in a given layout and sends clicks to
 * its handlers; unbind reverses both. The constructor looks each view up by id and checks its
 * type, and the description string names the field and method that the view belongs to. Every
 * clickable view gets a DebouncingOnClickListener, which drops clicks that come in quick
 * succession. Each flow option has two clickable views, its image and its label, and both lead to
 * the same handler. Views that have a listener are also kept here, so unbind can detach those
 * listeners after clearing the fragment's fields.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class SelectFlowFragment_ViewBinding<T extends SelectFlowFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  protected T target;
  /**
   * Views that got a click listener, kept so unbind can remove each listener; views without one
   * need only the fragment field cleared.
   */
  private View viewBtnBack;
  private View viewIvFlowLight;
  private View viewIvFlowMedium;
  private View viewIvFlowHeavy;
  private View viewTvFlowLight;
  private View viewTvFlowMedium;
  private View viewTvFlowHeavy;
  private View viewBtnSaveFlowType;

  public SelectFlowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local reused for each clickable view, so the same instance is stored, type-checked and
    // given its listener.
    View view;
    // Looked up untyped first, then cast, because the same view is both stored in the field and
    // given a listener. A missing id or wrong type fails here with an error built from the
    // description string.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    // Views with no click handler are looked up and typed in a single call and are not tracked for
    // unbind.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorTitle, "field 'tvErrorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFlowLight, "field 'ivFlowLight' and method 'lightTapped'");
    target.ivFlowLight = Utils.castView(view, R.id.ivFlowLight, "field 'ivFlowLight'", ImageView.class);
    viewIvFlowLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so that lightTapped reads the tag of whichever view was tapped,
        // image or label.
        target.lightTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFlowMedium, "field 'ivFlowMedium' and method 'mediumTapped'");
    target.ivFlowMedium = Utils.castView(view, R.id.ivFlowMedium, "field 'ivFlowMedium'", ImageView.class);
    viewIvFlowMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediumTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFlowHeavy, "field 'ivFlowHeavy' and method 'heavyTapped'");
    target.ivFlowHeavy = Utils.castView(view, R.id.ivFlowHeavy, "field 'ivFlowHeavy'", ImageView.class);
    viewIvFlowHeavy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.heavyTapped(v);
      }
    });
    // The label views get their own listeners, routed to the same handlers as the images, so
    // tapping the text also selects the option.
    view = Utils.findRequiredView(source, R.id.tvFlowLight, "field 'tvFlowLight' and method 'lightTapped'");
    target.tvFlowLight = Utils.castView(view, R.id.tvFlowLight, "field 'tvFlowLight'", TextView.class);
    viewTvFlowLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lightTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFlowMedium, "field 'tvFlowMedium' and method 'mediumTapped'");
    target.tvFlowMedium = Utils.castView(view, R.id.tvFlowMedium, "field 'tvFlowMedium'", TextView.class);
    viewTvFlowMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mediumTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFlowHeavy, "field 'tvFlowHeavy' and method 'heavyTapped'");
    target.tvFlowHeavy = Utils.castView(view, R.id.tvFlowHeavy, "field 'tvFlowHeavy'", TextView.class);
    viewTvFlowHeavy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.heavyTapped(v);
      }
    });
    // The save button calls a handler with no argument, because the level was already stored by
    // the earlier tap.
    view = Utils.findRequiredView(source, R.id.btnSaveFlowType, "field 'btnSaveFlowType' and method 'saveFlowTypeTapped'");
    target.btnSaveFlowType = Utils.castView(view, R.id.btnSaveFlowType, "field 'btnSaveFlowType'", Button.class);
    viewBtnSaveFlowType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveFlowTypeTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the fragment's references to views from the layout that was
    // bound.
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvErrorTitle = null;
    target.ivFlowLight = null;
    target.ivFlowMedium = null;
    target.ivFlowHeavy = null;
    target.tvFlowLight = null;
    target.tvFlowMedium = null;
    target.tvFlowHeavy = null;
    target.btnSaveFlowType = null;

    // Removing the listeners stops clicks reaching the fragment after unbind, because each
    // anonymous listener holds target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvFlowLight.setOnClickListener(null);
    viewIvFlowLight = null;
    viewIvFlowMedium.setOnClickListener(null);
    viewIvFlowMedium = null;
    viewIvFlowHeavy.setOnClickListener(null);
    viewIvFlowHeavy = null;
    viewTvFlowLight.setOnClickListener(null);
    viewTvFlowLight = null;
    viewTvFlowMedium.setOnClickListener(null);
    viewTvFlowMedium = null;
    viewTvFlowHeavy.setOnClickListener(null);
    viewTvFlowHeavy = null;
    viewBtnSaveFlowType.setOnClickListener(null);
    viewBtnSaveFlowType = null;

    // Marks the binding as cleared for the null check above.
    this.target = null;
  }
}
