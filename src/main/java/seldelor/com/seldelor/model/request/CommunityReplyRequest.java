package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

/**
 * A reply posted to a community discussion.
 */
@Data
public class CommunityReplyRequest implements Serializable {
    private String discussion_id;
    private String body;
}
