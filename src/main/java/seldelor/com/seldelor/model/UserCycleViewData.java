/*
 * Carries one cycle's display data (string dates, per-phase day counts, a total and a predicted
 * flag) plus a lazily derived flag telling whether now falls between from_date and to_date.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import org.joda.time.DateTime;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import seldelor.com.seldelor.manager.LogPeriodManager;

@Data
public class UserCycleViewData implements Serializable {
    private String today_date;
    private boolean predicted;
    private Integer period_count;
    private Integer follicular_count;
    private Integer fertile_count;
    private Integer ovulation_count;
    private Integer luteal_count;
    private Integer total;
    private String cycle_start_date;
    private String from_date;
    private String cycle_end_date;
    private String to_date;
    private UserCyclesViewDataDates dates;

    /**
     * Being transient, the cached flag is not written by Java serialization, so a deserialized
     * copy recomputes it.
     */
    @Getter(AccessLevel.NONE)
    private transient Boolean nowInCycle;

    public Boolean getNowInCycle() {
        return nowInCycle;
    }

    /**
     * Passing null clears the cache so the next isNowInCycle call recomputes it.
     */
    public void setNowInCycle(Boolean nowInCycle) {
        this.nowInCycle = nowInCycle;
    }

    // Computed on first call from from_date/to_date and cached afterwards
    public boolean isNowInCycle() {
        if (nowInCycle == null) {
            DateTime fromTime = LogPeriodManager.parseDate(from_date);
            DateTime toTime = LogPeriodManager.parseDate(to_date);
            DateTime now = new DateTime();
            // Both bounds are inclusive: from at 1000 ms, to at 2000 ms and now at 2000 ms gives
            // true.
            nowInCycle = now.getMillis() >= fromTime.getMillis() && now.getMillis() <= toTime.getMillis();
        }
        return nowInCycle;
    }
}
