package seldelor.com.seldelor.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Outcome of a community call handed to its callback: whether it succeeded and what it brought
 * back. The result's type depends on the call (a list of categories, communities or search
 * results, one community, a community response), so callers cast it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OCEventObject {
    private boolean successful;
    private Object result;
}
