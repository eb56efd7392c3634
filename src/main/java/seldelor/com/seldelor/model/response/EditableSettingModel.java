/*
 * Serializable group of boolean flags, mostly paired increase and decrease switches for period,
 * cycle and luteal, plus an edit_last_period flag. It does not extend BaseResponse.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class EditableSettingModel implements Serializable {

    /**
     * Primitive booleans, so any flag left unset reads as false.
     */
    private boolean increase_period;
    private boolean decrease_period;
    private boolean increase_cycle;
    private boolean decrease_cycle;
    private boolean increase_luteal;
    private boolean decrease_luteal;
    private boolean edit_last_period;
    private boolean luteal;
    private boolean cycle;
    private boolean period;
}
