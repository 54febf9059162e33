/*
 * Shows a paged coupon list for one coupon status taken from the fragment arguments. A presenter
 * does the loading and reports back through the CouponView callbacks. The fragment switches
 * between a loading view, the list, an empty view and a no-network view as those callbacks arrive.
 * Refresh, pull-to-refresh and retry put the presenter back in first-page mode before loading,
 * while load-more switches it to append mode. footerShown keeps the end-of-list footer attached at
 * most once: it is added when no pages remain and removed when a refresh starts.
 */
package app.fragment;

import app.glide.AppState;
import app.home.fragment.BaseChannelFragment;
import app.presenter.CouponPresenter;
import toast.ToastUtils;
import app.util.DensityUtils;
import app.util.NetworkUtils;
import app.view.CouponView;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.person.CouponListAdapter;
import com.tormedex.bean.CouponBean;
import com.tormedex.view.CouponFooterView;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.recharge.RechargeCouponEmptyView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.List;

public class CouponFragment extends BaseChannelFragment implements CouponView {

    public static String TAG = "CouponFragment";

    private PullLoadMoreRecyclerViewLinearLayout pullLoadMoreLayout;
    private CouponPresenter presenter;
    private CouponListAdapter adapter;
    private View loadingView;
    private DianzhongDefaultView noNetView;
    private RechargeCouponEmptyView emptyView;

    /**
     * The status sent to the presenter and used to pick the adapter type. It stays "0" when the
     * fragment has no arguments.
     */
    private String couponStatus = "0";
    private CouponFooterView footerView;//到底的ui布局
    /**
     * Guards addFooterView and removeFooterView, so the footer is never attached twice or removed
     * when it is absent.
     */
    private boolean footerShown;//是否已经展示到底的ui

    /**
     * 刷新优惠券列表
     */
    public void refreshList() {
        // Lists with status "2" are never reloaded here. For other statuses the end footer is
        // detached, so pages from the new load can extend the list.
        if (!TextUtils.equals("2", this.couponStatus)) {
            presenter.setLoadMore(false);
            presenter.loadData(true);
            if (footerShown) {
                pullLoadMoreLayout.removeFooterView(footerView);
                footerShown = false;
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public void initData(View view) {
        Bundle bundle = this.getArguments();// 取得传递的数据
        if (bundle != null) {
            couponStatus = (String) bundle.get("couponStatus");
        }
        presenter = new CouponPresenter(this, couponStatus);
        // The adapter type is the status plus one, so status "0" gives type 1 and "2" gives type
        // 3. The status must parse as an integer.
        int adapterType = Integer.valueOf(couponStatus) + 1;
        adapter = new CouponListAdapter(adapterType);
        // Relies on initView having already assigned pullLoadMoreLayout.
        pullLoadMoreLayout.setLinearLayout();
        // Converts 16 dp to pixels for the current screen density.
        int left = DensityUtils.dip2px(AppState.getAppContext(), 16);
        pullLoadMoreLayout.setItemDivider(new SpaceItemDecoration(left));
        pullLoadMoreLayout.setAdapter(adapter);
        presenter.loadData(false);
    }

    @Override
    public void initView(View view) {
        pullLoadMoreLayout = (PullLoadMoreRecyclerViewLinearLayout)
                view.findViewById(R.id.pullLoadMoreRecyclerView);
        loadingView = view.findViewById(R.id.linearlayout_loading);
        noNetView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        emptyView = view.findViewById(R.id.emptyview);
        footerView = new CouponFooterView(getActivity());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void setHasMore(final boolean hasMore) {
        // View changes are posted to the UI thread, so this callback can be invoked from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pullLoadMoreLayout.setHasMore(hasMore);
                // Only the no-more case touches the footer. A true value leaves an attached footer
                // in place until the next refresh removes it.
                if (!hasMore) {
                    if (!footerShown) {
                        pullLoadMoreLayout.addFooterView(footerView);
                        footerShown = true;
                    }
                }
            }
        });
    }

    @Override
    public void setListener(View view) {
        pullLoadMoreLayout.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clears load-more mode before the network check, so the next load starts from the
                // first page even when this refresh is abandoned offline.
                presenter.setLoadMore(false);
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    presenter.loadData(true);
                    if (footerShown) {
                        pullLoadMoreLayout.removeFooterView(footerView);
                        footerShown = false;
                    }
                } else {
                    // When offline, the spinner is stopped and no load starts.
                    pullLoadMoreLayout.setPullLoadMoreCompleted();
                    ToastUtils.showToast(R.string.net_work_notcool);
                }
            }

            @Override
            public void onLoadMore() {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // Append mode is set before loadData(false), so the presenter fetches a
                    // further page instead of reloading.
                    presenter.setLoadMore(true);
                    presenter.loadData(false);
                } else {
                    ToastUtils.showToast(R.string.net_work_notuse);
                    pullLoadMoreLayout.setPullLoadMoreCompleted();
                }
            }
        });

        noNetView.setOperClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry skips the network check and shows the loading view until a callback
                // changes the views.
                noNetView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                presenter.setLoadMore(false);
                presenter.loadData(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void showEmptyView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noNetView.setVisibility(View.GONE);
                pullLoadMoreLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showNoNetView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the adapter already holds items, the no-network view is not shown, so a
                // failed load leaves the existing list visible.
                if (adapter.getItemCount() <= 0) {
                    pullLoadMoreLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    noNetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void stopLoadMore() {
        pullLoadMoreLayout.setPullLoadMoreCompleted();
    }

    @Override
    public void showCouponList(final List<CouponBean> list, final boolean isRefresh) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tells the adapter whether this batch comes from a refresh.
                adapter.addItems(list, isRefresh);
                pullLoadMoreLayout.setVisibility(View.VISIBLE);
                noNetView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pads every item by the given pixels on the left, right and top, with nothing below. With 16
     * dp, neighbouring items are separated by one 16 dp gap instead of two.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = 0;
        }
    }
}
