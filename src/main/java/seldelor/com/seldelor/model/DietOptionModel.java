/*
 * Lombok data holder whose generated constructor takes all seven fields in declared order, with
 * accessors, equality and toString generated.
 */
package seldelor.com.seldelor.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DietOptionModel {

    private String title;
    private String field;
    private int imageRes;
    private int highlightedImageRes;

    private int rateTotal;
    private int rate;
    private boolean showIntroButton;
}
