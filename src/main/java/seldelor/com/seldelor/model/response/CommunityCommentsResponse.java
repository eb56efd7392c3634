/*
 * Response carrying a list of comments, each with its author, in its data field.
 */
package seldelor.com.seldelor.model.response;

import java.util.List;

public class CommunityCommentsResponse extends BaseResponse {

    private List<CommunityComment> data;

    public List<CommunityComment> getData() {
        return data;
    }

    public void setData(List<CommunityComment> data) {
        this.data = data;
    }
}
