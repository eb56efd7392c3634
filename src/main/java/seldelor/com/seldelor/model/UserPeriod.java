/*
 * Holds one period record with string dates, a length and its flow list; Lombok @Data supplies
 * getters, setters, equals and hashCode.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

import lombok.Data;

@Data
public class UserPeriod implements Serializable {
    private String id;

    private String start_date;

    private String end_date;

    private Integer length;

    private List<UserFlow> user_flows;

    /**
     * Java serialization skips these transient fields, so they come back false or null after
     * deserialization.
     */
    private transient boolean predicted;
    private transient DateTime startDateTime;
    private transient DateTime endDateTime;
    private transient UserFlowDailyData userFlowDailyData;
    private transient Integer periodLength;
}
