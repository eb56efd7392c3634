/*
 * Serializable Lombok bean pairing two strings with a DailyDataData value; Java serialization
 * succeeds only if that value is null or serializable too.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoggedDataTableViewModel implements Serializable {

    private String field;
    private String title;
    private DailyDataData data;
}
