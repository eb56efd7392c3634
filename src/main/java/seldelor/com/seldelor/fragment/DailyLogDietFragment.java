/*
 * Daily-log screen listing diet options, each with a rating, in a ListView that has a header and
 * footer. The adapter is built from the option models held by the DailyLogManager singleton, and
 * rating changes come back through onRateChanged. Each change is written both into the manager's
 * shared edit request and into a new single-field request dated today, and only the new request is
 * sent. Network results come back through the DailyLogCallback methods, of which only onError
 * shows anything.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.DailyLogDietAdapter;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.DietOptionModel;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;

public class DailyLogDietFragment extends BaseFragment
    implements
        DailyLogDietAdapter.RateListener,
        DailyLogManager.DailyLogCallback {
    private final String TAG = DailyLogDietFragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.lvDietOptions)
    ListView lvDietOptions;

    /**
     * Created in setupListView over the manager's diet option list. onRateChanged refreshes it
     * after each rating change.
     */
    private DailyLogDietAdapter adapter;

    private View headerView;
    private View footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent because ListView adds them itself as header and footer rows.
        headerView = inflater.inflate(R.layout.daily_log_diet_details_header, null);
        footerView = inflater.inflate(R.layout.daily_log_diet_details_footer, null);

        View view = inflateCachedView(inflater, container, savedInstanceState,
                R.layout.fragment_daily_log_diet);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        // Binds against the view passed in, which may be a cached one rather than the view
        // inflated in onCreateView.
        ButterKnife.bind(this, view);
        setupListView();
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        DailyLogManager manager = DailyLogManager.getInstance();
        // Releases the manager's pending subscriptions so that callbacks for requests still in
        // flight are not delivered to this destroyed fragment.
        manager.clearSubscriptions();
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // Back goes through the activity's own back handling, unlike DOBFragment, which finishes
        // the activity.
        activity.onBackPressed();
    }

    private void setupListView() {
        // Header and footer are added before setAdapter, which older ListView versions require.
        lvDietOptions.addHeaderView(headerView);
        lvDietOptions.addFooterView(footerView);

        adapter = new DailyLogDietAdapter(activity,
                DailyLogManager.getInstance().getDietOptionModels());
        adapter.setRateListener(this);
        lvDietOptions.setAdapter(adapter);
    }

    @Override
    public void onRateChanged(DietOptionModel model) {
        // Redraws the rows so the new rating shows at once, without waiting for the server.
        adapter.notifyDataSetChanged();

        // Update the shared edit request as well as the one sent for this change
        TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        // The shared request keeps every field edited so far. The request built above carries only
        // this one field plus today's date.
        DailyLogManager.getInstance().writeIntField(DailyLogManager.getInstance().getDailyLogEditRequest(),
                model.getField(),
                model.getRate());
        DailyLogManager.getInstance().writeIntField(request, model.getField(), model.getRate());

        DailyLogManager.getInstance().saveTodayProgress(request, this);
    }

    @Override
    public void clearCurrentActivity() {

    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable != null) {
            // Errors with no throwable are ignored. Otherwise the message is shown in an alert
            // with an empty title.
            DialogHelper.getInstance().showAlert(activity, "", throwable.getMessage());
        }
    }

    @Override
    public void onPostError(Throwable throwable, TodayProgressEditRequest request) {
    }

    @Override
    public void onResponse(TodayProgressEditResponse response) {
    }
}
