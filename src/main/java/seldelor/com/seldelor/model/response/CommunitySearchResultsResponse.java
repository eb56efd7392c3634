/*
 * Serializable pair of a search term and the list of results found for it. Unlike the other
 * responses it does not extend BaseResponse; instead it is carried inside one as that response's
 * data.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;
import java.util.List;

public class CommunitySearchResultsResponse implements Serializable {

    private List<CommunitySearchResult> SearchResults;
    private String SearchTerm;

    public List<CommunitySearchResult> getSearchResults() {
        return SearchResults;
    }

    public void setSearchResults(List<CommunitySearchResult> searchResults) {
        SearchResults = searchResults;
    }
    public String getSearchTerm() {
        return SearchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        SearchTerm = searchTerm;
    }
}
