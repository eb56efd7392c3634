/*
 * Collects the first sign-up step's four answers and posts them to a join-validate call before
 * moving on to JoinStep2Fragment. The four answers are the last period start date, period length,
 * cycle length and cycle regularity. The date comes from a date picker into lastPeriodDate. The
 * two lengths come either from PickerDialogFragment through onValuePicked or from their option
 * lists' item clicks, and regularity comes only from its option list. Every input path ends in
 * isFormComplete, which decides whether the continue button is enabled. Three springs, one per
 * answer group, report to onSpringUpdate, which passes each step to updateExpansion for the
 * matching view; continueTapped turns the shown answers into a JoinValidateRequest that submitJoin
 * sends off the main thread.
 */
package seldelor.com.seldelor.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.adapter.OptionAdapter;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.OptionModel;
import seldelor.com.seldelor.model.request.JoinValidateRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.JoinFact;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.SimpleDatePickerDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Picker dialogs opened here register this instance as their listener, so the length values they
 * pick come back through onValuePicked.
 */
public class JoinStep1Fragment extends SpringAnimationFragment implements PickerDialogFragment.OnValuePickedListener {
    private static final String TAG = JoinStep1Fragment.class.getSimpleName();

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.tvLastPeriodAnswer)
    TextView tvLastPeriodAnswer;
    @BindView(R.id.vgLastPeriod)
    LinearLayout vgLastPeriod;
    @BindView(R.id.tvPeriodLengthAnswer)
    TextView tvPeriodLengthAnswer;
    @BindView(R.id.vgPeriodLength)
    LinearLayout vgPeriodLength;
    @BindView(R.id.lvPeriodLength)
    ExpandableHeightListView lvPeriodLength;
    @BindView(R.id.tvCycleLengthAnswer)
    TextView tvCycleLengthAnswer;
    @BindView(R.id.vgCycleLength)
    LinearLayout vgCycleLength;
    @BindView(R.id.lvCycleLength)
    ExpandableHeightListView lvCycleLength;
    @BindView(R.id.tvCycleRegularityAnswer)
    TextView tvCycleRegularityAnswer;
    @BindView(R.id.vgCycleRegularity)
    LinearLayout vgCycleRegularity;
    @BindView(R.id.lvCycleRegularity)
    ExpandableHeightListView lvCycleRegularity;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvStep1Banner)
    TextView tvStep1Banner;

    @BindView(R.id.vgPeriodLengthAnswer)
    View vgPeriodLengthAnswer;
    @BindView(R.id.vgCycleLengthAnswer)
    View vgCycleLengthAnswer;
    @BindView(R.id.vgCycleRegularityAnswer)
    View vgCycleRegularityAnswer;
    @BindView(R.id.tvPeriodLengthQuestion)
    TextView tvPeriodLengthQuestion;
    @BindView(R.id.tvCycleLengthQuestion)
    TextView tvCycleLengthQuestion;
    @BindView(R.id.btnContinueToStep2)
    Button btnContinueToStep2;

    /**
     * Set only by dateSetListener; isFormComplete and continueTapped read lastPeriodDate instead,
     * which stays null until a date is picked.
     */
    private Date lastPeriod;
    private String lastPeriodText;
    /**
     * The day in yyyy-MM-dd form, sent as start_date; lastPeriodText holds the same day in the MMM
     * d, yyyy form shown on screen.
     */
    private String lastPeriodDate;
    private OptionAdapter periodLengthAdapter;
    private OptionAdapter cycleLengthAdapter;
    private OptionAdapter cycleRegularityAdapter;
    /**
     * Created once in refreshViews; onSpringUpdate tells them apart by reference, so they must not
     * be replaced while still attached.
     */
    private Spring periodLengthSpring;
    private Spring cycleLengthSpring;
    private Spring cycleRegularitySpring;

    /**
     * Shared by the picker and its listener: it starts at now, and each pick is written back into
     * it, so reopening the picker starts at the last chosen day.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Unsubscribed and set to null in onDestroy; submitJoin makes a new one when it finds null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // monthOfYear is zero-based just like Calendar.MONTH, so it is stored unchanged; the
            // time of day left in the calendar does not matter because both formats below print
            // only the date.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            lastPeriod = calendar.getTime();
            tvLastPeriodAnswer.setVisibility(View.VISIBLE);

            DateTime jodaDateTime = new DateTime(lastPeriod);
            lastPeriodDate = jodaDateTime.toString("yyyy-MM-dd");
            lastPeriodText = jodaDateTime.toString("MMM d, yyyy");

            tvLastPeriodAnswer.setText(lastPeriodText);
            // Picking a date may be the last missing answer, so the continue button state is
            // recomputed here as well.
            setContinueEnabled(isFormComplete());
        }
    };

    @Override
    public void setupViews(View view) {
        ButterKnife.bind(this, view);
        refreshViews(view);
        // Nothing has been answered yet on a fresh setup, so continue starts dimmed and disabled.
        setContinueEnabled(false);

        JoinFact joinFact = AppPreferences.getInstance().getJoinFact();
        // Any failure is logged and the banner keeps its layout text, for example when getJoinFact
        // gives null or getRegistration is empty.
        try {
            String step1 = joinFact.getRegistration().get(0);
            // The first registration entry is treated as HTML markup and rendered into the banner.
            tvStep1Banner.setText(Html.fromHtml(step1));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void refreshViews(View view) {
        // Rebuilds the two clickable question texts and then new adapters on every refresh.
        clearCurrentActivity();
        // Each adapter is built from an AppPreferences option list, and the item click handlers
        // later read the same getters by position.
        periodLengthAdapter = new OptionAdapter(activity, AppPreferences.getInstance().getPeriodLengthOptions());
        cycleLengthAdapter = new OptionAdapter(activity, AppPreferences.getInstance().getCycleLengthOptions());
        cycleRegularityAdapter = new OptionAdapter(activity, AppPreferences.getInstance().getCycleRegularityOptions());

        // Lets each list size itself to all of its rows inside the ScrollView rather than
        // scrolling on its own.
        lvPeriodLength.setExpanded(true);
        lvCycleLength.setExpanded(true);
        lvCycleRegularity.setExpanded(true);

        lvPeriodLength.setAdapter(periodLengthAdapter);
        lvCycleLength.setAdapter(cycleLengthAdapter);
        lvCycleRegularity.setAdapter(cycleRegularityAdapter);

        // The null checks keep one spring per group across repeated refreshes, so onSpringUpdate's
        // reference checks keep matching.
        if (periodLengthSpring == null) {
            periodLengthSpring = createHeightSpring(vgPeriodLengthAnswer);
        }
        if (cycleLengthSpring == null) {
            cycleLengthSpring = createHeightSpring(vgCycleLengthAnswer);
        }
        if (cycleRegularitySpring == null) {
            cycleRegularitySpring = createHeightSpring(vgCycleRegularityAnswer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records the lifecycle event in the Crashlytics log under the class name.
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_join_step_one);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any loading dialog still showing when the screen returns.
        AppUtils.showLoadingDialog(false);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button, so backPressed is
        // set either way.
        backTapped();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");
        // The option selections live in AppPreferences, so they are cleared here or the next visit
        // would start with old picks marked.
        AppPreferences.getInstance().clearCycleOptionSelections();
        AppUtils.showLoadingDialog(false);
        // Stops a join call still in flight so its reply never reaches this destroyed fragment.
        subscriptions.unsubscribe();
        subscriptions = null;
    }

    private void setContinueEnabled(boolean enabled) {
        btnContinueToStep2.setEnabled(enabled);
        // A disabled button is dimmed to 20% opacity; an enabled one is fully opaque.
        float alpha = enabled ? 1f : .2f;
        btnContinueToStep2.setAlpha(alpha);
    }

    /**
     * Makes the start of each length question clickable so that a tap opens an alert with that
     * question's explanation text.
     */
    private void clearCurrentActivity() {
        SpannableString periodLengthString = new SpannableString(activity.getResources().getString(R.string.period_length_question));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                DialogHelper.getInstance().showAlert(activity, "Period Length", getResources().getString(R.string.period_length_explanation));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link part in the app's primary color with an underline.
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getPrimaryColor(activity));
                ds.setUnderlineText(true);
            }
        };

        // The first 14 characters of the period-length question form the link.
        periodLengthString.setSpan(clickableSpan, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPeriodLengthQuestion.setText(periodLengthString);
        AppUtils.disableTextViewInteraction(tvPeriodLengthQuestion);

        SpannableString cycleLengthString = new SpannableString(activity.getResources().getString(R.string.cycle_length_question));
        ClickableSpan clickableSpanCycle = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                DialogHelper.getInstance().showAlert(activity, "Cycle Length", getResources().getString(R.string.cycle_length_explanation));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getPrimaryColor(activity));
                ds.setUnderlineText(true);
            }
        };

        // Here the first 13 characters of the cycle-length question form the link.
        cycleLengthString.setSpan(clickableSpanCycle, 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCycleLengthQuestion.setText(cycleLengthString);
        AppUtils.disableTextViewInteraction(tvCycleLengthQuestion);
    }

    @OnClick(R.id.btnBack)
    void backTapped() {
        // The flag is set before leaving so that a join reply that arrives afterwards is dropped
        // in onNext.
        backPressed = true;
        activity.onBackPressed();
    }

    @OnClick(R.id.btnContinueToStep2)
    void continueTapped() {
        // Guards direct calls even though the button stays disabled until the form is complete.
        if (!isFormComplete()) {
            DialogHelper.getInstance().showAlert(activity, "", "Please fill the empty fields");
            return;
        }

        String lastPeriod = lastPeriodDate;
        String periodLength = tvPeriodLengthAnswer.getText().toString();
        String cycleLength = tvCycleLengthAnswer.getText().toString();
        String regularity = tvCycleRegularityAnswer.getText().toString();

        JoinValidateRequest request = new JoinValidateRequest();
        String dontKnowMessage = getResources().getString(R.string.dont_know_message);
        // Answering with the "don't know" label sends a default of 4 for period length instead of
        // the label text.
        if (dontKnowMessage.equals(periodLength)) {
            request.setPeriod_length("4");
        } else {
            // Keeps only the first space-separated token, so a label such as "5 days" sends "5"; a
            // label with no space is sent whole.
            periodLength = periodLength.split(" ")[0];
            request.setPeriod_length(periodLength);
        }

        if (dontKnowMessage.equals(cycleLength)) {
            // The "don't know" label sends a default cycle length of 28.
            request.setCycle_length("28");
        } else {
            cycleLength = cycleLength.split(" ")[0];
            request.setCycle_length(cycleLength);
        }

        request.setStart_date(lastPeriod);
        // Regularity is sent as the displayed option title, with no conversion.
        request.setCycle_regular(regularity);
        submitJoin(request);
    }

    @OnClick(R.id.vgLastPeriod)
    void vgLastPeriodTapped() {
        Date date = new Date();

        // The earliest day is fixed, and the latest is the last millisecond of today, so today can
        // be picked but no future day can.
        long minDateMillis = LogPeriodManager.parseDate("2015-01-01").getMillis();
        long maxDateMillis = new DateTime(date).withTime(23, 59, 59, 999).getMillis();

        // Opens on the shared calendar's current day, which is either today or the last pick.
        DatePickerDialog datePickerDialog = new SimpleDatePickerDialog(activity, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("Set Date");

        int primaryColor = ColorUtils.getPrimaryColor(activity);
        AppUtils.setDatePickerDividerColor(datePickerDialog.getDatePicker(), primaryColor);

        datePickerDialog.getDatePicker().setMaxDate(maxDateMillis);
        datePickerDialog.getDatePicker().setMinDate(minDateMillis);

        datePickerDialog.show();
        AppUtils.styleAlertDialog(datePickerDialog, ColorUtils.getDarkBlue(activity), primaryColor);
    }

    @OnClick(R.id.vgPeriodLength)
    void vgPeriodLengthTapped() {
        PickerDialogFragment picker = new PickerDialogFragment();
        // When the given array is too small, toArray returns a new array sized to the whole list,
        // so periodLengths ends up holding every label.
        String[] periodLengths = new String[AppPreferences.getInstance().getPeriodLengthLabels().size() - 1];
        periodLengths = AppPreferences.getInstance().getPeriodLengthLabels().toArray(periodLengths);

        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.period_length));
        // This pickerType string comes back in onValuePicked and must match the string compared
        // there.
        bundle.putString("pickerType", "PeriodLengthPickerType");
        bundle.putStringArray("optionNames", periodLengths);

        picker.setArguments(bundle);
        picker.setListener(this);
        picker.show(activity.getSupportFragmentManager(), null);
    }

    @OnClick(R.id.vgCycleLength)
    void vgCycleLengthTapped() {
        PickerDialogFragment picker = new PickerDialogFragment();
        // The same toArray rule applies here, so every cycle-length label reaches the picker.
        String[] cycleLengths = new String[AppPreferences.getInstance().getCycleLengthLabels().size() - 1];
        cycleLengths = AppPreferences.getInstance().getCycleLengthLabels().toArray(cycleLengths);

        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.cycle_length));
        bundle.putString("pickerType", "CycleLengthPickerType");
        bundle.putStringArray("optionNames", cycleLengths);

        picker.setArguments(bundle);
        picker.setListener(this);
        picker.show(activity.getSupportFragmentManager(), null);
    }

    @OnClick(R.id.vgCycleRegularity)
    void vgCycleRegularityTapped() {
        // Regularity has no picker dialog; tapping its row only toggles its spring-driven answer
        // group.
        toggleExpansion(cycleRegularitySpring, vgCycleRegularityAnswer);
    }

    @OnItemClick(R.id.lvPeriodLength)
    void periodLengthOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the old selection first so that only the tapped option stays marked, then redraws
        // the list to show it.
        AppPreferences.getInstance().clearPeriodLengthSelection();
        OptionModel selectedModel = AppPreferences.getInstance().getPeriodLengthOptions().get(position);
        selectedModel.setSelected(true);
        periodLengthAdapter.notifyDataSetChanged();

        tvPeriodLengthAnswer.setVisibility(View.VISIBLE);
        tvPeriodLengthAnswer.setText(selectedModel.getTitle());

        // Sets this group's spring target to 0; the regularity spring is given 1 after a
        // cycle-length pick.
        periodLengthSpring.setEndValue(0);
        setContinueEnabled(isFormComplete());
    }

    @OnItemClick(R.id.lvCycleLength)
    void cycleLengthOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same flow as period length, using the cycle-length list and spring.
        AppPreferences.getInstance().clearCycleLengthSelection();
        OptionModel selectedModel = AppPreferences.getInstance().getCycleLengthOptions().get(position);
        selectedModel.setSelected(true);
        cycleLengthAdapter.notifyDataSetChanged();

        tvCycleLengthAnswer.setText(selectedModel.getTitle());
        cycleLengthSpring.setEndValue(0);
        setContinueEnabled(isFormComplete());
    }

    @OnItemClick(R.id.lvCycleRegularity)
    void cycleRegularityOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same flow for regularity, which is the only way its answer gets filled.
        AppPreferences.getInstance().clearCycleRegularitySelection();
        OptionModel selectedModel = AppPreferences.getInstance().getCycleRegularityOptions().get(position);
        selectedModel.setSelected(true);
        cycleRegularityAdapter.notifyDataSetChanged();

        tvCycleRegularityAnswer.setVisibility(View.VISIBLE);
        tvCycleRegularityAnswer.setText(selectedModel.getTitle());
        cycleRegularitySpring.setEndValue(0);
        setContinueEnabled(isFormComplete());
    }

    /**
     * The check uses lastPeriodDate plus the text shown in each answer view; TextUtils.isEmpty
     * counts both null and "" as empty.
     */
    private boolean isFormComplete() {
        String periodLength = tvPeriodLengthAnswer.getText().toString();
        String cycleLength = tvCycleLengthAnswer.getText().toString();
        String regularity = tvCycleRegularityAnswer.getText().toString();

        return !TextUtils.isEmpty(lastPeriodDate)
                && !TextUtils.isEmpty(periodLength)
                && !TextUtils.isEmpty(cycleLength)
                && !TextUtils.isEmpty(regularity);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Springs are matched by reference, and any other spring is ignored.
        if (spring == periodLengthSpring) {
            updateExpansion(spring, vgPeriodLengthAnswer);
        } else if (spring == cycleLengthSpring) {
            updateExpansion(spring, vgCycleLengthAnswer);
        } else if (spring == cycleRegularitySpring) {
            updateExpansion(spring, vgCycleRegularityAnswer);
        }
    }

    /**
     * The rest state, activation and end-state callbacks need no handling here.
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

    /*
    *
    * Web API Call
    * */
    private void submitJoin(final JoinValidateRequest request) {
        // Every reply path ends by hiding this loading dialog again: onNext, onCompleted and
        // onErrorFinished.
        AppUtils.showLoadingDialog(true);

        // onDestroy leaves this field null, so a fresh container is made before adding the call.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // The request runs on a new background thread, and its callbacks are delivered on the main
        // thread because they touch views.
        subscriptions.add(ApiClient.getService().joinValidate(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        // Shows a toast with the message that ApiClient derives from the error.
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        AppUtils.showLoadingDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        AppUtils.showLoadingDialog(false);

                        // The user already left through back, so no navigation or alert should
                        // follow.
                        if (backPressed) {
                            return;
                        }

                        if (baseResponse.isSuccess()) {
                            // The request is both stored and merged into AppPreferences before the
                            // second step opens.
                            AppPreferences.getInstance().setJoinValidateRequest(request);
                            AppPreferences.getInstance().mergeJoinValidateRequest(request);
                            AppUtils.replaceFragment(activity,
                                    new JoinStep2Fragment(),
                                    R.id.entry_content_view,
                                    true, true);
                        } else {
                            // A reply that is not a success keeps the user on this step and shows
                            // an alert.
                            DialogHelper.getInstance().showAlert(activity, "Error", "Something wrong happened");
                        }
                    }
                }));
    }

    @Override
    public void onValuePicked(String pickerType, String value) {
        // pickerType values match the strings set in vgPeriodLengthTapped and vgCycleLengthTapped;
        // any other value changes nothing.
        if ("PeriodLengthPickerType".equals(pickerType)) {
            tvPeriodLengthAnswer.setVisibility(View.VISIBLE);
            tvPeriodLengthAnswer.setText(value);
            setContinueEnabled(isFormComplete());
        } else if ("CycleLengthPickerType".equals(pickerType)) {
            tvCycleLengthAnswer.setVisibility(View.VISIBLE);
            tvCycleLengthAnswer.setText(value);
            boolean complete = isFormComplete();
            setContinueEnabled(complete);

            // When the form is still incomplete after a cycle-length pick, the regularity spring
            // target is set to 1 and the view scrolls to that group's bottom edge.
            if (!complete && !tvCycleLengthAnswer.getText().toString().isEmpty()) {
                cycleRegularitySpring.setEndValue(1);
                scrollView.smoothScrollTo(0, vgCycleRegularity.getBottom());
            }
        }
    }
}
