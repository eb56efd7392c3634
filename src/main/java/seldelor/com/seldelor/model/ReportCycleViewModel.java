/*
 * Lombok @Data bean pairing one numbered cycle's display strings with its UserCycle.
 */
package seldelor.com.seldelor.model;

import lombok.Data;

@Data
public class ReportCycleViewModel {

    private int number;
    private String cycleLength;
    private String periodStart;
    private String periodEnd;
    private String periodLength;

    private UserCycleData.UserCycle userCycle;

}
