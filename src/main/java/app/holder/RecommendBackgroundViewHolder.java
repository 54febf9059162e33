/*
 * Holds the search results' row of recommended books, and on each bind passes the book list and
 * the row's adapter position unchanged to its SearchRecommendBackgroundView.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.view.search.SearchRecommendBackgroundView;

import java.util.List;

/**
 * The row of recommended books in the search results.
 */
public class RecommendBackgroundViewHolder extends RecyclerView.ViewHolder {
    private final SearchRecommendBackgroundView view;

    public RecommendBackgroundViewHolder(SearchRecommendBackgroundView view) {
        super(view);
        this.view = view;
    }

    /**
     * The holder keeps no data of its own; what the row shows lives in the view.
     */
    public void bindData(List<SimpleBookInfo> books, int position) {
        view.bindData(books, position);
    }
}
