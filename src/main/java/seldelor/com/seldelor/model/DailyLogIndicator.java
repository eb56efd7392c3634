/*
 * Pairs a label with an answered flag and a point value.
 */
package seldelor.com.seldelor.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DailyLogIndicator {

    private CharSequence name;
    private boolean answered;
    private int point;

}
