/*
 * Edits the user's postal address: two street lines, city, postcode, country and state. Initial
 * values come from a TitleValueModel in the arguments. The country list is fetched into
 * MoreManager when it is not cached there, and the states of a country are fetched whenever a
 * different country is chosen; both lists feed the picker dialogs. Chosen ids live in fields,
 * because the text views hold only names. On OK the form goes through MoreManager.editUserDetails,
 * and on success the shared title-value model is updated and the formatted address is returned to
 * the activity as its result.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.gson.Gson;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.OCLocationManager;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.CountryWrapper;
import seldelor.com.seldelor.model.TitleValueModel;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.CountriesResponse;
import seldelor.com.seldelor.model.response.StatesResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class ChangeLocationFragment extends BackPressFragment implements MoreManager.UserDetailsEditCallback,
        CountryDialogFragment.CountrySelectListener,
        StateDialogFragment.StateSelectedListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.etAddressLine1)
    EditText etAddressLine1;
    @BindView(R.id.etAddressLine2)
    EditText etAddressLine2;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etPostcode)
    EditText etPostcode;
    @BindView(R.id.btnOK)
    Button btnOK;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private final String TAG = ChangeLocationFragment.class.getSimpleName();

    /**
     * Address as it stood when the screen opened; replaced by MoreManager's current model after a
     * successful save.
     */
    private TitleValueModel titleValue;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String postcode;
    /**
     * Country and state ids that go into the request; the text views show only names, so these
     * must stay in step with what is displayed.
     */
    private String countryId;
    private String stateId;
    private String countryName;
    private String stateName;
    /**
     * Holds the country and state requests so onDestroy can cancel them; the loaders recreate it
     * if it has been nulled.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        Bundle args = getArguments();
        if (args != null) {
            titleValue = (TitleValueModel) args.getSerializable("titleValueModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_change_location);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        populateFields();
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        AppUtils.showLoadingDialog(false);

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    /**
     * Linear scan returning the first country whose code equals countryCode, or null when none
     * match or the list is empty; countryCode must be non-null because equals is called on it.
     */
    public CountryWrapper.Country findCountry(List<CountryWrapper> countries, String countryCode) {
        for (CountryWrapper wrapper : countries) {
            CountryWrapper.Country country = wrapper.getCountry();
            if (countryCode.equals(country.getCode())) {
                return country;
            }
        }
        return null;
    }

    /**
     * Preselects the country code stored in OCLocationManager and fetches its states. Does nothing
     * if no code is stored or the code is not in the list.
     */
    private void applySavedCountry(List<CountryWrapper> countries) {
        String countryCode = OCLocationManager.getInstance().getCountryCode();
        if (!TextUtils.isEmpty(countryCode)) {
            CountryWrapper.Country country = findCountry(countries, countryCode);
            if (country != null) {
                // Switching to a different country invalidates the chosen state, so the state is
                // cleared before the new country's states load.
                if (!TextUtils.equals(country.getId(), countryId)) {
                    stateId = null;
                    tvState.setText(null);
                }
                countryId = country.getId();
                countryName = country.getName();
                tvCountry.setText(countryName);
                loadStates();
            }
        }
    }

    private void populateFields() {
        // Countries are fetched only when either cached list is missing, and in that case the
        // stored country code drives the state load through applySavedCountry; otherwise the
        // states for the argument's country are loaded directly.
        if (MoreManager.getInstance().getCountryIds() == null || MoreManager.getInstance().getCountryNames() == null) {
            loadCountries();
        } else if (titleValue != null && titleValue.getCountryId() != null) {
            countryId = titleValue.getCountryId();
            loadStates();
        }

        // Runs right after the requests start and before any response returns, so these argument
        // values fill the form first; a later countries response can still replace country and
        // state if the stored code names a different country.
        if (titleValue != null) {
            countryId = titleValue.getCountryId();
            tvCountry.setText(titleValue.getCountryName());

            stateId = titleValue.getStateId();
            tvState.setText(titleValue.getStateName());

            etCity.setText(titleValue.getCity());
            etAddressLine1.setText(titleValue.getAddressLine1());
            etAddressLine2.setText(titleValue.getAddressLine2());
            etPostcode.setText(titleValue.getZip());
        }
    }

    @OnTouch(R.id.scrollView)
    boolean scrollViewTouched() {
        // Returning false lets the scroll view still handle the touch, so scrolling keeps working
        // while the keyboard is hidden.
        AppUtils.hideKeyboard(activity);
        return false;
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.btnOK)
    void submitTapped() {
        // The values are stored in fields, not only sent, because onSuccess copies them into the
        // shared model afterwards.
        addressLine1 = etAddressLine1.getText().toString().trim();
        addressLine2 = etAddressLine2.getText().toString().trim();
        city = etCity.getText().toString().trim();
        postcode = etPostcode.getText().toString().trim();
        countryName = tvCountry.getText().toString().trim();
        stateName = tvState.getText().toString().trim();

        // An empty country ends the submit silently with no message, while every other field may
        // be empty.
        if (TextUtils.isEmpty(countryName)) {
            return;
        }

        UserDetailsEditRequest request = new UserDetailsEditRequest();
        request.setAddressLine1(addressLine1);
        request.setAddressLine2(addressLine2);
        request.setCity(city);
        // Ids come from fields set by selection or the arguments, not from the text views; stateId
        // is null after a country change until a state is picked.
        request.setCountry_id(countryId);
        request.setState_id(stateId);
        request.setZip(postcode);
        // This fragment is the callback, so the outcome arrives in onSuccess or in the error
        // methods below.
        MoreManager.getInstance().editUserDetails(request, this);
    }

    @OnTouch(R.id.tvCountry)
    boolean countryTapped(MotionEvent action) {
        // Acting only on ACTION_DOWN opens the dialog once per touch rather than again on move and
        // up events; returning false leaves the event to the view.
        if (action.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        if (!AppUtils.isListEmpty(MoreManager.getInstance().getCountryIds())
                && !AppUtils.isListEmpty(MoreManager.getInstance().getCountryNames())) {
            CountryDialogFragment dialog = new CountryDialogFragment();
            dialog.setOnCountrySelectedListener(this);
            dialog.show(getFragmentManager(), null);
        } else {
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), getResources().getString(R.string.unable_to_get_country_list));
        }

        return false;
    }

    @OnTouch(R.id.tvState)
    boolean stateTapped(MotionEvent action) {
        // Without a cached state list the tap is ignored with no message, unlike the country
        // field, which shows an alert.
        if (action.getAction() != MotionEvent.ACTION_DOWN
                || AppUtils.isListEmpty(MoreManager.getInstance().getStateIds())
                || AppUtils.isListEmpty(MoreManager.getInstance().getStateNames())) {
            return false;
        }

        StateDialogFragment dialog = new StateDialogFragment();
        dialog.setOnStateSelectedListener(this);
        dialog.show(getFragmentManager(), null);
        return false;
    }

    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable e) {
        if (e != null) {
            String reason = "";
            // For a RetrofitError the message comes from the response body parsed as BaseResponse.
            // Other errors, and an empty body, use the exception's own message.
            if (e instanceof RetrofitError && ((RetrofitError) e).getResponse() != null) {
                // The server sends its error message in the response body
                RetrofitError retroError = (RetrofitError) e;
                // Reads the body as a TypedByteArray, decodes its bytes with the platform default
                // charset, and lets Gson parse them.
                String str = new String(((TypedByteArray) retroError.getResponse().getBody()).getBytes());
                BaseResponse response = (new Gson()).fromJson(str, BaseResponse.class);
                reason = response != null ? response.getMessage() : e.getMessage();
            } else {
                reason = e.getMessage();
            }
            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), reason);
        }
    }

    @Override
    public void onPostError(Throwable e) {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A false isSuccess keeps the form open and shows the server's message in an alert.
        if (response.isSuccess()) {
            AppUtils.showToast("Location Changed!");

            // Writes the saved values into the model MoreManager returns, then rebuilds its
            // display value with formatAddress.
            titleValue = MoreManager.getInstance().getCurrentTitleValueModel();
            titleValue.setCountryId(countryId);
            titleValue.setCountryName(countryName);
            titleValue.setStateId(stateId);
            titleValue.setStateName(stateName);
            titleValue.setAddressLine1(addressLine1);
            titleValue.setAddressLine2(addressLine2);
            titleValue.setCity(city);
            titleValue.setZip(postcode);
            titleValue.setValue(MoreManager.formatAddress(titleValue));

            Intent intent = new Intent();
            // The caller receives only the title and the formatted address text, not the
            // individual fields or ids.
            intent.putExtra("title", titleValue.getTitle());
            intent.putExtra("value", titleValue.getValue());
            activity.setResult(Activity.RESULT_OK, intent);

            activity.finish();
        } else {
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }

    private void loadCountries() {
        // onCompleted and onErrorFinished both hide this dialog again.
        AppUtils.showLoadingDialog(true);

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService()
                .countries()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<CountriesResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        AppUtils.showToast(ApiClient.getErrorMessage(e));

                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops),
                                getResources().getString(R.string.unable_to_get_country_list));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(CountriesResponse response) {
                        if (response.isSuccess()) {
                            MoreManager.getInstance().setCountries(response.getData());
                            // Once the list is cached, fills the country from the location
                            // manager's stored code; with no code or no match the form keeps its
                            // argument values.
                            applySavedCountry(response.getData());
                        } else {
                            // An unsuccessful response shows its message as a toast, and the
                            // country list stays uncached.
                            AppUtils.showToast(response.getMessage());
                        }
                    }
                }));
    }

    private void loadStates() {
        // onCompleted or onErrorFinished hides this loading dialog again.
        AppUtils.showLoadingDialog(true);

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService()
                .statesForCountry(countryId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<StatesResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        AppUtils.showToast(ApiClient.getErrorMessage(e));

                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops),
                                getResources().getString(R.string.unable_to_get_state_list));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        AppUtils.showLoadingDialog(false);
                        // Clearing the cached states on failure makes stateTapped ignore taps, so
                        // states left from a previous country cannot be picked.
                        MoreManager.getInstance().clearStates();
                    }

                    @Override
                    public void onNext(StatesResponse response) {
                        if (response.isSuccess()) {
                            MoreManager.getInstance().setStates(response.getData());
                        } else {
                            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops),
                                    getResources().getString(R.string.unable_to_get_state_list));
                            MoreManager.getInstance().clearStates();
                        }
                    }
                }));
    }

    @Override
    public void onCountrySelected(String countryId, String countryName) {
        // Picking the country already chosen does nothing and keeps the state; a different one
        // clears the state and fetches its states. The countryName field is not set here, because
        // submitTapped rereads it from the text view.
        if (!countryId.equals(this.countryId)) {
            this.stateId = null;
            tvState.setText(null);

            this.countryId = countryId;
            tvCountry.setText(countryName);

            loadStates();
        }
    }

    @Override
    public void onStateSelected(String stateId, String stateName) {
        // No check against the chosen country is made here; the dialog offers whatever states
        // MoreManager last cached.
        this.stateId = stateId;
        tvState.setText(stateName);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity without setting a result.
        backTapped();
    }
}
