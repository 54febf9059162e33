/*
 * Lists what the user spent on each book, one row per book. The ConsumeListActivity base calls
 * refresh and loadMore, and both are passed to ConsumeRecordPresenter2. The presenter answers
 * through setBookConsumeSum, which either replaces or extends BookSumAdapter's rows and then shows
 * the list. Each row view also gets the presenter, and onDestroy cancels its requests.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iss.app.IssActivity;
import com.tormedex.bean.ConsumeBookSumBean;
import com.tormedex.view.ConsumeBookSumView;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ConsumeRecordPresenter2;
import app.view.ConsumeView;

/**
 * The consumption records, first level: what the user spent on each book, newest first; a book
 * opens its purchases (ConsumeSecondActivity).
 */
public class ConsumeBookSumActivity extends ConsumeListActivity implements ConsumeView {
    private ConsumeRecordPresenter2 presenter;
    private final BookSumAdapter adapter = new BookSumAdapter();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ConsumeBookSumActivity.class));
        IssActivity.showActivity(activity);
    }

    @Override
    public String getTagName() {
        return "ConsumeBookSumActivity";
    }

    @Override
    protected int titleRes() {
        return R.string.str_consume_record;
    }

    @Override
    protected void refresh() {
        presenter.refresh(true);
    }

    @Override
    protected void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void initData() {
        // The presenter must exist before the first refresh, and the adapter is attached to
        // listView from the base class before any rows arrive.
        presenter = new ConsumeRecordPresenter2(this);
        listView.setAdapter(adapter);
        presenter.refresh(true);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancelRequests();
        }
        super.onDestroy();
    }

    @Override
    public void setBookConsumeSum(List<ConsumeBookSumBean> beans, boolean refresh) {
        // A refresh replaces the rows and a later page is appended. For example, a refresh with 20
        // books followed by a page of 10 leaves 30 rows.
        adapter.addItems(beans, refresh);
        showList();
    }

    /**
     * One row per book.
     */
    private class BookSumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ConsumeBookSumBean> items = new ArrayList<>();

        void addItems(List<ConsumeBookSumBean> beans, boolean refresh) {
            // With refresh set and a null list, the rows are cleared and nothing is added, so the
            // list ends up empty.
            if (refresh) {
                items.clear();
            }
            if (beans != null) {
                items.addAll(beans);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ConsumeBookSumView view = new ConsumeBookSumView(ConsumeBookSumActivity.this);
            // Keeps the height the view's own layout params carry, which its constructor must have
            // set, and stretches the width to the list's width.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height));
            view.setMainShelfPresenter(presenter);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ConsumeBookSumView) holder.itemView).bindData(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
