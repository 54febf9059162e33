/*
 * Shows the books of one search recommendation module in a paged pull list, with
 * SearchRecommendMorePresenter doing the loading and calling back through the RecommendView
 * methods. launch sends the module id and title as extras. initData creates the presenter, lets it
 * read the intent and, if the screen is not already closing, records the module's "more" click and
 * loads the first page. Pull refresh, load-more and reload are forwarded to the presenter, and its
 * pages come back to setChaseRecommendMoreInfo, which replaces or appends rows in BookAdapter.
 * Requests are cancelled in onDestroy.
 */
package com.tormedex.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.AbsReloadActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.RecommendBook;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import app.presenter.SearchRecommendMorePresenter;
import app.view.RecommendView;

/**
 * The full list of a search recommendation module ("more" beside its row), page by page; a book
 * opens its detail.
 */
public class SearchRecommendMoreActivity extends AbsReloadActivity implements RecommendView {
    private PullLoadMoreRecyclerViewLinearLayout listView;
    private View loadingView;
    private TextView titleView;
    private SearchRecommendMorePresenter presenter;
    /**
     * Created with the activity, so it exists when initView attaches it to the list.
     */
    private final BookAdapter adapter = new BookAdapter();

    public static void launch(Activity activity, String moduleId, String title) {
        Intent intent = new Intent(activity, SearchRecommendMoreActivity.class);
        intent.putExtra("search_recommend_moduleid", moduleId);
        intent.putExtra("search_recommend_more_name", title);
        activity.startActivity(intent);
        showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_recommend_more);
    }

    @Override
    public void initView() {
        super.initView();
        listView = findViewById(R.id.pull_recommend_more);
        loadingView = findViewById(R.id.linearlayout_loading);
        titleView = findViewById(R.id.tv_title);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter = new SearchRecommendMorePresenter(this);
        presenter.parseIntent();
        // Checked after parseIntent so that no click is recorded and no request starts for a
        // screen already being closed.
        if (!isFinishing()) {
            // Opening this list is the module's "more" click.
            presenter.onMoreClick();
            // The first load and reload pass true; a pull refresh passes false.
            presenter.refresh(true);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                presenter.refresh(false);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
    }

    @Override
    protected void reload() {
        presenter.refresh(true);
    }

    @Override
    public void myFinish() {
        finish();
    }

    @Override
    public void setMyTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setLoadFail() {
        // Shows the no-network view in place of the loading view and the list.
        showNoNet(loadingView, listView);
    }

    @Override
    public void showLoadProgresss() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setChaseRecommendMoreInfo(RecommendBook books, boolean isLoadMore) {
        // The list is shown and the default view hidden on every result, so a successful reload
        // after a failure brings the list back.
        listView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        // isLoadMore false replaces the rows with this page; true appends it.
        adapter.show(books.books, isLoadMore);
        listView.setHasMore(books.hasMore);
    }

    @Override
    public void setPullRefreshComplete() {
        listView.setPullLoadMoreCompleted();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancelRequests();
        }
        super.onDestroy();
    }

    @Override
    public String getTagName() {
        return "SearchRecommendMoreActivity";
    }

    /**
     * The module's books, one row each.
     */
    private class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<SimpleBookInfo> books = new ArrayList<>();

        /**
         * With 10 rows shown, an appended page of 10 gives 20, and a refresh page of 10 gives 10
         * again.
         */
        void show(List<SimpleBookInfo> page, boolean append) {
            if (!append) {
                books.clear();
            }
            books.addAll(page);
            // The whole list is redrawn after each page.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return books.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; every row is a new
            // CommenSingleBookView, with no view types.
            return new RecyclerView.ViewHolder(new CommenSingleBookView(SearchRecommendMoreActivity.this, null)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SimpleBookInfo book = books.get(position);
            ((CommenSingleBookView) holder.itemView).bindBook(book);
            // The listener is set on every bind, so a recycled row opens the book it now shows,
            // captured as book.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookDetailActivity.launch(SearchRecommendMoreActivity.this, book.getBookId());
                }
            });
        }
    }
}
