/*
 * Shows a transparent dialog in the top-right corner that runs a short eligibility quiz for a
 * promotion. Once QuestionBuilder delivers its questions, the answer selector first offers a
 * single intro row; picking it shows question 0, and each later pick advances questionIndex and
 * shows the next question's answers. Rows are told apart only by their text, both for colouring in
 * onCellBound and for routing in onCellSelected. After the fifth answer the dialog offers either
 * an offer row, which opens a web page, or a close row; both store a promotion date and dismiss.
 */
package seldelor.com.seldelor.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.CellSelectorAdapter;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.QuestionBuilder;
import seldelor.com.seldelor.model.BBBQuestion;
import seldelor.com.seldelor.utils.DateUtils;

public class BoomBoomBabyDialog extends BaseDialogFragment {
    ImageView imageView;
    TextView questionView;
    AnimationSelectorView answerSelector;
    /**
     * Position of the question on screen; it is incremented before the next question is shown, so
     * after answering question k it holds k + 1.
     */
    private int questionIndex = 0;
    /**
     * Set to true when the first answer row is chosen for the second or the third question;
     * nothing resets it.
     */
    private boolean eligible = false;

    /**
     * Lets the host react to the back key, which otherwise does nothing because the base dialog is
     * not cancelable.
     */
    public void setBackPressListener(OnBackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bbb_global_layout, container, false);

        // Colour 0 is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);

        imageView = (ImageView) view.findViewById(R.id.imgvPhil);
        questionView = (TextView) view.findViewById(R.id.tvQuestion);
        answerSelector = (AnimationSelectorView) view.findViewById(R.id.vAnimationSelector);

        QuestionBuilder builder = new QuestionBuilder();

        // All selector setup happens inside this callback, so until it runs the selector has no
        // rows.
        builder.buildQuestions(new QuestionBuilder.QuestionCallback() {
            @Override
            public void onQuestionsReady(final List<BBBQuestion> questions) {

                List<String> values = new ArrayList<String>();
                values.add("Answer 5 Questions");
                questionView.setText("Have you been trying to conceive without success? See if Boom Boom Baby could work for you...");
                answerSelector.setDataRows(values);

                answerSelector.setOnAnswerSelectedListener(new AnimationSelectorView.OnAnswerSelectedListener() {
                    @Override
                    public void onCellBound(int index, CellSelectorAdapter.CellViewHolder viewHolder) {

                        TextView textView = viewHolder.title;

                        // Styling keys off exact row text: affirmative rows get a pink background
                        // with white text, negative ones grey; any other text is left untouched
                        // here.
                        if (textView.getText().equals("Answer 5 Questions") ||
                                textView.getText().equals("Yes") ||
                                textView.getText().equals("I'm committed") ||
                                textView.getText().equals("View Details")) {

                            textView.setBackgroundColor(ColorUtils.getPinkBackground(activity));
                            textView.setTextColor(ColorUtils.getWhite(activity));
                        }
                        else if (textView.getText().equals("Close Window") || textView.getText().equals("No") || textView.getText().equals("Not committed")) {
                            textView.setBackgroundColor(ColorUtils.getDarkLightGrey(activity));
                            textView.setTextColor(ColorUtils.getTextDarkGrey(activity));

                        }
                    }

                    @Override
                    public void onCellSelected(int index, String title) {

                        if (title.equals("View Details")) {
                            // Both exit rows store a date fifty years ahead via setBbbPromotion
                            // before dismissing, so the promotion never comes due again.
                            Date referenceDate = DateUtils.yearsAgo(-50);
                            AppPreferences.getInstance().setBbbPromotion(referenceDate);
                            OCApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                                    .setCategory(getString(R.string.ga_event_category_offer))
                                    .setAction(getString(R.string.ga_event_action_BBB))
                                    .build());
                            dismiss();
                            Intent i = new Intent(android.content.Intent.ACTION_VIEW);

                            i.setData(Uri.parse("https://www.shop.example/products/boom-boom-baby/slide/?utm_source=android&utm_medium=app&utm_campaign=bbb"));
                            startActivity(i);
                            return;
                        } else if (title.equals("Close Window")) {
                            Date referenceDate = DateUtils.yearsAgo(-50);
                            AppPreferences.getInstance().setBbbPromotion(referenceDate);
                            dismiss();
                            return;
                        } else if (title.equals("Answer 5 Questions")) {
                            questionView.setText(questions.get(questionIndex).getQuestion());
                            answerSelector.setDataRows(questions.get(questionIndex).getAnswers());

                        } else {
                            // Trace with five questions: answering questions 0 to 3 shows
                            // questions 1 to 4; answering question 4 makes questionIndex 5, no
                            // further question is shown, and the end screen below replaces the
                            // rows.
                            questionIndex++;
                            if (questionIndex < questions.size()) {
                                questionView.setText(questions.get(questionIndex).getQuestion());
                                answerSelector.setDataRows(questions.get(questionIndex).getAnswers());
                            }
                            // questionIndex 2 or 3 means the second or third question was just
                            // answered; index 0 is the first answer row.
                            if (questionIndex == 2 || questionIndex == 3) {
                                if (index == 0) eligible = true;
                            } else if (questionIndex == 5) {

                                List<String> endAnswers = new ArrayList<String>();

                                // The offer appears only when the last answer is also the first
                                // row and eligible was set earlier; first-row answers to the
                                // second and fifth questions qualify, while a first-row answer on
                                // the fifth question alone does not.
                                if (index == 0 && eligible) {
                                    questionView.setText("Great News! Boom Boom Baby is a perfect fit for you, you're eligible to see our one-time-offer for the next 15 mins.");
                                    endAnswers.add("View Details");
                                } else {
                                    endAnswers.add("Close Window");
                                    questionView.setText("Sorry, Boom Boom Baby is not suitable for you at this time.");
                                }
                                answerSelector.setDataRows(endAnswers);

                            }
                        }

                    }
                });
            }
        });

        return view;
    }
}
