/*
 * Builds the VIP exclusive books section: a title view above a three-column grid. `bindData`
 * passes one `TempletInfo` to both the title and the adapter. The adapter makes a `Sj0BookView`
 * for each item and passes the template's title as the source tag and the rank given to
 * `bindData`.
 */
package com.tormedex.view.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SjMoreTitleView;
import com.yj.xskd.R;

import java.util.List;

/**
 * VIP专享书籍列表
 */
public class Sj0View extends LinearLayout {
    public SjMoreTitleView titleView;
    public RecyclerView recyclerView;
    public BookAdapter adapter;

    public Sj0View(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_sj0_view, this);
        recyclerView = findViewById(R.id.sj0Recycler);
        titleView = findViewById(R.id.sj0Title);
        adapter = new BookAdapter();
        // `GridLayoutManager` extends `LinearLayoutManager`, so this assignment compiles. It lays
        // out three items per row.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void bindData(TempletInfo templetInfo, int rank) {
        titleView.bind(templetInfo, 5, 1001);
        adapter.setData(templetInfo, rank);
    }

    public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
        /**
         * Item list shown by the grid. It stays null until the first non-empty `setData`, and
         * while null the grid is empty.
         */
        public List<SubTempletInfo> items;
        /**
         * The section rank from `bindData`, passed to every book view as its rank.
         */
        public int index;
        /**
         * The template title, passed to every book view as its source tag.
         */
        public String title;

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new BookViewHolder(new Sj0BookView(getContext()));
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(BookViewHolder viewHolder, int i) {
            // Every cell receives the same title and rank. Only the position differs.
            viewHolder.bind(items.get(i), i, title, index);
        }

        public class BookViewHolder extends RecyclerView.ViewHolder {
            public Sj0BookView bookView;

            public BookViewHolder(View itemView) {
                super(itemView);
                // This cast always succeeds because `onCreateViewHolder` only ever builds
                // `Sj0BookView` instances.
                bookView = (Sj0BookView) itemView;
            }

            public void bind(SubTempletInfo subTempletInfo, int position, String title, int rank) {
                // A null item skips binding, so the cell keeps what it showed before.
                if (subTempletInfo != null) {
                    bookView.bindBook(subTempletInfo, position, title, rank);
                }
            }
        }

        public void setData(TempletInfo templetInfo, int rank) {
            // Items are replaced only by a non-empty list, while rank and title always update. If
            // a first bind has six books and a second bind has an empty list, the grid still shows
            // the six books, now tagged with the new title.
            if (templetInfo != null && templetInfo.items != null && templetInfo.items.size() > 0) {
                items = templetInfo.items;
            }
            index = rank;
            title = templetInfo != null ? templetInfo.title : null;
            // Rebinds every visible cell, which logs a new exposure in each book view.
            notifyDataSetChanged();
        }
    }

}
