/*
 * Shows the user's logged periods in an endless list with pull-to-refresh, opens a details screen
 * for a tapped period, and lets the user add a period by picking a date on a sliding calendar.
 * Loading goes through the LogPeriodManager singleton: the fragment registers itself as the
 * callback, asks the manager to fetch, and onNext then fills the adapter from the manager's
 * wrapper list. After a load it toggles the header hint and footer, shows a predicted-period
 * warning at most once, and opens the period named in the arguments, if any. Adding a period posts
 * a request through ApiClient and, on success, re-fetches through the same manager path. The
 * calendar is moved by a rebound spring whose value 1 tucks it up behind the header bar and 0
 * drops it just below.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.eldaza.views.EndlessListView;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.LogPeriodAdapter;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.manager.TabManager;
import seldelor.com.seldelor.model.UserPeriod;
import seldelor.com.seldelor.model.UserPeriodWrapper;
import seldelor.com.seldelor.model.request.UserPeriodEditRequest;
import seldelor.com.seldelor.model.response.UserPeriodsAddResponse;
import seldelor.com.seldelor.model.response.UserPeriodsResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.LogPeriodFooterView;
import seldelor.com.seldelor.view.LogPeriodHeaderView;
import seldelor.com.seldelor.view.SelectDateCalendarView;

import rx.schedulers.Schedulers;

public class LogPeriodFragment extends BackPressFragment implements SwipeRefreshLayout.OnRefreshListener, SpringListener, LogPeriodManager.LogPeriodCallback, LogPeriodWarningDialogFragment.WarningActionListener,
LogPeriodFooterView.FooterCallback, LogPeriodHeaderView.HeaderCallback,SelectDateCalendarView.DateSelectionCallback{

	private final String TAG = LogPeriodFragment.class.getSimpleName();

	private LogPeriodAdapter adapter;
	@BindView(R.id.lvLogPeriod)
	EndlessListView lvLogPeriod;
	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.vgLogPeriod)
	RelativeLayout vgLogPeriod;
	@BindView(R.id.headerBar)
	View headerBar;
	/**
	 * Set the first time the predicted-period dialog opens and never cleared, so later refreshes
	 * of this instance don't show it again.
	 */
	private boolean warningShown;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate", "");
		// The start date string is held until the first successful load, then matched against each
		// item's start_date by string equality.
		Bundle b = getArguments();
		if(b!=null) {
			pendingStartDate = b.getString("periodStartDate");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View rootView = inflateCachedView(inflater,container,savedInstanceState, R.layout.fragment_log_period);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void setupViews(View rootView) {
		ButterKnife.bind(this, rootView);

		TabManager.getInstance().setShouldRefreshMe(true);
		TabManager.getInstance().setShouldRefreshReportChart(true);
		TabManager.getInstance().setShouldRefreshReportCycle(true);

		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity)); // Set the progress color to the app color
		
		// The adapter starts empty; onNext swaps in the manager's list through replaceItems.
		adapter = new LogPeriodAdapter(activity, new ArrayList<>());
		lvLogPeriod.setAdapter(adapter);

		headerView = new LogPeriodHeaderView(activity);
		headerView.setCallback(this);

		footerView = new LogPeriodFooterView(activity);
		footerView.setCallback(this);

		// The header takes list position 0, so adapter item n sits at list position n + 1;
		// periodItemTapped and onWarningAcknowledged both rely on this shift.
		lvLogPeriod.addHeader(headerView);
		// The footer is not selectable and stays hidden until a load returns at least one item.
		lvLogPeriod.addFooterView(footerView,null,false);
		footerView.setVisibility(View.GONE);

		refreshViews(rootView);

		// The spring must exist before onCancel or onAddNewPeriod can run, since both set its end
		// value.
		calendarSpring = createCalendarSpring(selectPeriodCalendarView);
		selectPeriodCalendarView.setCallback(this);
	}

	@Override
	public void refreshViews(View rootView) {
		loadUserPeriods();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onDestroy", "");

		// Stops the spinner and cancels both the manager's fetch and any add request still in
		// flight; subscriptions is nulled, so addUserPeriod creates a new one if it is called
		// again.
		swipeRefreshLayout.setRefreshing(false);
		LogPeriodManager.getInstance().unsubscribe();
		if (subscriptions != null) {
			subscriptions.unsubscribe();
			subscriptions = null;
		}
	}

	@OnClick(R.id.btnBack)
	void backTapped(){
		// With a single back-stack entry the whole host activity is finished; otherwise the
		// activity's normal back handling pops the stack.
		if(getFragmentManager().getBackStackEntryCount()==1)
			activity.finish();
		else activity.onBackPressed();
	}

	@OnItemClick(R.id.lvLogPeriod)
	void periodItemTapped(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header and is ignored; tapping list position 3 opens adapter item 2.
		if(position>=1)
		openPeriodDetails(adapter.getItem(position - 1).getUserPeriod());
	}

	private static final int ADD_REPORTED_PERIOD_REQUEST_CODE = 112;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result from the pregnancy report screen is handled, and it refreshes just the
		// header's pregnancy entry, not the period list.
		if(requestCode==ADD_REPORTED_PERIOD_REQUEST_CODE&&resultCode== Activity.RESULT_OK) {
			headerView.updateReportedPregnancyVisibility();
		}
	}

	/*
	Make an attempt to open the log details view directly if provided a period start date.
	 */
	private String pendingStartDate;
	/**
	 * The period itself goes to LogPeriodManager.logPeriod rather than into the bundle; only its
	 * type string travels in the arguments.
	 */
	private void openPeriodDetails(UserPeriod userPeriod){
		Bundle bundle = new Bundle();
		bundle.putString("logPeriodType", LogPeriodManager.getInstance().getLogPeriodType(userPeriod));
		Fragment logPeriodDetailsFragment = new LogPeriodDetailsFragment();
		logPeriodDetailsFragment.setArguments(bundle);
		LogPeriodManager.getInstance().logPeriod(userPeriod);
		AppUtils.replaceFragment(activity, logPeriodDetailsFragment, R.id.log_report_content_view, true, true);
	}


	//Calendar and Spring Animation
	private Spring calendarSpring;
	private Spring createCalendarSpring(final View calendarView){
		final Spring spring = SpringSystem.create().createSpring();
		// Tension 50 and friction 12; with overshoot clamping the calendar stops at its end
		// position instead of bouncing past it.
		spring.setSpringConfig(new SpringConfig(50,12));
		spring.setOvershootClampingEnabled(true);
		spring.addListener(this);
		// The calendar's height is only known after layout, so the first layout pass stores it in
		// the view's tag and starts the spring at 1 (tucked away). The listener removes itself, so
		// this runs once. onSpringUpdate reads the height from this tag, so the spring must not
		// move before that first layout.
		calendarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				calendarView.setTag(calendarView.getHeight());
				calendarView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				spring.setCurrentValue(1);
			}
		});
		return spring;
	}

	@BindView(R.id.vSelectPeriodCalendar)
	SelectDateCalendarView selectPeriodCalendarView;

	private void showPredictedWarning(){
		int predictedPeriodCount = 0;
		try{
		// Any failure along this chain, such as a missing response or data, leaves the count at 0,
		// and no dialog is shown.
		predictedPeriodCount = LogPeriodManager.getInstance().getResponse().getData().getPredicted_periods().size();
		}catch(Exception e){e.printStackTrace();}
		if(!warningShown&&predictedPeriodCount>0){
			warningShown = true;
			LogPeriodWarningDialogFragment dialog = new LogPeriodWarningDialogFragment();
			dialog.setActionListener(this);
			Bundle bundle = new Bundle();
			bundle.putInt("predictedPeriodsCount",predictedPeriodCount);
			dialog.setArguments(bundle);
			dialog.show(getFragmentManager(), null);
		}
	}


	/**
	 * Shows the spinner and posts the new period on a new thread, with results delivered on the
	 * main thread. The subscription is kept so onDestroy can cancel it.
	 */
	private void addUserPeriod(UserPeriodEditRequest newPeriod) {
		com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- performUserPeriodAdd", "");
		swipeRefreshLayout.setRefreshing(true);

		// onDestroy nulls the container, so it is recreated on demand here.
		if(subscriptions==null)
		{
			subscriptions = new CompositeSubscription();
		}
		subscriptions.add(
				ApiClient.getService().userPeriodsAdd(newPeriod)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ErrorHandlingSubscriber<UserPeriodsAddResponse>() {

							@Override
							public void onCompleted() {
								swipeRefreshLayout.setRefreshing(false);
							}

							@Override
							public void onUnhandledError(Throwable e) {
								com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onCustomError", e.getLocalizedMessage());
								DialogHelper.getInstance().showAlert(activity, getResources().getString(R.string.whoops), e.getMessage());
							}

							@Override
							public void onErrorFinished(Throwable e) {
								com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onPostError", e.getLocalizedMessage());
								swipeRefreshLayout.setRefreshing(false);
							}

							@Override
							public void onNext(UserPeriodsAddResponse periodsAddResponse) {
								// On success the list is refreshed through the same manager path
								// as loadUserPeriods, so the new data arrives in
								// onNext(UserPeriodsResponse).
								if(periodsAddResponse.isSuccess()) {
									LogPeriodManager.getInstance().setUserPeriodCallback(LogPeriodFragment.this);
									LogPeriodManager.getInstance().fetchUserPeriods();
								}
								else {
									// A rejected add opens the validation dialog only when
									// log_date, compare_date and day_diff are all present;
									// otherwise a plain alert shows the server's message.
									if(periodsAddResponse.getData()!=null
											&&periodsAddResponse.getData().getLog_date()!=null
											&&periodsAddResponse.getData().getCompare_date()!=null
											&&periodsAddResponse.getData().getDay_diff()!=null) {
										ValidatePeriodDialogFragment dialog = new ValidatePeriodDialogFragment();

										Bundle bundle = new Bundle();
										bundle.putSerializable("validatePeriodResponse", periodsAddResponse);

										dialog.setArguments(bundle);
										dialog.show(getFragmentManager(), null);
									}
									else{
										DialogHelper.getInstance().showAlert(activity, "Whoops", periodsAddResponse.getMessage());
									}
								}
							}
						})
		);
	}

	/**
	 * Holds only add requests; period loads are owned and cancelled by LogPeriodManager.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();
	private void loadUserPeriods() {
		com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- performUserPeriod", "");
		swipeRefreshLayout.setRefreshing(true);
		// The callback is registered again before every fetch, so the manager's result is
		// delivered to this fragment.
		LogPeriodManager.getInstance().setUserPeriodCallback(this);
		LogPeriodManager.getInstance().fetchUserPeriods();
	}

	@Override
	public void onRefresh() {
		loadUserPeriods();
	}

	/**
	 * Manager callback that only stops the spinner.
	 */
	@Override
	public void clearCurrentActivity() {
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onCustomError(Throwable e) {
		com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onError", e.getLocalizedMessage());
		DialogHelper.getInstance().showAlert(activity, "Whoops", e.getMessage());
	}

	@Override
	public void onPostError(Throwable e) {
		com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onPostError", e.getLocalizedMessage());
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onNext(UserPeriodsResponse userPeriodsResponse) {
		com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onNext", String.valueOf(userPeriodsResponse.getData()));
		if (userPeriodsResponse.isSuccess()) {
			lvLogPeriod.finishLoading();

			adapter.replaceItems(LogPeriodManager.getInstance().getCurrentPeriodWrapperList());

			if(adapter.getCount()<1) {
				headerView.setSelectPeriodHintVisible(true);
				footerView.setVisibility(View.GONE);
			}
			else {
				headerView.setSelectPeriodHintVisible(false);
				footerView.setVisibility(View.VISIBLE);
			}

			showPredictedWarning();

			if(pendingStartDate!=null){
				UserPeriod p = findPeriodByStartDate(pendingStartDate);
				// Cleared before the lookup result is used, so the arguments' date is tried only
				// once, even when no item matches.
				pendingStartDate=null;
				if(p!=null){
					openPeriodDetails(p);
				}
			}
		} else {
			DialogHelper.getInstance().showAlert(activity, "Whoops", userPeriodsResponse.getMessage());
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the first item whose start_date string equals the given one exactly, or null if none
	 * match.
	 */
	private UserPeriod findPeriodByStartDate(String startDate){
		for(UserPeriodWrapper p : adapter.getItems()){
			if(p.getUserPeriod().getStart_date().equals(startDate))
				return p.getUserPeriod();
		}
		return null;
	}

	@Override
	public void onDateSelected(Date date) {
		UserPeriodEditRequest newUserPeriodRequest = new UserPeriodEditRequest();
		DateTime addPeriodDate = new DateTime(date);
		newUserPeriodRequest.setStart_date(LogPeriodManager.formatDate(addPeriodDate));
		addUserPeriod(newUserPeriodRequest);
		onCancel();
	}

	private LogPeriodHeaderView headerView;
	private LogPeriodFooterView footerView;

	@Override
	public void onCancel() {
		// End value 1 slides the calendar back up behind the header bar.
		calendarSpring.setEndValue(1);
	}

	@Override
	public void onAddNewPeriod() {
		// End value 0 drops the calendar to just below the header bar.
		calendarSpring.setEndValue(0);
	}

	@Override
	public void onReportPregnancy() {
		Intent intent = new Intent(activity,LogReportActivity.class);
		intent.putExtra("plusType","ChangePregnancyStatusType");
		startActivityForResult(intent,ADD_REPORTED_PERIOD_REQUEST_CODE);
	}

	@Override
	public void onAddOlderPeriod() {
		// Adding an older period uses the same calendar as adding a new one.
		onAddNewPeriod();
	}

	@Override
	public void onSpringUpdate(Spring spring) {
		float value = (float) spring.getCurrentValue();
		// The y position is the header height minus value × calendar height. With a 56 px header
		// and a 300 px calendar, value 1 gives −244, 0 gives 56 and 0.5 gives −94.
		float yAnimate = headerBar.getLayoutParams().height - value*(Integer)selectPeriodCalendarView.getTag();
		selectPeriodCalendarView.setY(yAnimate);
		selectPeriodCalendarView.requestLayout();
	}

	@Override
	public void onSpringAtRest(Spring spring) {

	}

	@Override
	public void onSpringActivate(Spring spring) {

	}

	@Override
	public void onSpringEndStateChange(Spring spring) {

	}

	@Override
	public void onWarningAcknowledged() {
		// Scans from the last item backwards for the highest-index predicted period, then stops
		// whether or not its row is visible. Its list position is i + 1 because of the header, and
		// its child index is that minus the first visible position. For example, first visible 2
		// and item 4 give list position 5 and child 3.
		int fRangeIdx = lvLogPeriod.getFirstVisiblePosition();
		int lRangeIdx = lvLogPeriod.getLastVisiblePosition();
		for(int i=adapter.getCount()-1;i>=0;i--){
			UserPeriodWrapper uw = adapter.getItems().get(i);
			if(uw.getUserPeriod().isPredicted()){
				if(i+1>=fRangeIdx&&i+1<=lRangeIdx) {
					Animation a = AnimationUtils.loadAnimation(activity, R.anim.scale_finite);
					lvLogPeriod.getChildAt(i + 1 - fRangeIdx).startAnimation(a);
				}
				break;
			}
		}
		adapter.getItems();
	}

	@Override
	public void onBackPressed() {
		// The hardware back key follows the same path as the on-screen back button.
		backTapped();
	}
}
