/*
 * Serializable pair of one slide-out, with its questions and pass rules, and a user; both are
 * plain references with no checks between them.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import seldelor.com.seldelor.model.SlideOut;
import seldelor.com.seldelor.model.User;

public class SlideOutData implements Serializable{

    private SlideOut slideout;
    private User user;

    public SlideOut getSlideout() {
        return slideout;
    }

    public void setSlideout(SlideOut slideout) {
        this.slideout = slideout;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
