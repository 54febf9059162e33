/*
 * Shows a filtered, paged book list. initData builds the filter from the type id extra, creates
 * the presenter and asks for the first page; the presenter then answers through the
 * MainTypeDetailView methods below. The first bindTopViewData call builds the filter header once
 * through bindDetail, and later calls only swap its mark lists. bindBottomBookInfoData adds each
 * page and decides from its size whether more pages remain. Pull to refresh, load more and reload
 * all go through load, which checks the network first.
 */
package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.AbsReloadActivity;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.yj.xskd.R;

import java.util.ArrayList;

import app.presenter.MainTypeDetailPresenter;
import app.util.DensityUtils;
import app.util.NetworkUtils;
import view.MainTypeDetailView;

/**
 * A category's books: the filters (sort, category, status) above a list that loads ten books a
 * page from the server. Opened from a category (launch) or as the VIP library (launchVip).
 */
public class MainTypeDetailActivity extends AbsReloadActivity implements MainTypeDetailView {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE_ID = "type_id";
    public static final String EXTRA_SOURCE_ID = "source_id";
    /** The category id of the VIP library. */
    public static final String TYPE_VIP = "vip";
    /**
     * The load kind is passed to the presenter and comes back in bindBottomBookInfoData:
     * LOAD_FRESH starts again from the first page, and LOAD_NEXT appends the next one.
     */
    private static final int LOAD_FRESH = 17;
    private static final int LOAD_NEXT = 18;
    /**
     * A page with fewer books than this is taken as the last one; for example, 7 books turns
     * load-more off, while 10 keeps it on.
     */
    private static final int PAGE_SIZE = 10;

    private PullLoadMoreRecyclerViewLinearLayout listView;
    private LinearLayout loadingView;
    private ImageView returnTopView;
    private TextView emptyView;
    private MainTypeDetailPresenter presenter;
    private MainTypeDetailBean.FilterBean filterBean;
    /**
     * This is set once the filter header is first built. It stops later fresh loads from building
     * the header again and from covering the list with the loading view.
     */
    private boolean topBound;

    /**
     * Opens the books of the category typeId under the title; sourceId names where it was opened.
     */
    public static void launch(Context context, String title, String typeId, String sourceId) {
        Intent intent = new Intent(context, MainTypeDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        startFrom(context, intent);
    }

    /**
     * Opens the VIP library: the VIP books of every category.
     */
    public static void launchVip(Context context, String title, String sourceId) {
        launch(context, title, TYPE_VIP, sourceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_type_detail);
    }

    @Override
    public void initView() {
        super.initView();
        listView = findViewById(R.id.pull_type_detail);
        loadingView = findViewById(R.id.linearlayout_loading);
        returnTopView = findViewById(R.id.iv_return_top);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
        listView.setAllReference(false);

        // The empty-list footer is built once here, then removed and added again on fresh loads,
        // so it is never attached twice.
        emptyView = new TextView(this);
        emptyView.setText(R.string.str_type_detail_empty);
        emptyView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(this, 40);
        emptyView.setPadding(0, padding, 0, padding);
    }

    @Override
    public void initData() {
        String typeId = getIntent().getStringExtra(EXTRA_TYPE_ID);
        // A missing type id becomes an empty string, so the filter never holds null.
        filterBean = new MainTypeDetailBean.FilterBean(typeId == null ? "" : typeId);
        presenter = new MainTypeDetailPresenter(this);
        presenter.stopRefresh(listView);
        load(LOAD_FRESH);
    }

    @Override
    public void setListener() {
        super.setListener();
        returnTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.scrollToPosition(0);
                hideReturnTop();
            }
        });
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                load(LOAD_FRESH);
            }

            @Override
            public void onLoadMore() {
                load(LOAD_NEXT);
            }
        });
    }

    @Override
    protected void reload() {
        load(LOAD_FRESH);
    }

    /**
     * Loads the first page (LOAD_FRESH) or the next one (LOAD_NEXT) with the current filters.
     */
    private void load(int type) {
        // With no network, a fresh load shows the no-network page. A next-page load keeps the
        // list, shows a message and ends the load-more state so the user can pull again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (type == LOAD_FRESH) {
                onError();
            } else {
                showMessage(R.string.net_work_notuse);
                listView.setPullLoadMoreCompleted();
            }
            return;
        }
        // The full loading view is shown only before the header exists; once it is bound, the list
        // stays visible during a fresh load.
        if (type == LOAD_FRESH && !topBound) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Both load kinds send the same filterBean instance, which is also handed to the header in
        // bindDetail.
        presenter.onItemClick(type, filterBean);
    }

    @Override
    public void bindTopViewData(MainTypeDetailBean data) {
        // On the first call the header is built against filterBean and marked as bound. Later
        // calls keep that header and only replace its sort, category and status marks, and only if
        // the presenter holds a header view.
        if (!topBound) {
            presenter.bindDetail(listView, data, filterBean, false);
            topBound = true;
        } else if (presenter.topView != null) {
            presenter.topView.setSortMarkList(data.sortMarkList);
            presenter.topView.setCategoryMarkList(data.categoryMarkList);
            presenter.topView.setStatusMarkList(data.statusMarkList);
        }
    }

    @Override
    public void bindBottomBookInfoData(int type, ArrayList<MainTypeDetailBean.ListItemBean> books) {
        // On a fresh load the empty footer is removed first, then added back only for a non-null
        // empty page, so a null page leaves no footer. Next-page loads never touch the footer.
        if (type != LOAD_NEXT) {
            listView.removeFooterView(emptyView);
            if (books != null && books.isEmpty()) {
                listView.addFooterView(emptyView);
            }
        }
        presenter.appendItems(type, listView, books);
        // Load-more stays on only while pages come back full; a null page or fewer than PAGE_SIZE
        // books ends paging.
        listView.setHasMore(books != null && books.size() >= PAGE_SIZE);
    }

    @Override
    public void noMore() {
        listView.setHasMore(false);
    }

    @Override
    public void showEmpty() {
        // This only hides the loading view; the empty-list footer is handled in
        // bindBottomBookInfoData.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showView() {
        listView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // defaultView comes from AbsReloadActivity; hiding it lets a successful load replace
        // whatever that view was showing.
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        showNoNet(loadingView, listView);
    }

    @Override
    public void showReturnTop() {
        returnTopView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReturnTop() {
        returnTopView.setVisibility(View.GONE);
    }

    @Override
    public void stopLoad() {
        listView.setPullLoadMoreCompleted();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The presenter is created in initData, so it is checked for null before it is released.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public String getTagName() {
        return "MainTypeDetailActivity";
    }
}
