/*
 * Connects DailyLogEmotionHealthDetailsFragment to its layout. The constructor looks up an image,
 * a text view, an expandable-height list and a back button inside the source view, stores them on
 * the target's fields, and routes back-button clicks to target.backTapped(). The source view must
 * contain every listed id. unbind() later undoes this work, and after that the instance cannot be
 * used again.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import seldelor.com.seldelor.R;

public class DailyLogEmotionHealthDetailsFragment_ViewBinding<T extends DailyLogEmotionHealthDetailsFragment> implements Unbinder {
  protected T target;

  private View btnBackView;

  public DailyLogEmotionHealthDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivEmotionHealthDetails = Utils.findRequiredViewAsType(source, R.id.ivEmotionHealthDetails, "field 'ivEmotionHealthDetails'", ImageView.class);
    target.tvEmotionHealthDetails = Utils.findRequiredViewAsType(source, R.id.tvEmotionHealthDetails, "field 'tvEmotionHealthDetails'", TextView.class);
    target.lvEmotionHealthDetails = Utils.findRequiredViewAsType(source, R.id.lvEmotionHealthDetails, "field 'lvEmotionHealthDetails'", ExpandableHeightListView.class);
    // The back button is needed both as a field and as a click source, so it is found once and
    // also kept in btnBackView; unbind() uses that copy to detach the listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = view;
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivEmotionHealthDetails = null;
    target.tvEmotionHealthDetails = null;
    target.lvEmotionHealthDetails = null;
    target.btnBack = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
