/*
 * Shows the books of one ranking category, with a left-hand list of its sub-rankings and a paged
 * book list on the right. The fragment arguments carry the category entry, an optional preselected
 * sub-ranking id and name, and an update time. initData picks the sub-ranking, fills the left list
 * and asks RankTopPresenter2 for books. The presenter answers through the RankView2 callbacks
 * (showRankBooks, showEmpty, onError, showView, stopLoadMore), which switch between the loading,
 * list and default views. Choosing a left item, tapping retry or pulling to load more sends the
 * request again with the current topId and secondId.
 */
package com.tormedex.fragment;

import app.util.DensityUtils;
import app.util.NetworkUtils;
import app.util.PageTrace;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookListAdapter2;
import app.adapter.RankTopLeftAdapter;
import app.glide.AppState;
import app.home.fragment.BaseChannelFragment;
import app.presenter.RankTopPresenterImpl2;
import app.presenter.RankTopPresenter2;
import app.view.RankView2;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

import java.util.HashMap;
import java.util.List;

public class RankTopDetailFragment extends BaseChannelFragment implements RankView2 {


    public PullLoadMoreRecyclerViewLinearLayout listView;

    public BookListAdapter2 adapter;

    public RecyclerView recyclerView;

    public DianzhongDefaultView defaultView;

    public LinearLayout loadingView;

    public RankTopPresenter2 presenter;

    public RankTopLeftAdapter secondAdapter;

    /**
     * Category id from the arguments; it stays "" when the arguments carry no category entry, and
     * it forms the first half of the page key.
     */
    public String topId = "";

    public String secondId = "";

    public String secondName;

    /**
     * Index of the highlighted left item, read back from secondAdapter on each book result and
     * passed to the book adapter.
     */
    public int selectedPosition;

    /**
     * Value of the "utime" argument, shown once in the sliding tips banner after a first-page
     * result.
     */
    public String updateTime = "";

    public TextView tipsView;

    /**
     * 是否可见
     */
    public boolean userVisible;

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_top, container, false);
    }

    @Override
    public void initData(View view) {
        // 获取传递过来的是数值 , 就开始请求后台数据
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded, and presenter and adapter both stay null.
        if (bundle != null) {
            presenter = new RankTopPresenterImpl2(this);
            RankTopResBeanInfo.RandTopBean randTopBean = (RankTopResBeanInfo.RandTopBean) bundle.getSerializable("top");
            // Returning here leaves topId and secondId at their "" defaults.
            if (randTopBean == null) {
                return;
            }
            String ss = bundle.getString("second");
            updateTime = bundle.getString("utime");

            String name = bundle.getString("second_name");
            List<RankTopResBeanInfo.RandSecondBean> list = randTopBean.rankSecondResBeans;
            topId = randTopBean.id;

            // With no preselected id, the first sub-ranking is used, so the list must not be
            // empty. For example, sub-rankings [a, b] with no "second" argument give secondId "a".
            if (TextUtils.isEmpty(ss)) {
                secondId = list.get(0).id;
                secondName = list.get(0).name;
            } else {
                secondId = ss;
                secondName = name;
            }

            selectedPosition = 0;
            // secondId must already be set here, because setSecondList uses it to find the item to
            // highlight.
            setSecondList(list);
            loadRankData(topId, secondId, false);

            // The visibility passed here is the value at creation time; later changes reach the
            // adapter through setEnabled in setUserVisibleHint.
            adapter = new BookListAdapter2(getActivity(), true, randTopBean, userVisible, "phbb");
            listView.setAdapter(adapter);
        }
    }

    /**
     * Called from the left list's click listener. It replaces the selection and reloads the first
     * page, which puts the loading view back up.
     */
    public void onSecondSelected(RankTopResBeanInfo.RandSecondBean item) {
        if (item != null) {
            secondId = item.id;
            secondName = item.name;
            loadRankData(topId, secondId, false);
        }
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        listView = (PullLoadMoreRecyclerViewLinearLayout) view.findViewById(R.id.recyclerViewDetail);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        listView.setupLayout();
        defaultView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        loadingView = (LinearLayout) view.findViewById(R.id.linearlayout_loading);
        tipsView = (TextView) view.findViewById(R.id.rank_tips);
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Retry hides the error view before reloading, so loadRankData can show the
                // loading view or the error view again.
                defaultView.setVisibility(View.GONE);
                loadRankData(topId, secondId, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        listView.setAllReference(false);
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Next page for the same category and sub-ranking; pull-to-refresh itself requests
                // nothing.
                loadRankData(topId, secondId, true);
            }
        });

        // The adapter is only created in initData, and only when the arguments carry a rank top
        // entry; without it there is no list to listen to.
        if (adapter == null) {
            return;
        }
        adapter.setItemClickListener(new BookListAdapter2.OnBookItemClickListener() {

            @Override
            public void onItemClick(View view, BookSimpleBean bookInfo, int position) {
                if (bookInfo != null) {
                    HashMap<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("index", "" + position);
                    // The click is logged under "phbb", and getPI gives a page id built from topId
                    // and secondId, so each sub-ranking logs separately.
                    StatisticsManager.getInstance().logClick("phbb", getPI(), bookInfo.bookId, extraInfo, "");
                    PageTrace.updatePageInfo(getActivity());
                    BookDetailActivity.launch(getActivity(), bookInfo.bookId);
                }

            }

        });

    }

    /**
     * Handles first-page and load-more requests differently when offline. An offline load-more
     * shows a toast and finishes the footer, so it does not keep spinning and the list stays on
     * screen. An offline first page shows the error view instead. An online first page hides the
     * list and the default view behind the loading view until a callback restores them.
     */
    public final void loadRankData(String top, String sencond, boolean isLoadMore) {
        if (isLoadMore) {
            if (NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
                presenter.requestRankBooks(top, sencond, true);

            } else {
                showMessage(R.string.net_work_notuse);
                stopLoadMore();
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
                loadingView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                defaultView.setVisibility(View.GONE);
                presenter.requestRankBooks(top, sencond, false);

            } else {
                onError();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so an adapter built later in initData starts with the right state; an adapter
        // that already exists is updated directly.
        this.userVisible = isVisibleToUser;
        if (adapter != null) {
            adapter.setEnabled(isVisibleToUser);
        }
    }

    @Override
    public void showRankTop(RankTopResBeanInfo data) {
        // Only the has-more flag is used, and it decides whether the list still offers load-more.
        listView.setHasMore(data.isMoreData());

    }

    /**
     * The left adapter is created once and reused; a null list leaves the recycler without a new
     * adapter or listener.
     */
    public void setSecondList(List<RankTopResBeanInfo.RandSecondBean> list) {
        if (secondAdapter == null) {
            this.secondAdapter = new RankTopLeftAdapter(getContext());
        }
        if (list != null) {
            int index = indexOfSecondId(list);
            secondAdapter.setData(list, index);
            recyclerView.setAdapter(secondAdapter);
            secondAdapter.setListener(new RankTopLeftAdapter.OnTopItemClickListener() {
                @Override
                public void onSecondItemClick(RankTopResBeanInfo.RandSecondBean secondBean) {
                    onSecondSelected(secondBean);
                }
            });
        }
    }

    /**
     * Linear scan for the first item whose id equals secondId, falling back to 0. For ids [a, b,
     * c], secondId "b" gives 1, and "x" gives 0. TextUtils.equals also accepts null ids.
     */
    public final int indexOfSecondId(List<RankTopResBeanInfo.RandSecondBean> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).id, secondId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void showRankBooks(List<BookSimpleBean> books, boolean isMore) {
        if (secondAdapter != null) {
            selectedPosition = secondAdapter.getSelectedIndex();
        }
        // The second argument is true for a first-page result (isMore false) and false for an
        // appended page.
        adapter.setData(books, !isMore, secondId, secondName, selectedPosition);
        // The banner is considered only on a first-page result and only when an update time was
        // passed.
        if (!isMore && !TextUtils.isEmpty(updateTime)) {
            showUpdateTime(updateTime);
        }
    }

    public final void showUpdateTime(String time) {
        // The banner is shown only inside RankTopActivity, only while this fragment is
        // user-visible, and only while the activity's tips flag is unset. The flag is set before
        // the animation starts, so other rank fragments in the same activity skip it.
        if (getActivity() != null && getActivity() instanceof RankTopActivity) {
            if (!((RankTopActivity) getActivity()).getTipsStatus() && getUserVisibleHint()) {
                ((RankTopActivity) getActivity()).setTipsStatus();

                tipsView.setText("更新时间：" + time);
                showTips();
            }
        }
    }

    @Override
    public void showEmpty() {
        // getString needs the fragment to be attached, so a callback that arrives after detaching
        // changes nothing.
        if (isAdded()) {
            listView.setVisibility(View.GONE);
            defaultView.setImageviewMark(R.drawable.ic_default_empty);
            defaultView.settextViewTitle(getString(R.string.string_vip_empty));
            // The empty state hides the operation button; onError shows it with state 0, which is
            // View.VISIBLE, so the user can retry.
            defaultView.setOprateTypeState(View.GONE);
            defaultView.setVisibility(View.VISIBLE);

            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        if (isAdded()) {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            defaultView.setImageviewMark(R.drawable.ic_default_nonet);
            defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
            defaultView.setTextviewOper(getString(R.string.string_reference));
            defaultView.setOprateTypeState(0);
            defaultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadProgresss() {
        // Only shows the loading view and never hides the list or default view; showView and
        // dismissProgress take it away again.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showView() {
        listView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void dismissProgress() {

        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopLoadMore() {
        listView.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null when the fragment had no arguments.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Slides the banner down from one banner height above (27dp converted to pixels) to its
     * resting place over 300 ms, then chains hideTips at the end. It is visible from the start of
     * this animation.
     */
    public final void showTips() {
        if (getActivity() == null) {
            return;
        }

        int height = DensityUtils.dip2px(getActivity(), 27);
        ObjectAnimator showAnim1 = ObjectAnimator.ofFloat(tipsView, "translationY", -height, 0).setDuration(300);
        showAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideTips();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showAnim1.start();

    }

    /**
     * Waits 1000 ms, slides the banner back up over 400 ms, then hides it, so it is on screen for
     * about 1.7 s in all. Without an activity the dp size cannot be converted, so the banner is
     * simply hidden.
     */
    public final void hideTips() {
        if (getActivity() == null) {
            tipsView.setVisibility(View.GONE);
            return;
        }
        int height = DensityUtils.dip2px(getActivity(), 27);

        ObjectAnimator hideAnim1 = ObjectAnimator.ofFloat(tipsView, "translationY", 0, -height).setDuration(400);
        hideAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tipsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnim1.setStartDelay(1000);
        hideAnim1.start();
    }


    /**
     * Layout manager that does not scroll vertically.
     */
    public class CustomManager extends LinearLayoutManager {

        protected CustomManager() {
            super(null);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }


    /**
     * For example, topId "12" and secondId "34" give "12_34".
     */
    public String buildPageKey() {
        return topId + "_" + secondId;
    }

    /**
     * The page id used by the click logging in setListener.
     */
    @Override
    public String getPI() {
        if (!TextUtils.isEmpty(buildPageKey())) {
            return buildPageKey();
        }
        return super.getPI();
    }

    @Override
    public String getTagName() {
        return "RankTopDetailFragment";
    }

}
