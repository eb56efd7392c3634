package seldelor.com.seldelor.model.response;

import java.util.List;

/**
 * One page of the discussions of a community category; data stays null until set.
 */
public class CommunitiesResponse extends BaseResponse {

    private List<Community> data;

    public List<Community> getData() {
        return data;
    }

    public void setData(List<Community> data) {
        this.data = data;
    }
}
