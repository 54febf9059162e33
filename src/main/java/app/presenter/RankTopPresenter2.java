package app.presenter;

/**
 * Loads the books of one rank, page by page.
 */
public interface RankTopPresenter2 {

    /**
     * Loads the first page of the rank secondId of the group topId, or (isLoadMore) its next page.
     */
    void loadRankBooks(String topId, String secondId, boolean isLoadMore);

    void requestRankBooks(String topId, String secondId, boolean isLoadMore);

    void destroy();
}
