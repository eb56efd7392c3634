/*
 * Holds a discussion's title, description and comment list along with four paging counters, as a
 * serializable plain object. The three-argument constructor fills only the title, description and
 * comments. The counters stay 0 until their setters run, and no method here derives one counter
 * from another.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityModel implements Serializable {

    private String title;
    private String desc;
    /**
     * Raw ArrayList, so the element type is unchecked and callers must cast each element when
     * reading it.
     */
    private ArrayList comments;
    private int noOfCommentPages;
    private int commentIndex;
    private int readPage;
    private int readIndex;

    public CommunityModel() {

    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getComments.
     */
    public CommunityModel(String title, String desc, ArrayList comments) {
        this.title = title;
        this.desc = desc;
        this.comments = comments;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList getComments() {
        return comments;
    }

    public void setComments(ArrayList comments) {
        this.comments = comments;
    }

    public void setNoOfCommentPages(int noOfCommentPages) {
        this.noOfCommentPages = noOfCommentPages;
    }

    public int getNoOfCommentPages() {
        return noOfCommentPages;
    }

    public void setCommentIndex(int commentIndex) {
        this.commentIndex = commentIndex;
    }

    public int getCommentIndex() {
        return commentIndex;
    }

    public void setReadPage(int readPage) {
        this.readPage = readPage;
    }

    public int getReadPage() {
        return readPage;
    }

    public void setReadIndex(int readIndex) {
        this.readIndex = readIndex;
    }

    public int getReadIndex() {
        return readIndex;
    }
}
