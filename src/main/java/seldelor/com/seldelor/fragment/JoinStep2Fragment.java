/*
 * Runs the second sign-up screen. It collects a birth month and four single-choice answers, then
 * submits them together with the answers saved from step one. refreshViews builds one adapter per
 * question from option lists held in AppPreferences and creates one height spring per answer list.
 * Each item click marks the chosen OptionModel in that shared list, copies its title into the
 * answer TextView, collapses the list and opens the next unanswered question. The answer TextViews
 * act as the form's state: allFieldsFilled and continueTapped both read their text. On a
 * successful validation the request is merged into preferences and this fragment is replaced by
 * JoinStep3Fragment.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.facebook.rebound.Spring;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.crashlytics.android.Crashlytics;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.OptionAdapter;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.OptionModel;
import seldelor.com.seldelor.model.request.JoinValidateRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.JoinFact;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements DOBDialogFragment.DateSelectedListener so the date dialog opened in vgDOBTapped
 * reports back through onDateSelected.
 */
public class JoinStep2Fragment extends SpringAnimationFragment implements DOBDialogFragment.DateSelectedListener {
    private final static String TAG = JoinStep2Fragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.lvPrenatalVitamin)
    ExpandableHeightListView lvPrenatalVitamin;
    @BindView(R.id.lvSmoke)
    ExpandableHeightListView lvSmoke;
    @BindView(R.id.lvTryLength)
    ExpandableHeightListView lvTryLength;
    @BindView(R.id.lvTryingFor)
    ExpandableHeightListView lvTryingFor;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvDOBAnswer)
    TextView tvDOBAnswer;
    @BindView(R.id.tvDOBQuestion)
    TextView tvDOBQuestion;
    @BindView(R.id.tvPrenatalVitaminAnswer)
    TextView tvPrenatalVitaminAnswer;
    @BindView(R.id.tvSmokeAnswer)
    TextView tvSmokeAnswer;
    @BindView(R.id.tvStep2Banner)
    TextView tvStep2Banner;
    @BindView(R.id.tvTryLengthAnswer)
    TextView tvTryLengthAnswer;
    @BindView(R.id.tvTryLengthQuestion)
    TextView tvTryLengthQuestion;
    @BindView(R.id.tvTryingForAnswer)
    TextView tvTryingForAnswer;
    @BindView(R.id.tvTryingForQuestion)
    TextView tvTryingForQuestion;
    @BindView(R.id.vgDOB)
    LinearLayout vgDOB;
    @BindView(R.id.vgPrenatalVitamin)
    LinearLayout vgPrenatalVitamin;
    @BindView(R.id.vgPrenatalVitaminAnswer)
    LinearLayout vgPrenatalVitaminAnswer;
    @BindView(R.id.vgSmoke)
    LinearLayout vgSmoke;
    @BindView(R.id.vgSmokeAnswer)
    LinearLayout vgSmokeAnswer;
    @BindView(R.id.vgTryLength)
    LinearLayout vgTryLength;
    @BindView(R.id.vgTryLengthAnswer)
    LinearLayout vgTryLengthAnswer;
    @BindView(R.id.vgTryingFor)
    LinearLayout vgTryingFor;
    @BindView(R.id.vgTryingForAnswer)
    LinearLayout vgTryingForAnswer;

    /**
     * Rebuilt on every refreshViews call over the option lists in AppPreferences, so setSelected
     * on a model appears in its list after notifyDataSetChanged.
     */
    private OptionAdapter tryingForAdapter;
    private OptionAdapter tryLengthAdapter;
    private OptionAdapter prenatalVitaminAdapter;
    private OptionAdapter smokeAdapter;

    /**
     * Each spring drives the height of one answer group through onSpringUpdate; this code sets the
     * end value to 1 to open a group and 0 to close it.
     */
    private Spring tryingForSpring;
    private Spring tryLengthSpring;
    private Spring prenatalVitaminSpring;
    private Spring smokeSpring;


    /**
     * Keeps the current time of day from getInstance; onDateSelected overwrites only the year,
     * month and day.
     */
    private Calendar dobCalendar = Calendar.getInstance();

    /**
     * Unsubscribed and set to null in onDestroy; submitJoinValidate creates a new one if it finds
     * null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_join_step_two);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any loading dialog still on screen, such as one opened by submitJoinValidate
        // before the screen was left.
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onBackPressed() {
        backTapped();
    }

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);

        refreshViews(view);

        // Continue starts disabled and is re-enabled only through allFieldsFilled, after an item
        // click or a date selection.
        setContinueEnabled(false);

        // setup register banner
        JoinFact joinFact = AppPreferences.getInstance().getJoinFact();

        // Reads the second entry of the registration list. A null JoinFact, a null list or a list
        // shorter than two entries is caught, and the banner keeps its layout text.
        try {
            String registrationBanner = joinFact.getRegistration().get(1);
            tvStep2Banner.setText(Html.fromHtml(registrationBanner));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshViews(View view) {

        // Rebuilds the date-of-birth question text with its link each time the views refresh.
        clearCurrentActivity();

        // setup adapters
        tryingForAdapter = new OptionAdapter(activity, AppPreferences.getInstance().getTryingForOptions());
        tryLengthAdapter = new OptionAdapter(activity, AppPreferences.getInstance().getTryingLengthOptions());
        prenatalVitaminAdapter = new OptionAdapter(activity, AppPreferences.getInstance().getTakeVitaminOptions());
        smokeAdapter = new OptionAdapter(activity, AppPreferences.getInstance().getSmokerOptions());



        // Expanded lists measure every row, so each list shows at full height inside the
        // ScrollView instead of scrolling on its own.
        lvTryingFor.setExpanded(true);
        lvTryLength.setExpanded(true);
        lvPrenatalVitamin.setExpanded(true);
        lvSmoke.setExpanded(true);

        lvTryingFor.setAdapter(tryingForAdapter);
        lvTryLength.setAdapter(tryLengthAdapter);
        lvPrenatalVitamin.setAdapter(prenatalVitaminAdapter);
        lvSmoke.setAdapter(smokeAdapter);

        // Springs are created only on the first call and then reused, so later refreshes keep
        // their current positions.
        if (tryLengthSpring == null) {
            tryLengthSpring = createHeightSpring(vgTryLengthAnswer);
        }

        if (tryingForSpring == null) {
            tryingForSpring = createHeightSpring(vgTryingForAnswer);
        }

        if (prenatalVitaminSpring == null) {
            prenatalVitaminSpring = createHeightSpring(vgPrenatalVitaminAnswer);
        }

        if (smokeSpring == null) {
            smokeSpring = createHeightSpring(vgSmokeAnswer);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // pre-deallocation
        AppUtils.showLoadingDialog(false);
        // Clears the selection flags in the shared option lists, so the next time this screen is
        // built no answer starts out selected.
        AppPreferences.getInstance().clearTryingOptionSelections();

        // Cancels any validation call still in flight, so its callbacks no longer run against this
        // fragment.
        subscriptions.unsubscribe();
        subscriptions = null;
    }

    // --------------------------------------------
    // Step2 Related
    // --------------------------------------------

    private void clearCurrentActivity() {
        // setup dob question with a tappable explanation link
        String dobQuestion = getResources().getString(R.string.dob_question);
        // The span covers characters 0 to 4 (end excluded), so only the first four characters of
        // dob_question act as a link. The string must be at least four characters long or setSpan
        // throws.
        SpannableString spanString = new SpannableString(dobQuestion);
        spanString.setSpan(new ClickableSpan() {
                               @Override
                               public void onClick(View view) {

                                   String message = getResources().getString(R.string.dob_explanation);
                                   // Tapping the link opens an alert showing the dob_explanation
                                   // text.
                                   DialogHelper.getInstance().showAlert(activity, "DOB", message);
                               }

                               @Override
                               public void updateDrawState(TextPaint ds) {
                                   super.updateDrawState(ds);
                                   // Draws the linked part in the app's primary color with an
                                   // underline, in place of the default link styling.
                                   ds.setColor(ColorUtils.getPrimaryColor(activity));
                                   ds.setUnderlineText(true);
                               }
                           }
                , 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDOBQuestion.setText(spanString);

        AppUtils.disableTextViewInteraction(tvDOBQuestion);
    }

    private void setContinueEnabled(boolean isEnabled) {
        btnContinue.setEnabled(isEnabled);
        // A disabled Continue button is drawn at 20% opacity; an enabled one at full opacity.
        float buttonAlpha = isEnabled ? 1.0f : 0.2f;
        btnContinue.setAlpha(buttonAlpha);
    }

    /**
     * Returns true only when all five answer TextViews hold non-empty text. The displayed answers
     * are the only record of what was chosen.
     */
    private boolean allFieldsFilled() {
        String dobAnswer = tvDOBAnswer.getText().toString();
        String tryingForAnswer = tvTryingForAnswer.getText().toString();
        String tryLengthAnswer = tvTryLengthAnswer.getText().toString();
        String prenatalAnswer = tvPrenatalVitaminAnswer.getText().toString();
        String smokeAnswer = tvSmokeAnswer.getText().toString();

        return !TextUtils.isEmpty(dobAnswer) && !TextUtils.isEmpty(tryingForAnswer) && !TextUtils.isEmpty(tryLengthAnswer) && !TextUtils.isEmpty(prenatalAnswer) && !TextUtils.isEmpty(smokeAnswer);
    }

    /**
     * Maps the question just answered to the next question's spring. That next group is opened and
     * scrolled to only while its answer is still empty, so changing an earlier answer does not
     * reopen later ones. Smoke has no next question, so any other view leaves nextSpring null and
     * nothing happens.
     */
    private void scrollToNextQuestion(View currentView) {
        Spring nextSpring = null;

        if (currentView == vgTryingFor) {
            nextSpring = tryLengthSpring;

            String tryLength = tvTryLengthAnswer.getText().toString();

            //only scroll once
            if (tryLength.isEmpty()) {
                nextSpring.setEndValue(1);
                // After the first question, the scroll target is the bottom of the answered
                // header; in the two branches below it is the bottom of the next header.
                scrollView.smoothScrollTo(0, vgTryingFor.getBottom());
            }
        } else if (currentView == vgTryLength) {
            nextSpring = prenatalVitaminSpring;

            String prenatal = tvPrenatalVitaminAnswer.getText().toString();

            //only scroll once
            if (prenatal.isEmpty()) {
                nextSpring.setEndValue(1);
                scrollView.smoothScrollTo(0, vgPrenatalVitamin.getBottom());
            }
        } else if (currentView == vgPrenatalVitamin) {
            nextSpring = smokeSpring;

            String smoke = tvSmokeAnswer.getText().toString();

            //only scroll once
            if (smoke.isEmpty()) {
                nextSpring.setEndValue(1);
                scrollView.smoothScrollTo(0, vgSmoke.getBottom());
            }
        }
    }


    // --------------------------------------------
    // Click Listeners
    // --------------------------------------------

    @OnClick(R.id.btnBack)
    void backTapped() {
        // Read in onNext, so a response that arrives after leaving doesn't push step 3.
        backPressed = true;
        // Delegates to the activity's own back handling, which onBackPressed above also reaches
        // through backTapped.
        activity.onBackPressed();
    }

    @OnClick(R.id.btnContinue)
    void continueTapped() {

        // Checks the fields again before submitting, even though the button is enabled only after
        // allFieldsFilled has passed.
        if (!allFieldsFilled()) {

            String title = "";
            String message = "Please fill the empty fields";

            DialogHelper.getInstance().showAlert(activity, title, message);
        } else {
            String tryingForAnswer = tvTryingForAnswer.getText().toString();
            String tryLengthAnswer = tvTryLengthAnswer.getText().toString();
            String prenatalAnswer = tvPrenatalVitaminAnswer.getText().toString();
            String smokeAnswer = tvSmokeAnswer.getText().toString();


            // submit to server
            final JoinValidateRequest request = new JoinValidateRequest();
            // The date is sent with the day fixed at 1. For example, onDateSelected(2, 1990)
            // (Calendar months start at 0) yields "1990-03-01".
            request.setDate_of_birth(new DateTime(dobCalendar.getTime()).toString("yyyy-MM-dd"));
            request.setTtc_sex(tryingForAnswer);
            request.setTaking_prenatal_vitamins(prenatalAnswer);
            request.setSmoker(smokeAnswer);

            // Turns the displayed length into a number of months. The just-started text becomes
            // "0", the more-than-twelve text becomes "12", and " Months" is stripped before "
            // Month". For example, "3 Months" becomes "3" and "1 Month" becomes "1"; in the other
            // order "3 Months" would become "3s". replaceAll treats each resource string as a
            // regular expression.
            String ttcVal = tryLengthAnswer;
            ttcVal = ttcVal.replaceAll(getResources().getString(R.string.just_started_str), "0");
            ttcVal = ttcVal.replaceAll(getResources().getString(R.string.more_than_twelve_months), "12");

            ttcVal = ttcVal.replaceAll(" Months", "");
            ttcVal = ttcVal.replaceAll(" Month", "");

            request.setTtc(ttcVal);


            // Copies the cycle answers from the request stored at step one; getJoinValidateRequest
            // must return a non-null request here.
            JoinValidateRequest requestFromStep1 = AppPreferences.getInstance().getJoinValidateRequest();
            request.setStart_date(requestFromStep1.getStart_date());
            request.setPeriod_length(requestFromStep1.getPeriod_length());
            request.setCycle_length(requestFromStep1.getCycle_length());
            request.setCycle_regular(requestFromStep1.getCycle_regular());

            submitJoinValidate(request);
        }
    }

    @OnClick(R.id.vgDOB)
    void vgDOBTapped() {
        Date date = new Date();

        DOBDialogFragment dobDialogFragment = new DOBDialogFragment();
        // Passes this fragment as the listener, so the chosen month and year come back through
        // onDateSelected.
        dobDialogFragment.setDateSelectedListener(this);
        dobDialogFragment.show(getFragmentManager(), null);
    }

    @OnClick(R.id.vgTryLength)
    void vgTryLengthTapped() {
        toggleExpansion(tryLengthSpring, vgTryLengthAnswer);
    }

    @OnClick(R.id.vgTryingFor)
    void vgTryingForTapped() {
        toggleExpansion(tryingForSpring, vgTryingForAnswer);
    }

    @OnClick(R.id.vgPrenatalVitamin)
    void vgPrenatalVitaminTapped() {
        toggleExpansion(prenatalVitaminSpring, vgPrenatalVitaminAnswer);
    }

    @OnClick(R.id.vgSmoke)
    void vgSmokeTapped() {
        toggleExpansion(smokeSpring, vgSmokeAnswer);
    }

    @OnItemClick(R.id.lvTryingFor)
    void tryingForOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // update selection status
        AppPreferences.getInstance().clearTryingForSelection();

        // The position indexes the same list the adapter was built from in refreshViews, so it
        // matches the tapped row as long as that list has not changed.
        OptionModel optionModel = AppPreferences.getInstance().getTryingForOptions().get(position);
        optionModel.setSelected(true);

        tryingForAdapter.notifyDataSetChanged();
        tvTryingForAnswer.setVisibility(View.VISIBLE);
        tvTryingForAnswer.setText(optionModel.getTitle());

        // Closes this answer list once a choice is made; scrollToNextQuestion then opens the
        // following one.
        tryingForSpring.setEndValue(0);

        // update continue status
        setContinueEnabled(allFieldsFilled());

        // scroll to next question
        scrollToNextQuestion(vgTryingFor);
    }

    @OnItemClick(R.id.lvTryLength)
    void tryLengthOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // update selection status
        AppPreferences.getInstance().clearTryingLengthSelection();

        OptionModel optionModel = AppPreferences.getInstance().getTryingLengthOptions().get(position);
        optionModel.setSelected(true);

        tryLengthAdapter.notifyDataSetChanged();
        tvTryLengthAnswer.setVisibility(View.VISIBLE);
        tvTryLengthAnswer.setText(optionModel.getTitle());

        tryLengthSpring.setEndValue(0);

        // update continue status
        setContinueEnabled(allFieldsFilled());

        // scroll to next question
        scrollToNextQuestion(vgTryLength);
    }

    @OnItemClick(R.id.lvPrenatalVitamin)
    void prenatalVitaminOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // update selection status
        AppPreferences.getInstance().clearTakeVitaminSelection();

        OptionModel optionModel = AppPreferences.getInstance().getTakeVitaminOptions().get(position);
        optionModel.setSelected(true);

        prenatalVitaminAdapter.notifyDataSetChanged();
        tvPrenatalVitaminAnswer.setVisibility(View.VISIBLE);
        tvPrenatalVitaminAnswer.setText(optionModel.getTitle());

        prenatalVitaminSpring.setEndValue(0);

        // update continue status
        setContinueEnabled(allFieldsFilled());

        // scroll to next question
        scrollToNextQuestion(vgPrenatalVitamin);
    }

    @OnItemClick(R.id.lvSmoke)
    void smokeOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // update selection status
        AppPreferences.getInstance().clearSmokerSelection();

        OptionModel optionModel = AppPreferences.getInstance().getSmokerOptions().get(position);
        optionModel.setSelected(true);

        smokeAdapter.notifyDataSetChanged();
        tvSmokeAnswer.setVisibility(View.VISIBLE);
        tvSmokeAnswer.setText(optionModel.getTitle());

        // Smoke is the last question, so no next question is opened or scrolled to.
        smokeSpring.setEndValue(0);

        // update continue status
        setContinueEnabled(allFieldsFilled());
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Springs are matched by identity to their answer groups; a spring not in this list is
        // ignored.
        if (spring == tryingForSpring) {
            updateExpansion(spring, vgTryingForAnswer);
        } else if (spring == tryLengthSpring) {
            updateExpansion(spring, vgTryLengthAnswer);
        } else if (spring == prenatalVitaminSpring) {
            updateExpansion(spring, vgPrenatalVitaminAnswer);
        } else if (spring == smokeSpring) {
            updateExpansion(spring, vgSmokeAnswer);
        }
    }

    /**
     * The remaining spring callbacks are not used by this screen.
     */
    @Override
    public void onSpringAtRest(Spring spring) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }

    // --------------------------------------------
    // API
    // --------------------------------------------

    private void submitJoinValidate(final JoinValidateRequest request) {
        // The loading dialog is hidden again in onCompleted or in onErrorFinished.
        AppUtils.showLoadingDialog(true);

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // The request runs on a new thread and its results arrive on the main thread. Adding the
        // subscription to the composite lets onDestroy cancel it.
        subscriptions.add(ApiClient.getService().joinValidate(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                AppUtils.showLoadingDialog(false);
            }

            @Override
            public void onUnhandledError(Throwable e) {
                // Errors that ErrorHandlingSubscriber passes here are shown as a toast with the
                // message from ApiClient.
                AppUtils.showToast(ApiClient.getErrorMessage(e));
            }

            @Override
            public void onErrorFinished(Throwable e) {
                AppUtils.showLoadingDialog(false);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (backPressed) {
                    return;
                }

                // On success the request, which holds both steps' answers, is merged into the
                // stored request before step three replaces this screen. A failure response shows
                // a generic alert and the user stays here.
                if (baseResponse.isSuccess()) {
                    AppPreferences.getInstance().mergeJoinValidateRequest(request);

                    AppUtils.replaceFragment(activity, new JoinStep3Fragment(), R.id.entry_content_view, true, true);
                } else {
                    DialogHelper.getInstance().showAlert(activity, "Error", "Something wrong happened");
                }
            }

        }));
    }

    @Override
    public void onDateSelected(int month, int year) {
        // Only the month and year are chosen, so the day is fixed at the 1st; the month must be in
        // Calendar's 0 to 11 range.
        dobCalendar.set(year, month, 1);

        tvDOBAnswer.setVisibility(View.VISIBLE);
        // Shows the month and year, for example "Mar 1990" in an English locale.
        tvDOBAnswer.setText(new DateTime(dobCalendar.getTime()).toString("MMM yyyy"));

        setContinueEnabled(allFieldsFilled());

        //scroll if not answered yet
        String tryingForAnswer = tvTryingForAnswer.getText().toString();

        // Opens the first question only while it is unanswered, so picking the date again does not
        // reopen a question already answered.
        if (tryingForAnswer.isEmpty()) {
            tryingForSpring.setEndValue(1);
            scrollView.smoothScrollTo(0, vgTryingFor.getBottom());
        }
    }

}
