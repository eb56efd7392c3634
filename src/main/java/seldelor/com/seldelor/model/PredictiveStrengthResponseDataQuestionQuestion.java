/*
 * Carries one question's id, text, option list, flags for multiple choices and free text, and an
 * optional link to another question's id and response; Lombok generates accessors and equality.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PredictiveStrengthResponseDataQuestionQuestion implements Serializable {
    private Integer id;
    private String question;
    private List<String> options;
    /**
     * Primitive booleans start as false and cannot hold null, while the Integer fields start as
     * null when unset.
     */
    private boolean multiple_options;
    private boolean allow_text;
    private Integer dependant_question_id;
    private String dependant_response;
    private Integer priority;
    private Integer register_order;
    private boolean active;

    public boolean canEqual(Object o) {
        return o instanceof PredictiveStrengthResponseDataQuestionQuestion;
    }
}
