/*
 * Bundles three strings describing a prediction strength item: description, impact and type.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PredictionStrengthModel implements Serializable {
    private String desc, impact, type;

    public PredictionStrengthModel(String desc, String impact, String type) {
        this.desc = desc;
        this.impact = impact;
        this.type = type;
    }
}
