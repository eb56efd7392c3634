/*
 * Shows the detail rows of one user cycle, lets the user open a logging screen from three of those
 * rows, and reloads the cycle when that screen returns. The cycle comes from the fragment
 * arguments in onCreate, and setupViews turns it into list rows through ReportManager. A tap on a
 * matching row starts LogReportActivity for request code 104. When that result arrives,
 * clearCurrentActivity registers this fragment as the shared ReportManager's callback and fetches
 * all user cycles, and onSuccess swaps in the cycle with the same start date and rebuilds the
 * rows. The loading dialog shown before the fetch is hidden again in onComplete, onPostError or
 * onDestroy.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.ReportDetailsAdapter;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.manager.ReportManager;
import seldelor.com.seldelor.model.ReportDetailsModel;
import seldelor.com.seldelor.model.UserCycleData;
import seldelor.com.seldelor.model.response.UserCyclesResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.utils.AppUtils;

public class ReportDetailsFragment extends BackPressFragment implements ReportManager.Callback {
    private final String tag = ReportDetailsFragment.class.getSimpleName();
    @BindView(R.id.lvReportDetails)
    ListView lvReportDetails;

    /**
     * The cycle this screen describes; it starts as the "userCycle" argument and is replaced by
     * the refreshed copy in updateCycle, so its start date is the key used to find it again.
     */
    private UserCycleData.UserCycle userCycle;
    private  ReportDetailsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        // With no arguments userCycle stays null, and setupViews passes that null on to
        // buildDetailsModels.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userCycle = (UserCycleData.UserCycle) bundle.getSerializable("userCycle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_report_details);
        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        List<ReportDetailsModel> items = ReportManager.buildDetailsModels(userCycle);
        adapter = new ReportDetailsAdapter(activity, items);
        lvReportDetails.setAdapter(adapter);

        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Hides a loading dialog that a pending fetch may still be showing, and clears the shared
        // ReportManager's subscriptions, since this fragment may be its registered callback.
        AppUtils.showLoadingDialog(false);
        ReportManager.getInstance().clearSubscriptions();
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnItemClick(R.id.lvReportDetails)
    void reportDetailsItemTapped(AdapterView<?> parent, View view, int position, long id) {
        ReportDetailsModel item = adapter.getItem(position);

        // Rows are told apart by comparing their title with the string resources, so a title that
        // matches none of the three does nothing, and changing those strings or the model titles
        // changes which rows navigate.
        if (getResources().getString(R.string.report_details_period_days).equals(item.getTitle())) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "LogPeriodType");
            intent.putExtra("periodStartDate", userCycle.getStart_date());
            startActivityForResult(intent, 104);

        } else if (getResources().getString(R.string.report_details_ovulated).equals(item.getTitle())) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "FertileWindowType");
            // Unlike the other two rows, this one sends a Date parsed from the ovulation date
            // string rather than the raw start date.
            intent.putExtra("currentDate", LogPeriodManager.parseDate(userCycle.getOvulation_date()).toDate());
            startActivityForResult(intent, 104);
        } else if (getResources().getString(R.string.report_details_days_logged).equals(item.getTitle())) {
            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "LoggedDataType");
            intent.putExtra("periodStartDate", userCycle.getStart_date());
            startActivityForResult(intent, 104);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any result code is accepted; only the request code decides whether the cycle is
        // reloaded.
        if (104 == requestCode) {
            clearCurrentActivity();
        }
    }

    public void clearCurrentActivity() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "performUserCycleChart", "");
        AppUtils.showLoadingDialog(true);

        // The callback must be set before the fetch starts so that onSuccess, onError and the
        // other callbacks reach this fragment.
        ReportManager.getInstance().setCallback(this);
        ReportManager.getInstance().fetchUserCycles();

    }

    @Override
    public void onComplete() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(UserCyclesResponse response) {
        // A response that arrives but reports failure shows its message in an alert and leaves the
        // list unchanged.
        if (response.isSuccess()) {
            UserCycleData data = response.getData();
            updateCycle(data);
        } else {
            reportError(response);
        }
    }

    private void reportError(UserCyclesResponse response) {
        DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.showToast(ApiClient.getErrorMessage(e));
    }

    @Override
    public void onPostError(Throwable e) {
        AppUtils.showLoadingDialog(false);
    }

    private void updateCycle(UserCycleData data) {
        // The first cycle whose start date equals the current one wins; if none matches, userCycle
        // and the rows stay as they were.
        for (UserCycleData.UserCycleWrapper wrapper : data.getUser_cycles()) {
            if (wrapper.getUserCycle().getStart_date().equals(userCycle.getStart_date())) {
                userCycle = wrapper.getUserCycle();
                adapter.replaceItems(ReportManager.getInstance().buildDetailsModels(userCycle));
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        backTapped();
    }
}
