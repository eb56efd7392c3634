package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

/**
 * A new community discussion: its title, HTML body and category.
 */
@Data
public class CommunityDiscussionRequest implements Serializable {
    private String name;
    private String body;
    private String category_id;
}
