// Part of the backend stand-in (see Backend.java): the one-time questions (from questions.json) and her answers.
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import seldelor.com.seldelor.model.PredictiveStrengthResponseDataQuestion;
import seldelor.com.seldelor.model.PredictiveStrengthResponseDataQuestionQuestion;
import seldelor.com.seldelor.model.PredictiveStrengthSubmitAnswerRequest;
import seldelor.com.seldelor.model.PredictiveStrengthResponseData;
import seldelor.com.seldelor.model.response.PredictiveStrengthResponse;

class Questions {
    static final List<PredictiveStrengthResponseDataQuestionQuestion> ALL =
            Backend.data("questions.json", new TypeToken<List<PredictiveStrengthResponseDataQuestionQuestion>>() { }.getType());
    private static final Random RANDOM = new Random();

    Questions(Backend backend) {
        backend.get("/api/questions/random/", call -> {
            Store.Account account = call.account();
            List<PredictiveStrengthResponseDataQuestionQuestion> left = unanswered(account);
            PredictiveStrengthResponseData data = new PredictiveStrengthResponseData();
            data.setTotal_remaining(left.size());
            if (!left.isEmpty()) data.setRandom_question(wrap(left.get(RANDOM.nextInt(left.size()))));
            PredictiveStrengthResponse response = Users.ok(backend, new PredictiveStrengthResponse());
            response.setData(data);
            return response;
        });
        backend.post("/api/question_answers/add/", call -> {
            Store.Account account = call.account();
            PredictiveStrengthSubmitAnswerRequest request = call.body(PredictiveStrengthSubmitAnswerRequest.class);
            PredictiveStrengthResponseDataQuestionQuestion question = byId(request.getQuestion_id());
            if (question == null) return backend.message(false, "There is no such question.");
            Integer choice = request.getAnswer_choice();
            if (choice == null || choice < 0 || choice >= question.getOptions().size()) {
                return backend.message(false, "Please choose one of the answers.");
            }
            synchronized (account.answers) {
                account.answers.put(question.getId(), choice);
            }
            return backend.message(true, "Your answer is saved.");
        });
    }

    static PredictiveStrengthResponseDataQuestionQuestion byId(Integer id) {
        for (PredictiveStrengthResponseDataQuestionQuestion question : ALL) {
            if (question.getId().equals(id)) return question;
        }
        return null;
    }

    /** The active questions she hasn't answered yet, in priority order. */
    static List<PredictiveStrengthResponseDataQuestionQuestion> unanswered(Store.Account account) {
        List<PredictiveStrengthResponseDataQuestionQuestion> left = new ArrayList<>();
        synchronized (account.answers) {
            for (PredictiveStrengthResponseDataQuestionQuestion question : ALL) {
                if (question.isActive() && !account.answers.containsKey(question.getId())) left.add(question);
            }
        }
        return left;
    }

    static int active() {
        int count = 0;
        for (PredictiveStrengthResponseDataQuestionQuestion question : ALL) {
            if (question.isActive()) count++;
        }
        return count;
    }

    static PredictiveStrengthResponseDataQuestion wrap(PredictiveStrengthResponseDataQuestionQuestion question) {
        PredictiveStrengthResponseDataQuestion wrapped = new PredictiveStrengthResponseDataQuestion();
        wrapped.setQuestion(question);
        return wrapped;
    }
}
