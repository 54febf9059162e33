/*
 * Holds the search results' row of related words, and on each bind passes the words and the search
 * presenter straight to its SearchLabelView to lay out.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.view.search.SearchLabelView;

import java.util.List;

import app.presenter.TypeDetailView;

/**
 * The row of related search words in the search results.
 */
public class LabelViewHolder extends RecyclerView.ViewHolder {
    private final SearchLabelView view;

    public LabelViewHolder(SearchLabelView view) {
        super(view);
        this.view = view;
    }

    /**
     * The position parameter is not passed on to the view.
     */
    public void bindData(List<String> words, int position, TypeDetailView searchPresenter) {
        view.bindData(words, searchPresenter);
    }
}
