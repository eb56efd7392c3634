/*
 * Details screen for one emotion or health category, named by the "emotionHealthType" argument. It
 * shows the category name and icon and a fully expanded checklist of that category's logging
 * preferences, taken from DailyLogManager. Each check change is saved right away as a one-entry
 * request dated today, with this fragment as the callback. A network error shows a toast, an
 * unsuccessful response shows an alert, and a post error navigates back.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.DailyLogEmotionHealthDetailsAdapter;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.LoggingPrefModel;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.utils.AppUtils;

public class DailyLogEmotionHealthDetailsFragment extends BackPressFragment
        implements
        DailyLogEmotionHealthDetailsAdapter.CheckListener,
        DailyLogManager.DailyLogCallback {

    private static final String TAG = DailyLogEmotionHealthDetailsFragment.class.getSimpleName();

    /**
     * Category key read from the arguments. It is used for the heading text, the icon lookup and
     * picking the category's models, so the arguments must be set before onCreate.
     */
    private String emotionHealthType;
    /**
     * Icon resource resolved once in onCreate and applied in setupViews.
     */
    private int imageResource;

    @BindView(R.id.lvEmotionHealthDetails)
    ExpandableHeightListView lvEmotionHealthDetails;
    @BindView(R.id.btnBack)
    View btnBack;
    @BindView(R.id.tvEmotionHealthDetails)
    TextView tvEmotionHealthDetails;
    @BindView(R.id.ivEmotionHealthDetails)
    ImageView ivEmotionHealthDetails;

    private DailyLogEmotionHealthDetailsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            emotionHealthType = bundle.getString("emotionHealthType");
            imageResource = DailyLogManager.getCategoryIcon(emotionHealthType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState,
                R.layout.fragment_emotion_health_details);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        // The back button is made visible explicitly here.
        btnBack.setVisibility(View.VISIBLE);

        tvEmotionHealthDetails.setText(emotionHealthType);

        // Expanded mode makes the list measure all its rows instead of scrolling on its own.
        lvEmotionHealthDetails.setExpanded(true);

        adapter = new DailyLogEmotionHealthDetailsAdapter(activity,
                new ArrayList<LoggingPrefModel>(DailyLogManager.getInstance().getModelMapsByCategory(emotionHealthType).values()));
        adapter.setCheckListener(this);
        lvEmotionHealthDetails.setAdapter(adapter);

        ivEmotionHealthDetails.setImageResource(imageResource);

        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Drops DailyLogManager's subscriptions so a save still in flight does not call back into
        // this destroyed fragment.
        DailyLogManager.getInstance().clearSubscriptions();
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.onBackPressed();
    }

    @Override
    public void clearCurrentActivity() {

    }

    @Override
    public void onError(Throwable throwable) {
        // ApiClient turns the throwable into text for the toast.
        AppUtils.showToast(ApiClient.getErrorMessage(throwable));
    }

    @Override
    public void onPostError(Throwable throwable, TodayProgressEditRequest request) {
        // After a failed post the screen closes.
        activity.onBackPressed();
    }

    @Override
    public void onResponse(TodayProgressEditResponse response) {
        if (!response.isSuccess()) {
            // A response that arrives but is not successful keeps the screen open and shows its
            // message.
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }

    @Override
    public void onCheckChanged(LoggingPrefModel loggingPrefModel) {
        TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        // Writes this preference into the new request as set or cleared, depending on its current
        // checked state, so each tap sends only that one entry.
        DailyLogManager.getInstance().applyLoggingPref(request, loggingPrefModel, loggingPrefModel.isChecked());
        DailyLogManager.getInstance().saveTodayProgress(request, this);
    }

    @Override
    public void onBackPressed() {
        // Hardware back uses the same path as the on-screen back button.
        backTapped();
    }
}
