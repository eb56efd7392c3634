/*
 * Binds DailyLogQuestionPersonalNotesView to its inflated layout. It fills the action button and
 * notes field and routes debounced action-button clicks to actionTapped. unbind clears both fields
 * and the click listener, and throws if called twice.
 */
package seldelor.com.seldelor.view.dailylog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogQuestionPersonalNotesView_ViewBinding<T extends DailyLogQuestionPersonalNotesView> implements Unbinder {
  protected T target;

  private View viewAction;

  public DailyLogQuestionPersonalNotesView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'actionTapped'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionTapped();
      }
    });
    // Throws if the notes field id is absent from source, like the button lookup above.
    target.etPersonalNotes = Utils.findRequiredViewAsType(source, R.id.etPersonalNotes, "field 'etPersonalNotes'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAction = null;
    target.etPersonalNotes = null;

    viewAction.setOnClickListener(null);
    viewAction = null;

    this.target = null;
  }
}
