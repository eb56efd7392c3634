/*
 * Wraps a single question object under the capitalized JSON key "Question"; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class PredictiveStrengthResponseDataQuestion implements Serializable {
    @SerializedName("Question")
    private PredictiveStrengthResponseDataQuestionQuestion Question;

    /**
     * Lombok's generated equals checks this on the other object, so only instances of this type or
     * its subclasses compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof PredictiveStrengthResponseDataQuestion;
    }
}
