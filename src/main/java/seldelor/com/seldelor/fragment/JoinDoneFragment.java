/*
 * Final registration screen thanking the user, which logs its lifecycle steps to Crashlytics.
 * setupViews binds the views and hides the back button. Continue sends a register thank-you event
 * to the analytics tracker and replaces the content container with MainFragment. A touch on the
 * scroll view hides the keyboard, and the back key finishes the activity and ends the process.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.gms.analytics.HitBuilders;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.utils.AppUtils;

public class JoinDoneFragment extends BackPressFragment {
    private static final String TAG = JoinDoneFragment.class.getSimpleName();

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreateView", "");
        // Views are not bound here; binding happens in setupViews.
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_join_done);

        return view;
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        refreshViews(view);

        btnBack.setVisibility(View.GONE);
    }

    @Override
    public void refreshViews(View view) {

    }

    @OnClick(R.id.btnContinue)
    void submitTapped() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- Thank You", "");

        // The analytics event is sent before navigating, using category and action texts from
        // string resources.
        OCApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.ga_event_category_register))
                .setAction(getString(R.string.ga_event_action_thankyou))
                .build());

        MainFragment fragment = new MainFragment();
        AppUtils.replaceFragment(activity, fragment, R.id.entry_content_view, false, true);
    }

    @OnTouch(R.id.scrollView)
    boolean onTouch(View view, MotionEvent motionEvent) {
        // hide keyboard onTouchListener
        AppUtils.hideKeyboard(activity);
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
        return false;
    }

    @Override
    public void onBackPressed() {
        activity.finish();
        // System.exit(0) terminates the whole process right after the activity is finished.
        System.exit(0);
    }
}
