/*
 * Fetches prediction-strength data, forwards each result and error to one settable callback on the
 * main thread, and logs them to Crashlytics. Two static helpers read the returned required tasks.
 * buildPredictionStrengthModels turns each task flagged true into a display model with a title, a
 * whole-number percentage and a field label. isReadyForPrediction reports readiness once no such
 * model remains and unanswered questions are not flagged. The response is not stored here, so the
 * helpers take its data as arguments.
 */
package seldelor.com.seldelor.manager;

import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.PredictionStrengthModel;
import seldelor.com.seldelor.model.PredictiveStrengthResponseData;
import seldelor.com.seldelor.model.response.PredictiveStrengthResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class PredictiveStrengthManager {

    public interface PredictiveStrengthCallback {

        public void onNext(PredictiveStrengthResponse response);
        public void onCustomError(Throwable e);
        public void onPostError(Throwable e);
        public void onCompleted();
    }

    /**
     * The only receiver of results; while it is null, the subscriber drops every event silently.
     */
    private PredictiveStrengthCallback callback;
    private static PredictiveStrengthManager instance;
    private static final String tag = PredictiveStrengthManager.class.getSimpleName();
    /**
     * Cleared by unsubscribe and created again by the next fetch, because an unsubscribed
     * container cancels anything added to it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public void setCallback(PredictiveStrengthCallback callback) {
        this.callback = callback;
    }

    public static PredictiveStrengthManager getInstance() {
        if (instance == null) {
            instance = new PredictiveStrengthManager();
        }
        return instance;
    }

    /**
     * Ready only when the first element of the unanswered-questions list is not Boolean true and
     * AppUtils.isListEmpty reports the model list empty. A false or non-boolean first element
     * counts as no unanswered questions. An empty questions list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public static boolean isReadyForPrediction(List<PredictionStrengthModel> predictionStrengthModelList, PredictiveStrengthResponseData predictiveStrengthResponseData) {
        List<Object> questions_unanswered = predictiveStrengthResponseData.getRequired_tasks().getQuestions_unanswered();
        boolean hasQuestionsUnanswered = new Boolean(true).equals(questions_unanswered.get(0));
        return !hasQuestionsUnanswered && AppUtils.isListEmpty(predictionStrengthModelList);
    }

    /**
     * Each required-task list holds a flag at index 0 and a percentage at index 1. When the flag
     * equals Boolean true, a model is added with the task title, the percentage truncated to an
     * int followed by a percent sign, and the task's field label; for example, [true, 62.7] yields
     * "62%". Models follow the fixed order bmi, age, periods, predicted periods, daily log, quiz,
     * and a task whose flag is not true is left out.
     */
    public static List<PredictionStrengthModel> buildPredictionStrengthModels(PredictiveStrengthResponseData predictiveStrengthResponseData) {
        List<PredictionStrengthModel> predictionStrengthModelList = new ArrayList<>();
        List<Object> bmi = predictiveStrengthResponseData.getRequired_tasks().getBmi();
        List<Object> age = predictiveStrengthResponseData.getRequired_tasks().getAge();
        List<Object> periods = predictiveStrengthResponseData.getRequired_tasks().getPeriods();
        List<Object> predictedPeriods = predictiveStrengthResponseData.getRequired_tasks().getPredicted_periods();
        List<Object> dailyLog = predictiveStrengthResponseData.getRequired_tasks().getDaily_log_threshold();
        List<Object> quiz = predictiveStrengthResponseData.getRequired_tasks().getQuiz_questions_remaining();
        predictiveStrengthResponseData.getRequired_tasks().getForum_user();
        // Titles and labels come from the application context's resources, so they follow the
        // app's current locale.
        Resources resources = OCApplication.getAppContext().getResources();
        Boolean isBoolean = new Boolean(true);
        // The percentage must be a Double or the cast throws ClassCastException, and a flagged
        // list with fewer than two elements throws IndexOutOfBoundsException.
        if (isBoolean.equals(bmi.get(0))) {
            predictionStrengthModelList.add(new PredictionStrengthModel(resources.getString(R.string.task_bmi), ((Double)bmi.get(1)).intValue()+"%", resources.getString(R.string.task_field_bmi)));
        }
        if (isBoolean.equals(age.get(0))) {
            predictionStrengthModelList.add(new PredictionStrengthModel(resources.getString(R.string.task_age), ((Double)age.get(1)).intValue()+"%", resources.getString(R.string.task_field_age)));
        }
        if (isBoolean.equals(periods.get(0))) {
            predictionStrengthModelList.add(new PredictionStrengthModel(resources.getString(R.string.task_periods), ((Double)periods.get(1)).intValue()+"%", resources.getString(R.string.task_field_periods)));
        }
        if (isBoolean.equals(predictedPeriods.get(0))) {
            predictionStrengthModelList.add(new PredictionStrengthModel(resources.getString(R.string.task_predict_period), ((Double)predictedPeriods.get(1)).intValue()+"%", resources.getString(R.string.task_field_predicted_periods)));
        }
        if (isBoolean.equals(dailyLog.get(0))) {
            predictionStrengthModelList.add(new PredictionStrengthModel(resources.getString(R.string.task_daily_log), ((Double)dailyLog.get(1)).intValue()+"%", resources.getString(R.string.task_field_daily_log_threshold)));
        }
        if (isBoolean.equals(quiz.get(0))) {
            predictionStrengthModelList.add(new PredictionStrengthModel(resources.getString(R.string.task_quiz_remaining), ((Double)quiz.get(1)).intValue()+"%", resources.getString(R.string.task_field_quiz_questions_remaining)));
        }
        return predictionStrengthModelList;
    }

    /**
     * Recreates the container if unsubscribe cleared it. The request runs on a new thread, and
     * results arrive on the scheduler from AndroidSchedulers.mainThread().
     */
    public void fetchPredictiveStrength()
    {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(
                ApiClient.getService().predictiveStrength()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorHandlingSubscriber<PredictiveStrengthResponse>() {
                            @Override
                            public void onCompleted() {
                                if (callback != null) {
                                    callback.onCompleted();
                                }
                            }

                            @Override
                            public void onUnhandledError(Throwable e) {
                                // The logged message is the error's localized message; the tag is
                                // the subscriber class name followed by the event name.
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onCustomError", e.getLocalizedMessage());
                                if (callback != null) {
                                    callback.onCustomError(e);
                                }
                            }

                            @Override
                            public void onErrorFinished(Throwable e) {

                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onPostError", e.getLocalizedMessage());

                                if (callback != null) {
                                    callback.onPostError(e);
                                }
                            }

                            @Override
                            public void onNext(PredictiveStrengthResponse response) {
                                // Every response is passed on, successful or not, without being
                                // cached. String.valueOf logs missing data as null.
                                com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName() + "onNext", String.valueOf(response.getData()));

                                if (callback != null) {
                                    callback.onNext(response);
                                }
                            }
                        })
        );
    }

    public void unsubscribe()
    {
        if (compositeSubscription != null)
        {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }
}
