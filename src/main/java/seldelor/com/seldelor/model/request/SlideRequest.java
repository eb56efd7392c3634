/*
 * Request body carrying three string values for slide-outs, one per slide-out kind, in addition to
 * whatever BaseRequest holds. Each value has a plain getter and setter with no checks.
 */
package seldelor.com.seldelor.model.request;

public class SlideRequest extends BaseRequest{

    String slideOutBBB;
    String slideOutPV;
    String slideOutBBB2;

    public String getSlideOutBBB() {
        return slideOutBBB;
    }

    public void setSlideOutBBB(String slideOutBBB) {
        this.slideOutBBB = slideOutBBB;
    }

    public String getSlideOutPV() {
        return slideOutPV;
    }

    public void setSlideOutPV(String slideOutPV) {
        this.slideOutPV = slideOutPV;
    }

    public String getSlideOutBBB2() {
        return slideOutBBB2;
    }

    public void setSlideOutBBB2(String slideOutBBB2) {
        this.slideOutBBB2 = slideOutBBB2;
    }
}
