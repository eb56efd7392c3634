/*
 * Shows the days of the current user period in a swipeable endless list and turns swipe, delete
 * and flow actions into server edits or screen changes. onCreate reads the type argument and takes
 * the current period and period list from the LogPeriodManager singleton; setupViews builds the
 * adapter and header from them. Add and edit requests run on a new thread. On success the fragment
 * registers itself as the manager's callback and asks the manager to refetch, so
 * onNext(UserPeriodsResponse) can find the period again by start date, refresh the adapter and
 * retitle the header. onDestroy cancels the shared CompositeSubscription.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.eldaza.views.EndlessListView;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.LogPeriodDetailsAdapter;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.UserFlowDailyData;
import seldelor.com.seldelor.model.UserPeriod;
import seldelor.com.seldelor.model.UserPeriodWrapper;
import seldelor.com.seldelor.model.request.UserPeriodEditRequest;
import seldelor.com.seldelor.model.response.UserPeriodsAddResponse;
import seldelor.com.seldelor.model.response.UserPeriodsResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.OnCompleteListener;
import seldelor.com.seldelor.utils.Validator;
import seldelor.com.seldelor.view.LogPeriodDetailsHeaderView;

import rx.schedulers.Schedulers;

public class LogPeriodDetailsFragment extends BackPressFragment implements
        LogPeriodDetailsAdapter.PeriodActionListener,
        LogPeriodManager.LogPeriodCallback {

  private static final String TAG = LogPeriodDetailsFragment.class.getSimpleName();
  @BindView(R.id.lvLogPeriodDetails) EndlessListView lvLogPeriodDetails;
  @BindView(R.id.btnBack) ImageButton btnBack;
  @BindView(R.id.ivLogo) ImageView ivLogo;
  @BindView(R.id.btnRight) ImageButton btnRight;
  private LogPeriodDetailsAdapter adapter;
  private String logPeriodType;
  private String periodTitle;
  /**
   * Snapshot of the manager's list taken in onCreate; onNext gives the adapter a fresh list but
   * leaves this field as it was.
   */
  private List<UserPeriod> periods;
  private UserPeriod currentPeriod;
  /**
   * The period returned by the last successful add or edit; after the refetch, findSelectedPeriod
   * matches on its start date.
   */
  private UserPeriod selectedPeriod;
  private LogPeriodDetailsHeaderView headerView;
  /**
   * onDestroy unsubscribes and nulls this; editPeriod creates a new one when it finds null.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Closes every open swipe row on scroll, so a row left dragged open does not stay open while
   * other rows move past it.
   */
  private EndlessListView.OnListScrollListener loadMoreListener = new EndlessListView.OnListScrollListener() {
    @Override public void onScrolled() {
      adapter.closeAllItems();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (null != bundle) {
      logPeriodType = bundle.getString("logPeriodType");
    }
    // Both the period and the list must be read before updateTitle, which skips the title when
    // either is null.
    currentPeriod = LogPeriodManager.getInstance().getCurrentUserPeriod();
    periods = LogPeriodManager.getInstance().getCurrentUserPeriodList();
    updateTitle();
  }

  /**
   * When the current period or the list is null, periodTitle keeps its old value, which is null on
   * the first call. Otherwise it is the predicted-period string, or "Period Starting " plus the
   * start date as formatted by formatDateStringAsMonthDay.
   */
  private void updateTitle() {
    if (null != currentPeriod && null != periods) {
      if (currentPeriod.isPredicted()) {
        periodTitle = getResources().getString(R.string.predicted_period);
      } else {
        periodTitle = "Period Starting " + LogPeriodManager.formatDateStringAsMonthDay(currentPeriod.getStart_date());
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_log_period_details);
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Hides any loading dialog a pending request left up before the fragment pauses.
   */
  @Override public void onPause() {
    AppUtils.showLoadingDialog(false);
    super.onPause();
  }

  @Override public void setupViews(View rootView) {
    ButterKnife.bind(this, rootView);

    // Built from the period and list captured in onCreate, so this depends on onCreate having run
    // first.
    adapter = new LogPeriodDetailsAdapter(activity, periods, currentPeriod);

    lvLogPeriodDetails.setAdapter(adapter);
    // Routes the adapter's swipe, delete and flow callbacks to this fragment.
    adapter.setListener(this);
    lvLogPeriodDetails.setOnListScrollListener(loadMoreListener);
    // Starts with the title computed in onCreate; onNext later replaces it through setHeaderText.
    headerView = new LogPeriodDetailsHeaderView(activity, periodTitle);
    lvLogPeriodDetails.addHeader(headerView);
    refreshViews(rootView);
  }

  /**
   * Plays a hint on the list's second child: it opens that row from the left edge with the
   * argument 500, and the completion listener closes it again. The Validator lets AppUtils check
   * that child first. A cast failure is printed and counts as invalid, and a missing child also
   * yields false. Otherwise the SwipeLayout's d() result decides.
   */
  @Override public void refreshViews(View v) {
    AppUtils.autoToggleItemAt(lvLogPeriodDetails, true, SwipeLayout.DragEdge.Left, 1, 500, new OnCompleteListener() {
      @Override public void onComplete() {
        AppUtils.autoToggleItemAt(lvLogPeriodDetails, false, 1, 500, null, null);
      }
    }, new Validator() {
      @Override public boolean isValid() {
        SwipeLayout swipeLayout = null;
        try {
          swipeLayout = (SwipeLayout) lvLogPeriodDetails.getChildAt(1);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        if (null != swipeLayout) {
          return swipeLayout.d();
        }
        return false;
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
    AppUtils.showLoadingDialog(false);
    // Cancels any add or edit still in flight, so its callbacks stop reaching this fragment's
    // views. Nulling the field tells editPeriod to create a new one.
    if (null != subscriptions) {
      subscriptions.unsubscribe();
      subscriptions = null;
    }
    // The refetch after a successful add or edit is started through the manager, not through
    // subscriptions, so the manager is told to unsubscribe as well.
    LogPeriodManager.getInstance().unsubscribe();
  }

  @OnClick(R.id.btnBack) void backTapped() {
    activity.onBackPressed();
  }

  /**
   * Sends the edit on a new thread and handles the result on the main thread; onCompleted or
   * onErrorFinished hides the loading dialog. On success it keeps the returned period and starts a
   * refetch whose result arrives in onNext(UserPeriodsResponse). A failed response makes the list
   * visible again and shows the server message.
   */
  private void editPeriod(UserPeriodEditRequest request) {
    AppUtils.showLoadingDialog(true);
    if (null == subscriptions) subscriptions = new CompositeSubscription();
    subscriptions.add(ApiClient.getService().userPeriodsEdit(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber<UserPeriodsAddResponse>() {
              @Override public void onCompleted() {
                AppUtils.showLoadingDialog(false);
              }

              @Override public void onUnhandledError(Throwable e) {
                DialogHelper.getInstance().showAlert(activity, "Whoops", e.getMessage());
              }

              @Override public void onErrorFinished(Throwable e) {
                AppUtils.showLoadingDialog(false);
                lvLogPeriodDetails.setVisibility(View.VISIBLE);
              }

              @Override public void onNext(UserPeriodsAddResponse response) {
                if (response.isSuccess()) {
                  lvLogPeriodDetails.finishLoading();
                  selectedPeriod = response.getData().getUserPeriod();
                  // The callback has to be set before fetchUserPeriods, so the refreshed list is
                  // delivered to this fragment.
                  LogPeriodManager.getInstance().setUserPeriodCallback(LogPeriodDetailsFragment.this);
                  LogPeriodManager.getInstance().fetchUserPeriods();
                } else {
                  lvLogPeriodDetails.setVisibility(View.VISIBLE);
                  DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
                }
              }
            })
    );
  }

  /**
   * Follows the same flow as editPeriod, but it posts only a start date taken from the swiped day
   * and does not call finishLoading.
   */
  private void addPeriod(UserPeriod userPeriod) {
    AppUtils.showLoadingDialog(true);
    UserPeriodEditRequest request = new UserPeriodEditRequest();
    request.setStart_date(LogPeriodManager.formatDate(userPeriod.getStartDateTime()));
    subscriptions.add(ApiClient.getService().userPeriodsAdd(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber<UserPeriodsAddResponse>() {
              @Override public void onCompleted() {
                AppUtils.showLoadingDialog(false);
              }

              @Override public void onUnhandledError(Throwable e) {
                DialogHelper.getInstance().showAlert(activity, "Whoops", e.getMessage());
              }

              @Override public void onErrorFinished(Throwable e) {
                AppUtils.showLoadingDialog(false);
                lvLogPeriodDetails.setVisibility(View.VISIBLE);
              }

              @Override public void onNext(UserPeriodsAddResponse response) {
                if (response.isSuccess()) {
                  selectedPeriod = response.getData().getUserPeriod();
                  LogPeriodManager.getInstance().setUserPeriodCallback(LogPeriodDetailsFragment.this);
                  LogPeriodManager.getInstance().fetchUserPeriods();
                } else {
                  lvLogPeriodDetails.setVisibility(View.VISIBLE);
                  DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
                }
              }
            })
    );
  }

  /**
   * Returns the first period in the manager's wrapper list whose start date string equals
   * selectedPeriod's, or null when none matches. It returns the manager's own object, not the
   * server's response object. selectedPeriod must be non-null, which holds when this runs after a
   * successful add or edit.
   */
  private UserPeriod findSelectedPeriod() {
    for (UserPeriodWrapper wrapper : LogPeriodManager.getInstance().getCurrentPeriodWrapperList()) {
      if (wrapper.getUserPeriod().getStart_date().equals(selectedPeriod.getStart_date())) {
        return wrapper.getUserPeriod();
      }
    }
    return null;
  }

  /**
   * The logPeriodType parameter shadows the field. NoStart adds a period starting on the swiped
   * day. NoEnd and StartEnd change the current period's end date. Any other type does nothing. The
   * list becomes visible again in a successful onNext, or when the add or edit request fails.
   */
  @Override public void onSwipeAction(UserPeriod selectedPeriod, final UserPeriod currentPeriod, final String logPeriodType) {
    // The literal is compared on the left, so a null type falls through both branches and nothing
    // happens.
    if ("logPeriodTypeNoStart".equals(logPeriodType)) {
      lvLogPeriodDetails.setVisibility(View.INVISIBLE);
      addPeriod(selectedPeriod);
    } else if ("logPeriodTypeNoEnd".equals(logPeriodType)
            || "logPeriodTypeStartEnd".equals(logPeriodType)) {
      lvLogPeriodDetails.setVisibility(View.INVISIBLE);
      UserPeriodEditRequest request = new UserPeriodEditRequest();
      // The edit keeps the current period's start date and sets its end to the swiped day's date.
      // Swiping the fourth day of a period ends the period on that day.
      request.setStart_date(LogPeriodManager.formatDate(currentPeriod.getStartDateTime()));
      request.setEnd_date(LogPeriodManager.formatDate(selectedPeriod.getStartDateTime()));
      editPeriod(request);
    }
  }

  /**
   * Opens the delete confirmation screen in the log report container with the swiped period as a
   * serializable argument; nothing is deleted here.
   */
  @Override public void onDeleteClick(UserPeriod selectedPeriod, final UserPeriod currentPeriod, final String logPeriodType) {
    Fragment confirmDeleteFragment = new ConfirmDeletePeriodFragment();
    Bundle args = new Bundle();
    args.putSerializable("userPeriod", selectedPeriod);
    confirmDeleteFragment.setArguments(args);
    AppUtils.replaceFragment(activity, confirmDeleteFragment, R.id.log_report_content_view, true, true);
  }

  /**
   * When the day has no flow data yet, this creates a record dated to the day's start and attaches
   * it to the passed period, which keeps it after this call. The flow screen then always receives
   * a non-null record.
   */
  @Override public void onFlowClick(UserPeriod selectedPeriod, final UserPeriod currentPeriod, final String logPeriodType) {
    Fragment selectFlowFragment = new SelectFlowFragment();
    Bundle args = new Bundle();
    if (null == selectedPeriod.getUserFlowDailyData()) {
      final UserFlowDailyData data = new UserFlowDailyData();
      data.setSetDate(LogPeriodManager.formatDate(selectedPeriod.getStartDateTime()));
      selectedPeriod.setUserFlowDailyData(data);
    }
    args.putSerializable("userFlowDailyData", selectedPeriod.getUserFlowDailyData());
    selectFlowFragment.setArguments(args);
    AppUtils.replaceFragment(activity, selectFlowFragment, R.id.log_report_content_view, true, true);
  }

  @Override public void clearCurrentActivity() {
    AppUtils.showLoadingDialog(false);
  }

  @Override public void onCustomError(Throwable e) {
    DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
  }

  @Override public void onPostError(Throwable e) {
    AppUtils.showLoadingDialog(false);
  }

  /**
   * Handles the refetched list. It shows the list, finds the period that was just added or edited
   * in the manager's fresh data, logs it through the manager, and points the adapter at it and at
   * the new list. It then makes that period current and recomputes the header. If no period
   * matches, period is null and updateTitle keeps the old title.
   */
  @Override public void onNext(UserPeriodsResponse response) {
    if (response.isSuccess()) {
      lvLogPeriodDetails.setVisibility(View.VISIBLE);
      UserPeriod period = findSelectedPeriod();
      LogPeriodManager.getInstance().logPeriod(period);
      adapter.setSelectedPeriod(period);
      adapter.setPeriods(LogPeriodManager.getInstance().getCurrentUserPeriodList());
      adapter.notifyDataSetInvalidated();
      currentPeriod = period;
      updateTitle();
      headerView.setHeaderText(periodTitle);
    } else {
      DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops),
              response.getMessage());
    }
  }

  /**
   * The system back key takes the same path as the back button.
   */
  @Override public void onBackPressed() {
    backTapped();
  }
}
