/*
 * Pairs an option's title with whether it is selected.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class OptionModel implements Serializable {
    private String title;
    private boolean selected;

    public OptionModel(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
