/*
 * Stores the address text, pay button and status text on the fragment and sends pay-button taps to
 * payTapped through a debouncing listener. unbind clears the fields, then the listener, then the
 * target.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * Binds the address and status texts and routes the pay button to payTapped.
 */
public class PaymentFragment_ViewBinding<T extends PaymentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; without it the button would keep calling into
   * the fragment after unbinding.
   */
  private View viewBtnPay;

  public PaymentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPaymentAddress = Utils.findRequiredViewAsType(source, R.id.tvPaymentAddress, "field 'tvPaymentAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'payTapped'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls payTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payTapped();
      }
    });
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatus, "field 'tvPaymentStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPaymentAddress = null;
    target.btnPay = null;
    target.tvPaymentStatus = null;

    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;

    this.target = null;
  }
}
