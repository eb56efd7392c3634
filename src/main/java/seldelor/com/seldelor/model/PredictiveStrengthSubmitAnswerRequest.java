/*
 * Carries a question id and a chosen answer index as nullable Integers; Lombok generates accessors
 * and equality.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PredictiveStrengthSubmitAnswerRequest implements Serializable {
    private Integer answer_choice;
    private Integer question_id;

    public boolean canEqual(Object o) {
        return o instanceof PredictiveStrengthSubmitAnswerRequest;
    }
}
