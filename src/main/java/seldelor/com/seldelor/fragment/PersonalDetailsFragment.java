/*
 * Shows the signed-in user's details as rows built from MoreManager's cached data and keeps them
 * current. The fragment registers on the event bus in onCreate and unregisters in onDestroy, so it
 * hears UserDetailsRefreshEvent even while its page is off screen. A reload runs
 * loadPersonalDetails, then MoreManager.loadUserDetailsView with this fragment as callback, then
 * onSuccess, which stores the data and posts the event; each subscriber, this one included,
 * answers with refreshViews, which only swaps the adapter rows.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.PersonalDetailsAdapter;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.eventbus.UserDetailsRefreshEvent;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.TitleValueModel;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.utils.AppUtils;

/**
 * "Your details" page of the settings pager: name, e-mail, date of birth, height, weight, location
 * and password, built by MoreManager from the user details SettingDetailsFragment has loaded. A
 * tapped row opens its editor in LogReportActivity. After a saved edit, or a unit change on the
 * preferences page, the details are loaded again and every page is told through
 * UserDetailsRefreshEvent.
 */
public class PersonalDetailsFragment extends BaseFragment implements MoreManager.UserDetailsViewCallback {

    private final String TAG = PersonalDetailsFragment.class.getSimpleName();

    // Request code of the editors; any RESULT_OK reloads the details.
    private static final int EDIT_DETAIL_REQUEST = 110;

    @BindView(R.id.lvPersonalDetails)
    ListView lvPersonalDetails;

    /**
     * Created in setupViews; the event handler checks it for null because an event may arrive
     * before the view is set up.
     */
    private PersonalDetailsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds a breadcrumb naming this class to crash reports.
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        EventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_personal_details);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A reload shows the loading dialog; hiding it here keeps it from outliving the fragment
        // when no callback has hidden it yet.
        AppUtils.showLoadingDialog(false);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        // The footer is added before setAdapter and is not selectable. Its position equals
        // adapter.getCount(), which the tap handler filters out.
        lvPersonalDetails.addFooterView(LayoutInflater.from(activity).inflate(R.layout.personal_details_footer_view, lvPersonalDetails, false), null, false);
        adapter = new PersonalDetailsAdapter(activity, new ArrayList<TitleValueModel>());
        lvPersonalDetails.setAdapter(adapter);

        // Fills the list at once from whatever MoreManager already holds.
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {
        // With no cached details the list stays as it is until a later UserDetailsRefreshEvent.
        if (MoreManager.getInstance().getUserDetailsData() != null) {
            adapter.replaceItems(MoreManager.getInstance().buildPersonalDetails(MoreManager.getInstance().getUserDetailsData()));
        }
    }

    @Subscribe
    public void onUserDetailsRefresh(UserDetailsRefreshEvent event) {
        if (adapter != null) {
            // getView() may be null here, but refreshViews does not use its argument.
            refreshViews(getView());
        }
    }

    /**
     * A unit change on the preferences page marks the details stale; they are loaded again when
     * this page is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps a hint given before the fragment is resumed from starting a load.
        // loadPersonalDetails clears the flag, so one unit change causes one load.
        if (isVisibleToUser && isResumed() && MoreManager.getInstance().isShouldRefreshPersonalDetails()) {
            loadPersonalDetails();
        }
    }

    @OnItemClick(R.id.lvPersonalDetails)
    void personalDetailsItemTapped(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the last row belong to the footer; with 7 rows the footer sits at 7, and
        // 7 >= getCount() returns.
        if (position >= adapter.getCount()) return;
        TitleValueModel model = adapter.getItem(position);
        Resources res = getResources();
        String title = model.getTitle();

        Intent intent = new Intent(activity, LogReportActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("value", model.getValue());

        // Rows are matched by their localized title text; a title that no branch knows reaches the
        // final return and opens nothing.
        if (res.getString(R.string.title_name).equals(title)) {
            intent.putExtra("plusType", "ChangeNameType");
        } else if (res.getString(R.string.title_email).equals(title)) {
            intent.putExtra("plusType", "ChangeEmailType");
        } else if (res.getString(R.string.title_date_of_birth).equals(title)) {
            intent.putExtra("plusType", "ChangeDOBType");
        } else if (res.getString(R.string.title_height).equals(title)) {
            intent.putExtra("plusType", "ChangeHeightType");
            intent.putExtra("pagerType", "pagerTypeHeight");
            intent.putExtra("unit", model.getUnitType());
        } else if (res.getString(R.string.title_weight).equals(title)) {
            intent.putExtra("plusType", "ChangeWeightType");
            intent.putExtra("pagerType", "pagerTypeWeight");
            intent.putExtra("unit", model.getUnitType());
        } else if (res.getString(R.string.title_my_location).equals(title)) {
            // ChangeLocationFragment updates this same model after saving.
            MoreManager.getInstance().setCurrentTitleValueModel(model);
            intent.putExtra("plusType", "ChangeLocationType");
            intent.putExtra("titleValueModel", model);
        } else if (res.getString(R.string.title_password).equals(title)) {
            intent.putExtra("plusType", "ChangePasswordType");
        } else {
            return;
        }
        startActivityForResult(intent, EDIT_DETAIL_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_DETAIL_REQUEST && resultCode == Activity.RESULT_OK) {
            loadPersonalDetails();
        }
    }

    private void loadPersonalDetails() {
        // The flag is cleared before the request, so becoming visible while the load runs does not
        // start a second one. clearCurrentActivity and onPostError hide the dialog.
        AppUtils.showLoadingDialog(true);
        MoreManager.getInstance().setShouldRefreshPersonalDetails(false);
        MoreManager.getInstance().loadUserDetailsView(this);
    }

    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onCustomError(Throwable e) {
        // Shows the error text from ApiClient but leaves the loading dialog as it is.
        AppUtils.showToast(ApiClient.getErrorMessage(e));
    }

    @Override
    public void onPostError(Throwable e) {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onSuccess(UserDetailsViewResponse response) {
        if (response.isSuccess()) {
            // The cached data is replaced before the event is posted, so every subscriber rebuilds
            // from the new data.
            MoreManager.getInstance().applyUserDetails(response.getData());
            EventBus.getInstance().post(new UserDetailsRefreshEvent());
        } else {
            // A failed answer keeps the cached details and shows the server's message.
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }
}
