package com.tormedex.activity.person;

import android.os.Bundle;
import android.view.View;

import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.yj.xskd.R;

import toast.ToastUtils;

/**
 * The screen the three levels of consumption records share: a title, a list that pulls to
 * refresh and loads more at its end, a loading view, and the no-data / no-network view whose
 * button loads again.
 */
public abstract class ConsumeListActivity extends AbsSkinActivity {
    protected DianZhongCommonTitle title;
    protected PullLoadMoreRecyclerViewLinearLayout listView;
    protected View loadingView;
    protected DianzhongDefaultView defaultView;

    /** The title's string. */
    protected abstract int titleRes();

    /** Loads the first page again. */
    protected abstract void refresh();

    /** Loads the page after the shown ones. */
    protected abstract void loadMore();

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
        title.setTitle(getString(titleRes()));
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
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                refresh();
            }
        });
    }

    /** Shows the list in place of the no-data / no-network view. */
    protected void showList() {
        listView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
    }

    public void showLoadProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void dismissLoadProgress() {
        loadingView.setVisibility(View.GONE);
        listView.setPullLoadMoreCompleted();
    }

    public void showNoDataView() {
        showDefaultView(R.drawable.ic_default_empty, getString(R.string.str_consume_empty), View.GONE);
    }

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

    public void setHasMore(boolean hasMore) {
        listView.setHasMore(hasMore);
    }

    public void showAllTips() {
        ToastUtils.showToast(getString(R.string.str_consume_all_shown));
    }

    public void stopLoadMore() {
        listView.setPullLoadMoreCompleted();
    }
}
