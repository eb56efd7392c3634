/*
 * Holds cycle, period, birth date, smoking, vitamin and ttc answers for join validation, each kept
 * as an unparsed String.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class JoinValidateRequest implements Serializable {
    private String cycle_length;
    private String cycle_regular;
    private String period_length;
    private String start_date;
    private String date_of_birth;
    private String smoker;
    private String taking_prenatal_vitamins;
    private String ttc;
    private String ttc_sex;
}
