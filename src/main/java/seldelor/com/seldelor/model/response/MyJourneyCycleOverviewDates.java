/*
 * Serializable Lombok @Data holder of start and end points for named spans, each kept as a date
 * string with an Integer _cd beside it.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyJourneyCycleOverviewDates implements Serializable {
  private String  period_from_date;
  private Integer period_from_cd;
  private String  period_to_date;
  private Integer period_to_cd;
  private String  fertile_from_date;
  private Integer fertile_from_cd;
  private String  fertile_to_date;
  private Integer fertile_to_cd;
  private String  most_fertile_from_date;
  private Integer most_fertile_from_cd;
  private String  most_fertile_to_date;
  private Integer most_fertile_to_cd;
  /**
   * The only boundary here with no _cd partner.
   */
  private String  ovulation_date;
  private String  luteal_from_date;
  private Integer luteal_from_cd;
  private String  luteal_to_date;
  private Integer luteal_to_cd;
}
