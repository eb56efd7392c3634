/*
 * Holds eight lists of outstanding items, one per category, each typed as List<Object> so elements
 * of any shape are accepted; Lombok generates accessors and equality over every list.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PredictiveStrengthResponseDataRequiredTasks implements Serializable {
    private List<Object> questions_unanswered;
    private List<Object> bmi;
    private List<Object> age;
    private List<Object> periods;
    private List<Object> predicted_periods;
    private List<Object> daily_log_threshold;
    private List<Object> quiz_questions_remaining;
    private List<Object> forum_user;

    public boolean canEqual(Object o) {
        return o instanceof PredictiveStrengthResponseDataRequiredTasks;
    }
}
