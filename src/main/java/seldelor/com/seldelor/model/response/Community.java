/*
 * Wraps one discussion, its author, a list of comments and paging counters as a serializable
 * object. Only the read page is derived: getReadPage recomputes it from the page count and the
 * comment index on each call and stores the result. That overwrites any value given to
 * setReadPage.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;
import java.util.List;

public class Community implements Serializable {

    private CommunityDiscussionResponse GDN_Discussion;
    private CommunityUser GDN_User;
    private List<CommunityComment> comments;
    private int noOfCommentPages;
    private int commentIndex;
    private int readPage;
    private int readIndex;

    public CommunityDiscussionResponse getGDN_Discussion() {
        return GDN_Discussion;
    }

    public void setGDN_Discussion(CommunityDiscussionResponse GDN_Discussion) {
        this.GDN_Discussion = GDN_Discussion;
    }

    public CommunityUser getGDN_User() {
        return GDN_User;
    }

    public void setGDN_User(CommunityUser GDN_User) {
        this.GDN_User = GDN_User;
    }

    public List<CommunityComment> getComments() {
        return comments;
    }

    public void setComments(List<CommunityComment> comments) {
        this.comments = comments;
    }

    public int getNoOfCommentPages() {
        return noOfCommentPages;
    }

    public void setNoOfCommentPages(int noOfCommentPages) {
        this.noOfCommentPages = noOfCommentPages;
    }

    public int getCommentIndex() {
        return commentIndex;
    }

    public void setCommentIndex(int commentIndex) {
        this.commentIndex = commentIndex;
    }

    /**
     * With a single page the result is 1. Otherwise getCommentIndex()/20 is integer division done
     * before the conversion to double, so Math.ceil has no fraction to round. Index 45 gives 45/20
     * = 2, plus 1, for page 3; index 19 gives page 1.
     */
    public int getReadPage() {
        if (noOfCommentPages == 1){
            readPage = getNoOfCommentPages();
        } else {
            double pageDouble = getCommentIndex()/20 + 1;
            Double p = new Double(Math.ceil(pageDouble));
            readPage = p.intValue();
        }
        return readPage;
    }

    public void setReadPage(int readPage) {
        this.readPage = readPage;
    }

    public int getReadIndex() {
        return readIndex;
    }

    public void setReadIndex(int readIndex) {
        this.readIndex = readIndex;
    }
}
