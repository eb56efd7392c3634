/*
 * Holds the data section of a journey reply; Lombok @Data generates accessors, equals, hashCode
 * and toString, and several unlike values all reuse the MyJourneyScore shape.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

/*
    As Model class, MyJourneyResponseData is a JavaBean that maps the data contents of MyJourneyResponse.

 */
@Data
public class MyJourneyResponseData implements Serializable {

    private MyJourneyScore score;
    private MyJourneyScore predictive_percent;
    private MyJourneyCycleOverview cycle_overview;
    private MyJourneyScore fertile_window;
    private MyJourneyScore period_eta_days;
    private MyJourneyScore alerts;
    private boolean current_forum_user;
    private MyJourneyScore unread_discussion;
    private boolean pulsate_community;
    private boolean pulsate_predictive;
    private boolean pulsate_progress;
    private boolean faded_community;
    private boolean faded_fertile;
    private boolean faded_overview;
    /**
     * The four dates are kept as plain strings, so no date format is checked or parsed here.
     */
    private String today_date,date, previous_date, next_date;
    private boolean email_confirmed, BBB_promote;
}
