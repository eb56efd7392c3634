/*
 * Holds subscription preferences that Gson reads from a JSON object whose Subscription key wraps
 * the flags below. Lombok's @Data supplies the accessors, equals and hashCode.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class SubscriptionSettingsData implements Serializable {
    @SerializedName("Subscription")
    private Subscription Subscription;

    public boolean canEqual(Object o) {
        return o instanceof SubscriptionSettingsData;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing SubscriptionSettingsData.
     */
    @Data
    public class Subscription implements Serializable {
        private boolean notifications_enabled;
        private boolean promotion_enabled;
        private boolean newsletter_enabled;
        private String tips_frequency;
        private boolean fertile_starts;
        private boolean fertile_ends;
        private boolean period_start;
        private boolean pregnancy_test;

        public boolean canEqual(Object o) {
            return o instanceof Subscription;
        }
    }
}
