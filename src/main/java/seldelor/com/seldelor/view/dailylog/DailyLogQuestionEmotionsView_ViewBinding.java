/*
 * Assigns DailyLogQuestionEmotionsView's list and question text from views found under the source
 * view and forwards item clicks on the list to listItemClicked. unbind clears the fields and the
 * item listener and can run once.
 */
package seldelor.com.seldelor.view.dailylog;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import seldelor.com.seldelor.R;

public class DailyLogQuestionEmotionsView_ViewBinding<T extends DailyLogQuestionEmotionsView> implements Unbinder {
  protected T target;

  private View viewLvEmotionHealth;

  public DailyLogQuestionEmotionsView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvEmotionHealth, "field 'lvEmotionHealth' and method 'listItemClicked'");
    target.lvEmotionHealth = Utils.castView(view, R.id.lvEmotionHealth, "field 'lvEmotionHealth'", ExpandableHeightListView.class);
    // Held so unbind can clear the item listener after the target's list field has been nulled.
    viewLvEmotionHealth = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Unlike button clicks elsewhere, item clicks are not debounced; all four values are
        // forwarded unchanged.
        target.listItemClicked(parent, itemView, position, id);
      }
    });
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvEmotionHealth = null;
    target.tvDailyLogQuestion = null;

    ((AdapterView<?>) viewLvEmotionHealth).setOnItemClickListener(null);
    // The saved view is cast back to AdapterView above so its item listener, which captured the
    // target, can be removed.
    viewLvEmotionHealth = null;

    this.target = null;
  }
}
