package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iss.app.IssActivity;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.ConsumeSecondBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.yj.xskd.R;

import java.util.List;

import app.adapter.ConsumeSecondAdapter;
import app.presenter.ConsumeRecordPresenter;
import toast.ToastUtils;
import view.ConsumeRecordView;

/**
 * The consumption records, second level: one book's purchases, newest first; a purchase opens
 * the chapters it bought (ConsumeThirdActivity).
 */
public class ConsumeSecondActivity extends AbsSkinActivity implements ConsumeRecordView {
    private ConsumeRecordPresenter presenter;
    private ConsumeSecondAdapter adapter;
    private DianZhongCommonTitle title;
    private PullLoadMoreRecyclerViewLinearLayout listView;
    private View loadingView;
    private DianzhongDefaultView defaultView;

    /**
     * @param nextId the book, as the first level names it
     * @param type   the kind of records ("1" chapter purchases)
     */
    public static void launch(Activity activity, String nextId, String type) {
        Intent intent = new Intent(activity, ConsumeSecondActivity.class);
        intent.putExtra("nextId", nextId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }

    @Override
    public String getTagName() {
        return "ConsumeSecondActivity";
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
        title.setTitle(getString(R.string.str_consume_detail));
    }

    @Override
    public void initData() {
        presenter = new ConsumeRecordPresenter(this);
        adapter = new ConsumeSecondAdapter(this, presenter);
        listView.setAdapter(adapter);
        presenter.parseIntent();
        if (!isFinishing()) {
            presenter.loadConsumeData(true);
        }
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
                presenter.loadConsumeData(true);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                presenter.loadConsumeData(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.requestManager.cancelAll();
        }
        super.onDestroy();
    }

    @Override
    public void setBookConsumeSum(List<ConsumeSecondBean> beans, boolean refresh) {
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
}
