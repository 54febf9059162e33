/*
 * Shows a batch chapter-ordering panel. It inflates one of three layouts by device style and
 * offers either a two-column grid of lot options or a chapter seek bar. bindOrderInfo fills the
 * balance texts and picks grid or seek bar. A selection from either source runs setConfirmInfo and
 * then updateBottomState, which keep the chosen lot, resize the panel and label the bottom button.
 * Clicks go to the LotOrderPresenter of the hosting LotOrderPageActivity: an item whose action is
 * "3" goes to proceedOrder, any other to submitOrder. orderInfo and selectedBean are the state
 * shared between binding, selection and the click handlers.
 */
package com.tormedex.view.recharge;

import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.FeatureSwitch;
import app.util.SpUtil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.recharge.order.LotOrderPageActivity;
import com.tormedex.recharge.order.OrderLotAdapter;
import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.yj.xskd.R;

import presenter.LotOrderPresenter;

import tracking.AdReporter;
import statistics.StatisticsManager;

import java.util.HashMap;

public class OrderLotChapterView extends LinearLayout {

    public TextView chapterNameView;

    public TextView remainKeyView;
    public TextView remainView;
    public TextView vouchersView;
    public TextView orderConfirmView;

    public ImageView backImageView;

    public RecyclerView lotRecyclerView;
    public OrderLotAdapter lotAdapter;
    public OrderLotChapterSeekBarView chapterSeekBarView;

    public View bottomStyle1View;
    public View bottomStyle2View;
    public TextView bottomStyle3View;
    public ReaderVipCellView vipCellView;
    /**
     * Set only by bindOrderInfo when it gets non-null info; a later null bind keeps the previous
     * value. Confirm tracking and the style-3 click report read it.
     */
    public PayLotOrderPageBeanInfo orderInfo;

    public RelativeLayout kdNoQuickPayLayout;
    public RelativeLayout voucherNoQuickPayLayout;
    public LinearLayout remainTotalLayout;
    public LinearLayout vouchersFirstLayout;
    public View remainBottomLine;

    public TextView totalMoneyView;

    /**
     * The lot last passed to updateBottomState, possibly null. While it is null, clicks on
     * bottomStyle3View do nothing.
     */
    public PayLotOrderPageBeanInfo.LotOrderBean selectedBean;

    public OrderLotChapterView(Context context) {
        this(context, null);
    }

    public OrderLotChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.shape_order_chapter_bg);
        // Style 3 is checked before style 2, so style 3 wins if both report true. Whichever layout
        // is inflated must contain the recycler, seek bar and bottom_style3 ids, because those
        // views are used below without null checks; only vipCellView is null-checked.
        if (DeviceUtils.isLayoutStyle3()) {
            LayoutInflater.from(context).inflate(R.layout.view_order_lot_chapter3, this, true);
        } else if (DeviceUtils.isLayoutStyle2()) {
            LayoutInflater.from(context).inflate(R.layout.view_order_lot_chapter2, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_order_lot_chapter, this, true);
        }

        chapterNameView = findViewById(R.id.textView_chapterName);
        remainView = findViewById(R.id.textView_remain);
        remainKeyView = findViewById(R.id.textView_remain_key);
        vouchersView = findViewById(R.id.textView_vouchers);
        orderConfirmView = findViewById(R.id.textView_orderConfirm);
        backImageView = findViewById(R.id.imageView_back);
        vipCellView = findViewById(R.id.layout_vip_cell);
        bottomStyle1View = findViewById(R.id.bottom_style1);
        bottomStyle2View = findViewById(R.id.bottom_style2);
        bottomStyle3View = findViewById(R.id.bottom_style3);

        lotRecyclerView = findViewById(R.id.recyclerView_lotItem);
        lotRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        lotAdapter = new OrderLotAdapter();
        // Grid selection relabels and rewires the confirm button first, then updates the bottom
        // bar and layout.
        lotAdapter.setOnItemCheckedListener(new OrderLotAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, PayLotOrderPageBeanInfo.LotOrderBean itemBean) {
                setConfirmInfo(itemBean);

                updateBottomState(itemBean);
            }
        });
        lotRecyclerView.setAdapter(lotAdapter);

        kdNoQuickPayLayout = findViewById(R.id.rl_remain_kd_no_quick_pay);
        voucherNoQuickPayLayout = findViewById(R.id.rl_remain_vouchers_no_quick_pay);
        remainTotalLayout = findViewById(R.id.ll_remain_total);
        vouchersFirstLayout = findViewById(R.id.ll_vouchers_first);
        remainBottomLine = findViewById(R.id.v_remain_bottom_line);
        totalMoneyView = findViewById(R.id.tv_total_money);

        chapterSeekBarView = findViewById(R.id.chapterSeekBar);
        Log.e("maskview", "OrderLotChapterView");
        // A seek bar selection only takes effect when isSubscribed is true. Otherwise the previous
        // button text, listener and selectedBean stay as they were.
        chapterSeekBarView.setOnChapterSelectListener(new OrderLotChapterSeekBarView.OnChapterSelectListener() {
            @Override
            public void onChapterSelected(PayLotOrderPageBeanInfo.LotOrderBean itemBean, boolean isSubscribed) {
                if (isSubscribed) {
                    setConfirmInfo(itemBean);
                    updateBottomState(itemBean);
                }
            }
        });
        if (vipCellView != null) {
            // Recharge is requested with 0 and the current book id. The cell's state is refreshed
            // right after the click whether or not a presenter was found.
            vipCellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LotOrderPresenter presenter = getLotOrderPresenter();
                    if (presenter != null) {
                        presenter.openRecharge(0, presenter.getBookId());
                    }
                    vipCellView.refreshVipState();
                }
            });
        }

        // Hiding the cell leaves its click listener attached; it simply cannot be tapped while
        // gone.
        if (!DeviceUtils.isShowVipCell()) {
            if (null != vipCellView) {
                vipCellView.setVisibility(GONE);
            }
        }

        // Acts on selectedBean rather than a captured item, so it follows the latest
        // updateBottomState call. The click is reported only when a presenter exists, using the
        // button's current label and an empty start chapter if no info was bound.
        bottomStyle3View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedBean == null) {
                    return;
                }

                boolean isRecharge = TextUtils.equals("3", selectedBean.action);
                LotOrderPresenter presenter = getLotOrderPresenter();

                if (presenter == null) {
                    return;
                }
                if (isRecharge) {
                    presenter.proceedOrder(selectedBean, "主动进入");
                } else {
                    presenter.submitOrder(selectedBean, false);
                }
                String startChapter = orderInfo != null ? orderInfo.startChapter : "";
                AdReporter.getInstance().reportClick("批量订购", presenter.getBookId(), startChapter, bottomStyle3View.getText().toString(), "批量订购", false);
            }
        });
    }

    /**
     * This reports tracking on every selection. trackOrderConfirm reads orderInfo without a null
     * check, so bindOrderInfo must have run with non-null info first.
     */
    private void setConfirmInfo(PayLotOrderPageBeanInfo.LotOrderBean itemBean) {
        // Action "3" marks a lot that needs a recharge. For example, action "3" with empty
        // actionTips gives the insufficient-balance prompt; any other action with empty tips gives
        // the plain confirm text.
        final boolean isRecharge = TextUtils.equals("3", itemBean.action);
        String actionTips = itemBean.actionTips;
        if (TextUtils.isEmpty(actionTips)) {
            if (isRecharge) {
                actionTips = "余额不足，请充值";
            } else {
                actionTips = "确定";
            }
        }
        trackOrderConfirm(orderInfo, isRecharge);

        orderConfirmView.setText(actionTips);
        // Each selection replaces the listener, and the new one keeps the item passed to this
        // call. The button therefore always acts on the most recent selection.
        orderConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LotOrderPresenter presenter = getLotOrderPresenter();
                if (presenter == null) {
                    return;
                }

                if (isRecharge) {
                    presenter.proceedOrder(itemBean, "主动进入");
                } else {
                    presenter.submitOrder(itemBean, false);
                }
            }
        });
    }

    public void bindOrderInfo(final PayLotOrderPageBeanInfo payLotOrderPageBeanInfo, final String source) {
        // The back listener is set before the null check, so back works even when the info is
        // null. Without a presenter it finishes the hosting Activity directly; otherwise it
        // reports the back click and asks the presenter to exit with code 2.
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LotOrderPresenter lotOrderPresenter = getLotOrderPresenter();
                if (lotOrderPresenter == null) {
                    ((Activity) (getContext())).finish();
                    return;
                }
                String startChapter = payLotOrderPageBeanInfo != null ? payLotOrderPageBeanInfo.startChapter : "";
                AdReporter.getInstance().reportBackClick("批量订购", lotOrderPresenter.getBookId(), startChapter, false);
                lotOrderPresenter.exitPage(2, "订购SYSTEM_BACK");
            }
        });

        if (payLotOrderPageBeanInfo == null) {
            return;
        }
        orderInfo = payLotOrderPageBeanInfo;
        String chapterNameStr = "起始章节：" + payLotOrderPageBeanInfo.startChapter;
        chapterNameView.setText(chapterNameStr);

        // Shows count and unit separated by one space, e.g. remain 120 with its unit becomes "120
        // " followed by the unit.
        String kdRemainStr = payLotOrderPageBeanInfo.remain + " " + payLotOrderPageBeanInfo.rUnit;
        String djqRemainStr = payLotOrderPageBeanInfo.vouchers + " " + payLotOrderPageBeanInfo.vUnit;
        remainView.setText(kdRemainStr);
        vouchersView.setText(djqRemainStr);
        // Type 2 shows the seek bar and binds the whole info to it; any other value shows the grid
        // and hands lotOrderBeans to the adapter.
        if (payLotOrderPageBeanInfo.lots_tips_type == 2) {
            //滑动
            lotRecyclerView.setVisibility(GONE);
            chapterSeekBarView.setVisibility(VISIBLE);
            chapterSeekBarView.bindData(payLotOrderPageBeanInfo);
        } else {
            lotRecyclerView.setVisibility(VISIBLE);
            chapterSeekBarView.setVisibility(GONE);
            lotAdapter.addItem(payLotOrderPageBeanInfo.lotOrderBeans);
        }
        // Exposure and lot type are reported once per bind with non-null info, using the source
        // given by the caller.
        AdReporter.getInstance().reportExpose("批量订购", source, payLotOrderPageBeanInfo.startChapter, false);
        trackLotType(payLotOrderPageBeanInfo.lots_tips_type + "");

        try {
            // Java evaluates this left to right, so numeric remain and vouchers are added before
            // becoming a string, e.g. 120 and 30 show "150".
            totalMoneyView.setText(payLotOrderPageBeanInfo.remain + payLotOrderPageBeanInfo.vouchers + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void trackLotType(String type) {
        HashMap<String, String> linkedHashMap = new HashMap<>(16);
        linkedHashMap.put("type", type);
        StatisticsManager.getInstance().onEvent("OrderLotChapterView", linkedHashMap, null);
    }

    /**
     * Stores the selection even when it is null; a null item leaves the layout and texts
     * unchanged. Both branches end the same way: styles 1 and 2 are hidden and style 3 shows the
     * tips text, with the same default text rule as setConfirmInfo.
     */
    public final void updateBottomState(PayLotOrderPageBeanInfo.LotOrderBean itemBean) {
        selectedBean = itemBean;
        if (itemBean != null) {
            boolean isRecharge = TextUtils.equals("3", itemBean.action);

            // Runs on every non-null selection, so the panel switches to its separate-balance
            // layout and fixed height once a lot is chosen.
            adjustLayout();
            String actionTips = itemBean.actionTips;
            if (TextUtils.isEmpty(actionTips)) {
                if (isRecharge) {
                    actionTips = "余额不足，请充值";
                } else {
                    actionTips = "确定";
                }
            }

            if (isRecharge) {
                bottomStyle1View.setVisibility(GONE);
                bottomStyle2View.setVisibility(GONE);
                bottomStyle3View.setVisibility(VISIBLE);

                bottomStyle3View.setText(actionTips);
            } else {
                bottomStyle1View.setVisibility(GONE);
                bottomStyle2View.setVisibility(GONE);
                bottomStyle3View.setVisibility(VISIBLE);
                bottomStyle3View.setText(actionTips);
            }
        }
    }


    public LotOrderPresenter getLotOrderPresenter() {
        Context context = getContext();
        // Assumes the view's context is the LotOrderPageActivity itself; any other context makes
        // this cast throw ClassCastException. Callers still null-check the result because
        // getPresenter may return null.
        return ((LotOrderPageActivity) getContext()).getPresenter();
    }

    public void adjustLayout() {
        // Shows the separate coin and voucher balance rows and hides the combined total row, the
        // vouchers-first row and the divider.
        kdNoQuickPayLayout.setVisibility(VISIBLE);
        voucherNoQuickPayLayout.setVisibility(VISIBLE);

        remainTotalLayout.setVisibility(GONE);
        vouchersFirstLayout.setVisibility(GONE);
        remainBottomLine.setVisibility(GONE);
        // For example, at density 3 the fixed height of 480dp is 1440px. A 2000px screen gives ps
        // 560, so the height is 1440; a 1280px screen gives ps -160, so the panel wraps its
        // content. The view must already have layout params, as it does once added to a parent.
        int h = DensityUtils.dp2px(getContext(), 480);
        // Use the fixed height only when the screen is taller than it
        int ps = FeatureSwitch.getScreenHeight(getContext()) - h;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (ps <= 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = h;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Reads balances cached in SpUtil rather than orderInfo, so it can run without a bind. Its
     * format is label, count and unit with no spaces, unlike the spaced count and unit written by
     * bindOrderInfo.
     */
    public void refreshRemain() {

        SpUtil spUtils = SpUtil.getInstance();
        String str1 = getContext().getString(R.string.str_kd_remin)
                + spUtils.getKdRemainCount() + spUtils.getKdRemainUnit();

        String str2 = getContext().getString(R.string.str_djq_remin)
                + spUtils.getVoucherRemainCount() + spUtils.getVoucherRemainUnit();

        remainView.setText(str1);
        vouchersView.setText(str2);
    }

    /**
     * isBalanceIns true reports pageType "1", false reports "2"; dgType is always "2". bean must
     * be non-null here; without a presenter nothing is reported.
     */
    public final void trackOrderConfirm(PayLotOrderPageBeanInfo bean, boolean isBalanceIns) {
        HashMap<String, String> map = new HashMap<String, String>(16);
        map.put("pageType", isBalanceIns ? "1" : "2");
        map.put("dgType", "2");

        // pageType and dgType are already in the map, but the presenter check comes before any
        // field of bean is read. With no presenter, a null bean does no harm.
        LotOrderPresenter presenter = getLotOrderPresenter();
        if (presenter == null) {
            return;
        }
        map.put("bid", presenter.getBookId());
        map.put("price", bean.price);
        map.put("unit", bean.unit);
        // remain and vouchers are turned into strings because the map holds only strings; price
        // and unit are stored as they are.
        map.put("remain", bean.remain + "");
        map.put("vouchers", bean.vouchers + "");
        StatisticsManager.getInstance().onEventDg("dgorcz", map, null);
    }
}
