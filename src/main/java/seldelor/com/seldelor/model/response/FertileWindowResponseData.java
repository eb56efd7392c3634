/*
 * Lombok @Data bean carrying fertile-window results, with generated accessors, equals and
 * toString.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FertileWindowResponseData implements Serializable {

    private Integer score;
    private Integer total;

    private String chance;
    private String heading;
    private String paragraph;
    private String link_text;
    private String link_key;

    /**
     * Chances and range are separate lists; nothing here ties their lengths together.
     */
    private List<Integer> ovulation_chances;
    private List<String> ovulation_range;

    private List<String> girl_dates;
    private List<String> boy_dates;
    private String ovulation_date;



}
