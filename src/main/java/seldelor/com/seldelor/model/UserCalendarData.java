/*
 * Holds calendar data: today and range bounds as strings, plus string lists marking days per
 * category (period, fertile, logged, etc.), with Lombok-generated accessors and equality.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserCalendarData implements Serializable {

    private String today;
    private String from_date;
    private String to_date;
    private List<String> period;
    private List<String> predicted_period;
    private List<String> fertile;
    private List<String> ovulation;
    private List<String> girl_date;
    private List<String> boy_date;
    private List<String> logged;
    private List<String> logged_sex;
    private List<String> preg_test;


}
