package seldelor.com.seldelor.manager;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.model.BBBQuestion;
import seldelor.com.seldelor.utils.AppUtils;

/**
 * Builds the questions of the questionnaire.
 */
public class QuestionBuilder {

    public interface QuestionCallback {
        void onQuestionsReady(List<BBBQuestion> questions);
    }

    /**
     * Call this method to initiate dynamic building of questions and eventual callback to provided QuestionCallback.
     *
     * @param callback CallBack listener to receive question content
     */
    public void buildQuestions(QuestionCallback callback) {
        // Requires a numeric "age" preference. parseInt throws NumberFormatException for any other
        // value, including the "x" default.
        int age = Integer.parseInt(AppUtils.getPreference("age", "x"));

        // Age asked about is one below the stored age, capped at 35
        String maxAge = age > 35 ? "35" : String.valueOf(age - 1);

        // With the rule above, age 30 gives "Are you 29 or older?", age 35 gives 34, and age 40
        // gives 35.
        String[] questions = new String[]{
                "Do you know how to determine when you are ovulating by yourself?",
                "Do you know how long your luteal phase is?",
                "Have you been trying to conceive for more than 3 months",
                "Are you x or older?".replace("x", maxAge),
                "How committed are you to getting pregnant?"
        };

        // Answers pair with questions by index, so all three arrays must keep the same length and
        // order. Index 0 holds the affirmative answer.
        String[] qAnswers0 = new String[]{"Yes", "Yes", "Yes", "Yes", "I'm committed"};
        String[] qAnswers1 = new String[]{"No", "No", "No", "No", "Not committed"};

        List<BBBQuestion> bbbQuestions = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            BBBQuestion question = new BBBQuestion();
            question.setQuestion(questions[i]);
            List<String> answr = new ArrayList<>();
            answr.add(qAnswers0[i]);
            answr.add(qAnswers1[i]);
            question.setAnswers(answr);
            bbbQuestions.add(question);
        }

        // The callback runs synchronously before this method returns. With a null callback, the
        // built questions are discarded.
        if (callback != null) {
            callback.onQuestionsReady(bbbQuestions);
        }
    }
}
