/*
 * Shows one yes/no daily-log question with selectable Yes and No buttons and an optional prenatal
 * button row. The question, field name, current answer and group position come in through the
 * constructors. Those constructors then inflate and bind the layout and mark the matching button.
 * Taps update the selection and report the answer, with fieldName and groupPosition, to the
 * optional YesNoCallback, which also receives prenatal taps.
 */
package seldelor.com.seldelor.view.dailylog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;

public class DailyLogQuestionYesNoView extends LinearLayout {

    private static final String TAG = DailyLogQuestionYesNoView.class.getSimpleName();

    @BindView(R.id.tvDailyLogQuestion)
    TextView tvDailyLogQuestion;
    @BindView(R.id.btnYes)
    Button btnYes;
    @BindView(R.id.btnNo)
    Button btnNo;
    @BindView(R.id.btnPrenatal)
    Button btnPrenatal;
    @BindView(R.id.llPrenatal)
    ViewGroup llPrenatal;

    /**
     * These fields feed setup; the setters below only store values and do not update views that
     * have already been set up.
     */
    private String question;
    private String fieldName;
    private Boolean yesNo;

    private Context context;
    private Integer groupPosition;
    private YesNoCallback callback;
    private Boolean showPrenatal;

    public void setCallback(YesNoCallback callback){
        this.callback = callback;
    }

    public void setQuestion(String question){
        this.question = question;
    }

    public void setFieldName(String fieldName){
        this.fieldName = fieldName;
    }

    public void setYesNo(Boolean yesNo){
        this.yesNo = yesNo;
    }

    public void setGroupPosition(Integer groupPosition){
        this.groupPosition = groupPosition;
    }


    /**
     * Runs no setup, so nothing is inflated or bound and the view fields stay null.
     */
    public DailyLogQuestionYesNoView(Context context) {
        super(context);
    }
    public DailyLogQuestionYesNoView(Context context,String question, String fieldName,
            Boolean yesNo, int groupPosition, boolean showPrenatal) {
        super(context);

        this.showPrenatal = showPrenatal;
        this.question = question;
        this.fieldName = fieldName;
        this.yesNo = yesNo;
        this.groupPosition = groupPosition;
        setup(context);
    }
    /**
     * Same as the constructor above, but with the prenatal row hidden.
     */
    public DailyLogQuestionYesNoView(Context context,String question, String fieldName,
                                     Boolean yesNo, int groupPosition) {
        super(context);
        showPrenatal = false;
        this.question = question;
        this.fieldName = fieldName;
        this.yesNo = yesNo;
        this.groupPosition = groupPosition;
        setup(context);
    }




    public interface YesNoCallback{
        void onYesNoChanged(boolean val, String fieldName, int groupPosition);
        void onPrenatalTapped();
    }

    private void setup(Context context) {
        this.context = context;

        inflate(context, R.layout.daily_log_yes_no_question, this);
        ButterKnife.bind(this);
        // The prenatal-vitamin question is recognised by exact equality with its string resource
        // and shown with its explanation as a clickable span, which needs context to be an
        // Activity. Any other question is shown as plain text.
        if(getResources().getString(R.string.daily_log_question_prenatal_vitamin).equals(question)){

            String text = context.getResources().getString(R.string.daily_log_question_prenatal_vitamin);
            DailyLogManager.getInstance().createClickableSpan(text, tvDailyLogQuestion, (Activity) context, 20, 36, Html.fromHtml(context.getResources().getString(R.string.daily_log_prenatal_vitamin_explanation)));
        }else {
            tvDailyLogQuestion.setText(question);
        }
        // null means unanswered, so neither button is selected; true selects Yes and false selects
        // No.
        if (yesNo == null) {
            btnYes.setSelected(false);
            btnNo.setSelected(false);
        } else if (yesNo == true) {
            btnYes.setSelected(true);
            btnNo.setSelected(false);

        } else {
            btnYes.setSelected(false);
            btnNo.setSelected(true);
        }
        // This listener is set here directly rather than by the generated binding, so the
        // binding's unbind leaves it in place.
        btnPrenatal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DailyLogQuestionYesNoView.this.callback != null) {
                    DailyLogQuestionYesNoView.this.callback.onPrenatalTapped();
                }
            }
        });
        // GONE keeps the hidden row from taking any space.
        llPrenatal.setVisibility(this.showPrenatal ? VISIBLE : GONE);
    }

    /**
     * Yes and No stay mutually exclusive, and the callback receives the fixed answer rather than a
     * toggled one.
     */
    @OnClick(R.id.btnYes)
    void yesTapped() {
        btnYes.setSelected(true);
        btnNo.setSelected(false);
        if (callback != null) {
            callback.onYesNoChanged(true, fieldName, groupPosition);
        }
    }

    @OnClick(R.id.btnNo)
    void noTapped() {
        btnYes.setSelected(false);
        btnNo.setSelected(true);
        if (callback != null) {
            callback.onYesNoChanged(false, fieldName, groupPosition);
        }
    }
}
