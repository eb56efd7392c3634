/*
 * Models an alert-and-notification response as a tree of plain data holders, where the top-level
 * data wraps logging-attention details and phase tips. Lombok's @Data generates accessors, equals,
 * hashCode and toString for every class, so the fields carry no behaviour of their own. Two types
 * are reused: one boolean flag set serves both conditions and unread, and one string set serves
 * titles, text and link_text.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class AlertNotifResponse extends BaseResponse {
    private AlertNotifData data;

    @Data
    public class AlertNotifData implements Serializable {
        private AlertNotifDataLoggingAttention logging_attention;
        private AlertNotifDataPhaseTips phase_tips;
    }

    @Data
    public class AlertNotifDataPhaseTips implements Serializable {
        /**
         * Tips are looked up by string key, and each value also carries its own id and index.
         */
        private Map<String, AlertNotifDataPhaseTip> tips;
        private Integer unread_count;
    }

    @Data
    public class AlertNotifDataPhaseTip implements Serializable {
        private Integer index;
        private Integer id;
        private String title;
        private String content;
        private Integer like_count;
        private Integer read;
        private Integer liked;
    }

    @Data
    public class AlertNotifDataLoggingAttention implements Serializable {
        private AlertNotifDataConditions conditions;
        private Double average_sleep;
        private Integer average_sleep_hours;
        private Integer average_sleep_mins;
        private Integer days_to_pregnancy_test;
        private Integer days_from_ovulation;
        private String pregnancy_test_day;
        private Integer cycle_length;
        private AlertNotifDataTitles titles;
        private AlertNotifDataTitles text;
        private AlertNotifDataTitles link_text;
        private AlertNotifDataConditions unread;
    }

    @Data
    public class AlertNotifDataConditions implements Serializable {
        /**
         * coupon_reminder has no matching field in AlertNotifDataTitles, so this flag has no
         * title, text or link text alongside it.
         */
        private Boolean coupon_reminder;
        private Boolean email_notify;
        private Boolean pregnancy_test;
        private Boolean fertile;
        private Boolean sex;
        private Boolean bbt;
        private Boolean cf;
        private Boolean cm;
        private Boolean bmi;
        private Boolean sleep;
        private Boolean predicted_period;
        private Boolean noend_period;
    }

    @Data
    public class AlertNotifDataTitles implements Serializable {
        private String email_notify;
        private String bbt;
        private String cf;
        private String cm;
        private String bmi;
        private String pregnancy_test;
        private String fertile;
        private String sex;
        private String sleep;
        private String predicted_period;
        private String noend_period;
    }
}
