/*
 * Two string lists, home and registration, grouped as a Serializable Lombok bean.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class JoinFact implements Serializable {
    private List<String> home;
    private List<String> registration;
}
