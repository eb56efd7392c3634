/*
 * Response holding a list of community categories, with value equality defined on that list alone.
 */
package seldelor.com.seldelor.model.response;

import java.util.List;

import seldelor.com.seldelor.model.CommunityCategory;

public class CommunityCategoryResponse extends BaseResponse {

    private List<CommunityCategory> data;

    /**
     * Lets equals reject a subclass that overrides canEqual to refuse this type, which keeps
     * equality symmetric.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof CommunityCategoryResponse;
    }

    /**
     * Equal when the other object is this type, accepts the comparison through canEqual, and has
     * an equal list; two null lists count as equal. Fields of BaseResponse take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommunityCategoryResponse)) {
            return false;
        }
        CommunityCategoryResponse other = (CommunityCategoryResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        List<CommunityCategory> thisData = getData();
        List<CommunityCategory> otherData = other.getData();
        return thisData == null ? otherData == null : thisData.equals(otherData);
    }

    @Override
    public int hashCode() {
        List<CommunityCategory> thisData = getData();
        return 59 + (thisData == null ? 0 : thisData.hashCode());
    }

    @Override
    public String toString() {
        return "CommunityCategoryResponse(data=" + getData() + ")";
    }

    public List<CommunityCategory> getData() {
        return data;
    }

    public void setData(List<CommunityCategory> data) {
        this.data = data;
    }
}
