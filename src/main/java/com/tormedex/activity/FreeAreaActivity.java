/*
 * Shows a paged list of template items for the area whose id arrives in the launch intent.
 * initView builds the presenter and a StoreTempletAdapter on a VirtualLayoutManager, and initData
 * starts the first load. The presenter calls back with setFreeAreaData, which records the next
 * page URL and then replaces or appends items. setListener wires pull-to-refresh, load-more, the
 * retry button, the title's back arrow and a return-to-top button whose visibility follows scroll
 * state. Empty and no-network states swap the list for a default view.
 */
package com.tormedex.activity;

import app.adapter.StoreTempletAdapter;
import app.presenter.FreeTempletPresenter;
import app.util.NetworkUtils;
import app.util.SpUtil;
import view.FreeAreaView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;

import helper.QuitAppHelper;

import config.SettingsStore;

import java.util.List;

/**
 * 免费专区
 */

public class FreeAreaActivity extends AbsSkinActivity implements FreeAreaView {

    public static String TAG = "FreeAreaActivity";
    private FreeTempletPresenter mPresenter;
    private PullLoadMoreRecyclerViewLinearLayout mRecyclerView;
    private ImageView ivReturntop;
    private DianzhongDefaultView mViewNoNet;
    private String id = "";
    /**
     * URL of the next page, formatted by SettingsStore. It is empty when the last response had no
     * next page, which also turns has-more off.
     */
    private String nextPageUrl = "";
    /**
     * Set true only by showReturnTop and never cleared. After that, coming to rest at the last
     * item shows the return-to-top button again.
     */
    private boolean isLoadMore = false;
    private View loadingView;

    public static void launch(Activity activity, String id) {

        Intent intent = new Intent();
        intent.setClass(activity, FreeAreaActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);

    }

    /**
     * 展示hud圈
     */
    public void ShowLoading() {
        // Only a GONE view is shown; an INVISIBLE one stays invisible.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 隐藏hud圈
     */
    @Override
    public void dismissLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishThisActivity() {
        finish();
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * 隐藏返回顶部的按钮
     */
    public void hideReturnTop() {
        ivReturntop.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        setSwipeBackEnable(false);
        id = getIntent().getStringExtra("id");
        // The third argument is false for this first load and true for refresh and retry.
        // mPresenter comes from initView, which must already have run.
        mPresenter.loadData(id, SpUtil.getInstance(getContext()).getRequestParam(), false);
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new FreeTempletPresenter(this);
        mRecyclerView = findViewById(R.id.pullLoadMoreRecyclerView);
        loadingView = findViewById(R.id.linearlayout_loading);
        mViewNoNet = findViewById(R.id.defaultview_nonet);
        ivReturntop = findViewById(R.id.iv_returnTop);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        virtualLayoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        // The adapter also receives the presenter and is kept in mAdapter, which setFreeAreaData
        // and showNoNetView read.
        mAdapter = new StoreTempletAdapter(virtualLayoutManager, true, getContext(), mPresenter);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onBackPressed() {
        // QuitAppHelper.handleQuit runs before super finishes the activity; the title's back arrow
        // does the same.
        QuitAppHelper.handleQuit(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_commen_free);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    private StoreTempletAdapter mAdapter;


    /**
     * 设置专区的数据
     */
    @Override
    public void setFreeAreaData(List<TempletInfo> templets, boolean clear) {
        // The presenter picks the templet that describes the next page, and only a non-null action
        // with a non-empty url enables loading more. For example, a next-page templet with
        // action.url set yields a formatted nextPageUrl and has-more true. A templet with an empty
        // url yields an empty nextPageUrl and has-more false.
        TempletInfo templetInfo = mPresenter.findNextPageTemplet(templets);
        // The list is made visible on every data delivery, undoing any hiding by showEmptyView or
        // showNoNetView.
        mRecyclerView.setVisibility(View.VISIBLE);
        if (templetInfo != null && templetInfo.action != null && !TextUtils.isEmpty(templetInfo.action.url)) {
            nextPageUrl = SettingsStore.formatUrl(templetInfo.action.url);
            setHasMore(true);
        } else {
            nextPageUrl = "";
            setHasMore(false);
        }

        // clear replaces the adapter's items; otherwise the new page is appended after those
        // already shown.
        if (clear) {
            mAdapter.setTemplets(templets);
        } else {
            mAdapter.addItems(templets);
        }
    }

    public void setHasMore(boolean b) {
        mRecyclerView.setHasMore(b);
    }


    @Override
    public void setListener() {
        super.setListener();
        DianZhongCommonTitle dianZhongCommonTitle = findViewById(R.id.include_top_title_item);
        dianZhongCommonTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                QuitAppHelper.handleQuit(FreeAreaActivity.this);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dianZhongCommonTitle.setViewLineVisible(View.GONE);
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Without network, the spinner stops at once and a toast is shown, so the list
                // does not stay in a loading state.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    mPresenter.loadData(id, SpUtil.getInstance(getContext()).getRequestParam(), true);
                } else {
                    mRecyclerView.finishLoading();
                    ToastUtils.showToastRes(R.string.net_work_notcool);
                }

            }

            @Override
            public void onLoadMore() {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // Requests the page at the nextPageUrl saved by the last setFreeAreaData.
                    mPresenter.loadMore(nextPageUrl);
                } else {
                    ToastUtils.showToastRes(R.string.net_work_notuse);
                    mRecyclerView.finishLoading();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    //0静止没有滚动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // At rest, the button hides when the first item is visible. It shows when
                        // the last item is visible, but only after showReturnTop has run once. The
                        // return skips super, which is an empty method in
                        // RecyclerView.OnScrollListener.
                        if (mRecyclerView.getFirstItemIsShow() && ivReturntop.getVisibility() == View.VISIBLE) {
                            ivReturntop.setVisibility(View.GONE);
                        } else if (mRecyclerView.getLastItemShow() && isLoadMore) {
                            ivReturntop.setVisibility(View.VISIBLE);
                        }
                        return;
                    //1正在被外部拖拽，一般为用户正在用手指滚动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Any finger drag hides the button.
                        if (ivReturntop.getVisibility() == View.VISIBLE) {
                            ivReturntop.setVisibility(View.GONE);
                        }
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        mViewNoNet.setOperClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry swaps the default view for the loading layout and reloads with the refresh
                // flag set.
                mViewNoNet.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                mPresenter.loadData(id, SpUtil.getInstance(getContext()).getRequestParam(), true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivReturntop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ivReturntop.setVisibility(View.GONE);
                // Jumps to the first item without smooth scrolling.
                mRecyclerView.scrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void showEmptyView() {
        // Wrapped in runOnUiThread so a caller on any thread can switch the views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setVisibility(View.GONE);
                mViewNoNet.setImageviewMark(R.drawable.ic_default_empty);
                mViewNoNet.settextViewTitle(getActivity().getString(R.string.string_store_empty));
                mViewNoNet.setTextviewOper(getActivity().getString(R.string.string_store_oper));
                if (mViewNoNet != null && mViewNoNet.getVisibility() != View.VISIBLE) {
                    mViewNoNet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showNoNetView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an empty adapter gets the no-network view. When items are already shown,
                // for example after a failed load more, the list stays.
                if (mAdapter.getItemCount() <= 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mViewNoNet.setImageviewMark(R.drawable.ic_default_nonet);
                    mViewNoNet.settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
                    mViewNoNet.setTextviewOper(getActivity().getString(R.string.string_reference));
                    if (mViewNoNet != null && mViewNoNet.getVisibility() != View.VISIBLE) {
                        mViewNoNet.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 显示返回顶部按钮
     */
    @Override
    public void showReturnTop() {
        // Also sets isLoadMore, so the idle-scroll check can show the button again later.
        this.isLoadMore = true;
        ivReturntop.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoadMore() {
        // Ends the refresh or load-more indicator.
        mRecyclerView.finishLoading();
    }

    @Override
    public String getChannelID() {
        // Fixed channel values returned through FreeAreaView. The channel id and the log module
        // are the same string, and the position and template id are both 0.
        return "fsj_mfzq";
    }

    @Override
    public String getChannelName() {
        return "免费专区";
    }

    @Override
    public String getChannelPosition() {
        return "0";
    }

    @Override
    public String getChannelTemID() {
        return "0";
    }

    @Override
    public String getLogModule() {
        return "fsj_mfzq";
    }

    @Override
    public boolean isTargetPage() {
        return true;
    }


}
