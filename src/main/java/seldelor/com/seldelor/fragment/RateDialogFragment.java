/*
 * Shows one step of an in-app rating prompt, chosen by the "rateDialogType" string argument, and
 * sends each button tap on to the next step. onCreate reads the type, onCreateView fills the
 * shared layout for it, and okTapped and noTapped branch on the same string. A positive answer to
 * an opening question leads to the Excellent dialog and then the Play Store. A negative one leads
 * to the LetsTalk dialog and a feedback email. Declining a rating request pushes the next prompt
 * one month ahead in AppPreferences.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.event.AppRatedEvent;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.DateUtils;

public class RateDialogFragment extends DialogFragment {
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.btnOK)
    Button btnOK;
    @BindView(R.id.btnNo)
    Button btnNo;

    @BindView(R.id.ivAskForRate)
    ImageView ivAskForRate;

    @BindView(R.id.tvAskForRateTitle)
    TextView tvAskForRateTitle;
    @BindView(R.id.tvAskForRateDesc)
    TextView tvAskForRateDesc;
    /**
     * Host saved in onAttach; it is passed to the Play Store and feedback email helpers and
     * checked against LogReportActivity in noTapped.
     */
    private Activity activity;
    /**
     * One of the five "RateDialogType..." strings, or null when no arguments were given; a null or
     * unknown value leaves the layout as inflated and matches no bind branch.
     */
    private String dialogType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments dialogType stays null.
        if (getArguments() != null) {
            dialogType = getArguments().getString("rateDialogType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(
                R.layout.fragment_rate_dialog, container, false);
        ButterKnife.bind(this, view);

        // equals is called on the literal, so a null dialogType falls through every branch without
        // throwing.
        if ("RateDialogTypeAskRate".equals(dialogType)) {
            bindAskRate();
        } else if ("RateDialogTypeExcellent".equals(dialogType)) {
            bindExcellent();
        } else if ("RateDialogTypeHowsTheApp".equals(dialogType)) {
            bindHowsTheApp();
        } else if ("RateDialogTypeEnjoyOC".equals(dialogType)) {
            bindEnjoyOC();
        } else if ("RateDialogTypeLetsTalk".equals(dialogType)) {
            bindLetsTalk();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; onPause unregisters before calling super, so each resume
        // is paired with exactly one unregister.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getInstance().unregister(this);
        super.onPause();
    }


    private void bindAskRate() {
        tvAskForRateTitle.setText(getResources().getString(R.string.congratulations));
        tvAskForRateDesc.setText(getResources().getString(R.string.ask_rate_msg));
        ivAskForRate.setImageResource(R.drawable.rate_us_pregnant);
        btnOK.setText(getResources().getString(R.string.ok_sure));
        btnNo.setText(getResources().getString(R.string.no_thanks));
    }

    private void bindHowsTheApp() {
        tvAskForRateTitle.setText(getResources().getString(R.string.hows_the_app_going));
        // The question-only variants hide the description and image with GONE, so the layout
        // collapses around the title and the two buttons.
        tvAskForRateDesc.setVisibility(View.GONE);
        ivAskForRate.setVisibility(View.GONE);
        btnOK.setText(getResources().getString(R.string.great));
        btnNo.setText(getResources().getString(R.string.not_great));
    }

    private void bindExcellent() {
        tvAskForRateTitle.setText(getResources().getString(R.string.excellent));
        tvAskForRateDesc.setText(getResources().getString(R.string.ask_leave_rating));
        ivAskForRate.setImageResource(R.drawable.rate_us_standard);
        btnOK.setText(getResources().getString(R.string.ok_sure));
        btnNo.setText(getResources().getString(R.string.no_thanks));
    }

    private void bindLetsTalk() {
        tvAskForRateTitle.setText(getResources().getString(R.string.lets_talk));
        tvAskForRateDesc.setText(getResources().getString(R.string.ask_info_to_improve));
        ivAskForRate.setImageResource(R.drawable.header_emotions_negative);
        btnOK.setText(getResources().getString(R.string.ok_sure));
        btnNo.setText(getResources().getString(R.string.no_thanks));
    }

    private void bindEnjoyOC() {
        tvAskForRateTitle.setText(getResources().getString(R.string.are_you_enjoying_oc));
        tvAskForRateDesc.setVisibility(View.GONE);
        ivAskForRate.setVisibility(View.GONE);
        btnOK.setText(getResources().getString(R.string.yes_with_exclamation));
        btnNo.setText(getResources().getString(R.string.not_really));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key cannot close it, and outside touches are ignored too;
        // only the two buttons end the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast directly, so attaching to a context that is not an Activity throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    private void showExcellentDialog() {
        // Creates a fresh instance of type Excellent and shows it through this fragment's manager;
        // okTapped calls this before its own dismiss, so the next step opens as this one closes.
        RateDialogFragment rateDialogFragment = new RateDialogFragment();
        Bundle args = new Bundle();
        args.putString("rateDialogType", "RateDialogTypeExcellent");
        rateDialogFragment.setArguments(args);

        rateDialogFragment.show(getFragmentManager(), null);
    }

    private void showLetsTalkDialog() {
        RateDialogFragment rateDialogFragment = new RateDialogFragment();
        Bundle args = new Bundle();
        args.putString("rateDialogType", "RateDialogTypeLetsTalk");
        rateDialogFragment.setArguments(args);

        rateDialogFragment.show(getFragmentManager(), null);
    }

    /**
     * For AskRate and Excellent it marks the app rated, posts AppRatedEvent and opens the Play
     * Store; for LetsTalk it opens a feedback email; for HowsTheApp and EnjoyOC it chains to the
     * Excellent dialog. In every case, an unknown type included, the dialog then dismisses.
     */
    @OnClick(R.id.btnOK)
    void okTapped() {
        if ("RateDialogTypeAskRate".equals(dialogType)
                || "RateDialogTypeExcellent".equals(dialogType)) {
            // The rated flag is stored as soon as the user agrees, before control leaves for the
            // store.
            AppPreferences.getInstance().setAlreadyRated(true);
            EventBus.getInstance().post(new AppRatedEvent());

            AppUtils.openPlayStore(activity);
        } else if ("RateDialogTypeLetsTalk".equals(dialogType)) {
            MoreManager.sendFeedbackEmail(activity);
        } else if ("RateDialogTypeHowsTheApp".equals(dialogType)
                || "RateDialogTypeEnjoyOC".equals(dialogType)) {
            showExcellentDialog();
        }

        dismiss();
    }

    /**
     * For AskRate, LetsTalk and Excellent the next prompt is put off and the dialog closes; for
     * HowsTheApp and EnjoyOC the app is marked rated and LetsTalk opens instead. With a null or
     * unknown type neither branch runs and the dialog stays open.
     */
    @OnClick(R.id.btnNo)
    void noTapped() {
        if ("RateDialogTypeAskRate".equals(dialogType)
                || "RateDialogTypeLetsTalk".equals(dialogType)
                || "RateDialogTypeExcellent".equals(dialogType)) {
            // For example, declining now stores a time one month after the current moment as the
            // earliest next prompt.
            Date nextAskRateTime = DateUtils.monthsFromNow(1);
            AppPreferences.getInstance().setNextAskRateTime(nextAskRateTime);

            // Inside LogReportActivity the whole activity finishes rather than just this dialog.
            if (activity instanceof LogReportActivity) {
                activity.finish();
            } else {
                dismiss();
            }
        } else if ("RateDialogTypeHowsTheApp".equals(dialogType)
                || "RateDialogTypeEnjoyOC".equals(dialogType)) {
            AppPreferences.getInstance().setAlreadyRated(true);
            showLetsTalkDialog();

            dismiss();
        }
    }
}
