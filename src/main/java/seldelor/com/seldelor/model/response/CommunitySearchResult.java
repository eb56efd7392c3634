/*
 * Serializable record of one search hit: its primary identifier, title, summary, category, the
 * posting user's identifier, name and photo, and an insertion time. Each property has a plain
 * getter and setter without checks.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

public class CommunitySearchResult implements Serializable {

    /**
     * The identifiers are Strings, compared by content rather than numerically.
     */
    private String PrimaryID;
    private String Title;
    private String Summary;
    private String CategoryID;
    private String UserID;
    private String Name;
    private String Photo;
    /**
     * Held as an int, so it is limited to the int range; this class does not fix its unit.
     */
    private int DateInserted;

    public int getDateInserted() {
        return DateInserted;
    }

    public void setDateInserted(int dateInserted) {
        DateInserted = dateInserted;
    }

    public String getPrimaryID() {
        return PrimaryID;
    }

    public void setPrimaryID(String primaryID) {
        PrimaryID = primaryID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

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
