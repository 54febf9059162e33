package app.holder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SearchLog;
import com.tormedex.event.EventBusUtils;
import com.tormedex.view.CommenSingleBookView;

import app.presenter.TypeDetailView;

/**
 * A book row of the search results; the search word is highlighted in it, and a tap opens the
 * book's detail (and posts a search log of the book).
 */
public class BookViewHolder extends RecyclerView.ViewHolder {
    /** Request code of the event that carries a SearchLog under "searchlog". */
    public static final int EVENT_SEARCH_LOG = 500007;

    private final CommenSingleBookView bookView;
    private final TypeDetailView searchPresenter;

    public BookViewHolder(CommenSingleBookView bookView, TypeDetailView searchPresenter) {
        super(bookView);
        this.bookView = bookView;
        this.searchPresenter = searchPresenter;
    }

    public void bindData(final SimpleBookInfo book) {
        bookView.setSearchPresenter(searchPresenter);
        bookView.bindBook(book);
        bookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchLog log = new SearchLog();
                log.id = book.getBookId();
                log.type = "book";
                log.index = book.index;
                log.name = book.getBookName();
                Bundle bundle = new Bundle();
                bundle.putSerializable("searchlog", log);
                EventBusUtils.sendMessage(EVENT_SEARCH_LOG, null, bundle);
                BookDetailActivity.launch((Activity) v.getContext(), book.getBookId());
            }
        });
    }
}
