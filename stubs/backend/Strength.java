// Part of the backend stand-in (see Backend.java): prediction strength. How sure her predictions can be, in percent,
// scored from what she has logged and answered; each task that would raise it carries the points it still adds.
//
// The points (100 in all):
// - age: 10 once her birth date is stored;  bmi: 10 once her height and weight are stored;
// - periods: 25 for PERIODS logged periods (her own cycle lengths need them), a share for fewer;
// - predicted_periods: 15 while no predicted period has come without her logging it (needs one logged period);
// - daily_log_threshold: 20 for DAILY_DAYS days logged in the last DAILY_WINDOW days, a share for fewer;
// - quiz_questions_remaining: 10 for the fertility quiz's questions that registration asks (cycle regularity, trying
//   to conceive, prenatal vitamins, smoking), a share for each answered;
// - questions_unanswered: 10 for the one-time questions (questions.json), a share for each answered.
// The score is the sum, rounded down; the Me dashboard's predictive percent is the same figure.
package backend;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import seldelor.com.seldelor.model.PredictiveStrengthResponseData;
import seldelor.com.seldelor.model.PredictiveStrengthResponseDataRequiredTasks;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.PredictiveStrengthResponse;

class Strength {
    static final int AGE = 10, BMI = 10, PERIODS_POINTS = 25, PREDICTED = 15, DAILY = 20, QUIZ = 10, QUESTIONS = 10;
    /** Logged periods that earn all the periods points: enough for her own cycle lengths. */
    static final int PERIODS = Cycles.OWN_CYCLES + 1;
    static final int DAILY_DAYS = 10, DAILY_WINDOW = 30;

    Strength(Backend backend) {
        backend.get("/api/user_details/predictive_strength/", call -> {
            Store.Account account = call.account();
            PredictiveStrengthResponse response = Users.ok(backend, new PredictiveStrengthResponse());
            response.setData(data(account));
            return response;
        });
    }

    /** Her prediction strength in percent (0-100). */
    static int percent(Store.Account account) {
        return (int) Math.floor(100 - missing(account).total);
    }

    /** The points each part still lacks. */
    private static class Missing {
        double age, bmi, periods, predicted, daily, quiz, questions, total;
    }

    private static Missing missing(Store.Account account) {
        Missing m = new Missing();
        m.age = blank(account.details.getDate_of_birth()) ? AGE : 0;
        m.bmi = blank(account.details.getHeight()) || blank(account.details.getWeight()) ? BMI : 0;
        int periods = Cycles.periods(account).size();
        m.periods = PERIODS_POINTS * (PERIODS - Math.min(periods, PERIODS)) / (double) PERIODS;
        m.predicted = periods == 0 || missedPredicted(account) ? PREDICTED : 0;
        int days = daysLogged(account);
        m.daily = DAILY * (DAILY_DAYS - Math.min(days, DAILY_DAYS)) / (double) DAILY_DAYS;
        UserRegisterRequest r = account.registration;
        String[] quiz = r == null ? new String[4] : new String[]{r.getCycle_regular(), r.getTtc(), r.getTaking_prenatal_vitamins(), r.getSmoker()};
        int unanswered = 0;
        for (String answer : quiz) if (blank(answer)) unanswered++;
        m.quiz = QUIZ * unanswered / (double) quiz.length;
        m.questions = QUESTIONS * Questions.unanswered(account).size() / (double) Math.max(1, Questions.active());
        m.total = m.age + m.bmi + m.periods + m.predicted + m.daily + m.quiz + m.questions;
        return m;
    }

    /** True when a predicted period has started (by today) without her logging it. */
    static boolean missedPredicted(Store.Account account) {
        for (Cycles.Cycle cycle : Cycles.cycles(account)) {
            if (cycle.predicted) return true;
        }
        return false;
    }

    /** Days with daily data in the last DAILY_WINDOW days, today included. */
    static int daysLogged(Store.Account account) {
        String from = LocalDate.now().minusDays(DAILY_WINDOW - 1).toString(), to = LocalDate.now().toString();
        int days = 0;
        synchronized (account.daily) {
            for (String date : account.daily.keySet()) {
                if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) days++;
            }
        }
        return days;
    }

    /** The score, each task as [open?, points it adds], and the next one-time question. */
    static PredictiveStrengthResponseData data(Store.Account account) {
        Missing m = missing(account);
        PredictiveStrengthResponseDataRequiredTasks tasks = new PredictiveStrengthResponseDataRequiredTasks();
        tasks.setAge(task(m.age));
        tasks.setBmi(task(m.bmi));
        tasks.setPeriods(task(m.periods));
        // predicted periods are a task only once she has logged a period; before that, logging one is the task
        tasks.setPredicted_periods(task(Cycles.periods(account).isEmpty() ? 0 : m.predicted));
        tasks.setDaily_log_threshold(task(m.daily));
        tasks.setQuiz_questions_remaining(task(m.quiz));
        List<seldelor.com.seldelor.model.PredictiveStrengthResponseDataQuestionQuestion> left = Questions.unanswered(account);
        // answering the next question adds one question's share
        tasks.setQuestions_unanswered(task(left.isEmpty() ? 0 : QUESTIONS / (double) Math.max(1, Questions.active())));
        tasks.setForum_user(task(0));
        PredictiveStrengthResponseData data = new PredictiveStrengthResponseData();
        data.setScore((int) Math.floor(100 - m.total));
        data.setRequired_tasks(tasks);
        data.setTotal_remaining(left.size());
        if (!left.isEmpty()) data.setQuestion(Questions.wrap(left.get(0)));
        return data;
    }

    private static List<Object> task(double points) {
        return Arrays.<Object>asList(points > 0, points);
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
