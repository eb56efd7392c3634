/*
 * Collects a postal address from four text fields. When Submit is tapped, it puts them in a
 * PaymentRequest, passes that to a new PaymentFragment as its serialized "payment" argument, and
 * swaps the fragment into the log_report_content_view container. The listener is attached in
 * setupViews, so that hook must run after the fields are bound.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.request.PaymentRequest;
import seldelor.com.seldelor.utils.AppUtils;

public class OfferAddressFragment extends BaseFragment {

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.etAddressLine1)
    EditText etAddressLine1;

    @BindView(R.id.etAddressLine2)
    EditText etAddressLine2;

    @BindView(R.id.etCity)
    EditText etCity;

    @BindView(R.id.etPostcode)
    EditText etPostcode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_offer_address);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is copied exactly as entered, including empty strings; none of the fields
                // is checked before the request is built.
                PaymentRequest paymentRequest = new PaymentRequest();
                paymentRequest.setAddress1(etAddressLine1.getText().toString());
                paymentRequest.setAddress2(etAddressLine2.getText().toString());
                paymentRequest.setCity(etCity.getText().toString());
                paymentRequest.setPostcode(etPostcode.getText().toString());
                PaymentFragment paymentFragment = new PaymentFragment();
                Bundle args = new Bundle();
                // "payment" is the key the receiving fragment must use to read the request back
                // from its arguments.
                args.putSerializable("payment", paymentRequest);
                paymentFragment.setArguments(args);
                AppUtils.replaceFragment(activity, paymentFragment, R.id.log_report_content_view, true, true);
            }
        });
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

}
