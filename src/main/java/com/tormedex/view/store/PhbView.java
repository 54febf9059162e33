/*
 * Lays out a ranking module as a horizontal RecyclerView of items driven by PhbAdapter. The
 * presenter and the module position are given to the adapter at construction. bind hands the
 * templet's items to the adapter and scrolls back to the start. A custom layout manager turns off
 * vertical scrolling, and an item decoration adds a wider gap before the first item and a trailing
 * gap after the last.
 */
package com.tormedex.view.store;

import app.util.DensityUtils;
import app.glide.AppState;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.yj.xskd.R;

import java.util.ArrayList;

import adapter.PhbAdapter;
import app.presenter.ChannelPresenter;

/**
 * 分类-模块-排行榜总布局
 *
 */

public class PhbView extends LinearLayout {
    private RecyclerView recyclerView;

    private PhbAdapter adapter;
    private ChannelPresenter listener;

    private Context context;

    private int position;

    /**
     * This constructor does no inflation; bind needs the three-argument constructor, which sets up
     * the list and adapter.
     */
    public PhbView(Context context) {
        super(context);
    }

    public PhbView(Context context, ChannelPresenter listener, int position) {
        // Fields are assigned before initViews and initAdapter because the adapter is built from
        // listener and position.
        this(context);
        this.context = context;
        this.listener = listener;
        this.position = position;
        initViews(context);
        initAdapter();
    }

    private void initViews(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contextView = inflater.inflate(R.layout.view_rank, this);
        recyclerView = contextView.findViewById(R.id.ll_content_layout);
        LinearLayoutManager manager = new CustomManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        // The pool belongs to this list only, so recycled holders are not shared with other lists.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // At most two recycled holders are kept for view type 26.
        pool.setMaxRecycledViews(26, 2);
        recyclerView.setRecycledViewPool(pool);


        recyclerView.setLayoutManager(manager);

        int firstSpace = DensityUtils.dip2px(AppState.getAppContext(), 20);
        int space = DensityUtils.dip2px(AppState.getAppContext(), 10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(firstSpace, space));



    }

    private void initAdapter() {
        adapter = new PhbAdapter(listener, position);
        recyclerView.setAdapter(adapter);
    }

    /**
     * bind数据
     *
     * @param templet 一条完整数据
     */
    public void bind(TempletInfo templet) {
        if (templet != null) {
            ArrayList<SubTempletInfo> itemArray = templet.items;
            adapter.setItems(itemArray, templet);
            // Going back to position 0 makes a rebound list start at its first item, not at the
            // old scroll offset.
            recyclerView.scrollToPosition(0);
        }
    }

    public class CustomManager extends LinearLayoutManager {
        public CustomManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int firstSpace;

        public SpaceItemDecoration(int firstSpace, int space) {
            this.firstSpace = firstSpace;
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // This is the index of the last item, not the item count: with 5 items it is 4.
            int itemCount = state.getItemCount() - 1;
            int RecyclerViewItemPosition = parent.getChildLayoutPosition(view);
            // A child without a position keeps its offsets unchanged.
            if (RecyclerViewItemPosition == RecyclerView.NO_POSITION) {
                return;
            }

            // With 5 items: position 0 gets 20 dp on the left, 1 to 3 get 10 dp on the left, and 4
            // gets 10 dp on each side. With a single item, position 0 matches first and gets no
            // trailing gap.
            if (RecyclerViewItemPosition == 0) {
                outRect.set(firstSpace, 0, 0, 0);
            } else if (RecyclerViewItemPosition == itemCount) {
                outRect.set(space, 0, space, 0);
            } else {
                outRect.set(space, 0, 0, 0);
            }
        }
    }
}
