/*
 * Holds one calendar entry's display state as a title, a Joda DateTime and eleven independent
 * boolean flags, which Lombok exposes through generated accessors.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import org.joda.time.DateTime;

import lombok.Data;

@Data
public class CycleCalendarModel implements Serializable {

    /**
     * Every flag starts false until a setter or all-field logic turns it on.
     */
    private boolean dataLogged;

    private boolean hadSex;

    private boolean testDate;

    private boolean ovulation;

    private boolean boy;

    private boolean girl;

    private boolean period;

    private boolean predictedPeriod;

    private boolean fertileWindow;

    private boolean header;

    private boolean today;

    private String title;

    private DateTime dateTime;

}
