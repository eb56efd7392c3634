/*
 * Wraps a single UserFlowDailyData under the JSON key Dailydata, which the Gson annotation fixes
 * independently of the Java field name. It compares, hashes and prints by that one nested object.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserFlow implements Serializable {
    @SerializedName("Dailydata")
    private UserFlowDailyData Dailydata;

    public boolean canEqual(Object o) {
        return o instanceof UserFlow;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserFlow)) {
            return false;
        }
        UserFlow other = (UserFlow) o;
        if (!other.canEqual(this)) {
            return false;
        }
        UserFlowDailyData dailydata = getDailydata();
        UserFlowDailyData otherDailydata = other.getDailydata();
        // Delegates to UserFlowDailyData.equals, so two wrappers match when their daily data match
        // or both are null.
        return dailydata == null ? otherDailydata == null : dailydata.equals(otherDailydata);
    }

    @Override
    public int hashCode() {
        UserFlowDailyData dailydata = getDailydata();
        // Uses the same 59-based scheme as the other models, so a null Dailydata gives 59.
        return 59 + (dailydata == null ? 0 : dailydata.hashCode());
    }

    @Override
    public String toString() {
        return "UserFlow(Dailydata=" + getDailydata() + ")";
    }
}
