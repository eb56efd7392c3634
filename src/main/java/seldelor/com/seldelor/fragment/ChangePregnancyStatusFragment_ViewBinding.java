/*
 * Binds ChangePregnancyStatusFragment's fields to views of its inflated layout and sends clicks on
 * the back, account status and select reason buttons to backTapped, accountStatusTapped and
 * selectReasonTapped. Views that get a listener are also kept in private fields so unbind can
 * remove those listeners, and the other views are only assigned into the fragment. unbind clears
 * target before anything else and throws if it is called a second time.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class ChangePregnancyStatusFragment_ViewBinding<T extends ChangePregnancyStatusFragment> implements Unbinder {
  /**
   * Non-null until unbind runs, and null is the signal that the bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the next two hold the views whose click listeners unbind must remove, and they
   * are stored because the fragment's matching fields are nulled in the same pass.
   */
  private View viewBtnBack;

  private View viewBtnAccountStatus;

  private View viewBtnSelectReason;

  public ChangePregnancyStatusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvChangePregnantStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvChangePregnantStatusDesc, "field 'tvChangePregnantStatusDesc'", TextView.class);
    target.tvNeedChangePregnantStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvNeedChangePregnantStatusDesc, "field 'tvNeedChangePregnantStatusDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAccountStatus, "field 'btnAccountStatus' and method 'accountStatusTapped'");
    target.btnAccountStatus = Utils.castView(view, R.id.btnAccountStatus, "field 'btnAccountStatus'", Button.class);
    viewBtnAccountStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accountStatusTapped();
      }
    });
    // The reason button gets its listener now even though setupTexts hides it with GONE, and a
    // GONE view receives no clicks, so selectReasonTapped can only run after onValuePicked makes
    // it visible.
    view = Utils.findRequiredView(source, R.id.btnSelectReason, "field 'btnSelectReason' and method 'selectReasonTapped'");
    target.btnSelectReason = Utils.castView(view, R.id.btnSelectReason, "field 'btnSelectReason'", Button.class);
    viewBtnSelectReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectReasonTapped();
      }
    });
    // The scroll view gets no handler in this binding, and the fragment uses it only to scroll to
    // the bottom.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked before anything is cleared, so a second unbind fails at once instead of trying to
    // remove listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnBack.setOnClickListener(null);
    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.tvChangePregnantStatusDesc = null;
    target.tvNeedChangePregnantStatusDesc = null;
    viewBtnAccountStatus.setOnClickListener(null);
    target.btnAccountStatus = null;
    viewBtnSelectReason.setOnClickListener(null);
    target.btnSelectReason = null;
    target.scrollView = null;
  }
}
