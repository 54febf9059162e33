/*
 * Holds the highlighted book row of the search results, and on each bind hands the
 * SpecialRecommend straight to its SpecialRecommendView to draw.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.search.SpecialRecommend;
import com.tormedex.view.search.SpecialRecommendView;

/**
 * The highlighted book row in the search results.
 */
public class SpecialRecommendViewHolder extends RecyclerView.ViewHolder {
    private final SpecialRecommendView view;

    public SpecialRecommendViewHolder(SpecialRecommendView view) {
        super(view);
        this.view = view;
    }

    /**
     * The holder only forwards the bind; the view keeps what the row shows.
     */
    public void bindData(SpecialRecommend recommend) {
        view.bindData(recommend);
    }
}
