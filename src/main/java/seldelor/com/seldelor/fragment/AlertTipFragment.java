/*
 * Shows one tip alert taken from AlertManager's current alert, marks it read the first time it is
 * shown, and lets the user like it once. onCreate reads the tip, setupViews renders it through
 * showTip and reports the read state, and likeTapped sends a like request in the background before
 * updating the tip locally and redrawing. Network work goes into a CompositeSubscription that
 * onDestroy unsubscribes and clears.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AlertManager;
import seldelor.com.seldelor.model.AlertViewModel;
import seldelor.com.seldelor.model.request.AlertLikeRequest;
import seldelor.com.seldelor.model.response.AlertNotifResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AlertTipFragment extends BackPressFragment {

    private final String tag = AlertTipFragment.class.getSimpleName();
    @BindView(R.id.tvTipTitle)
    TextView tvTipTitle;
    @BindView(R.id.tvTipDesc)
    TextView tvTipDesc;
    @BindView(R.id.tvLikeDesc)
    TextView tvLikeDesc;
    @BindView(R.id.btnLike)
    ImageButton btnLike;

    /**
     * Set in onCreate only when the fragment has arguments; setupViews, likeTapped and showTip all
     * read it, so it must be set before the views are set up.
     */
    private AlertViewModel tip;

    /**
     * Holds in-flight like requests so onDestroy can cancel them; it is nulled there and rebuilt
     * by sendLike if needed.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
        if (getArguments() != null) {
            // The arguments themselves are not read; their presence alone decides whether the
            // manager's current alert is taken.
            tip = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_tip);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View v) {
        ButterKnife.bind(this, v);

        showTip();
        // The flag is flipped locally before the manager is told, so the tip is reported read only
        // the first time it is opened.
        if (!tip.isRead()) {
            tip.setRead(true);
            AlertManager.getInstance().markAlertRead(tip);
        }

        refreshViews(v);
    }

    @Override
    public void refreshViews(View v) {

    }

    @Override
    public void onBackPressed() {
        backTapped();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.btnLike)
    void likeTapped() {
        // A tip already liked ignores further taps, so likeTapped sends at most one like request
        // per tip object.
        if (!tip.isLiked()) {
            AlertLikeRequest alertLikeRequest = new AlertLikeRequest();
            alertLikeRequest.setTip_id(tip.getTipId());
            sendLike(alertLikeRequest);

            // The tip is marked liked and redrawn right away, without waiting for the request; the
            // response callbacks below do nothing.
            tip.setLiked(true);
            showTip();
        }
    }

    private void showTip() {
        tvTipTitle.setText(tip.getTitle());
        AppUtils.setHtmlText(tvTipDesc, tip.getDesc(), this);

        if (tip.isLiked()) {
            tvLikeDesc.setText(getResources().getString(R.string.like_thankyou_msg));
            tvLikeDesc.setTextColor(ColorUtils.getAppOrange(activity));
            btnLike.setImageResource(R.drawable.thumbs_up_orange);
        } else {
            // Builds the count phrase for the other_like_msg format: a count of 1 gives "1 other",
            // while 3 gives "3 others" and 0 gives "0 others".
            String others = tip.getLikeCount() == 1 ? tip.getLikeCount() + " other" : tip.getLikeCount() + " others";

            tvLikeDesc.setText(getResources().getString(R.string.other_like_msg, others));
            tvLikeDesc.setTextColor(ColorUtils.getTextLightGrey(activity));
            btnLike.setImageResource(R.drawable.thumbs_up_grey);
        }
    }

    private void sendLike(AlertLikeRequest requestObj) {

        // Rebuilt when onDestroy has already nulled it, so a later call still has a container.
        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        subscriptions.add(ApiClient.getService()
                .alertLike(requestObj)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<AlertNotifResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onUnhandledError(Throwable error) {
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                    }

                    @Override
                    public void onNext(AlertNotifResponse response) {
                    }
                }));
    }
}
