/*
 * Shows a confirmation screen for deleting one logged period and, when the action button is
 * tapped, sends a delete request that carries that period's formatted start date. onCreate reads
 * the period from the "userPeriod" argument, actionTapped builds the request, and deletePeriod
 * runs it on a new thread and handles the results on the main thread. The loading dialog is shown
 * before the call and hidden on completion, on the error path and in onDestroy. Every request
 * subscription goes into one CompositeSubscription, which onDestroy unsubscribes and then drops.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.UserPeriod;
import seldelor.com.seldelor.model.request.UserPeriodEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.schedulers.Schedulers;

public class ConfirmDeletePeriodFragment extends BaseFragment {
    private final String TAG = ConfirmDeletePeriodFragment.class.getSimpleName();

    @BindView(R.id.tvErrorTitle)
    TextView tvErrorTitle;

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;

    @BindView(R.id.btnAction)
    Button btnAction;

    @BindView(R.id.tvConfirmDelete)
    TextView tvConfirmDelete;

    private UserPeriod userPeriod;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, userPeriod stays null.
            userPeriod = (UserPeriod) args.getSerializable("userPeriod");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = super.inflateCachedView(inflater, container, savedInstanceState,
                R.layout.fragment_confirm_delete_period);

        ButterKnife.bind(this, rootView);
        // The resource string is parsed as HTML, so markup inside it shows as styled text rather
        // than raw tags.
        tvConfirmDelete.setText(Html.fromHtml(getResources().getString(R.string.confirm_delete_period_question)));

        return rootView;
    }

    @Override
    public void setupViews(View rootView) {
        // Binding again here lets setupViews work on the root view it is given. refreshViews
        // currently does nothing.
        ButterKnife.bind(this, rootView);



        refreshViews(rootView);
    }

    @Override
    public void refreshViews(View rootView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onDestroy", "");
        // Hides a loading dialog that may still be showing if the fragment is destroyed while a
        // request is in flight.
        AppUtils.showLoadingDialog(false);

        if (subscriptions != null) {
            // Unsubscribing stops callbacks of a pending request from reaching a destroyed
            // fragment. The field is then nulled so this runs only once.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.onBackPressed();
    }

    @OnClick(R.id.btnAction)
    void actionTapped() {
        UserPeriodEditRequest userPeriodEditRequest = new UserPeriodEditRequest();
        // Only the start date is set on the request, formatted by LogPeriodManager.formatDate. No
        // other field of the request is filled here.
        userPeriodEditRequest.setStart_date(LogPeriodManager.formatDate(userPeriod.getStartDateTime()));
        deletePeriod(userPeriodEditRequest);
    }

    private void deletePeriod(UserPeriodEditRequest userPeriodEditRequest) {
        AppUtils.showLoadingDialog(true);
        // The call runs on a fresh thread, and its callbacks arrive on the main thread so they can
        // touch dialogs and the fragment manager. Adding the subscription to subscriptions lets
        // onDestroy cancel it.
        subscriptions.add(ApiClient.getService().userPeriodsDelete(userPeriodEditRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        // Hides the dialog on the success path. On the error path, onErrorFinished
                        // hides it instead.
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable errorException) {
                        DialogHelper.getInstance().showAlert(activity, "Whoops", errorException.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable errorException) {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // getFragmentManager returns null once the fragment is detached, so no
                            // pop is tried then.
                            if(getFragmentManager() != null) {
                                // Flag 0 pops every entry above the one named by
                                // LogPeriodFragment's simple name and leaves that entry on top.
                                getFragmentManager().popBackStack(LogPeriodFragment.class.getSimpleName(), 0);
                            }
                        } else {
                            // A response that reports failure shows the server's message. The
                            // loading dialog is still hidden by onCompleted.
                            DialogHelper.getInstance().showAlert(activity, "Whoops", baseResponse.getMessage());
                        }
                    }
                }));
    }

}
