package app.presenter;

/**
 * Loads the rank groups for a page of rank tabs.
 */
public interface RankTopPresenter {

    /**
     * Loads the rank groups; isRetry is true when the user asked again after a failure. topId and
     * secondId name the rank the page will open on (empty: the first); every group is loaded.
     */
    void loadRankTop(boolean isRetry, String topId, String secondId);

    void destroy();
}
