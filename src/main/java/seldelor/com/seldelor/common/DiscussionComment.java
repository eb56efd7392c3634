package seldelor.com.seldelor.common;

import java.io.Serializable;

/**
 * The comment part (GDN_Comment) of a community comment. Message is its HTML body, which may hold
 * inline images.
 */
public class DiscussionComment implements Serializable {

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
