/*
 * Serializable Lombok bean of fifteen String fields; with only the implicit no-argument
 * constructor, every field stays null until its setter runs.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class JoinModel implements Serializable {

    private String rawDateLastPeriodStart;
    private String lastPeriodStart;
    private String periodLength;
    private String cycleLength;
    private String regularCycle;
    private String dob;
    private String tryingForBaby;
    private String tryingToGet;
    private String takeVitamin;
    private String smoke;
    private String lengthTrying;
    private String name;
    private String email;
    private String password;
    private String extra;
}
