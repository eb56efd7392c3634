/*
 * Wires the one-time-question screen's views into an OneTimeQuestionActivity and sends taps on the
 * back button, the answer row and the save button to backTapped, answerTapped and saveTapped. The
 * constructor runs once against the inflated layout. unbind reverses it: it nulls the activity's
 * fields first and then detaches the three listeners through the references kept here, and it may
 * be called only once.
 */
package seldelor.com.seldelor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class OneTimeQuestionActivity_ViewBinding<T extends OneTimeQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here as well as on the target because unbind still needs them
   * after the target's fields have been nulled.
   */
  private View btnBackView;

  private View vgAnswerView;

  private View btnSaveView;

  /**
   * Each lookup throws with the given description if the id is missing from source or names a view
   * of another class, so a layout change fails here rather than as a later null.
   */
  public OneTimeQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive in quick succession, so a
    // double tap calls backTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvOneTimeQuestion = Utils.findRequiredViewAsType(source, R.id.tvOneTimeQuestion, "field 'tvOneTimeQuestion'", TextView.class);
    target.tvOneTimeQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.tvOneTimeQuestionAnswer, "field 'tvOneTimeQuestionAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgOneTimeQuestionAnswer, "field 'vgOneTimeQuestionAnswer' and method 'answerTapped'");
    target.vgOneTimeQuestionAnswer = view;
    vgAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.answerTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveTapped'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching the views it already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvOneTimeQuestion = null;
    target.tvOneTimeQuestionAnswer = null;
    target.vgOneTimeQuestionAnswer = null;
    target.btnSave = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    vgAnswerView.setOnClickListener(null);
    vgAnswerView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
