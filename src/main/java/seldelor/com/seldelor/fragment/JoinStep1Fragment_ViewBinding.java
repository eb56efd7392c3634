/*
 * Connects JoinStep1Fragment's fields and handler methods to the views of an inflated layout,
 * looking each one up by id under source. Each required view is found and cast to its field's
 * type. Views that carry a handler also get a click or item-click listener that calls the
 * fragment's method, and they are kept in private fields so unbind can remove those listeners
 * later. unbind reverses all of this: it nulls every bound field on the fragment, removes each
 * listener and drops the target, so it can succeed only once per binding.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import seldelor.com.seldelor.R;

/**
 * The type parameter lets the same binding serve any subclass of JoinStep1Fragment.
 */
public class JoinStep1Fragment_ViewBinding<T extends JoinStep1Fragment> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * Each of these fields holds a view that was given a listener, so that unbind can remove it;
   * views without handlers are not kept.
   */
  private View viewBtnBack;

  private View viewVgLastPeriod;

  private View viewVgPeriodLength;

  private View viewLvPeriodLength;

  private View viewLvCycleLength;

  private View viewLvCycleRegularity;

  private View viewVgCycleRegularity;

  private View viewVgCycleLength;

  private View viewBtnContinueToStep2;

  /**
   * The description strings passed to each lookup name the field and method, and they appear in
   * the error raised when a required id is absent or has the wrong type.
   */
  public JoinStep1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    // Casts the view found above to ImageButton, checking the type against the field.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run backTapped
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backTapped();
      }
    });
    // Views without handlers are found and cast in a single call and are not kept for unbind.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvLastPeriodAnswer = Utils.findRequiredViewAsType(source, R.id.tvLastPeriodAnswer, "field 'tvLastPeriodAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgLastPeriod, "field 'vgLastPeriod' and method 'vgLastPeriodTapped'");
    target.vgLastPeriod = Utils.castView(view, R.id.vgLastPeriod, "field 'vgLastPeriod'", LinearLayout.class);
    viewVgLastPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.vgLastPeriodTapped();
      }
    });
    target.tvPeriodLengthAnswer = Utils.findRequiredViewAsType(source, R.id.tvPeriodLengthAnswer, "field 'tvPeriodLengthAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgPeriodLength, "field 'vgPeriodLength' and method 'vgPeriodLengthTapped'");
    target.vgPeriodLength = Utils.castView(view, R.id.vgPeriodLength, "field 'vgPeriodLength'", LinearLayout.class);
    viewVgPeriodLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.vgPeriodLengthTapped();
      }
    });
    // The list view is kept as a plain View; the cast to AdapterView below is what allows an item
    // click listener.
    view = Utils.findRequiredView(source, R.id.lvPeriodLength, "field 'lvPeriodLength' and method 'periodLengthOnItemClick'");
    target.lvPeriodLength = Utils.castView(view, R.id.lvPeriodLength, "field 'lvPeriodLength'", ExpandableHeightListView.class);
    viewLvPeriodLength = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.periodLengthOnItemClick(parent, itemView, position, id);
      }
    });
    target.tvCycleLengthAnswer = Utils.findRequiredViewAsType(source, R.id.tvCycleLengthAnswer, "field 'tvCycleLengthAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgCycleLength, "field 'vgCycleLength' and method 'vgCycleLengthTapped'");
    target.vgCycleLength = Utils.castView(view, R.id.vgCycleLength, "field 'vgCycleLength'", LinearLayout.class);
    viewVgCycleLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.vgCycleLengthTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvCycleLength, "field 'lvCycleLength' and method 'cycleLengthOnItemClick'");
    target.lvCycleLength = Utils.castView(view, R.id.lvCycleLength, "field 'lvCycleLength'", ExpandableHeightListView.class);
    viewLvCycleLength = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.cycleLengthOnItemClick(parent, itemView, position, id);
      }
    });
    // The regularity answer and its list are bound the same way as the two length groups above.
    target.tvCycleRegularityAnswer = Utils.findRequiredViewAsType(source, R.id.tvCycleRegularityAnswer, "field 'tvCycleRegularityAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgCycleRegularity, "field 'vgCycleRegularity' and method 'vgCycleRegularityTapped'");
    target.vgCycleRegularity = Utils.castView(view, R.id.vgCycleRegularity, "field 'vgCycleRegularity'", LinearLayout.class);
    viewVgCycleRegularity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.vgCycleRegularityTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvCycleRegularity, "field 'lvCycleRegularity' and method 'cycleRegularityOnItemClick'");
    target.lvCycleRegularity = Utils.castView(view, R.id.lvCycleRegularity, "field 'lvCycleRegularity'", ExpandableHeightListView.class);
    viewLvCycleRegularity = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.cycleRegularityOnItemClick(parent, itemView, position, id);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvStep1Banner = Utils.findRequiredViewAsType(source, R.id.tvStep1Banner, "field 'tvStep1Banner'", TextView.class);
    // These three answer groups are declared as plain View, so the lookup needs no cast.
    target.vgPeriodLengthAnswer = Utils.findRequiredView(source, R.id.vgPeriodLengthAnswer, "field 'vgPeriodLengthAnswer'");
    target.vgCycleLengthAnswer = Utils.findRequiredView(source, R.id.vgCycleLengthAnswer, "field 'vgCycleLengthAnswer'");
    target.vgCycleRegularityAnswer = Utils.findRequiredView(source, R.id.vgCycleRegularityAnswer, "field 'vgCycleRegularityAnswer'");
    target.tvPeriodLengthQuestion = Utils.findRequiredViewAsType(source, R.id.tvPeriodLengthQuestion, "field 'tvPeriodLengthQuestion'", TextView.class);
    target.tvCycleLengthQuestion = Utils.findRequiredViewAsType(source, R.id.tvCycleLengthQuestion, "field 'tvCycleLengthQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinueToStep2, "field 'btnContinueToStep2' and method 'continueTapped'");
    target.btnContinueToStep2 = Utils.castView(view, R.id.btnContinueToStep2, "field 'btnContinueToStep2'", Button.class);
    viewBtnContinueToStep2 = view;
    // The continue button also gets debouncing, so a quick double tap does not start two join
    // calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continueTapped();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing anything; a binding already cleared throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the fragment no longer points at views from the old layout.
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvLastPeriodAnswer = null;
    target.vgLastPeriod = null;
    target.tvPeriodLengthAnswer = null;
    target.vgPeriodLength = null;
    target.lvPeriodLength = null;
    target.tvCycleLengthAnswer = null;
    target.vgCycleLength = null;
    target.lvCycleLength = null;
    target.tvCycleRegularityAnswer = null;
    target.vgCycleRegularity = null;
    target.lvCycleRegularity = null;
    target.scrollView = null;
    target.tvStep1Banner = null;
    target.vgPeriodLengthAnswer = null;
    target.vgCycleLengthAnswer = null;
    target.vgCycleRegularityAnswer = null;
    target.tvPeriodLengthQuestion = null;
    target.tvCycleLengthQuestion = null;
    target.btnContinueToStep2 = null;

    // Listeners are removed through the kept view references, because the fragment's own fields
    // are already null at this point.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewVgLastPeriod.setOnClickListener(null);
    viewVgLastPeriod = null;
    viewVgPeriodLength.setOnClickListener(null);
    viewVgPeriodLength = null;
    ((AdapterView<?>) viewLvPeriodLength).setOnItemClickListener(null);
    viewLvPeriodLength = null;
    viewVgCycleLength.setOnClickListener(null);
    viewVgCycleLength = null;
    ((AdapterView<?>) viewLvCycleLength).setOnItemClickListener(null);
    viewLvCycleLength = null;
    viewVgCycleRegularity.setOnClickListener(null);
    viewVgCycleRegularity = null;
    ((AdapterView<?>) viewLvCycleRegularity).setOnItemClickListener(null);
    viewLvCycleRegularity = null;
    viewBtnContinueToStep2.setOnClickListener(null);
    viewBtnContinueToStep2 = null;

    // Cleared last, so any later call to unbind fails the null check at the top.
    this.target = null;
  }
}
