/*
 * Builds an exit-retention screen. Inflating the view picks one of the fixed reader percentages
 * for the alert text and makes the close icon finish the hosting Activity. A caller then passes
 * recommended books to showRecommendBooks, which creates the inner adapter on first use and hands
 * it the list. The adapter lays out one RetainBookListItemView per book and appends one
 * RetainBookMoreView after them, so a non-null list always has one more row than it has books.
 */
package com.tormedex.view.retain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.ReCommandCommonBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.Random;

public class QuitRetainView extends FrameLayout {

    /**
     * Candidate strings for the alert line. One is chosen uniformly at random each time the view
     * is inflated; for example, nextInt(4) returning 2 gives "96.6%".
     */
    public static final String[] READER_PERCENTS = {"95.8%", "98.1%", "96.6%", "97.4%"};
    public RecyclerView recyclerView;
    public RetainBookAdapter adapter;

    public QuitRetainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("SetTextI18n")
    public final void initView() {
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout, so the lookups below search that inflated tree.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_quit_retain, this);
        ImageView ivQuit = rootView.findViewById(R.id.iv_quit);
        TextView tvAlert = rootView.findViewById(R.id.tv_alert);

        // A new Random is used on each inflation, so separate instances of this view may show
        // different percentages.
        String percent = READER_PERCENTS[new Random().nextInt(READER_PERCENTS.length)];
        tvAlert.setText(percent + "的书友在看");
        // This id comes from a different package's R class than the other views in this layout.
        recyclerView = rootView.findViewById(com.dzpay.R.id.recycler_view);
        // The close handler casts the view's context to Activity to finish that screen, so the
        // view must be hosted in an Activity. It then reports the click to the analytics helper.
        ivQuit.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ((Activity) getContext()).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void showRecommendBooks(ArrayList<ReCommandCommonBean.ReCommandBookBean> dataList) {
        // The adapter and layout manager are created only on the first call. Later calls reuse
        // them and only swap in the new list.
        if (adapter == null) {
            adapter = new RetainBookAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        // The list is stored by reference, not copied. notifyDataSetChanged redraws every row
        // because no finer change information is tracked.
        adapter.setBooks(dataList);
        adapter.notifyDataSetChanged();
    }

    public class RetainBookAdapter extends RecyclerView.Adapter<RetainBookAdapter.RetainViewHolder> {
        /**
         * Null until setBooks is called. While it is null the adapter reports zero items, so no
         * rows are created or bound.
         */
        public ArrayList<ReCommandCommonBean.ReCommandBookBean> books;

        public void setBooks(ArrayList<ReCommandCommonBean.ReCommandBookBean> books) {
            this.books = books;
        }

        public class RetainViewHolder extends RecyclerView.ViewHolder {

            public RetainViewHolder(View itemView) {
                super(itemView);
            }
        }

        // One extra item for the trailing "more" entry
        @Override
        public int getItemCount() {
            // For example, 3 books give 4 rows: positions 0 to 2 are books and position 3 is the
            // more entry. A null list gives 0 rows, so there is no trailing entry either.
            return this.books != null ? this.books.size() + 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The position equal to the list size is the last slot, which is the trailing entry
            // and gets type 1. Every book row gets type 0; with 3 books, only position 3 is type
            // 1.
            if (position == books.size()) {
                return 1;
            }
            return 0;
        }

        @Override
        public RetainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 creates a book row. Any other type, which here can only be 1, creates the
            // more entry.
            if (viewType == 0) {
                return new RetainViewHolder(new RetainBookListItemView(parent.getContext()));
            }
            return new RetainViewHolder(new RetainBookMoreView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RetainViewHolder holder, int position) {
            // Rows are told apart by their view class, not their view type. The more entry has
            // nothing to bind. A book row binds the book at the same index, which is always in
            // range because only positions below the list size are type 0.
            if (!(holder.itemView instanceof RetainBookMoreView)) {
                if (books != null) {
                    ((RetainBookListItemView) holder.itemView).bindBook(books.get(position));
                }
            }
        }
    }
}
