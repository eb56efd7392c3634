package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One question of a slide-out. SlideOut.isPass reads the chosen answer, where index 0 is the
 * affirmative one; -1 means not answered yet.
 */
@Data
public class SlideQuestion implements Serializable {
    private int answerIndex = -1;
}
