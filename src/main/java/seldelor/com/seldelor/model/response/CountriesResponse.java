/*
 * Response wrapper whose data holds a list of country wrappers, alongside the inherited status
 * fields.
 */
package seldelor.com.seldelor.model.response;

import java.util.List;

import lombok.Data;
import seldelor.com.seldelor.model.CountryWrapper;

@Data
public class CountriesResponse extends BaseResponse {
    private List<CountryWrapper> data;
}
