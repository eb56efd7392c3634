/*
 * Carries a user's period start date, lengths and limit date; the Integer lengths may be null.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PeriodUserDetail  implements Serializable {
    private String start_date;
    private Integer period_length;
    private Integer cycle_length;
    private String limit_date;
}
