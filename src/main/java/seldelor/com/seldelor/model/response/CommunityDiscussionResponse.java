/*
 * Holds one discussion's identifier, name, body, comment count and view count as a response type.
 * Each setter stores its argument without checks.
 */
package seldelor.com.seldelor.model.response;

public class CommunityDiscussionResponse extends BaseResponse {

    /**
     * The identifier is a String rather than a number, so callers compare it with equals.
     */
    private String DiscussionID;
    private String Name;
    private String Body;
    /**
     * Both counts stay 0 until they are set.
     */
    private int CountComments;
    private int CountViews;

    public String getDiscussionID() {
        return DiscussionID;
    }

    public void setDiscussionID(String discussionID) {
        DiscussionID = discussionID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public int getCountComments() {
        return CountComments;
    }

    public void setCountComments(int countComments) {
        CountComments = countComments;
    }

    public int getCountViews() {
        return CountViews;
    }

    public void setCountViews(int countViews) {
        CountViews = countViews;
    }
}
