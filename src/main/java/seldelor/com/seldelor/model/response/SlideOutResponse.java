/*
 * Response carrying a slide-out and a user in its data field.
 */
package seldelor.com.seldelor.model.response;

public class SlideOutResponse extends BaseResponse {
    private SlideOutData data;

    public SlideOutData getData() {
        return data;
    }

    public void setData(SlideOutData data) {
        this.data = data;
    }
}
