/*
 * Shows one daily-log test question, either ovulation or pregnancy, as four answer buttons whose
 * string tags hold integer results. Taps are reported through an optional TestCallback. The
 * constructor inflates the layout, binds the fields, picks the question text and reads the current
 * answer from DailyLogManager's edit request, then marks the matching button as selected.
 * Selection is tracked in selectedButton and previousButton. While the view is attached to a
 * window it is registered on the event bus, so a ResetOpkEvent can put the ovulation answer back
 * to the one before the latest selection and write it into the edit request.
 */
package seldelor.com.seldelor.view.dailylog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.eventbus.ResetOpkEvent;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.manager.DialogHelper;

public class DailyLogQuestionTestView extends LinearLayout {

    /**
     * Only these two values are accepted as type; setup throws for any other value.
     */
    public static int TYPE_OVULATION = 1;
    public static int TYPE_PREGNANCY = 2;
    private static final String TAG = DailyLogQuestionTestView.class.getSimpleName();

    @BindView(R.id.btnOPKNone)
    Button btnOPKNone;
    @BindView(R.id.btnOPKPositive)
    Button btnOPKPositive;
    @BindView(R.id.btnOPKNegative)
    Button btnOPKNegative;
    @BindView(R.id.btnOPKNotClear)
    Button btnOPKNotClear;

    @BindView(R.id.tvDailyLogQuestion)
    TextView tvDailyLogQuestion;

    private Context context;
    /**
     * Passed unchanged to the callback so the receiver knows which group the answer belongs to.
     */
    private Integer groupPosition;
    /**
     * The button most recently marked selected; previousButton holds the one that had this role
     * before it, and onResetOpk restores that one.
     */
    private Button selectedButton;
    private Button previousButton;
    private int type;
    private TestCallback callback;

    /**
     * type is assigned before setup runs because setup branches on it.
     */
    public DailyLogQuestionTestView(Context context, int groupPosition, int type) {
        super(context);
        this.groupPosition = groupPosition;
        this.type = type;
        setup(context);
    }

    public void setCallback(TestCallback callback){
        this.callback = callback;
    }

    public interface TestCallback{
        void onOpkSelected(int val, int groupPosition, int type);
    }

    /**
     * On the ovulation path context is cast to Activity, so it must be one there.
     */
    private void setup(Context context) {
        this.context = context;

        inflate(this.context, R.layout.daily_log_test_question, this);
        ButterKnife.bind(this);

        // Stays null when the edit request holds no stored result; setButtonSelectedByValue then
        // selects no button.
        Integer selectedValue = null;
        if (type == TYPE_OVULATION){
            String text = context.getResources().getString(R.string.daily_log_question_ovulation);
            selectedValue = DailyLogManager.getInstance().getDailyLogEditRequest().getOPK_result();

            String learnMore = context.getResources().getString(R.string.learn_more_text);
            String explanation = context.getResources().getString(R.string.daily_log_opk_explanation);
            // The learn-more link is located by its text inside the explanation; when that text is
            // absent no span is built and the question label is not set here.
            int linkIndex = explanation.indexOf(learnMore);
            if (linkIndex >= 0) {
                int endIndex = linkIndex+ learnMore.length();
                SpannableString styledText =
                        new SpannableString(explanation);
                // Tapping the link opens the ovulation page in WebViewActivity and then dismisses
                // the dialog held by DialogHelper.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {

                        String opkUrl = AppPreferences.getBaseUrl()+"/ovulation-symptoms-signs/app-webview/";
                        Intent intent = new Intent(DailyLogQuestionTestView.this.context, WebViewActivity.class);
                        intent.putExtra("argWebUrl", opkUrl);
                        DailyLogQuestionTestView.this.context.startActivity(intent);
                        DialogHelper.getInstance().getDialog().dismiss();

                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {// override updateDrawState
                        super.updateDrawState(ds);
                        // Draws the link in the app's primary colour with an underline.
                        ds.setColor(ColorUtils.getPrimaryColor(DailyLogQuestionTestView.this.context));
                        ds.setUnderlineText(true);
                    }
                };
                styledText.setSpan(clickableSpan, linkIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                DailyLogManager.getInstance().createClickableSpan(text, tvDailyLogQuestion, (Activity) context, 17, 20, styledText);
            }
        }else if (type == TYPE_PREGNANCY) {
            String text = context.getResources().getString(R.string.daily_log_question_pregnancy);
            selectedValue = DailyLogManager.getInstance().getDailyLogEditRequest().getPregnancy_test_result();
            tvDailyLogQuestion.setText(text);
        } else{
            throw(new RuntimeException("DailyLogQuestionTestView: type not specified"));
        }

        setButtonSelectedByValue(selectedValue);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so reset events reach the view only
        // while it is attached.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @OnClick({R.id.btnOPKNone, R.id.btnOPKPositive, R.id.btnOPKNegative, R.id.btnOPKNotClear})
    void btnTapped(Button button) {
        // The tag string is parsed as an int, so every answer button needs a numeric tag; a
        // non-numeric tag throws NumberFormatException.
        setButtonSelectedByValue(Integer.parseInt((String)button.getTag()));
        int val = Integer.parseInt((String)button.getTag());
        if (callback != null){
            callback.onOpkSelected(val, groupPosition, type);
        }
    }

    /**
     * Marks the button whose tag equals value as selected and clears the rest; a null value
     * changes nothing. previousButton shifts on every match, even when the same button is chosen
     * again. For example, tapping Positive and then Negative leaves previousButton on Positive and
     * selectedButton on Negative.
     */
    public void setButtonSelectedByValue(Integer value){
        if (value != null) {
            Button[] buttons = new Button[]{btnOPKNone, btnOPKPositive, btnOPKNegative, btnOPKNotClear};

            // each button's tag holds the numeric result it stands for
            for (Button button : buttons) {
                String tag = (String) button.getTag();
                int tagVal = Integer.parseInt(tag);
                // value is unboxed here, so the comparison is numeric rather than a comparison of
                // Integer identity.
                if (tagVal == value) {
                    previousButton = selectedButton;
                    selectedButton = button;
                    button.setSelected(true);

                } else {
                    button.setSelected(false);
                }
            }
        }
    }

    /** A declined or failed OPK edit: the ovulation test selects its earlier answer again, in the edit request too. */
    @Subscribe
    public void onResetOpk(ResetOpkEvent event) {
        // Example: after Positive and then Negative, this reselects Positive and writes its tag
        // into the edit request; previousButton then becomes Negative.
        if (type == TYPE_OVULATION) {
            Integer value = previousButton == null ? null : Integer.valueOf((String) previousButton.getTag());
            // With no earlier answer the current selection is cleared by hand, because
            // setButtonSelectedByValue ignores null.
            if (value == null && selectedButton != null) {
                selectedButton.setSelected(false);
                selectedButton = null;
            }
            setButtonSelectedByValue(value);
            DailyLogManager.getInstance().getDailyLogEditRequest().setOPK_result(value);
        }
    }
}
