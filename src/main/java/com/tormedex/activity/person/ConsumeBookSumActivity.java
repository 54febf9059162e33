package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.iss.app.IssActivity;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.ConsumeBookSumBean;
import com.tormedex.view.ConsumeBookSumView;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ConsumeRecordPresenter2;
import app.view.ConsumeView;
import toast.ToastUtils;

/**
 * The consumption records, first level: what the user spent on each book, newest first; a book
 * opens its purchases (ConsumeSecondActivity).
 */
public class ConsumeBookSumActivity extends AbsSkinActivity implements ConsumeView {
    private ConsumeRecordPresenter2 presenter;
    private DianZhongCommonTitle title;
    private PullLoadMoreRecyclerViewLinearLayout listView;
    private View loadingView;
    private DianzhongDefaultView defaultView;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_record);
    }

    @Override
    public void initView() {
        title = findViewById(R.id.commontitle);
        listView = findViewById(R.id.pullLoadMoreRecyclerView);
        loadingView = findViewById(R.id.linearlayout_loading);
        defaultView = findViewById(R.id.defaultview_nonet);
        title.setTitle(getString(R.string.str_consume_record));
    }

    @Override
    public void initData() {
        presenter = new ConsumeRecordPresenter2(this);
        listView.setAdapter(adapter);
        presenter.refresh(true);
    }

    @Override
    public void setListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                listView.resetLoadState();
                presenter.refresh(true);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                presenter.refresh(true);
            }
        });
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
        adapter.addItems(beans, refresh);
        listView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadProgress() {
        loadingView.setVisibility(View.GONE);
        listView.setPullLoadMoreCompleted();
    }

    @Override
    public void showNoDataView() {
        showDefaultView(R.drawable.ic_default_empty, getString(R.string.str_consume_empty), View.GONE);
    }

    @Override
    public void showNoNetView() {
        showDefaultView(R.drawable.ic_default_nonet, getString(R.string.string_nonetconnect), View.VISIBLE);
    }

    /**
     * Shows the no-data or no-network view in place of the list; retryVisibility shows its
     * retry button.
     */
    private void showDefaultView(int image, String text, int retryVisibility) {
        listView.setVisibility(View.GONE);
        defaultView.setImageviewMark(image);
        defaultView.settextViewTitle(text);
        defaultView.setTextviewOper(getString(R.string.string_reference));
        defaultView.setOprateTypeState(retryVisibility);
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        listView.setHasMore(hasMore);
    }

    @Override
    public void showAllTips() {
        ToastUtils.showToast(getString(R.string.str_consume_all_shown));
    }

    @Override
    public void stopLoadMore() {
        listView.setPullLoadMoreCompleted();
    }

    /**
     * One row per book.
     */
    private class BookSumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ConsumeBookSumBean> items = new ArrayList<>();

        void addItems(List<ConsumeBookSumBean> beans, boolean refresh) {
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
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height));
            view.setMainShelfPresenter(presenter);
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
