/*
 * Response wrapping the search term and its results in its data field, alongside the fields of
 * BaseResponse.
 */
package seldelor.com.seldelor.model.response;

public class CommunitySearchsResponse extends BaseResponse {

    private CommunitySearchResultsResponse data;

    public CommunitySearchResultsResponse getData() {
        return data;
    }

    public void setData(CommunitySearchResultsResponse data) {
        this.data = data;
    }
}
