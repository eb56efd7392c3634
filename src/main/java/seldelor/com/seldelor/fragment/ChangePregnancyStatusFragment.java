/*
 * Walks the user through marking themselves as no longer pregnant. Choosing the not-pregnant entry
 * in an account status picker reveals a reason button. Picking a reason opens
 * ResetPregnancyStatusDialogFragment with that reason, and the removePregnant API call starts from
 * clearCurrentActivity. A successful response clears the local pregnant flag and finishes the
 * activity with RESULT_OK, while errors and unsuccessful responses show alerts. API subscriptions
 * live in a CompositeSubscription that onDestroy unsubscribes and sets to null, and
 * removePregnancyStatus creates a new one when it is null.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.request.BaseRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangePregnancyStatusFragment extends BackPressFragment implements PickerDialogFragment.OnValuePickedListener, ResetPregnancyStatusDialogFragment.DoneListener {

    private final String tag = KnowledgeFragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.tvChangePregnantStatusDesc)
    TextView tvChangePregnantStatusDesc;
    @BindView(R.id.tvNeedChangePregnantStatusDesc)
    TextView tvNeedChangePregnantStatusDesc;
    @BindView(R.id.btnAccountStatus)
    Button btnAccountStatus;
    @BindView(R.id.btnSelectReason)
    Button btnSelectReason;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Holds in-flight API subscriptions, and because onDestroy sets it to null,
     * removePregnancyStatus must check it before adding.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_change_pregnancy_status);

        // Bind views
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setupViews(View v) {

        // Bind views
        ButterKnife.bind(this, v);

        // setupTexts runs before refreshViews, and it hides the reason button so only the status
        // choice is offered at first.
        setupTexts();

        refreshViews(v);
    }

    @Override
    public void refreshViews(View v) {



    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        AppUtils.showLoadingDialog(false);

        if (disposables != null) {
            disposables.unsubscribe();
            disposables = null;
        }
    }

    private void setupTexts() {

        // Html.fromHtml renders inline HTML markup in these string resources instead of showing
        // the tags as text.
        tvChangePregnantStatusDesc.setText(Html.fromHtml(getResources().getString(R.string.change_pregnancy_status_desc)));
        tvNeedChangePregnantStatusDesc.setText(Html.fromHtml(getResources().getString(R.string.need_change_pregnancy_status_desc)));

        btnSelectReason.setVisibility(View.GONE);
    }

    /**
     * Back tapped
     */
    @OnClick(R.id.btnBack)
    void backTapped() {

        // With exactly one back-stack entry this fragment is the only screen, so the activity is
        // finished; with two or more entries the activity's own back handling runs instead.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    @OnClick(R.id.btnAccountStatus)
    void accountStatusTapped() {
        PickerDialogFragment fragment = new PickerDialogFragment();
        Bundle args = new Bundle();
        // onValuePicked uses this pickerType value to tell the two pickers apart, so these
        // literals must match the ones checked there.
        args.putString("pickerType", "AccountStatusPickerType");

        String[] options = getResources().getStringArray(R.array.change_pregnancy_statuses);
        args.putStringArray("optionNames", options);

        String title = "Select Account Status";
        args.putString("title", title);

        fragment.setArguments(args);
        fragment.setListener(this);
        fragment.show(getFragmentManager(), null);
    }

    @OnClick(R.id.btnSelectReason)
    void selectReasonTapped() {

        PickerDialogFragment fragment = new PickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("pickerType", "ChangeStatusReasonPickerType");

        String[] options = getResources().getStringArray(R.array.change_pregnancy_status_reasons);
        args.putStringArray("optionNames", options);

        String title = "Select Reason";
        args.putString("title", title);

        fragment.setArguments(args);
        fragment.setListener(this);
        fragment.show(getFragmentManager(), null);
    }

    @Override
    public void onValuePicked(String pickerType, String value) {

        if ("AccountStatusPickerType".equals(pickerType)) {

            String notPregnant = getResources().getString(R.string.im_not_pregnant);

            // Only a value equal to R.string.im_not_pregnant changes anything. Any other status
            // leaves the button text and the hidden reason button as they were, so the resource
            // string must exactly match an entry of change_pregnancy_statuses.
            if (notPregnant.equals(value)) {

                btnAccountStatus.setText(value);
                btnSelectReason.setVisibility(View.VISIBLE);

                scrollToBottom();
            }

        } else if ("ChangeStatusReasonPickerType".equals(pickerType)) {

            ResetPregnancyStatusDialogFragment fragment = new ResetPregnancyStatusDialogFragment();
            Bundle args = new Bundle();
            // The chosen reason goes only to the dialog, and removePregnancyStatus sends a new
            // BaseRequest that has nothing set from it.
            args.putString("resetPregnancyStatusReason", value);

            fragment.setArguments(args);
            fragment.setDoneListener(this);
            fragment.show(getFragmentManager(), null);
        }
    }

    private void scrollToBottom() {
        // Posting delays the scroll until the pending layout pass has run, so the reason button
        // that was just made visible is inside the scroll range.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void clearCurrentActivity() {

        removePregnancyStatus();
    }

    private void removePregnancyStatus() {

        // Show Progress Dialog
        AppUtils.showLoadingDialog(true);
        // A new container is created here because onDestroy leaves the field null, and adding to
        // null would throw.
        if (disposables == null) {
            disposables = new CompositeSubscription();
        }

        final BaseRequest request = new BaseRequest();

        // The request runs on a new thread, and its callbacks are delivered on the main thread
        // because they touch views, dialogs and the activity.
        disposables.add(ApiClient.getService().removePregnant(request)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        // The loading dialog is hidden in onCompleted or onErrorFinished, and
                        // onNext by itself never hides it.
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {

                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse response) {

                        if (response.isSuccess()) {

                            // Set is pregnant flag
                            AppPreferences.getInstance().setPregnant(false);

                            // RESULT_OK tells the calling activity that the status really changed,
                            // and leaving through back finishes without setting a result here.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();

                        } else {
                            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), response.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        backTapped();
    }
}
