package seldelor.com.seldelor.manager;

import java.util.ArrayList;

import seldelor.com.seldelor.model.CommunityCategory;

/**
 * In-memory state shared between screens for as long as the process lives. The community screen
 * publishes the forum categories here once fetched; the new discussion screen offers them as
 * choices. Until then the list is empty.
 */
public class AppState {

    private static AppState instance = null;

    private ArrayList<CommunityCategory> communityCategories = new ArrayList<>();

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public ArrayList<CommunityCategory> getCommunityCategories() {
        return communityCategories;
    }

    public void setCommunityCategories(ArrayList<CommunityCategory> communityCategories) {
        this.communityCategories = communityCategories;
    }
}
