/*
 * Response carrying a single Community, meaning a discussion with its comments and paging, in its
 * data field.
 */
package seldelor.com.seldelor.model.response;

public class CommunityResponse extends BaseResponse {

    Community data;

    public Community getData() {
        return data;
    }

    public void setData(Community data) {
        this.data = data;
    }
}
