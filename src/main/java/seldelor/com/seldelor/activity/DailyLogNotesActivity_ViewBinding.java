/*
 * Connects DailyLogNotesActivity to its layout: it looks up each view by ID, assigns the
 * activity's fields and forwards clicks and touches to the activity's handler methods. Views that
 * get listeners are also kept in this object's own fields, so unbind can detach those listeners
 * after the activity's fields have been cleared.
 */
package seldelor.com.seldelor.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class DailyLogNotesActivity_ViewBinding<T extends DailyLogNotesActivity> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  private View viewBtnAction;

  private View viewSvNotes;

  public DailyLogNotesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely after one it
    // has already handled, so a double tap calls backTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.etPersonalNotes = Utils.findRequiredViewAsType(source, R.id.etPersonalNotes, "field 'etPersonalNotes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'actionTapped'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionTapped();
      }
    });
    // The scroll view has no field on the activity and only receives the touch listener.
    view = Utils.findRequiredView(source, R.id.svNotes, "method 'onTouch'");
    viewSvNotes = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The handler's return value is passed straight back, so the activity decides whether the
        // touch is consumed.
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.etPersonalNotes = null;
    target.btnAction = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous listener classes.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewSvNotes.setOnTouchListener(null);
    viewSvNotes = null;

    this.target = null;
  }
}
