/*
 * Holds the predictive strength score and tasks, where both question fields are only Boolean
 * flags, not question objects.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PredictiveStrengthFlagsData implements Serializable {
    private Integer score;
    private PredictiveStrengthResponseDataRequiredTasks required_tasks;
    private Boolean question;
    private Boolean random_question;
    private int total_remaining;
}
