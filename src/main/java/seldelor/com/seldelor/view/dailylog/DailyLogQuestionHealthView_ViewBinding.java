/*
 * Binds DailyLogQuestionHealthView to its inflated layout. It fills the list, question text and
 * None button fields, then sends row clicks to listItemClicked and None clicks to noneTapped.
 * unbind clears those fields and detaches both listeners, and may be called only once.
 */
package seldelor.com.seldelor.view.dailylog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import seldelor.com.seldelor.R;

public class DailyLogQuestionHealthView_ViewBinding<T extends DailyLogQuestionHealthView> implements Unbinder {
  protected T target;

  private View viewNone;

  private View viewEmotionHealth;

  public DailyLogQuestionHealthView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvEmotionHealth, "field 'lvEmotionHealth' and method 'listItemClicked'");
    target.lvEmotionHealth = Utils.castView(view, R.id.lvEmotionHealth, "field 'lvEmotionHealth'", ExpandableHeightListView.class);
    viewEmotionHealth = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.listItemClicked(parent, itemView, position, id);
      }
    });
    target.tvDailyLogQuestion = Utils.findRequiredViewAsType(source, R.id.tvDailyLogQuestion, "field 'tvDailyLogQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNone, "field 'btnNone' and method 'noneTapped'");
    target.btnNone = Utils.castView(view, R.id.btnNone, "field 'btnNone'", Button.class);
    viewNone = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, limiting repeated None taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noneTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here before touching the already-cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvEmotionHealth = null;
    target.tvDailyLogQuestion = null;
    target.btnNone = null;

    viewNone.setOnClickListener(null);
    viewNone = null;
    ((AdapterView<?>) viewEmotionHealth).setOnItemClickListener(null);
    viewEmotionHealth = null;

    this.target = null;
  }
}
