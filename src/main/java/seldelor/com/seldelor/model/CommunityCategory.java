package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A forum category: the tabs of the community screen and the choices when starting a discussion.
 */
@Data
public class CommunityCategory implements Serializable {
    private String id;
    private String name;
}
