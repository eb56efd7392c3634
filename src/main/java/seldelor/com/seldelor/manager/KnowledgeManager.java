/*
 * Keeps app-wide refresh and auto-swipe flags for the knowledge and favorite article lists in one
 * lazily created instance; Lombok generates their getters and setters.
 */
package seldelor.com.seldelor.manager;

import lombok.Data;

/**
 * Manages the knowledge center
 */
@Data
public class KnowledgeManager {

    private static KnowledgeManager instance;

    private boolean shouldRefreshKnowledgeArticles;

    private boolean shouldRefreshFavoriteArticles;

    private boolean autoSwipeKnowledgeFinished;

    private boolean autoSwipeFavoritesFinished;

    private KnowledgeManager() {
    }

    public static KnowledgeManager getInstance() {
        if (instance == null) {
            instance = new KnowledgeManager();
        }
        return instance;
    }

}
