/*
 * Holds email notification settings to edit; Lombok @Data generates accessors, equals, hashCode
 * and toString.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class EmailNotiEditRequest implements Serializable {
    /**
     * Boxed Booleans stay null when unset, unlike primitive false.
     */
    private Boolean notifications_enabled;
    private Boolean promotion_enabled;
    private Boolean newsletter_enabled;
    private String tips_frequency;
    private Boolean fertile_starts;
    private Boolean fertile_ends;
    private Boolean period_start;
    private Boolean pregnancy_test;
}
