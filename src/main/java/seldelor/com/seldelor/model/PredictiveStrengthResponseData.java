/*
 * Holds the predictive strength score, required tasks and full question objects; total_remaining
 * is 0 when never set.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PredictiveStrengthResponseData implements Serializable {
    private Integer score;
    private PredictiveStrengthResponseDataRequiredTasks required_tasks;
    private PredictiveStrengthResponseDataQuestion question;
    private PredictiveStrengthResponseDataQuestion random_question;
    private int total_remaining;
}
