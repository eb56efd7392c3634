/*
 * Holds twenty nullable yes/no flags, one per emotion, for a day's progress data. Lombok's @Data
 * supplies getters, setters and toString, while equality and hashing are written out by hand. Each
 * flag is a Boolean wrapper, so it has three states: true, false or unset (null). equals and
 * hashCode read every flag through its getter in the same fixed order, so instances whose flags
 * match, nulls included, compare equal and share a hash.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

@Data
public class TodayProgressResponseDataDailyDataEmotions implements Serializable {
    /**
     * The wrapper type keeps null distinct from false, and equals treats the two as different
     * values.
     */
    private Boolean emotions_happy;
    private Boolean emotions_excited;
    private Boolean emotions_proud;
    private Boolean emotions_relieved;

    private Boolean emotions_satisfied;
    private Boolean emotions_confident;
    private Boolean emotions_hopeful;
    private Boolean emotions_energetic;

    private Boolean emotions_loving;
    private Boolean emotions_sexy;
    private Boolean emotions_frustrated;
    private Boolean emotions_sad;

    private Boolean emotions_tearful;
    private Boolean emotions_hurt;
    private Boolean emotions_depressed;
    private Boolean emotions_angry;

    private Boolean emotions_stressed;
    private Boolean emotions_confused;
    private Boolean emotions_bored;
    private Boolean emotions_tired;

    /**
     * A subclass overriding this can refuse equality, and equals calls it on the other object so
     * the check holds in both directions.
     */
    public boolean canEqual(Object o) {
        return o instanceof TodayProgressResponseDataDailyDataEmotions;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference skips all twenty comparisons.
        if (o == this) {
            return true;
        }
        // This also returns false for a null argument, since instanceof is false for null.
        if (!(o instanceof TodayProgressResponseDataDailyDataEmotions)) {
            return false;
        }
        TodayProgressResponseDataDailyDataEmotions other = (TodayProgressResponseDataDailyDataEmotions) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Objects.equals is null-safe: two null flags match, but null against false does not.
        return Objects.equals(getEmotions_happy(), other.getEmotions_happy())
                && Objects.equals(getEmotions_excited(), other.getEmotions_excited())
                && Objects.equals(getEmotions_proud(), other.getEmotions_proud())
                && Objects.equals(getEmotions_relieved(), other.getEmotions_relieved())
                && Objects.equals(getEmotions_satisfied(), other.getEmotions_satisfied())
                && Objects.equals(getEmotions_confident(), other.getEmotions_confident())
                && Objects.equals(getEmotions_hopeful(), other.getEmotions_hopeful())
                && Objects.equals(getEmotions_energetic(), other.getEmotions_energetic())
                && Objects.equals(getEmotions_loving(), other.getEmotions_loving())
                && Objects.equals(getEmotions_sexy(), other.getEmotions_sexy())
                && Objects.equals(getEmotions_frustrated(), other.getEmotions_frustrated())
                && Objects.equals(getEmotions_sad(), other.getEmotions_sad())
                && Objects.equals(getEmotions_tearful(), other.getEmotions_tearful())
                && Objects.equals(getEmotions_hurt(), other.getEmotions_hurt())
                && Objects.equals(getEmotions_depressed(), other.getEmotions_depressed())
                && Objects.equals(getEmotions_angry(), other.getEmotions_angry())
                && Objects.equals(getEmotions_stressed(), other.getEmotions_stressed())
                && Objects.equals(getEmotions_confused(), other.getEmotions_confused())
                && Objects.equals(getEmotions_bored(), other.getEmotions_bored())
                && Objects.equals(getEmotions_tired(), other.getEmotions_tired());
    }

    // Null fields contribute 0 to the hash
    @Override
    public int hashCode() {
        // Starting from 1 and multiplying by the prime 59 before each field makes flag order
        // affect the hash; int overflow wraps silently.
        int result = 1;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so with happy set to true this
        // step yields 1 * 59 + 1231 = 1290.
        result = result * 59 + Objects.hashCode(getEmotions_happy());
        result = result * 59 + Objects.hashCode(getEmotions_excited());
        result = result * 59 + Objects.hashCode(getEmotions_proud());
        result = result * 59 + Objects.hashCode(getEmotions_relieved());
        result = result * 59 + Objects.hashCode(getEmotions_satisfied());
        result = result * 59 + Objects.hashCode(getEmotions_confident());
        result = result * 59 + Objects.hashCode(getEmotions_hopeful());
        result = result * 59 + Objects.hashCode(getEmotions_energetic());
        result = result * 59 + Objects.hashCode(getEmotions_loving());
        result = result * 59 + Objects.hashCode(getEmotions_sexy());
        result = result * 59 + Objects.hashCode(getEmotions_frustrated());
        result = result * 59 + Objects.hashCode(getEmotions_sad());
        result = result * 59 + Objects.hashCode(getEmotions_tearful());
        result = result * 59 + Objects.hashCode(getEmotions_hurt());
        result = result * 59 + Objects.hashCode(getEmotions_depressed());
        result = result * 59 + Objects.hashCode(getEmotions_angry());
        result = result * 59 + Objects.hashCode(getEmotions_stressed());
        result = result * 59 + Objects.hashCode(getEmotions_confused());
        result = result * 59 + Objects.hashCode(getEmotions_bored());
        // Keep this sequence in step with equals: a field compared there but not hashed here is
        // harmless, but a field hashed here and not compared there lets equal objects hash
        // differently.
        result = result * 59 + Objects.hashCode(getEmotions_tired());
        return result;
    }
}
