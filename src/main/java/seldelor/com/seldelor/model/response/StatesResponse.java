/*
 * Extends BaseResponse with a list of StateWrapper items as its data, with accessors from Lombok.
 */
package seldelor.com.seldelor.model.response;

import java.util.List;

import lombok.Data;
import seldelor.com.seldelor.model.StateWrapper;

@Data
public class StatesResponse extends BaseResponse {
    private List<StateWrapper> data;
}
