package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One question of the offer quiz and its answer choices, the affirmative answer first.
 */
@Data
public class BBBQuestion implements Serializable {
    private String question;
    private List<String> answers;
}
