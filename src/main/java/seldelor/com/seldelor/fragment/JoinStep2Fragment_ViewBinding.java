/*
 * Connects JoinStep2Fragment's fields to the views of an inflated layout and routes view events to
 * the fragment's handler methods; unbind undoes it. The constructor looks up each id in source and
 * fails if a required view is missing or has the wrong type. It assigns the view to the fragment
 * field and, for every view that gets a listener, keeps its own reference so the listener can be
 * removed later. Clicks on buttons and headers go through debouncing listeners, while the four
 * lists forward item clicks directly. unbind nulls the fragment's fields, removes the listeners
 * and clears target, so a second unbind throws.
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
 * The type parameter lets the same binding serve any subclass of JoinStep2Fragment.
 */
public class JoinStep2Fragment_ViewBinding<T extends JoinStep2Fragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  protected T target;

  /**
   * These saved views are used only by unbind to remove the listeners attached in the constructor.
   */
  private View btnBackView;

  private View vgDOBView;

  private View vgTryingForView;

  private View lvTryingForView;

  private View vgTryLengthView;

  private View lvTryLengthView;

  private View vgPrenatalVitaminView;

  private View lvPrenatalVitaminView;

  private View vgSmokeView;

  private View lvSmokeView;

  private View btnContinueView;

  public JoinStep2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is not in source, the lookup fails with an error that includes this description of
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    // castView checks that the view is an ImageButton before assigning it; the error names the
    // field if it is not.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // rapid double tap calls backTapped only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    // These views are only assigned to fields; no listener is attached to them.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvStep2Banner = Utils.findRequiredViewAsType(source, R.id.tvStep2Banner, "field 'tvStep2Banner'", TextView.class);
    target.tvDOBQuestion = Utils.findRequiredViewAsType(source, R.id.tvDOBQuestion, "field 'tvDOBQuestion'", TextView.class);
    target.tvDOBAnswer = Utils.findRequiredViewAsType(source, R.id.tvDOBAnswer, "field 'tvDOBAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgDOB, "field 'vgDOB' and method 'vgDOBTapped'");
    target.vgDOB = Utils.castView(view, R.id.vgDOB, "field 'vgDOB'", LinearLayout.class);
    vgDOBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vgDOBTapped();
      }
    });
    target.tvTryingForQuestion = Utils.findRequiredViewAsType(source, R.id.tvTryingForQuestion, "field 'tvTryingForQuestion'", TextView.class);
    target.tvTryingForAnswer = Utils.findRequiredViewAsType(source, R.id.tvTryingForAnswer, "field 'tvTryingForAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgTryingFor, "field 'vgTryingFor' and method 'vgTryingForTapped'");
    target.vgTryingFor = Utils.castView(view, R.id.vgTryingFor, "field 'vgTryingFor'", LinearLayout.class);
    vgTryingForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vgTryingForTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvTryingFor, "field 'lvTryingFor' and method 'tryingForOnItemClick'");
    target.lvTryingFor = Utils.castView(view, R.id.lvTryingFor, "field 'lvTryingFor'", ExpandableHeightListView.class);
    lvTryingForView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Forwards all four arguments unchanged; the fragment uses position to index its option
        // list.
        target.tryingForOnItemClick(parent, itemView, position, id);
      }
    });
    // Answer groups get no listener; the fragment only animates their height.
    target.vgTryingForAnswer = Utils.findRequiredViewAsType(source, R.id.vgTryingForAnswer, "field 'vgTryingForAnswer'", LinearLayout.class);
    target.tvTryLengthQuestion = Utils.findRequiredViewAsType(source, R.id.tvTryLengthQuestion, "field 'tvTryLengthQuestion'", TextView.class);
    target.tvTryLengthAnswer = Utils.findRequiredViewAsType(source, R.id.tvTryLengthAnswer, "field 'tvTryLengthAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgTryLength, "field 'vgTryLength' and method 'vgTryLengthTapped'");
    target.vgTryLength = Utils.castView(view, R.id.vgTryLength, "field 'vgTryLength'", LinearLayout.class);
    vgTryLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vgTryLengthTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvTryLength, "field 'lvTryLength' and method 'tryLengthOnItemClick'");
    target.lvTryLength = Utils.castView(view, R.id.lvTryLength, "field 'lvTryLength'", ExpandableHeightListView.class);
    lvTryLengthView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.tryLengthOnItemClick(parent, itemView, position, id);
      }
    });
    target.vgTryLengthAnswer = Utils.findRequiredViewAsType(source, R.id.vgTryLengthAnswer, "field 'vgTryLengthAnswer'", LinearLayout.class);
    target.tvPrenatalVitaminAnswer = Utils.findRequiredViewAsType(source, R.id.tvPrenatalVitaminAnswer, "field 'tvPrenatalVitaminAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgPrenatalVitamin, "field 'vgPrenatalVitamin' and method 'vgPrenatalVitaminTapped'");
    target.vgPrenatalVitamin = Utils.castView(view, R.id.vgPrenatalVitamin, "field 'vgPrenatalVitamin'", LinearLayout.class);
    vgPrenatalVitaminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vgPrenatalVitaminTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvPrenatalVitamin, "field 'lvPrenatalVitamin' and method 'prenatalVitaminOnItemClick'");
    target.lvPrenatalVitamin = Utils.castView(view, R.id.lvPrenatalVitamin, "field 'lvPrenatalVitamin'", ExpandableHeightListView.class);
    lvPrenatalVitaminView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.prenatalVitaminOnItemClick(parent, itemView, position, id);
      }
    });
    target.vgPrenatalVitaminAnswer = Utils.findRequiredViewAsType(source, R.id.vgPrenatalVitaminAnswer, "field 'vgPrenatalVitaminAnswer'", LinearLayout.class);
    target.tvSmokeAnswer = Utils.findRequiredViewAsType(source, R.id.tvSmokeAnswer, "field 'tvSmokeAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgSmoke, "field 'vgSmoke' and method 'vgSmokeTapped'");
    target.vgSmoke = Utils.castView(view, R.id.vgSmoke, "field 'vgSmoke'", LinearLayout.class);
    vgSmokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vgSmokeTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvSmoke, "field 'lvSmoke' and method 'smokeOnItemClick'");
    target.lvSmoke = Utils.castView(view, R.id.lvSmoke, "field 'lvSmoke'", ExpandableHeightListView.class);
    lvSmokeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.smokeOnItemClick(parent, itemView, position, id);
      }
    });
    target.vgSmokeAnswer = Utils.findRequiredViewAsType(source, R.id.vgSmokeAnswer, "field 'vgSmokeAnswer'", LinearLayout.class);
    // Continue is bound last among the clickable views; its handler checks the answers again
    // before submitting.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'continueTapped'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueTapped();
      }
    });
    // The scroll view needs no listener; the fragment only calls smoothScrollTo on it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references to the views.
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvStep2Banner = null;
    target.tvDOBQuestion = null;
    target.tvDOBAnswer = null;
    target.vgDOB = null;
    target.tvTryingForQuestion = null;
    target.tvTryingForAnswer = null;
    target.vgTryingFor = null;
    target.lvTryingFor = null;
    target.vgTryingForAnswer = null;
    target.tvTryLengthQuestion = null;
    target.tvTryLengthAnswer = null;
    target.vgTryLength = null;
    target.lvTryLength = null;
    target.vgTryLengthAnswer = null;
    target.tvPrenatalVitaminAnswer = null;
    target.vgPrenatalVitamin = null;
    target.lvPrenatalVitamin = null;
    target.vgPrenatalVitaminAnswer = null;
    target.tvSmokeAnswer = null;
    target.vgSmoke = null;
    target.lvSmoke = null;
    target.vgSmokeAnswer = null;
    target.btnContinue = null;
    target.scrollView = null;

    // Each listener is removed from its saved view before that reference is dropped, so the views
    // no longer call into the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    vgDOBView.setOnClickListener(null);
    vgDOBView = null;
    vgTryingForView.setOnClickListener(null);
    vgTryingForView = null;
    ((AdapterView<?>) lvTryingForView).setOnItemClickListener(null);
    lvTryingForView = null;
    vgTryLengthView.setOnClickListener(null);
    vgTryLengthView = null;
    ((AdapterView<?>) lvTryLengthView).setOnItemClickListener(null);
    lvTryLengthView = null;
    vgPrenatalVitaminView.setOnClickListener(null);
    vgPrenatalVitaminView = null;
    ((AdapterView<?>) lvPrenatalVitaminView).setOnItemClickListener(null);
    lvPrenatalVitaminView = null;
    vgSmokeView.setOnClickListener(null);
    vgSmokeView = null;
    ((AdapterView<?>) lvSmokeView).setOnItemClickListener(null);
    lvSmokeView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;

    // Clearing target last makes any later unbind call fail the check at its start.
    this.target = null;
  }
}
