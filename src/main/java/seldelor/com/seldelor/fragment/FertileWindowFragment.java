/*
 * Shows the fertile window for the date passed in the arguments, or for now. On setup it fetches
 * the window from the API, then fills a heading, a paragraph with a tappable link, a pie chart of
 * the chance, and a FertileChartView. The response is stored in a field because bindFertileWindow
 * and setLinkedParagraph both read it, and both run only after a successful response. Tapping the
 * paragraph link opens an info dialog; the link inside that dialog closes it and opens an article
 * in WebViewActivity. Back navigation either finishes the host activity or goes back a step.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.manager.PieChartHelper;
import seldelor.com.seldelor.model.response.FertileWindowResponse;
import seldelor.com.seldelor.model.response.MyJourneyResponseData;
import seldelor.com.seldelor.model.response.MyJourneyScore;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.FertileChartView;

import rx.schedulers.Schedulers;

public class FertileWindowFragment extends BackPressFragment {
    private final String TAG = FertileWindowFragment.class.getSimpleName();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The date this screen describes; it is also passed to FertileChartView.populate.
     */
    private DateTime currentDate;
    /**
     * The same date as the string the API call takes, built once in onCreate.
     */
    private String dateParam;
    /**
     * The last info dialog shown, kept so the link inside it can dismiss it before opening the
     * article.
     */
    private InfoDialogFragment infoDialog;

    private FertileWindowResponse response;

    @BindView(R.id.btnBack) ImageButton btnBack;
    @BindView(R.id.btnRight) ImageButton btnRight;
    @BindView(R.id.fertileChart) PieChart fertileChart;
    @BindView(R.id.ivLogo) ImageView ivLogo;
    @BindView(R.id.tvFertileHeading) TextView tvFertileHeading;
    @BindView(R.id.tvFertileDesc) TextView tvFertileDesc;
    @BindView(R.id.vFertileChart) FertileChartView vFertileChart;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        Bundle args = getArguments();

        if (args == null) {
            currentDate = new DateTime();
        } else {
            // The argument is passed to DateTime's Object constructor, which accepts instant types
            // such as Date, Long or DateTime.
            currentDate = new DateTime(args.getSerializable("currentDate"));
        }

        dateParam = LogPeriodManager.formatDate(currentDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = super.inflateCachedView(inflater, viewGroup, savedInstanceState, R.layout.fragment_fertile_window);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setupViews(View view) {
        // Binds against the view handed in here and then starts the request that fills it.
        ButterKnife.bind(this, view);

        clearCurrentActivity();
        refreshViews(view);
    }

    @Override
    public void refreshViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        // Hides the loading dialog in case the request is still running, since cancelling stops
        // the callbacks that would hide it.
        AppUtils.showLoadingDialog(false);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // With exactly one back stack entry the host activity is finished; otherwise the
        // activity's normal back handling runs.
        int backStackCount = getFragmentManager().getBackStackEntryCount();
        if (backStackCount == 1) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Fetches the fertile window for dateParam behind a loading dialog. The dialog closes on
     * completion or error, and a successful response is stored and bound to the views.
     */
    private void clearCurrentActivity() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- performFertileWindow", "");
        AppUtils.showLoadingDialog(true);
        getSubscriptions().add(ApiClient.getService().fertileWindow(dateParam)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<FertileWindowResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onCustomError", e.getLocalizedMessage());
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onPostError", e.getLocalizedMessage());
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(FertileWindowResponse fertileWindowResponse) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", String.valueOf(fertileWindowResponse.getData()));
                        if (fertileWindowResponse.isSuccess()) {
                            response = fertileWindowResponse;
                            bindFertileWindow();
                        } else {
                            // An unsuccessful response shows an alert and leaves the views
                            // unfilled.
                            DialogHelper.getInstance().showAlert(activity, "Whoops", fertileWindowResponse.getMessage());
                        }
                    }
                }));
    }

    /**
     * Both formats put the bold value above the word "Chance"; small screens get one more level of
     * big text.
     */
    private String getChanceFormat() {
        String percentFormat;
        if (AppUtils.isSmallScreen()) {
            percentFormat = "<big><big><font color=#344658><b>%s</b><br>Chance</font></big></big>";
        } else {
            percentFormat = "<big><font color=#344658><b>%s</b><br>Chance</font></big>";
        }
        return percentFormat;
    }

    private void bindFertileWindow() {
        fertileChart.setVisibility(View.VISIBLE);
        tvFertileHeading.setText(response.getData().getHeading());

        CharSequence paragraph = response.getData().getParagraph();
        setLinkedParagraph(paragraph, tvFertileDesc);

        // The chance value fills %s; a value of 30, for example, renders as a bold "30" over
        // "Chance".
        String percentText = String.format(getChanceFormat(),
                response.getData().getChance());
        Spanned percentChance = Html.fromHtml(percentText);

        // Wraps score and total in the MyJourney model because the pie helper takes that type;
        // only the fertile_window score is set.
        MyJourneyResponseData myJourneyResponseData = new MyJourneyResponseData();
        MyJourneyScore chartScore = new MyJourneyScore();
        chartScore.setCount(response.getData().getScore());
        chartScore.setTotal(response.getData().getTotal());
        myJourneyResponseData.setFertile_window(chartScore);

        PieChartHelper.drawFertileWindowChart(myJourneyResponseData, fertileChart, percentChance);

        vFertileChart.populate(response.getData(), currentDate);
    }

    private CharSequence buildWhyMessage() {
        // Renders the HTML string resource to styled text and makes the link-text substring
        // tappable. The link is found by its first occurrence in the rendered text, not in the
        // HTML source.
        String message = getResources().getString(R.string.fertile_window_why_msg);
        CharSequence multilineMsg = Html.fromHtml(message);

        SpannableString spannableMsg = new SpannableString(multilineMsg);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Closes the dialog first so it is not still open above the screen after returning
                // from the article.
                if (infoDialog != null) {
                    infoDialog.dismiss();
                }

                String url = AppPreferences.getBaseUrl() + "ovulation-symptoms-signs/app-webview/";
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("argWebUrl", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the primary colour and underlined, on top of the default link
                // styling.
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getPrimaryColor(activity));
                ds.setUnderlineText(true);
            }
        };
        String linkText = getResources().getString(R.string.fertile_window_why_msg_link_text);
        int startIndex = multilineMsg.toString().indexOf(linkText);
        spannableMsg.setSpan(clickableSpan, startIndex, startIndex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableMsg;
    }

    private void setLinkedParagraph(final CharSequence paragraph, TextView textView) {
        // Reads the link text from response, so response must be assigned first, as
        // bindFertileWindow does.
        SpannableString spannableDesc = new SpannableString(paragraph);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A new dialog is built on each tap, and the field keeps the latest one for the
                // inner link to dismiss.
                infoDialog = DialogHelper.getInstance().showInfoDialog(activity, null, buildWhyMessage(), null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getPrimaryColor(activity));
                ds.setUnderlineText(true);
            }
        };

        String linkText = response.getData().getLink_text();
        int startIndex = paragraph.toString().indexOf(linkText);
        // For "Your window. Why?" with link text "Why?", the span covers indices 13 to 17. If the
        // text is absent, indexOf gives -1 and the paragraph is shown with no link.
        if (startIndex >= 0) {
            spannableDesc.setSpan(clickableSpan, startIndex, startIndex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableDesc);
        AppUtils.disableTextViewInteraction(textView);
    }

    /**
     * Lazily recreates the container after onDestroy has nulled it.
     */
    private CompositeSubscription getSubscriptions() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the on-screen back button.
        backTapped();
    }
}
