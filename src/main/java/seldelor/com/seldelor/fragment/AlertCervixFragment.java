/*
 * Shows a cervix alert with three selectable options and saves the chosen one as today's cervical
 * monitoring value. onCreate takes the current alert from AlertManager. setupViews fills in the
 * description and a bold question, sizes the last option to the first option's measured width,
 * builds the description's clickable link using the cervix explanation text, and marks the alert
 * read once. A tap selects one option and shows Save. Save sends a TodayProgressEditRequest
 * through DailyLogManager with this fragment as the callback, and a successful response finishes
 * through sendResultAndFinish.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AlertManager;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.utils.AppUtils;

public class AlertCervixFragment extends AlertFragment implements DailyLogManager.DailyLogCallback {

    private final String tag = AlertCervixFragment.class.getSimpleName();



    @BindView(R.id.ivLogo) ImageView ivLogo;
    @BindView(R.id.btnRight) ImageButton btnRight;
    @BindView(R.id.tvAlertDesc) TextView tvAlertDesc;
    @BindView(R.id.tvBBTQuestion) TextView tvBBTQuestion;
    @BindView(R.id.tvCervixFLCD) TextView tvCervixFLCD;
    @BindView(R.id.tvCervixMedium) TextView tvCervixMedium;
    @BindView(R.id.tvCervixSHOW) TextView tvCervixSHOW;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.btnBack) ImageButton btnBack;

    /**
     * Integer from the tapped option's tag. It stays 0 until an option is tapped and is sent as
     * cervical_monitoring on save.
     */
    private int selectedCervixMonitoring;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        // Whether arguments exist, not what they contain, decides if the current alert is loaded.
        // setupViews needs alertModel to be non-null.
        if (getArguments() != null) {
            this.alertModel = AlertManager.getInstance().getCurrentAlert();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_cervix);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        // Clears the shared manager's subscriptions, because saveTodayProgress was handed this
        // fragment as its callback.
        DailyLogManager.getInstance().clearSubscriptions();
    }

    @Override public void setupViews(View view) {
        ButterKnife.bind(this, view);

        this.tvAlertDesc.setText(Html.fromHtml(this.alertModel.getDesc()));
        this.tvBBTQuestion.setText(Html.fromHtml(String.format("<b>%s</b>",
                getResources().getString(R.string.alert_cervix_question))));

        // keep the last option as wide as the first one
        this.tvCervixFLCD.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        // once: the relayout asked for below would call this again, without end
                        tvCervixFLCD.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The width is read inside the layout callback because getWidth returns 0
                        // until the view has been measured. For example, if the first option lays
                        // out at 240 px, the last option's layout width becomes 240 px, and
                        // requestLayout applies it.
                        int dimen = tvCervixFLCD.getWidth();
                        AlertCervixFragment.this.tvCervixSHOW.getLayoutParams().width = dimen;
                        AlertCervixFragment.this.tvCervixSHOW.requestLayout();
                    }
                });

        // find index of the valid link
        CharSequence sequence = Html.fromHtml(this.alertModel.getDesc());
        String mValidLink = this.alertModel.getLinkText();

        // indexOf returns -1 if the link text is missing from the displayed text, and the range -1
        // to length-1 is then passed on unchanged. When found, for example "Learn more" at 30, the
        // range is 30 to 40 with the end exclusive.
        int index = sequence.toString()
                .indexOf(mValidLink);

        int from = index;
        int to = from + mValidLink.length();
        // Unlike the cervical fluid alert, the explanation is passed here as a plain string,
        // without a clickable span of its own.
        String mLearnLink = this.activity.getResources()
                .getString(R.string.daily_log_cervix_explanation);
        DailyLogManager.getInstance()
                .createClickableSpan(sequence, this.tvAlertDesc, this.activity, from, to, mLearnLink);

        // The check means markTaskRead is called only while the alert is unread, and the local
        // flag is set first.
        if (!this.alertModel.isRead()) {
            this.alertModel.setRead(true);
            AlertManager.getInstance().markTaskRead(this.alertModel);
        }

        refreshViews(view);
    }

    @Override public void refreshViews(View view) {}

    @OnClick(R.id.btnBack) void backTapped() {
        this.activity.finish();
    }

    /**
     * Identity checks find the tapped view, so exactly one of the three options ends up selected.
     * The tag is read through toString, so it must be non-null and read as a decimal integer;
     * otherwise this method throws.
     */
    @OnClick({ R.id.tvCervixFLCD, R.id.tvCervixMedium, R.id.tvCervixSHOW }) void btnTapped(View btn) {
        this.tvCervixFLCD.setSelected(false);
        this.tvCervixMedium.setSelected(false);
        this.tvCervixSHOW.setSelected(false);

        if (btn == this.tvCervixFLCD) {
            this.tvCervixFLCD.setSelected(true);
        } else if (btn == this.tvCervixMedium) {
            this.tvCervixMedium.setSelected(true);
        } else if (btn == this.tvCervixSHOW) {
            this.tvCervixSHOW.setSelected(true);
        }

        this.selectedCervixMonitoring = Integer.parseInt(btn.getTag()
                .toString());

        // Save appears once an option has been chosen.
        this.btnSave.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnSave) void saveTapped() {
        submitProgress();
    }

    private void submitProgress() {
        // Hidden again in clearCurrentActivity or onPostError.
        AppUtils.showLoadingDialog(true);

        TodayProgressEditRequest request = new TodayProgressEditRequest();
        // Today's date in the device's default time zone, as formatted by LogPeriodManager.
        request.setSetDate(LogPeriodManager.formatDate(new DateTime()));
        request.setCervical_monitoring(this.selectedCervixMonitoring);

        DailyLogManager.getInstance().saveTodayProgress(request, this);
    }

    /* DailyLogManager callbacks */

    @Override public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override public void onError(Throwable error) {
        AppUtils.showToast(error.getMessage());
    }

    @Override public void onPostError(Throwable error, TodayProgressEditRequest request) {
        AppUtils.showLoadingDialog(false);
    }

    /**
     * On failure, the screen stays open and the server message is shown under a "Whoops" title.
     */
    @Override public void onResponse(TodayProgressEditResponse response) {
        if (response.isSuccess()) {
            sendResultAndFinish();
        } else {
            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
        }
    }

    /**
     * The back key behaves like the on-screen back button.
     */
    @Override public void onBackPressed() {
        backTapped();
    }

}
