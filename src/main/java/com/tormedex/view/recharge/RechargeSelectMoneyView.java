/*
 * Shows a recharge picker made of two lists: a horizontal strip of subscription cards and a grid
 * of coin amounts. The constructor reads a recharge type from XML attributes and builds both
 * lists, changing spacing, paging and column count for pads, large screens and foldables. Callers
 * fill the lists with loadRechargeList, addRechargeMoneys and updateSubscribeConf. They pick an
 * amount with setSelectedBean and read the current one back with getSelectedBean. setListUI hands
 * the same RechargeListView to both adapters so their items can report back to it.
 */
package com.tormedex.view.recharge;

import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.ListUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.bean.recharge.SubscribeConf;
import com.tormedex.view.indicator.CircleIndicator2;
import com.yj.xskd.R;

import app.adapter.RechargeVipAdapter;
import app.view.RechargeListView;

import java.util.List;

import app.recharge.GridSpacingItemDecoration;
import app.recharge.RechargeMoneyAdapter;

public class RechargeSelectMoneyView extends LinearLayout {

    public Context context;


    /**
     * Last bean given to setSelectedBean; loadRechargeList finds the matching item by
     * recharge_num. It stays null until setSelectedBean runs.
     */
    public RechargeMoneyBean selectedBean;

    public RechargeMoneyAdapter moneyAdapter;
    public CircleIndicator2 indicatorView;

    public RecyclerView moneyRecyclerView;
    public RecyclerView vipRecyclerView;
    public RelativeLayout titleLayout;
    public RechargeVipAdapter vipAdapter;

    public RechargeListView listUi;

    public RechargeSelectMoneyView(Context contextOne, AttributeSet attrs) {
        super(contextOne, attrs);
        this.context = contextOne;
        // The styleable attribute at index 0 is read as the recharge type, defaulting to 0, and
        // the TypedArray is recycled right after use.
        TypedArray a = contextOne.
                obtainStyledAttributes(attrs, com.melroro.R.styleable.RechargeSelectMoneyView, 0, 0);
        int rechargeType = a.getInt(0, 0);
        a.recycle();
        // initViews must run first, because it creates the adapters that every later call uses.
        initViews(rechargeType);
        initListeners();
        initData();

    }

    public final void initViews(int rechargeType) {
        setOrientation(VERTICAL);
        View contView = LayoutInflater.from(context)
                .inflate(R.layout.view_recharge_selectmoney, this);

        moneyRecyclerView = contView.findViewById(R.id.recyclerView);
        vipRecyclerView = contView.findViewById(R.id.vipRecyclerView);
        indicatorView = contView.findViewById(R.id.indicatorView);
        titleLayout = contView.findViewById(R.id.titleLayout);
        TextView tv_rate = contView.findViewById(R.id.tv_rate);

        vipAdapter = new RechargeVipAdapter();
        vipRecyclerView.setAdapter(vipAdapter);
        vipRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // On a pad the title row is hidden and the subscription strip pages one card per fling,
        // with the indicator following the snapped position.
        if (DeviceUtils.isPad()) {
            titleLayout.setVisibility(GONE);
            // The decoration gives 8dp between cards and 16dp at the outer edges.
            vipRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 8), DensityUtils.dp2px(getContext(), 16)));
            SnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(vipRecyclerView);
            indicatorView.setupWithRecyclerView(vipRecyclerView, pagerSnapHelper);
        }

        // One column normally and two on large screens; the same count is passed to the spacing
        // decoration below so the gaps line up with the columns.
        int spanCount = 1;
        //大屏显示
        if (DeviceUtils.isLargeScreen()) {
            spanCount = 2;
        }
        // Vertical scrolling is turned off and the manager sizes itself to its rows, so the grid
        // grows inside the parent's scroll instead of scrolling by itself.
        moneyRecyclerView.setLayoutManager(new SelfAdapterGridLayoutManager(context, spanCount, false));


        if (DeviceUtils.isLargeScreen() || DeviceUtils.isFoldable()) {
            moneyRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), false));
        }

        // The recharge type from the XML attribute decides how the adapter presents its items.
        moneyAdapter = new RechargeMoneyAdapter(rechargeType);
        moneyRecyclerView.setAdapter(moneyAdapter);

        tv_rate.setText(context.getString(R.string.str_recharge_prompt));
        // Keeps the grid from taking focus, so the focus system does not scroll the parent to it.
        moneyRecyclerView.setFocusable(false);
    }




    public final void initListeners() {
    }

    public final void initData() {
    }

    /**
     * Adds only horizontal gaps in a horizontal list, and only for layouts whose manager is a
     * LinearLayoutManager.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing, edgeSpacing;

        public SpaceItemDecoration(int spacing, int edgeSpacing) {
            this.spacing = spacing;
            this.edgeSpacing = edgeSpacing;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (layoutManager != null) {
                // With one card, both sides get edgeSpacing. With several cards, the first gets
                // edgeSpacing on the left and spacing on the right, middle cards get spacing on
                // the right, and the last gets edgeSpacing on the right only, since the card
                // before it already supplies the gap. With 8/16 and three cards, the left-side
                // offsets are 16, 0, 0 and the right-side offsets are 8, 8, 16.
                if (layoutManager.getItemCount() == 1) {
                    outRect.set(edgeSpacing, 0, edgeSpacing, 0);
                } else {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.set(edgeSpacing, 0, spacing, 0);
                    } else if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                        outRect.set(0, 0, edgeSpacing, 0);
                    } else {
                        outRect.set(0, 0, spacing, 0);
                    }
                }
            }
        }
    }

    /**
     * A null config or one with no items hides both the strip and the indicator.
     */
    public void updateSubscribeConf(SubscribeConf subscribeConf, String douguanText) {
        if (subscribeConf == null || ListUtils.isEmpty(subscribeConf.items)) {
            vipRecyclerView.setVisibility(View.GONE);
            indicatorView.setVisibility(GONE);
        } else {
            vipRecyclerView.setVisibility(View.VISIBLE);
            indicatorView.setVisibility(View.VISIBLE);
            // The indicator only shows when there is more than one card to page through, and it
            // starts at position 0.
            if (subscribeConf.items.size() > 1) {
                indicatorView.setIndicatorCount(subscribeConf.items.size(), 0);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                indicatorView.setVisibility(View.GONE);
            }
            vipAdapter.setData(subscribeConf.items, subscribeConf.subRule, douguanText);
        }
    }


    /**
     * 加载充值数据
     *
     * @param rechargeListBean 加载充值数据
     */
    public void loadRechargeList(RechargeListBean rechargeListBean) {
        List<RechargeMoneyBean> rechargeMoneyBeans = rechargeListBean.getRechargeMoneyList();
        // Selection is only rewritten when a previous choice exists. Otherwise the beans keep
        // whatever isSelected values they arrived with.
        if (rechargeMoneyBeans != null && selectedBean != null) {
            for (int i = 0; i < rechargeMoneyBeans.size(); i++) {
                RechargeMoneyBean moneyBean = rechargeMoneyBeans.get(i);
                // A null entry stops the pass, so any beans after it keep their old flags.
                if (moneyBean == null) {
                    break;
                }
                // 必须得保证第一个默认是选中的
                if (i == 0) {
                    moneyBean.isSelected = true;
                } else {
                    moneyBean.isSelected = false;
                }

                if (moneyBean.getRecharge_num().equals(selectedBean.getRecharge_num())) {
                    moneyBean.isSelected = true;
                    if (i != 0) {
                        rechargeMoneyBeans.get(0).isSelected = false;
                    }
                }
            }
        }
        // The beans are appended through the adapter, and the refresh is posted to run after the
        // current layout pass.
        moneyAdapter.addItems(rechargeMoneyBeans);
        moneyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                moneyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置选中item
     *
     * @param selectedBean2 设置选中item
     */
    public void setSelectedBean(RechargeMoneyBean selectedBean2) {
        // The bean is both stored here for later loadRechargeList calls and passed to the adapter,
        // which marks it in the current items.
        this.selectedBean = selectedBean2;
        this.moneyAdapter.setSelected(selectedBean2);
        moneyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                moneyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 当前选中的项目
     *
     * @return 当前选中的项目，没有则为 null
     */
    public RechargeMoneyBean getSelectedBean() {
        // Scans the adapter's items and returns the first non-null bean whose isSelected flag is
        // set. It returns null when the list is empty or nothing is flagged.
        List<RechargeMoneyBean> moneyBeans = moneyAdapter.getItems();
        if (moneyBeans != null && moneyBeans.size() > 0) {
            for (RechargeMoneyBean moneyBean : moneyBeans) {
                if (moneyBean != null && moneyBean.isSelected) {
                    return moneyBean;
                }
            }
        }
        return null;
    }


    /**
     * 加载更多的金额
     *
     * @param items 金额列表
     */
    public void addRechargeMoneys(List<RechargeMoneyBean> items) {
        // Appends without touching any selection flags; the refresh is posted like in
        // loadRechargeList.
        moneyAdapter.addItems(items);
        moneyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                moneyAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * The null checks let this be called at any time, but an adapter created later would not
     * receive the view.
     */
    public void setListUI(RechargeListView listUIOne) {
        this.listUi = listUIOne;
        if (moneyAdapter != null) {
            moneyAdapter.setListUI(listUIOne);
        }
        if (vipAdapter != null) {
            vipAdapter.setListUI(listUIOne);
        }
    }

}
