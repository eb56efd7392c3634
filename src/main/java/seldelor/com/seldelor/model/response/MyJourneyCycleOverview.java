/*
 * Plain serializable data holder; Lombok @Data generates its getters, setters, equals, hashCode
 * and toString, and it nests a MyJourneyCycleOverviewDates.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyJourneyCycleOverview implements Serializable{
  private String            today_date;
  private boolean           predicated;
  /**
   * Integer wrappers, so any count can stay null.
   */
  private Integer           period_count, follicular_count, fertile_count, ovulation_count, luteal_count, total;
  private String            cycle_start_date, from_date, cycle_end_date, to_date;
  private MyJourneyCycleOverviewDates dates;
  private String            phase;
}
