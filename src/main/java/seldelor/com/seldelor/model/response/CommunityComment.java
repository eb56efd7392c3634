/*
 * Serializable pair of one comment and its author, each in a field with a plain getter and setter
 * and no checks, so either may be null.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import seldelor.com.seldelor.common.DiscussionComment;

public class CommunityComment implements Serializable {

    private CommunityUser GDN_User;
    private DiscussionComment GDN_Comment;

    public DiscussionComment getGDN_Comment() {
        return GDN_Comment;
    }

    public void setGDN_Comment(DiscussionComment GDN_Comment) {
        this.GDN_Comment = GDN_Comment;
    }

    public CommunityUser getGDN_User() {
        return GDN_User;
    }

    public void setGDN_User(CommunityUser GDN_User) {
        this.GDN_User = GDN_User;
    }
}
