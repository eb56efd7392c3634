/*
 * Lets the user pick a new time of day for one notification schedule passed in the fragment
 * arguments, and saves it to the server. onCreate reads the schedule, and setupViews fills the
 * labels and time picker from its stored time. okTapped builds an edit request from the picker,
 * which saveSchedule sends on a background thread with results handled on the main thread. On a
 * successful response the updated schedule is handed back to the hosting activity as its result
 * and the activity finishes; back navigation finishes it without setting a result.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.NotificationScheduleWrapper;
import seldelor.com.seldelor.model.request.NotificationScheduleEditRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class AppNotiTimeFragment extends BackPressFragment {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.tvAppNotiCurrentSet)
    TextView tvAppNotiCurrentSet;
    @BindView(R.id.tvAppNotiTimeDesc)
    TextView tvAppNotiTimeDesc;
    @BindView(R.id.appNotiTimePicker)
    TimePicker appNotiTimePicker;
    @BindView(R.id.btnOK)
    Button btnOK;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private final static String TAG = AppNotiTimeFragment.class.getSimpleName();
    private NotificationScheduleWrapper.NotificationSchedule notiSchedule;
    /**
     * Holds the save request so onDestroy can cancel it; onDestroy sets it to null and
     * saveSchedule recreates it if needed.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        Bundle args = getArguments();
        if (args != null) {
            // The schedule must be present under this key, because populateViews and okTapped use
            // it without a null check.
            notiSchedule = (NotificationScheduleWrapper.NotificationSchedule) args.getSerializable("notiScheduleType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_app_noti_time);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        populateViews();
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Hides a loading dialog that a save request still in flight would otherwise leave on
        // screen when the fragment is torn down.
        AppUtils.showLoadingDialog(false);

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    private void populateViews() {
        // The schedule time is kept in seconds
        DateTime currentTime = new DateTime(notiSchedule.getTime() * 1000L);
        // Shown in 12-hour format with AM/PM, for example "7:05 PM", matching the non-24-hour
        // picker set up below.
        tvAppNotiCurrentSet.setText(getResources().getString(R.string.currently_set_for, currentTime.toString("h:mm a")));

        // Maps the schedule type to the title that is inserted into the description text.
        String appNotiTypeDesc = MoreManager.getInstance().getAppNotiFieldTitleMap().get(notiSchedule.getType());
        tvAppNotiTimeDesc.setText(getResources().getString(R.string.app_noti_set_time_desc, appNotiTypeDesc));

        appNotiTimePicker.setIs24HourView(false);

        // Only hour and minute are copied from the stored time; seconds are dropped here and saved
        // as zero in okTapped.
        appNotiTimePicker.setCurrentHour(currentTime.getHourOfDay());
        appNotiTimePicker.setCurrentMinute(currentTime.getMinuteOfHour());

        AppUtils.setTimePickerDividerColor(appNotiTimePicker, ColorUtils.getPrimaryColor(activity));
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.btnOK)
    void okTapped() {
        // Takes today's date in the default zone and replaces its time with the picked hour and
        // minute, zeroing seconds and milliseconds, so picking 19:05 gives today at 19:05:00.000.
        DateTime selectedTime = new DateTime()
                .withHourOfDay(appNotiTimePicker.getCurrentHour())
                .withMinuteOfHour(appNotiTimePicker.getCurrentMinute())
                .withSecondOfMinute(0)
                .withMillisOfSecond(0);
        // Updated locally before the server answers; dividing by 1000 converts back to the seconds
        // unit that populateViews expects.
        notiSchedule.setTime(selectedTime.getMillis() / 1000L);

        NotificationScheduleEditRequest request = new NotificationScheduleEditRequest();
        request.setActive(notiSchedule.isActive());
        // The server receives the time as 12-hour text such as "7:05 PM", not as the seconds value
        // stored on the schedule.
        request.setTime(selectedTime.toString("h:mm a"));
        request.setType(notiSchedule.getType());

        saveSchedule(request);
    }

    private void saveSchedule(NotificationScheduleEditRequest request) {
        // onCompleted and onErrorFinished both hide this dialog again.
        AppUtils.showLoadingDialog(true);

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService()
                .notificationScheduleEdit(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        AppUtils.showToast(ApiClient.getErrorMessage(e));

                        DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A response can arrive without error yet report failure; only isSuccess
                        // decides whether the activity is closed.
                        if (response.isSuccess()) {
                            Intent intent = new Intent();
                            // Hands back the schedule with its updated time under the same key the
                            // fragment was started with.
                            intent.putExtra("notiScheduleType", notiSchedule);
                            activity.setResult(Activity.RESULT_OK, intent);
                            backTapped();
                        } else {
                            DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), response.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // The system back key acts like the on-screen back button and finishes without setting a
        // result.
        backTapped();
    }
}
