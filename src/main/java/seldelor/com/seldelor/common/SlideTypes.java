package seldelor.com.seldelor.common;

/**
 * The kinds a slide-out (model.SlideOut) can take.
 */
public class SlideTypes {

    /**
     * Which offer a slide-out belongs to; SlideOut.isPass holds the pass rule of each.
     */
    public enum SlideType {
        TypeSlideBBB1,
        TypeSlideBBB2,
        TypeSlideStork
    }

    /**
     * How a slide-out is laid out. No layout is told apart yet, so it has no constants.
     */
    public enum SlideViewType {
    }
}
