/*
 * Holds one day's record as a serializable bean: an id, a setDate string and an Integer period
 * flow code. equals, hashCode and toString are hand-written over those three fields.
 * getPeriodDisplay turns the code into a label read from string resources through the application
 * context returned by OCApplication.getAppContext at call time.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;
import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;

@Data
public class UserFlowDailyData implements Serializable {
    private String id, setDate;
    private Integer period;

    public boolean canEqual(Object o) {
        return o instanceof UserFlowDailyData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserFlowDailyData)) {
            return false;
        }
        UserFlowDailyData other = (UserFlowDailyData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return same(getId(), other.getId())
                && same(getSetDate(), other.getSetDate())
                && same(getPeriod(), other.getPeriod());
    }

    @Override
    public int hashCode() {
        // null fields contribute 0
        int result = 1;
        // With all three fields null the result is 59 cubed, 205379. Setting only period to 2
        // gives 205381, since period is hashed last.
        result = result * 59 + hash(getId());
        result = result * 59 + hash(getSetDate());
        result = result * 59 + hash(getPeriod());
        return result;
    }

    @Override
    public String toString() {
        return "UserFlowDailyData(id=" + getId() + ", setDate=" + getSetDate() + ", period=" + getPeriod() + ")";
    }

    /**
     * Returns the display label for the flow intensity stored in period (1 heavy, 2 medium, 3 light),
     * or an empty string for any other value.
     */
    public String getPeriodDisplay() {
        String string = "";
        // The null check must come first: comparing a null Integer with an int literal would unbox
        // it and throw NullPointerException.
        if (period != null) {
            if (period == 3) {
                string = OCApplication.getAppContext().getResources().getString(R.string.light);
            } else if (period == 2) {
                string = OCApplication.getAppContext().getResources().getString(R.string.medium);
            } else if (period == 1) {
                string = OCApplication.getAppContext().getResources().getString(R.string.heavy);
            }
        }
        return string;
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static int hash(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
