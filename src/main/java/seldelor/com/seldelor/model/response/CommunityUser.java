/*
 * Serializable identifier, display name and photo value for one community user, shared by
 * discussions, comments and their responses. Its setters store values without checks.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

public class CommunityUser implements Serializable {

    private String UserID;
    private String Name;
    private String Photo;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
