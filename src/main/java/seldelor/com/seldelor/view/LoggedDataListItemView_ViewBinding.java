/*
 * Links LoggedDataListItemView's twelve annotated TextView fields to views in an inflated layout
 * and clears them again. The constructor looks up each id under the source view and assigns it to
 * the target. unbind nulls every field and the target reference, and it may be called only once.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * The type parameter lets the same binding serve LoggedDataListItemView and its subclasses.
 */
public class LoggedDataListItemView_ViewBinding<T extends LoggedDataListItemView> implements Unbinder {
  /**
   * Stays non-null until unbind, and its null state is what marks this binding as used up.
   */
  protected T target;

  /**
   * Fields are filled in declaration order, and the first lookup that fails stops the constructor
   * with an exception.
   */
  public LoggedDataListItemView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.tvLoggedDataListViewSex = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewSex, "field 'tvLoggedDataListViewSex'", TextView.class);
    target.tvLoggedDataListViewPeriod = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewPeriod, "field 'tvLoggedDataListViewPeriod'", TextView.class);
    target.tvLoggedDataListViewBBT = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewBBT, "field 'tvLoggedDataListViewBBT'", TextView.class);
    target.tvLoggedDataListViewOPK = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewOPK, "field 'tvLoggedDataListViewOPK'", TextView.class);
    target.tvLoggedDataListViewPregTest = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewPregTest, "field 'tvLoggedDataListViewPregTest'", TextView.class);
    target.tvLoggedDataListViewCF = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewCF, "field 'tvLoggedDataListViewCF'", TextView.class);
    target.tvLoggedDataListViewCP = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewCP, "field 'tvLoggedDataListViewCP'", TextView.class);
    target.tvLoggedDataListViewExercise = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewExercise, "field 'tvLoggedDataListViewExercise'", TextView.class);
    target.tvLoggedDataListViewSleep = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewSleep, "field 'tvLoggedDataListViewSleep'", TextView.class);
    target.tvLoggedDataListViewEmotions = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewEmotions, "field 'tvLoggedDataListViewEmotions'", TextView.class);
    target.tvLoggedDataListViewHealth = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewHealth, "field 'tvLoggedDataListViewHealth'", TextView.class);
    target.tvLoggedDataListViewDiet = Utils.findRequiredViewAsType(source, R.id.tvLoggedDataListViewDiet, "field 'tvLoggedDataListViewDiet'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call hits a null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops this binding's references to the inflated views.
    target.tvLoggedDataListViewSex = null;
    target.tvLoggedDataListViewPeriod = null;
    target.tvLoggedDataListViewBBT = null;
    target.tvLoggedDataListViewOPK = null;
    target.tvLoggedDataListViewPregTest = null;
    target.tvLoggedDataListViewCF = null;
    target.tvLoggedDataListViewCP = null;
    target.tvLoggedDataListViewExercise = null;
    target.tvLoggedDataListViewSleep = null;
    target.tvLoggedDataListViewEmotions = null;
    target.tvLoggedDataListViewHealth = null;
    target.tvLoggedDataListViewDiet = null;

    // Clearing target makes any later unbind fail at the guard above.
    this.target = null;
  }
}
