/*
 * Alert screen that asks for today's basal body temperature and saves it. onCreate takes the
 * current alert from AlertManager and the temperature unit from preferences. Tapping the
 * temperature field opens a picker, whose result is shown and makes the save button visible.
 * Saving goes through DailyLogManager, which reports back through onResponse and the other
 * callbacks. When the server returns a BBT warning, a confirmation dialog opens, and confirming
 * posts the value straight through the API client in submitBbt, whose subscriptions are kept so
 * onDestroy can cancel them.
 */
package seldelor.com.seldelor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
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

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.manager.AlertManager;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.TodayProgressResponseData;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.model.response.TodayProgressEditResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as its own listener for three flows: save results from DailyLogManager, the picker's chosen
 * value, and the yes/no answer of the validation dialog.
 */
public class AlertBBTFragment extends AlertFragment implements DailyLogManager.DailyLogCallback, DailyLogBBTDialogFragment.OnBbtSelectedListener, ValidateDialogFragment.ValidateResultListener {

    private final String tag = AlertBBTFragment.class.getSimpleName();

    /**
     * Null until the picker first reports a value; bbtTapped passes it back to the picker so the
     * picker opens on the current choice.
     */
    private Double bbtValue;
    /**
     * Unit symbol shown after the degree sign in the hint and in the displayed value, and passed
     * to the picker; it is set only in onCreate, and only when arguments exist.
     */
    private String temperatureUnit;

    /**
     * Collects the subscriptions made in submitBbt. onDestroy unsubscribes it and sets it to null,
     * and submitBbt creates a new one when it finds null.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.btnRight)
    ImageButton btnRight;

    @BindView(R.id.tvAlertDesc)
    TextView tvAlertDesc;

    @BindView(R.id.tvBBTQuestion)
    TextView tvBBTQuestion;

    @BindView(R.id.tvBBT)
    TextView tvBBT;

    @BindView(R.id.btnSave)
    Button btnSave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate", "");

        // Without arguments, neither alertModel nor temperatureUnit is set here, yet setupViews
        // reads both.
        if (getArguments() != null) {
            alertModel = AlertManager.getInstance().getCurrentAlert();
            String unit = AppPreferences.getInstance().getBbtUnit();
            // isEmpty covers both null and "", and either case falls back to the unit string
            // resource.
            if (TextUtils.isEmpty(unit)) {
                unit = getResources().getString(R.string.daily_log_temperature_symbol_f);
            }

            temperatureUnit = unit;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreateView", "");
        View view = super.inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_alert_bbt);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews(View v) {
        ButterKnife.bind(this, v);

        // set up the learn more link
        setupLearnMoreLink();

        String question = getResources().getString(R.string.daily_log_question_bbt);
        // Wraps the question in a bold tag so that Html.fromHtml renders it in bold.
        question = "<b>" + question + "</b>";
        tvBBTQuestion.setText(Html.fromHtml(question));
        // The hint shows only the degree sign and the unit; for example, unit "C" gives the hint
        // "°C".
        tvBBT.setHint("\u00B0" + temperatureUnit);
        // The flag is set locally before AlertManager is told, so setting the screen up again for
        // the same alert does not repeat the markTaskRead call.
        if (!alertModel.isRead()) {
            alertModel.setRead(true);
            AlertManager.getInstance().markTaskRead(alertModel);
        }
    }

    @Override
    public void refreshViews(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onDestroy", "");

        // Cancels any confirmLogBBT request still in flight so its callbacks do not run against a
        // destroyed fragment. An unsubscribed CompositeSubscription also cancels anything added to
        // it later, which is why the field is nulled and submitBbt builds a new one.
        disposables.unsubscribe();
        disposables = null;
    }

    private void displayBbtValue(double value) {
        // Formats with two decimals, a space, the degree sign and the unit; for example, 36.5 with
        // unit "C" gives "36.50 °C". No locale is given, so the decimal separator follows the
        // device's default locale.
        tvBBT.setText(String.format("%.2f \u00B0%s", value, temperatureUnit));
    }

    /**
     * Makes the "learn more" phrase inside the BBT explanation a link that opens a web page, then
     * passes that span, together with the alert description and the position of its link text, to
     * DailyLogManager to fill tvAlertDesc. If the phrase is not found in the explanation, nothing
     * is set on tvAlertDesc.
     */
    private void setupLearnMoreLink() {
        String learnMoreText = activity.getResources().getString(R.string.learn_more_text);
        String fullText = activity.getResources().getString(R.string.daily_log_bbt_explanation);
        int start = fullText.indexOf(learnMoreText);
        if (start >= 0) {
            // The span end is exclusive; for example, a phrase of length 10 found at index 40
            // covers indexes 40 to 49.
            int end = start + learnMoreText.length();
            SpannableString spannableString = new SpannableString(fullText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String baseUrl = AppPreferences.getBaseUrl();
                    String url = baseUrl + "/basal-body-temperature/app-webview/";
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("argWebUrl", url);
                    activity.startActivity(intent);

                    // After the web view is launched, the dialog held by DialogHelper is
                    // dismissed.
                    Dialog dialog = DialogHelper.getInstance().getDialog();
                    dialog.dismiss();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the default link styling, then replaces the color with the app's
                    // primary color and forces an underline.
                    super.updateDrawState(ds);
                    ds.setColor(ColorUtils.getPrimaryColor(activity));
                    ds.setUnderlineText(true);
                }
            };
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CharSequence text = Html.fromHtml(alertModel.getDesc());
            String textString = text.toString();
            // indexOf returns -1 when the alert's link text is absent from the plain text of its
            // HTML description, and that value is passed on unchanged.
            int starter = textString.indexOf(alertModel.getLinkText());
            int ender = starter+alertModel.getLinkText().length();

            DailyLogManager.getInstance().createClickableSpan(text, tvAlertDesc, activity, starter, ender, spannableString);
        }
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        activity.finish();
    }

    @OnClick(R.id.tvBBT)
    void bbtTapped() {
        // The picker receives the unit and, only when a value already exists, that value under
        // "doubleValue".
        DailyLogBBTDialogFragment bbtDialog = new DailyLogBBTDialogFragment();
        Bundle bbtBundle = new Bundle();
        bbtBundle.putString("unit", temperatureUnit);
        if (bbtValue != null) {
            bbtBundle.putDouble("doubleValue", bbtValue);
        }
        bbtDialog.setArguments(bbtBundle);
        bbtDialog.setOnBbtSelectedListener(this);
        bbtDialog.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public void onBbtSelected(double value) {
        bbtValue = value;
        displayBbtValue(value);

        // The save button appears only after a value has been chosen, so the request below carries
        // the picked value.
        btnSave.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnSave)
    void saveTapped() {
        // Dates the request with LogPeriodManager's format of the current time. The loading dialog
        // is shown before the asynchronous call, and the clearCurrentActivity and onPostError
        // callbacks hide it.
        TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(LogPeriodManager.formatDate(new DateTime()));
        request.setBBT(bbtValue);
        AppUtils.showLoadingDialog(true);
        DailyLogManager.getInstance().saveTodayProgress(request, this);
    }

    /**
     * Posts the temperature directly through the API client instead of DailyLogManager; it is
     * reached from onYes after the user confirms a warning. Work runs on a new thread and results
     * arrive on the main thread, so the callbacks can touch the UI.
     */
    public void submitBbt(TodayProgressEditRequest request) {
        if (disposables == null)
            disposables = new CompositeSubscription();

        Observable<TodayProgressEditResponse> ob = ApiClient.getService()
                .confirmLogBBT(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // A successful response finishes the screen with a result, and an unsuccessful one shows
        // the server's message. The loading dialog is hidden on completion, or once error handling
        // has finished.
        disposables.add(ob.subscribe(new ErrorHandlingSubscriber<TodayProgressEditResponse>() {
            @Override
            public void onCompleted() {
                AppUtils.showLoadingDialog(false);
            }

            @Override
            public void onUnhandledError(Throwable t) {
                DialogHelper.getInstance().showAlert(activity, "Whoops", t.getMessage());
            }

            @Override
            public void onErrorFinished(Throwable t) {
                AppUtils.showLoadingDialog(false);
            }

            @Override
            public void onNext(TodayProgressEditResponse response) {
                if (response.isSuccess()) {
                    sendResultAndFinish();
                } else {
                    DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
                }
            }
        }));
    }

    @Override
    public void onYes(String type) {
        // Only a confirmed BBT warning triggers a resubmission; any other validation type is
        // ignored. This path formats the date with DailyLogManager.formatCurrentDate.
        if (getResources().getString(R.string.error_type_bbt_warning).equals(type)) {
            TodayProgressEditRequest progressEditRequest = new TodayProgressEditRequest();
            progressEditRequest.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
            progressEditRequest.setBBT(bbtValue);
            submitBbt(progressEditRequest);
        }

    }

    @Override
    public void onNo(String type) {
    }

    @Override
    public void clearCurrentActivity() {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onError(Throwable e) {
        DialogHelper.getInstance().showAlert(activity, "Whoops", e.getMessage());
    }

    @Override
    public void onPostError(Throwable postError, TodayProgressEditRequest request) {
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onResponse(TodayProgressEditResponse response) {
        // A failed response whose error type is the BBT warning opens ValidateDialogFragment with
        // that type and the whole response; the user's answer comes back through onYes or onNo.
        // Any other failure, or a failure with no data, shows nothing here.
        if (response.isSuccess()) {
            sendResultAndFinish();
        } else {
            TodayProgressResponseData dataBean = response.getData();
            if ( dataBean != null) {
                String type = dataBean.getError_type();
                if (getResources().getString(R.string.error_type_bbt_warning).equals(type)) {
                    ValidateDialogFragment dialogFragment = new ValidateDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("validateType", getResources().getString(R.string.error_type_bbt_warning));
                    bundle.putSerializable("validateResponse", response);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setListener(this);
                    dialogFragment.show(getFragmentManager(), null);
                }
            }
        }
    }

    /**
     * The system back key behaves like the on-screen back button and finishes the host activity.
     */
    @Override
    public void onBackPressed() {
        backTapped();
    }
}
