/*
 * Connects PrefSettingsFragment to its layout. The constructor finds the three tab strips, the
 * three pagers and the scroll view in the root view and assigns them to the fragment's fields. It
 * then attaches click listeners to the app notification, email notification and daily log rows
 * that call the matching fragment methods. The three row views are held here so unbind can detach
 * their listeners. unbind nulls every bound field and listener and may run once; calling it again
 * throws IllegalStateException.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import seldelor.com.seldelor.R;

public class PrefSettingsFragment_ViewBinding<T extends PrefSettingsFragment> implements Unbinder {
  protected T target;

  private View appNotiView;

  private View emailNotiView;

  private View dailyLogSettingsView;

  public PrefSettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has the wrong type, and
    // the quoted field name appears in the error message.
    target.temperaturePagerIndicator = Utils.findRequiredViewAsType(source, R.id.temperaturePagerIndicator, "field 'temperaturePagerIndicator'", PagerSlidingTabStrip.class);
    target.svPrefSettings = Utils.findRequiredViewAsType(source, R.id.svPrefSettings, "field 'svPrefSettings'", ScrollView.class);
    target.heightPagerIndicator = Utils.findRequiredViewAsType(source, R.id.heightPagerIndicator, "field 'heightPagerIndicator'", PagerSlidingTabStrip.class);
    target.weightPagerIndicator = Utils.findRequiredViewAsType(source, R.id.weightPagerIndicator, "field 'weightPagerIndicator'", PagerSlidingTabStrip.class);
    target.prefSettingsTemperatureViewPager = Utils.findRequiredViewAsType(source, R.id.prefSettingsTemperatureViewPager, "field 'prefSettingsTemperatureViewPager'", ViewPager.class);
    target.prefSettingsWeightViewPager = Utils.findRequiredViewAsType(source, R.id.prefSettingsWeightViewPager, "field 'prefSettingsWeightViewPager'", ViewPager.class);
    target.prefSettingsHeightViewPager = Utils.findRequiredViewAsType(source, R.id.prefSettingsHeightViewPager, "field 'prefSettingsHeightViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.vgAppNoti, "method 'appNotiTapped'");
    appNotiView = view;
    // Debouncing listeners ignore repeated taps in quick succession, so a double tap on a row
    // opens a single settings screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.appNotiTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgEmailNoti, "method 'emailNotiTapped'");
    emailNotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.emailNotiTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgDailyLogSettings, "method 'dailyLogSettingsTapped'");
    dailyLogSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dailyLogSettingsTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of this method, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.temperaturePagerIndicator = null;
    target.svPrefSettings = null;
    target.heightPagerIndicator = null;
    target.weightPagerIndicator = null;
    target.prefSettingsTemperatureViewPager = null;
    target.prefSettingsWeightViewPager = null;
    target.prefSettingsHeightViewPager = null;

    // Listeners are cleared before the row references are dropped, so the rows no longer call into
    // the fragment after unbinding.
    appNotiView.setOnClickListener(null);
    appNotiView = null;
    emailNotiView.setOnClickListener(null);
    emailNotiView = null;
    dailyLogSettingsView.setOnClickListener(null);
    dailyLogSettingsView = null;

    this.target = null;
  }
}
