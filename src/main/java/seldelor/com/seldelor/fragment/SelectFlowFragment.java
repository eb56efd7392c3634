/*
 * Lets the user pick one of three flow levels for a day and saves that pick to the server. The
 * day's record arrives as a serializable argument. setupViews marks the level the record already
 * holds by calling the same tap handler a user tap would, so the highlight, the stored choice and
 * the visible save button all come from one path. A tap stores the level from the tapped view's
 * tag and highlights that option alone. Saving sends the record's date and the chosen level on a
 * background thread and, on a success reply, writes the level into the held record and goes back.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.os.Bundle;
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
import seldelor.com.seldelor.model.UserFlowDailyData;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.schedulers.Schedulers;

public class SelectFlowFragment extends BaseFragment {
    private final String TAG = SelectFlowFragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.tvErrorTitle)
    TextView tvErrorTitle;

    @BindView(R.id.ivFlowLight)
    ImageView ivFlowLight;
    @BindView(R.id.ivFlowMedium)
    ImageView ivFlowMedium;
    @BindView(R.id.ivFlowHeavy)
    ImageView ivFlowHeavy;

    @BindView(R.id.tvFlowLight)
    TextView tvFlowLight;
    @BindView(R.id.tvFlowMedium)
    TextView tvFlowMedium;
    @BindView(R.id.tvFlowHeavy)
    TextView tvFlowHeavy;

    @BindView(R.id.btnSaveFlowType)
    Button btnSaveFlowType;

    /**
     * Level of the last tapped or preselected option, parsed from that view's tag; it stays 0
     * until one of the three tap handlers runs, and it is the value saveFlowTypeTapped sends and
     * onNext writes back.
     */
    private int selectedFlowType;

    /**
     * Day record read from the "userFlowDailyData" argument; null when the fragment has no
     * arguments. Its date goes into every save request, and its period is overwritten after a
     * successful save.
     */
    private UserFlowDailyData userFlowDailyData;

    /**
     * Holds the save call so onDestroy can cancel it; onDestroy then sets it to null and
     * submitFlowType creates a new one if a save starts afterwards.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    // Lifecycle Override
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them userFlowDailyData stays null and showCurrentFlow
        // preselects nothing.
        Bundle args = getArguments();
        if (args != null) {
            userFlowDailyData = (UserFlowDailyData) args.getSerializable("userFlowDailyData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_select_flow);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view){
        // Binding again here makes the fields point at the view passed in, which showCurrentFlow
        // and the tap handlers then change.
        ButterKnife.bind(this, view);

        // Must follow the bind above, because the tap handlers it calls change the bound image,
        // label and save button views.
        showCurrentFlow();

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

    private void showCurrentFlow(){
        // Period codes map in reverse order: 3 selects light, 2 medium and 1 heavy. A null period
        // or any other value leaves every option unselected and does not touch the save button.
        // Example: period 2 calls mediumTapped(ivFlowMedium), which sets selectedFlowType from
        // ivFlowMedium's tag, not from the period.
        if (userFlowDailyData != null && userFlowDailyData.getPeriod() != null){
            if (userFlowDailyData.getPeriod() == 3){
                lightTapped(ivFlowLight);
            }
            else if (userFlowDailyData.getPeriod() == 2){
                mediumTapped(ivFlowMedium);
            }
            else if (userFlowDailyData.getPeriod() == 1){
                heavyTapped(ivFlowHeavy);
            }
        }
    }

    /**
     * Puts all three options back to their plain image, text and dark blue colour. Each tap
     * handler calls this first, so at most one option is highlighted after any tap.
     */
    private void resetFlowViews(){
        ivFlowLight.setImageResource(R.drawable.period_log_flow_light);
        tvFlowLight.setText(getResources().getString(R.string.light));
        ivFlowMedium.setImageResource(R.drawable.period_log_flow_medium);
        tvFlowMedium.setText(getResources().getString(R.string.medium));
        ivFlowHeavy.setImageResource(R.drawable.period_log_flow_heavy);
        tvFlowHeavy.setText(getResources().getString(R.string.heavy));

        tvFlowLight.setTextColor(getResources().getColor(R.color.dark_blue));
        tvFlowMedium.setTextColor(getResources().getColor(R.color.dark_blue));
        tvFlowHeavy.setTextColor(getResources().getColor(R.color.dark_blue));
    }

    /**
     * Bound to both the light image and its label, so whichever was clicked supplies the tag. That
     * tag must read as an integer, or Integer.parseInt throws NumberFormatException. The save
     * button is made visible here and nothing in this class hides it again.
     */
    @OnClick({R.id.ivFlowLight, R.id.tvFlowLight})
    void lightTapped(View view){
        selectedFlowType = Integer.parseInt(view.getTag().toString());
        resetFlowViews();
        ivFlowLight.setImageResource(R.drawable.selected);
        tvFlowLight.setTextColor(getResources().getColor(R.color.colorPrimary));

        btnSaveFlowType.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as lightTapped for the medium image and label; the level comes from the clicked
     * view's tag.
     */
    @OnClick({R.id.ivFlowMedium, R.id.tvFlowMedium})
    void mediumTapped(View view){
        selectedFlowType = Integer.parseInt(view.getTag().toString());
        resetFlowViews();
        ivFlowMedium.setImageResource(R.drawable.selected);
        tvFlowMedium.setTextColor(getResources().getColor(R.color.colorPrimary));

        btnSaveFlowType.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as lightTapped for the heavy image and label; the level comes from the clicked
     * view's tag.
     */
    @OnClick({R.id.ivFlowHeavy, R.id.tvFlowHeavy})
    void heavyTapped(View view){
        selectedFlowType = Integer.parseInt(view.getTag().toString());
        resetFlowViews();
        ivFlowHeavy.setImageResource(R.drawable.selected);
        tvFlowHeavy.setTextColor(getResources().getColor(R.color.colorPrimary));

        btnSaveFlowType.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnBack)
    void backTapped(){
        // Leaves without sending anything, so a selection that was not saved is dropped.
        activity.onBackPressed();
    }

    @OnClick(R.id.btnSaveFlowType)
    void saveFlowTypeTapped(){
        TodayProgressEditRequest todayProgressEditRequest = new TodayProgressEditRequest();
        // Uses the date of the record passed in as an argument, so this relies on
        // userFlowDailyData being non-null.
        todayProgressEditRequest.setSetDate(userFlowDailyData.getSetDate());
        // Sends whatever the last tap or preselection stored in selectedFlowType.
        todayProgressEditRequest.setPeriod(selectedFlowType);

        submitFlowType(todayProgressEditRequest);
    }

    public void submitFlowType(TodayProgressEditRequest todayProgressEditRequest)
    {
        // This dialog is hidden again by onCompleted, by onErrorFinished, or by onDestroy if the
        // fragment is destroyed first.
        AppUtils.showLoadingDialog(true);

        // onDestroy sets the field to null, so without this a save started afterwards would
        // dereference null.
        if (subscriptions == null){
            subscriptions = new CompositeSubscription();
        }

        // The request runs on a new thread, and the results are observed on the main thread
        // because the callbacks change dialogs and call the activity.
        subscriptions.add(ApiClient.getService().todayProgressEdit(todayProgressEditRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<TodayProgressEditResponse>()
                {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        // Alert with an empty title carrying the throwable's message.
                        DialogHelper.getInstance().showAlert(activity, "", e.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(TodayProgressEditResponse response) {
                        // On success, the held record's period is updated in place and the screen
                        // goes back. Otherwise the server's message is shown, and the selection
                        // and save button stay as they are for another attempt.
                        if (response.isSuccess()) {
                            // Update the existing data
                            userFlowDailyData.setPeriod(selectedFlowType);
                            activity.onBackPressed();
                        }
                        else{
                            DialogHelper.getInstance().showAlert(activity, "", response.getMessage());
                        }
                    }
                }));
    }
}
