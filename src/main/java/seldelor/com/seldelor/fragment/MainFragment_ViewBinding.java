/*
 * Connects MainFragment's annotated fields to views in a given layout and attaches click handlers
 * that call its tap methods. The constructor looks up each view by id and fails if one is missing
 * or of the wrong type. It keeps the plus button, the five tab containers and the jump-to-today
 * button in private fields and gives each a debouncing click listener. unbind undoes this by
 * clearing every target field, removing those listeners and dropping the target, so a second call
 * throws.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.view.AlertTabView;

/**
 * The type parameter lets a subclass of MainFragment reuse these same bindings.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the six below it hold the views that received click listeners, so unbind can
   * detach them after the target's fields are cleared.
   */
  private View viewBtnRight;

  private View viewTabMe;

  private View viewTabReports;

  private View viewTabAlerts;

  private View viewTabKnowledge;

  private View viewTabMore;

  private View viewJumpToToday;

  /**
   * source is the root view searched for every id.
   */
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    View view;
    // The description names both the field and the method, for the error raised if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'rightButtonTapped'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls rightButtonTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightButtonTapped();
      }
    });
    target.mainTabContentView = Utils.findRequiredViewAsType(source, R.id.main_tab_content_view, "field 'mainTabContentView'", FrameLayout.class);
    target.ivTabMe = Utils.findRequiredViewAsType(source, R.id.ivTabMe, "field 'ivTabMe'", ImageView.class);
    target.tvTabMe = Utils.findRequiredViewAsType(source, R.id.tvTabMe, "field 'tvTabMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgTabMe, "field 'vgTabMe' and method 'tabItemTapped'");
    target.vgTabMe = Utils.castView(view, R.id.vgTabMe, "field 'vgTabMe'", LinearLayout.class);
    viewTabMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so tabItemTapped can compare it by identity with the tab
        // fields.
        target.tabItemTapped(v);
      }
    });
    target.ivTabReports = Utils.findRequiredViewAsType(source, R.id.ivTabReports, "field 'ivTabReports'", ImageView.class);
    target.tvTabReports = Utils.findRequiredViewAsType(source, R.id.tvTabReports, "field 'tvTabReports'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgTabReports, "field 'vgTabReports' and method 'tabItemTapped'");
    target.vgTabReports = Utils.castView(view, R.id.vgTabReports, "field 'vgTabReports'", LinearLayout.class);
    viewTabReports = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabItemTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vgTabAlerts, "field 'vgTabAlerts' and method 'tabItemTapped'");
    target.vgTabAlerts = Utils.castView(view, R.id.vgTabAlerts, "field 'vgTabAlerts'", AlertTabView.class);
    viewTabAlerts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabItemTapped(v);
      }
    });
    target.ivTabKnowledge = Utils.findRequiredViewAsType(source, R.id.ivTabKnowledge, "field 'ivTabKnowledge'", ImageView.class);
    target.tvTabKnowledge = Utils.findRequiredViewAsType(source, R.id.tvTabKnowledge, "field 'tvTabKnowledge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgTabKnowledge, "field 'vgTabKnowledge' and method 'tabItemTapped'");
    target.vgTabKnowledge = Utils.castView(view, R.id.vgTabKnowledge, "field 'vgTabKnowledge'", LinearLayout.class);
    viewTabKnowledge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabItemTapped(v);
      }
    });
    target.ivTabMore = Utils.findRequiredViewAsType(source, R.id.ivTabMore, "field 'ivTabMore'", ImageView.class);
    target.tvTabMore = Utils.findRequiredViewAsType(source, R.id.tvTabMore, "field 'tvTabMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgTabMore, "field 'vgTabMore' and method 'tabItemTapped'");
    target.vgTabMore = Utils.castView(view, R.id.vgTabMore, "field 'vgTabMore'", LinearLayout.class);
    viewTabMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabItemTapped(v);
      }
    });
    target.vgLogin = Utils.findRequiredViewAsType(source, R.id.vgLogin, "field 'vgLogin'", RelativeLayout.class);
    target.vgTabbar = Utils.findRequiredViewAsType(source, R.id.vgTabbar, "field 'vgTabbar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btnJumpToToday, "field 'btnJumpToToday' and method 'jumpToTodayTapped'");
    target.btnJumpToToday = Utils.castView(view, R.id.btnJumpToToday, "field 'btnJumpToToday'", Button.class);
    viewJumpToToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToTodayTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's view fields stops the fragment from holding the old view hierarchy.
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.mainTabContentView = null;
    target.ivTabMe = null;
    target.tvTabMe = null;
    target.vgTabMe = null;
    target.ivTabReports = null;
    target.tvTabReports = null;
    target.vgTabReports = null;
    target.vgTabAlerts = null;
    target.ivTabKnowledge = null;
    target.tvTabKnowledge = null;
    target.vgTabKnowledge = null;
    target.ivTabMore = null;
    target.tvTabMore = null;
    target.vgTabMore = null;
    target.vgLogin = null;
    target.vgTabbar = null;
    target.btnJumpToToday = null;

    // Removing the listeners stops clicks on the old views from calling into the fragment.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewTabMe.setOnClickListener(null);
    viewTabMe = null;
    viewTabReports.setOnClickListener(null);
    viewTabReports = null;
    viewTabAlerts.setOnClickListener(null);
    viewTabAlerts = null;
    viewTabKnowledge.setOnClickListener(null);
    viewTabKnowledge = null;
    viewTabMore.setOnClickListener(null);
    viewTabMore = null;
    viewJumpToToday.setOnClickListener(null);
    viewJumpToToday = null;

    this.target = null;
  }
}
