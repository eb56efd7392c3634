/*
 * Entry screen that fetches a join fact before showing its buttons, using a view flipper with
 * three states: child 0 while loading, child 1 once a join fact is available, child 2 after no
 * network or a failed request. refreshViews skips the request when a join fact is already stored.
 * Otherwise performJoinFact checks connectivity, fetches the fact, checks the minimum app version,
 * stores it, shows child 1 and then sends the device timezone offset. Both requests join the
 * subscriptions composite, which onDestroy cancels and nulls and which is recreated on demand. The
 * login and get-started buttons replace this fragment inside entry_content_view.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.response.JoinFactResponse;
import seldelor.com.seldelor.model.response.SaveTimezoneResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.service.WebService;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EntryFragment extends BackPressFragment {
    private final String TAG = EntryFragment.class.getSimpleName();
    @BindView(R.id.vgButtons)
    View vgButtons;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnGetStarted)
    Button btnGetStarted;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    /**
     * Shared by both requests; set to null in onDestroy, so each request method recreates it
     * first.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreateView", "");

        // Views are bound later in setupViews, not here.
        View view = super.inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_entry);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        AppUtils.showLoadingDialog(false);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        // Fade animations apply to every later change of the flipper's displayed child.
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {
        // A stored join fact goes straight to child 1 with no request; with none stored, every
        // call to refreshViews starts a new fetch.
        if (AppPreferences.getInstance().getJoinFact() == null) {
            performJoinFact();
        } else {
            viewFlipper.setDisplayedChild(1);
        }
    }

    @OnClick(R.id.btnLogin)
    void loginTapped() {
        AppUtils.replaceFragment(activity, new LoginFragment(), R.id.entry_content_view, true, true);
    }

    @OnClick(R.id.btnGetStarted)
    void getStartedTapped() {
        AppUtils.replaceFragment(activity, new JoinStep1Fragment(), R.id.entry_content_view, true, true);
    }

    @OnClick(R.id.btnTryAgain)
    void tryAgainTapped() {
        // Retry reruns the whole fetch, including the connectivity check.
        performJoinFact();
    }

    private void performJoinFact() {
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performJoinFact", "");
        AppUtils.showLoadingDialog(true);
        // The dialog and child 0 are set before the connectivity check, so its offline branch has
        // to undo both.
        viewFlipper.setDisplayedChild(0);
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showLoadingDialog(false);
            viewFlipper.setDisplayedChild(2);
            DialogHelper.getInstance().showAlert(activity, "No internet connection", "This app requires an internet connection.");
            // Returning before subscribing means no request is made while offline.
            return;
        }

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        WebService service = ApiClient.getService();
        // Callbacks are delivered on the main thread because they change the flipper and show the
        // dialog and toast.
        subscriptions.add(service.joinFact()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<JoinFactResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        // Only logs and toasts; the switch to child 2 and hiding the dialog happen
                        // in onErrorFinished.
                        Crashlytics.log(Log.VERBOSE, getClass().toString() + "-- onCustomError", e.getLocalizedMessage());
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        Crashlytics.log(Log.VERBOSE, getClass().toString() + "-- onPostError", e.getLocalizedMessage());
                        AppUtils.showLoadingDialog(false);
                        viewFlipper.setDisplayedChild(2);
                    }

                    @Override
                    public void onNext(JoinFactResponse response) {
                        Crashlytics.log(Log.VERBOSE, getClass().toString() + "-- onNext", String.valueOf(response.getData()));
                        // When checkAppUpdate returns false nothing is stored, the flipper stays
                        // on child 0 and no timezone is sent; onCompleted still hides the dialog.
                        if (AppUtils.checkAppUpdate(response.getMin_version(), activity)) {
                            Logger.logDisabled(TAG, "" + response);
                            AppPreferences.getInstance().setJoinFact(response.getData());
                            AppUtils.showLoadingDialog(false);
                            viewFlipper.setDisplayedChild(1);
                            // The timezone request starts only after a join fact has been stored.
                            saveUserTimezone();
                        }

                    }
                }));
    }

    /**
     * Sends the offset from getTimeZoneOffset as a string, made by concatenating it with an empty
     * string. Results are observed on the io scheduler, not the main thread; a failure shows a
     * toast.
     */
    private void saveUserTimezone() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        WebService service = ApiClient.getService();

        subscriptions.add(service.saveTimezone(AppUtils.getTimeZoneOffset() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandlingSubscriber<SaveTimezoneResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        AppUtils.showToast(ApiClient.getErrorMessage(e), true);
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {

                    }

                    @Override
                    public void onNext(SaveTimezoneResponse response) {
                        if (response.isSuccess()) {
                            // A successful response with null data stores nothing.
                            if (response.getData() != null) {
                                AppPreferences.saveTimezoneData(response.getData());
                            }
                        }
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity and then ends the whole process with System.exit(0).
        activity.finish();
        System.exit(0);
    }

}
