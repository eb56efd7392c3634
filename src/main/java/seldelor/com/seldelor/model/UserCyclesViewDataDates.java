/*
 * Holds a cycle's period, fertile, most-fertile, ovulation and luteal spans as date strings plus
 * matching Integer _cd values, as a serializable bean. Lombok's @Data supplies getters and
 * setters, but equals, hashCode and toString are written by hand, so Lombok generates none of
 * those three. All three walk the same seventeen fields in the same order through the
 * null-tolerant helpers same and hash, which keeps equal objects hashing alike.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserCyclesViewDataDates implements Serializable {
    /**
     * Dates are plain strings: nothing here parses or checks their format. Ovulation has a date
     * but no matching _cd field.
     */
    private String period_from_date, period_to_date, fertile_from_date, fertile_to_date, most_fertile_from_date,
            most_fertile_to_date, ovulation_date, luteal_from_date, luteal_to_date;
    private Integer period_from_cd, period_to_cd, fertile_from_cd, fertile_to_cd, most_fertile_from_cd,
            most_fertile_to_cd, luteal_from_cd, luteal_to_cd;

    /**
     * Hook for symmetric equality: a subclass can override it to refuse equality with plain
     * instances, and equals asks the other object rather than this one.
     */
    public boolean canEqual(Object o) {
        return o instanceof UserCyclesViewDataDates;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserCyclesViewDataDates)) {
            return false;
        }
        UserCyclesViewDataDates other = (UserCyclesViewDataDates) o;
        // Asking other rather than this keeps a.equals(b) and b.equals(a) in agreement when one
        // side is a subclass that overrides canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        // A field added to the class must also be added here, in hashCode and in toString, because
        // these hand-written methods will not pick it up on their own. A null field matches only a
        // null field.
        return same(getPeriod_from_date(), other.getPeriod_from_date())
                && same(getPeriod_from_cd(), other.getPeriod_from_cd())
                && same(getPeriod_to_date(), other.getPeriod_to_date())
                && same(getPeriod_to_cd(), other.getPeriod_to_cd())
                && same(getFertile_from_date(), other.getFertile_from_date())
                && same(getFertile_from_cd(), other.getFertile_from_cd())
                && same(getFertile_to_date(), other.getFertile_to_date())
                && same(getFertile_to_cd(), other.getFertile_to_cd())
                && same(getMost_fertile_from_date(), other.getMost_fertile_from_date())
                && same(getMost_fertile_from_cd(), other.getMost_fertile_from_cd())
                && same(getMost_fertile_to_date(), other.getMost_fertile_to_date())
                && same(getMost_fertile_to_cd(), other.getMost_fertile_to_cd())
                && same(getOvulation_date(), other.getOvulation_date())
                && same(getLuteal_from_date(), other.getLuteal_from_date())
                && same(getLuteal_from_cd(), other.getLuteal_from_cd())
                && same(getLuteal_to_date(), other.getLuteal_to_date())
                && same(getLuteal_to_cd(), other.getLuteal_to_cd());
    }

    @Override
    public int hashCode() {
        // null fields contribute 0
        int result = 1;
        // Each step multiplies by 59 and adds the next field's hash, so field order matters. With
        // every field null the result is 59 to the 17th power, wrapped by int overflow.
        result = result * 59 + hash(getPeriod_from_date());
        result = result * 59 + hash(getPeriod_from_cd());
        result = result * 59 + hash(getPeriod_to_date());
        result = result * 59 + hash(getPeriod_to_cd());
        result = result * 59 + hash(getFertile_from_date());
        result = result * 59 + hash(getFertile_from_cd());
        result = result * 59 + hash(getFertile_to_date());
        result = result * 59 + hash(getFertile_to_cd());
        result = result * 59 + hash(getMost_fertile_from_date());
        result = result * 59 + hash(getMost_fertile_from_cd());
        result = result * 59 + hash(getMost_fertile_to_date());
        result = result * 59 + hash(getMost_fertile_to_cd());
        result = result * 59 + hash(getOvulation_date());
        result = result * 59 + hash(getLuteal_from_date());
        result = result * 59 + hash(getLuteal_from_cd());
        result = result * 59 + hash(getLuteal_to_date());
        result = result * 59 + hash(getLuteal_to_cd());
        return result;
    }

    @Override
    public String toString() {
        return "UserCyclesViewDataDates(period_from_date=" + getPeriod_from_date() + ", period_from_cd="
                + getPeriod_from_cd() + ", period_to_date=" + getPeriod_to_date() + ", period_to_cd="
                + getPeriod_to_cd() + ", fertile_from_date=" + getFertile_from_date() + ", fertile_from_cd="
                + getFertile_from_cd() + ", fertile_to_date=" + getFertile_to_date() + ", fertile_to_cd="
                + getFertile_to_cd() + ", most_fertile_from_date=" + getMost_fertile_from_date()
                + ", most_fertile_from_cd=" + getMost_fertile_from_cd() + ", most_fertile_to_date="
                + getMost_fertile_to_date() + ", most_fertile_to_cd=" + getMost_fertile_to_cd() + ", ovulation_date="
                + getOvulation_date() + ", luteal_from_date=" + getLuteal_from_date() + ", luteal_from_cd="
                + getLuteal_from_cd() + ", luteal_to_date=" + getLuteal_to_date() + ", luteal_to_cd="
                + getLuteal_to_cd() + ")";
    }

    /**
     * True when both are null; otherwise defers to a.equals(b), so String and Integer fields
     * compare by value, not identity.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A null field hashes to 0, in step with the rule in same that null equals only null.
     */
    private static int hash(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
