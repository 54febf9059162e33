/*
 * Holds the search results' banner row of books, and on each bind hands the SowingBook straight to
 * its SearchSowingBookView, which draws it.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.search.SowingBook;
import com.tormedex.view.search.SearchSowingBookView;

/**
 * The banner row of books in the search results.
 */
public class SowingBookViewHolder extends RecyclerView.ViewHolder {
    private final SearchSowingBookView view;

    public SowingBookViewHolder(SearchSowingBookView view) {
        super(view);
        this.view = view;
    }

    /**
     * Each bind passes only this one object; the holder keeps nothing of it.
     */
    public void bindData(SowingBook sowingBook) {
        view.bindData(sowingBook);
    }
}
