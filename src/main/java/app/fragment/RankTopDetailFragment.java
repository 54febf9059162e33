/*
 * Shows one ranking list as a row of sub-rank tabs above a book list that loads more pages as the
 * user pulls up. initData reads the top ranking and the starting sub-rank from the arguments,
 * builds the sub-rank tabs and requests the first page. Selecting a tab changes secondId and
 * reloads from the start, and pulling to load more fetches the next page for the same ids.
 * RankTopPresenterImpl2 answers through the RankView2 methods, which fill the book adapter, update
 * the has-more flag and switch between the list, loading and placeholder views. When the last page
 * has arrived, a sliding tip can show the ranking's update time once per RankTopActivity.
 */
package app.fragment;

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

import app.adapter.BookListAdapter3;
import app.adapter.RankTopSecondAdapter;
import app.glide.AppState;
import app.home.fragment.BaseChannelFragment;
import app.presenter.RankTopPresenter2;
import app.presenter.RankTopPresenterImpl2;
import statistics.StatisticsManager;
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

import java.util.HashMap;
import java.util.List;

public class RankTopDetailFragment extends BaseChannelFragment implements RankView2 {
    public RecyclerView recyclerView;
    public PullLoadMoreRecyclerViewLinearLayout pullLoadView;
    public DianzhongDefaultView defaultView;
    public LinearLayout loadingView;
    public RankTopSecondAdapter topAdapter;
    public BookListAdapter3 detailAdapter;

    /**
     * The current top id and sub-rank id, used by every request and by the page key. updateTime is
     * shown in the tip after the last page.
     */
    public String topId = "";
    public String secondId = "";
    public String updateTime = "";

    public RankTopPresenter2 presenter;
    public TextView tipsView;


    @Override
    public String getTagName() {
        return "RankTopDetailFragmentStyle6";
    }


    /**
     * 获取page的Key
     */
    public String getPageKey() {
        // Joins the two ids with an underscore: top "3" and sub-rank "12" give "3_12".
        return topId + "_" + secondId;
    }

    /**
     * 获取PI
     */
    @Override
    public String getPI() {
        if (!TextUtils.isEmpty(getPageKey())) {
            return getPageKey();
        }
        return super.getPI();
    }


    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_top_style6, container, false);
    }

    @Override
    public void initData(View view) {
        // Without arguments, or without a top ranking, the method returns early and nothing is
        // requested.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        presenter = new RankTopPresenterImpl2(this);
        RankTopResBeanInfo.RandTopBean topBean = (RankTopResBeanInfo.RandTopBean) bundle.getSerializable("top");
        if (topBean == null) {
            return;
        }
        // The sub-rank comes from the "second" argument. If that is empty it falls back to the
        // first sub-rank's id, and then to "" when there are no sub-ranks.
        String firstId = bundle.getString("second");
        updateTime = bundle.getString("utime");

        List<RankTopResBeanInfo.RandSecondBean> rankSecondResBeans = topBean.rankSecondResBeans;
        topId = topBean.id;
        if (TextUtils.isEmpty(firstId)) {
            secondId = rankSecondResBeans != null && !rankSecondResBeans.isEmpty() ? rankSecondResBeans.get(0).id : "";
        } else {
            secondId = firstId;
        }

        // secondId must be set before this call, because the tab highlight is found by matching
        // it.
        initSecondTabs(rankSecondResBeans);

        requestData(topId, secondId, false);

        // Created after the first request is sent. The request's results and setListener's
        // item-click hookup both go through this adapter.
        detailAdapter = new BookListAdapter3(getActivity(), true);
        pullLoadView.setAdapter(detailAdapter);
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        pullLoadView = (PullLoadMoreRecyclerViewLinearLayout) view.findViewById(R.id.recyclerViewDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        pullLoadView.initLayout();
        defaultView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        loadingView = (LinearLayout) view.findViewById(R.id.linearlayout_loading);

        tipsView = (TextView) view.findViewById(R.id.rank_tips);
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry reloads the current sub-rank from the first page, hiding the placeholder
                // first.
                defaultView.setVisibility(View.GONE);
                requestData(topId, secondId, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Pull-to-refresh is left with an empty callback. Only loading more at the bottom triggers
        // a request.
        pullLoadView.setAllReference(false);
        pullLoadView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                requestData(topId, secondId, true);
            }
        });

        detailAdapter.setListener(new BookListAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BookSimpleBean book, int position) {
                if (book != null) {
                    // The click is logged with the row position and the page key from getPI, and
                    // the page trace is updated before the detail screen opens.
                    HashMap<String, String> arg = new HashMap<>();
                    arg.put("index", "" + position);
                    //上报统计用户行为
                    StatisticsManager.getInstance().logClick("phbb",
                            getPI(), book.bookId, arg, "");
                    PageTrace.updatePageInfo(getActivity());
                    BookDetailActivity.launch(getActivity(), book.bookId);
                }
            }
        });
    }

    /**
     * isLoadMore picks the next page for the same ids, with no change to the visible layouts.
     * Otherwise it shows the loading view and asks for the first page. Without a network, a
     * load-more shows a message and closes the load-more indicator, while a first-page load shows
     * the error state.
     */
    public final void requestData(String topId, String secondId, boolean isLoadMore) {
        if (isLoadMore) {
            if (NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
                presenter.loadRankBooks(topId, secondId, true);
            } else {
                showMessage(R.string.net_work_notuse);
                stopLoadMore();
            }

        } else {
            if (NetworkUtils.isNetworkAvailable(AppState.getAppContext())) {
                loadingView.setVisibility(View.VISIBLE);
                pullLoadView.setVisibility(View.GONE);
                defaultView.setVisibility(View.GONE);
                presenter.loadRankBooks(topId, secondId, false);
            } else {
                onError();
            }
        }
    }

    public void initSecondTabs(List<RankTopResBeanInfo.RandSecondBean> rankSecondResBeans) {
        // The tab adapter is created once and reused, so later calls only replace its data and
        // selection.
        if (topAdapter == null) {
            topAdapter = new RankTopSecondAdapter(getContext());
        }

        // A null sub-rank list leaves the tab row without an adapter and without a click listener.
        if (rankSecondResBeans != null) {
            int index = findSecondIndex(rankSecondResBeans);
            topAdapter.setData(rankSecondResBeans, index);
            recyclerView.setAdapter(topAdapter);
            topAdapter.setOnItemClickListener(new RankTopSecondAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RankTopResBeanInfo.RandSecondBean randSecondBean) {
                    onSecondSelected(randSecondBean);
                }
            });
        }
    }

    /**
     * Returns the position of the first sub-rank whose id equals secondId, else 0. Example: ids
     * ["a","b","c"] with secondId "b" return 1, and with secondId "z" return 0.
     */
    public final int findSecondIndex(List<RankTopResBeanInfo.RandSecondBean> rankSecondResBeans) {
        for (int i = 0; i < rankSecondResBeans.size(); i++) {
            RankTopResBeanInfo.RandSecondBean bean = rankSecondResBeans.get(i);

            if (TextUtils.equals(bean.id, secondId)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * A null selection is ignored. Otherwise the new id replaces secondId before the reload, so
     * retry and load-more use it too.
     */
    public void onSecondSelected(RankTopResBeanInfo.RandSecondBean randSecondBean) {
        if (randSecondBean != null) {
            secondId = randSecondBean.id;
            requestData(topId, secondId, false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when initData returned before creating it, so it is released only
        // if it exists.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void showView() {
        pullLoadView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // getString needs the fragment to be attached, so these updates are skipped if a callback
        // arrives after it has been removed.
        if (isAdded()) {
            pullLoadView.setVisibility(View.GONE);
            defaultView.setImageviewMark(R.drawable.ic_default_empty);
            defaultView.settextViewTitle(getString(R.string.string_vip_empty));
            defaultView.setOprateTypeState(8);
            defaultView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        // Same attached-only guard as showEmpty. The retry label is set here so the placeholder's
        // button can call requestData again.
        if (isAdded()) {
            loadingView.setVisibility(View.GONE);
            pullLoadView.setVisibility(View.GONE);
            defaultView.setImageviewMark(R.drawable.ic_default_nonet);
            defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
            defaultView.setTextviewOper(getString(R.string.string_reference));
            defaultView.setOprateTypeState(0);
            defaultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissProgress() {
        // Changes visibility only when needed. showLoadProgresss does the reverse, acting only on
        // GONE, so an INVISIBLE loading view stays as it is.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadProgresss() {
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRankBooks(List<BookSimpleBean> books, boolean hasMore) {
        // When there are no more pages, the update-time tip may also be shown, provided an update
        // time was passed in.
        detailAdapter.setBooks(books, !hasMore);
        if (!hasMore) {
            if (!TextUtils.isEmpty(updateTime)) {
                showUpdateTime(updateTime);
            }
        }
    }

    @Override
    public void showRankTop(RankTopResBeanInfo resBean) {
        // Passes the response's has-more flag to the pull view, which decides whether onLoadMore
        // can fire again.
        boolean more = resBean.isMoreData();
        pullLoadView.setHasMore(more);
    }

    @Override
    public void stopLoadMore() {
        pullLoadView.finishLoadMore();
    }

    public final void showUpdateTime(String utime) {
        // The tip is shown only in RankTopActivity, only while the activity's tip flag is unset,
        // and only if this page is the one visible to the user. The flag is set before the
        // animation, so other rank pages in the same activity skip their tip.
        if (getActivity() != null && getActivity() instanceof RankTopActivity) {
            if (((RankTopActivity) getActivity()).getTipsStatus()) {
                return;
            }
            boolean visible = getUserVisibleHint();
            if (!visible) {
                return;
            }
            ((RankTopActivity) getActivity()).setTipsStatus();
            tipsView.setText("更新时间：" + utime);
            showTips();
        }
    }

    public final void hideTips() {
        // With no host activity, the tip is hidden at once with no animation.
        if (getActivity() == null) {
            tipsView.setVisibility(View.GONE);
            return;
        }
        // The slide distance is 27 dp in pixels, the same distance showTips moves the tip down.
        int translationY = DensityUtils.dip2px(getActivity(), 27);
        ObjectAnimator hideObject = ObjectAnimator.ofFloat(tipsView, "translationY", 0, -translationY)
                .setDuration(400);
        hideObject.addListener(new Animator.AnimatorListener() {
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
        // The tip stays in place for 1000 ms, then slides up over 400 ms and is set to GONE at the
        // end. Together with the 300 ms slide-in, it is visible for about 1.7 s.
        hideObject.setStartDelay(1000);
        hideObject.start();
    }

    public final void showTips() {
        if (getActivity() == null) {
            return;
        }
        int translationY = DensityUtils.dip2px(getActivity(), 27);
        // Slides the tip down from 27 dp above its place to its resting position over 300 ms,
        // making it visible as the animation starts.
        ObjectAnimator showObject = ObjectAnimator.ofFloat(tipsView, "translationY", -translationY, 0)
                .setDuration(300);
        showObject.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the delayed hide, so every shown tip goes away by itself.
                hideTips();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showObject.start();
    }

}
