/*
 * Holds one on/off flag per daily log category, such as period, BBT or diet; Lombok generates
 * accessors.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class DailyLogSettingsData implements Serializable {

    private boolean sex;
    private boolean period;
    private boolean bbt;
    private boolean cervix;
    private boolean ovulation;
    private boolean pregnancy;
    private boolean emotion;
    private boolean health;
    private boolean bmi;
    private boolean fitness;
    private boolean diet;
    private boolean sleep;

}
