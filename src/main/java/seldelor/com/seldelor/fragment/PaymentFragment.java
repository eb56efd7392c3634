package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.request.PaymentRequest;

/**
 * Payment step of the offer: shows the delivery address OfferAddressFragment passed under
 * "payment" and takes the payment. Billing is not rebuilt here: charge is a plain stand-in that
 * always answers unpaid, so nothing is ever charged and the screen says so.
 */
public class PaymentFragment extends BaseFragment {

    @BindView(R.id.tvPaymentAddress)
    TextView tvPaymentAddress;

    @BindView(R.id.btnPay)
    Button btnPay;

    @BindView(R.id.tvPaymentStatus)
    TextView tvPaymentStatus;

    private PaymentRequest paymentRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            paymentRequest = (PaymentRequest) args.getSerializable("payment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_payment);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        if (paymentRequest != null) {
            // One address part a line; empty parts are left out.
            StringBuilder address = new StringBuilder();
            for (String part : new String[]{paymentRequest.getAddress1(), paymentRequest.getAddress2(),
                    paymentRequest.getCity(), paymentRequest.getPostcode()}) {
                if (part != null && part.trim().length() > 0) {
                    address.append(address.length() > 0 ? "\n" : "").append(part.trim());
                }
            }
            tvPaymentAddress.setText(address.toString());
        }
        tvPaymentStatus.setVisibility(View.GONE);
    }

    @Override
    public void refreshViews(View view) {

    }

    @OnClick(R.id.btnPay)
    void payTapped() {
        if (!charge(paymentRequest)) {
            tvPaymentStatus.setText(R.string.payment_not_paid);
            tvPaymentStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Billing stand-in: no payment service is available, so the answer is always unpaid.
     */
    private boolean charge(PaymentRequest request) {
        return false;
    }
}
