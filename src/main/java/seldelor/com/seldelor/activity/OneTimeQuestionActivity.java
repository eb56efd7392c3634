/*
 * Shows one predictive-strength question, passed in the "predictionStrengthQuestion" extra, and
 * lets the user answer it. Tapping the answer row opens an action sheet of the question's options.
 * A pick sets selectedAnswer and reveals Save, which posts the question id and the answer index.
 * On success randomQuestion is fetched: if none remain, an alert closes the activity on OK;
 * otherwise the next question replaces the current one in the same views. Network calls run on a
 * new thread, report on the main thread, and are held in subscriptions, which onDestroy
 * unsubscribes.
 */
package seldelor.com.seldelor.activity;

import rx.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.PredictiveStrengthResponseDataQuestionQuestion;
import seldelor.com.seldelor.model.PredictiveStrengthSubmitAnswerRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.PredictiveStrengthResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.ActionSheet;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OneTimeQuestionActivity extends BaseActivity
    implements ActionSheet.OnSheetItemClickListener {
    private final String tag = OneTimeQuestionActivity.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.tvOneTimeQuestion)
    TextView tvOneTimeQuestion;
    @BindView(R.id.tvOneTimeQuestionAnswer)
    TextView tvOneTimeQuestionAnswer;
    @BindView(R.id.vgOneTimeQuestionAnswer)
    View vgOneTimeQuestionAnswer;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * A reference to this activity, used as the dialog context inside the anonymous callbacks.
     */
    private Activity activity;
    private PredictiveStrengthResponseDataQuestionQuestion question;
    private ActionSheet optionsDialog;

    /**
     * Null until an option is picked; it then holds the zero-based index into the question's
     * options.
     */
    private Integer selectedAnswer;

    /**
     * Set to null in onDestroy. Both network methods recreate it when they find it null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");

        setContentView(R.layout.fragment_one_time_question);

        overridePendingTransition(R.anim.enter, R.anim.exit);

        ButterKnife.bind(this);

        activity = this;

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is required: answerTapped, onItemClick and saveTapped all dereference
            // question.
            question = (PredictiveStrengthResponseDataQuestionQuestion)intent.getSerializableExtra("predictionStrengthQuestion");
            showQuestion();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Unsubscribing stops pending network callbacks from touching views after the activity is
        // destroyed.
        subscriptions.unsubscribe();
        subscriptions = null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // region button events

    @OnClick(R.id.btnBack)
    void backTapped() {
        finish();
    }

    @OnClick(R.id.vgOneTimeQuestionAnswer)
    void answerTapped() {
        List<String> options = question.getOptions();

        // The sheet has no cancel button; a tap outside dismisses it without a choice.
        optionsDialog = new ActionSheet(activity)
                .build()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setCancelButtonVisible(false);

        for (String option: options) {
            // Each item reports its tap back to this activity's onItemClick.
            optionsDialog.addItem(option, ActionSheet.SheetItemColor.Blue, this, true);
        }

        optionsDialog.show();
    }

    @OnClick(R.id.btnSave)
    void saveTapped() {
        // Taps are ignored until an answer is picked, although Save is normally hidden until then.
        if (selectedAnswer != null) {
            PredictiveStrengthSubmitAnswerRequest request = new PredictiveStrengthSubmitAnswerRequest();
            request.setQuestion_id(question.getId());
            request.setAnswer_choice(selectedAnswer);

            submitAnswer(request);
        }
    }

    // endregion

    // region private methods

    private void showQuestion() {
        // Save stays hidden until the user picks an option for this question.
        btnSave.setVisibility(View.INVISIBLE);
        tvOneTimeQuestion.setText(question.getQuestion());
        tvOneTimeQuestionAnswer.setText("Select");
    }

    // endregion

    // region override methods

    @Override
    public void onItemClick(int which) {
        // The sheet's item number is reduced by one to index the options. Example: with options
        // ["Yes", "No"], which 2 gives 1, shows "No" and later sends answer_choice 1.
        selectedAnswer = which - 1;

        List<String> options = question.getOptions();

        tvOneTimeQuestionAnswer.setText(options.get(selectedAnswer));

        btnSave.setVisibility(View.VISIBLE);
    }

    // endregion

    // region network calls

    public void submitAnswer(PredictiveStrengthSubmitAnswerRequest request) {
        // The loading dialog shown here stays up on success. It is closed by
        // clearCurrentActivity's callbacks, or here on failure.
        AppUtils.showLoadingDialog(true);

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // The request runs on a new thread, and results are observed on the main thread so the
        // callbacks may update views and show dialogs.
        subscriptions.add(ApiClient.getService().predictiveStrengthSubmitAnswer(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onUnhandledError(Throwable e) {
                    DialogHelper.getInstance().showAlert(activity, "Whoops", e.getMessage());
                }

                @Override
                public void onErrorFinished(Throwable e) {
                    AppUtils.showLoadingDialog(false);
                }

                @Override
                public void onNext(BaseResponse response) {
                    if (response.isSuccess()) {
                        // The next question is fetched while the loading dialog is still showing.
                        clearCurrentActivity();
                    } else {
                        AppUtils.showLoadingDialog(false);
                        DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
                    }
                }
            }));
    }

    public void clearCurrentActivity() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService().randomQuestion()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<PredictiveStrengthResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        DialogHelper.getInstance().showAlert(activity, "Whoops", e.getMessage());
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(PredictiveStrengthResponse response) {
                        if (response.isSuccess()) {
                            // A total_remaining of 0 means nothing is left to answer. The activity
                            // then finishes when the alert's button is tapped.
                            if (response.getData().getTotal_remaining() == 0) {
                                DialogHelper.getInstance().showAlert(activity, "", "Everything's Answered!", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }, "OK, thanks");
                            } else {
                                // The next question is shown in the same views. showQuestion hides
                                // Save again until a new pick.
                                question = response.getData().getRandom_question().getQuestion();
                                showQuestion();
                            }
                        } else {
                            DialogHelper.getInstance().showAlert(activity, "Whoops", response.getMessage());
                        }
                    }
                }));
    }

    // endregion
}
