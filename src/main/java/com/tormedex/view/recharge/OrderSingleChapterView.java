/*
 * Shows the purchase panel for a single chapter. bind fills the price, balance and voucher texts
 * from an order response and wires the close and confirm buttons, while onClick sends taps on the
 * batch, unlock, free-VIP and VIP-cell areas to the SingleOrderPresenter of the hosting
 * SingleOrderActivity. When the response carries an offer, setDiscountObj chooses which of three
 * offer layouts to show and may start a one-second countdown on a main-thread Handler that
 * decrements the offer's time until zero. The constructor runs init, which must finish before bind
 * because bind writes to the views that init looks up; stopCountdown cancels pending ticks.
 */
package com.tormedex.view.recharge;

import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.StyledTextBuilder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.recharge.order.SingleOrderActivity;
import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;

import tracker.EventTracker;
import tracking.AdReporter;
import statistics.StatisticsManager;

import java.util.HashMap;

import app.presenter.SingleOrderPresenter;

/**
 * 单章订购界面。
 */
public class OrderSingleChapterView extends LinearLayout implements View.OnClickListener {


    public TextView chapterNameView;
    public TextView priceView;
    public TextView priceUnitView;
    public TextView remainView;
    public TextView moneyKeyView;
    public TextView vouchersView;
    public TextView confirmButton;
    public ImageView closeButton;
    public CheckBox autoOrderCheckBox;
    public ReaderVipCellView vipCellView;

    public LinearLayout singleDiscountLayout;
    public LinearLayout doubleDiscountLayout;
    public LinearLayout unlockEnableLayout;
    public LinearLayout unlockDisableLayout;
    public LinearLayout freeVipLayout;
    public LinearLayout sourceLayout;

    public TextView unlockTimeView;
    public ImageView freeVipIcon;
    public TextView discountView;
    public TextView sourceText;
    public TextView unlockDesView;
    public TextView freeVipText;

    /**
     * Last bound response, null after bind(null). onClick reads it for the order, VIP and tracking
     * calls.
     */
    public PaySingleOrderBeanInfo orderInfo;
    /**
     * Set to the response's openObj itself, not a copy, so the countdown's in-place decrements of
     * time are also seen through orderInfo.
     */
    public PaySingleOrderBeanInfo.OrderActiveBean activeOrder;

    /**
     * Copied from bind. It gates only the unlock-click tracking in onClick.
     */
    public boolean trackable;

    /**
     * What-code that marks countdown ticks, so removeMessages can cancel them.
     */
    public final int messageWhat = 0x01;
    public final int tickIntervalMs = 1000;
    /**
     * Bound to the main looper so the text updates run on the UI thread. Each tick decrements the
     * offer time by one, redraws it and posts the next tick. A missing offer or a time at or below
     * zero ends the chain without posting again.
     */
    public Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activeOrder == null || activeOrder.time <= 0) {
                return;
            }
            activeOrder.time--;
            updateUnlockTimeText();
            timerHandler.sendEmptyMessageDelayed(messageWhat, tickIntervalMs);
        }
    };

    public OrderSingleChapterView(Context context) {
        this(context, null);
    }

    /**
     * 构造器。
     * @param context   应用上下文环境。
     * @param attrs 属性集。
     */
    public OrderSingleChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // init runs inside the constructor, so every view field is set before any bind call.
        init(context);
    }

    /**
     * 设置折扣活动按钮。
     * @param activeOrderBean 活动信息。
     */
    private void setDiscountObj(PaySingleOrderBeanInfo.OrderActiveBean activeOrderBean) {
        // Keeps the offer for onClick and the countdown. Type 2 or 3 shows the free-VIP layout,
        // with the SVIP icon for 3 and the VIP icon for 2. Type 1 shows the condition layout for
        // unlockStatus 0, 1 or 2 and the countdown layout for any other status. Any other type
        // leaves the three layouts as they were.
        this.activeOrder = activeOrderBean;

        if (activeOrderBean.type == 3 || activeOrderBean.type == 2) {
            //免费VIP (SVIP与VIP)
            unlockEnableLayout.setVisibility(View.GONE);
            unlockDisableLayout.setVisibility(View.GONE);
            freeVipLayout.setVisibility(View.VISIBLE);

            freeVipText.setText(activeOrderBean.freeReadTips);
            if (activeOrderBean.type == 3) {
                freeVipIcon.setImageResource(R.drawable.ic_svip);
            } else {
                freeVipIcon.setImageResource(R.drawable.ic_vip_logo);
            }
        } else if (activeOrderBean.type == 1) {
            if (activeOrderBean.unlockStatus == 0
                    || activeOrderBean.unlockStatus == 1
                    || activeOrderBean.unlockStatus == 2) {
                unlockDesView.setText(activeOrderBean.freeReadTips);
                unlockEnableLayout.setVisibility(View.GONE);
                unlockDisableLayout.setVisibility(View.VISIBLE);
                freeVipLayout.setVisibility(View.GONE);
            } else {
                unlockEnableLayout.setVisibility(View.VISIBLE);
                unlockDisableLayout.setVisibility(View.GONE);
                freeVipLayout.setVisibility(View.GONE);

                updateUnlockTimeText();
                // Clearing pending ticks before posting keeps a single chain when bind runs again;
                // two chains would each decrement time, counting down twice per second.
                timerHandler.removeMessages(messageWhat);
                timerHandler.sendEmptyMessageDelayed(messageWhat, tickIntervalMs);
            }
        }
    }

    /**
     * 停止倒计时。
     */
    public void stopCountdown() {
        // Removes the pending tick, which ends the chain because each tick posts the next one; a
        // later setDiscountObj call starts it again.
        timerHandler.removeMessages(messageWhat);
    }

    /**
     * 格式化时长。
     * @param second 秒数。
     * @return  `00:00:00`格式的字符串。
     */
    public final String formatDuration(long second) {
        // Splits the seconds into hours, minutes and seconds and zero-pads each part to two
        // digits. For example, 3725 gives 1 hour, (3725 - 3600) / 60 = 1 minute and 5 seconds, so
        // "01:01:05". Hours are not capped, so 360000 seconds gives "100:00:00".
        final long hourUnit = 3600L;
        int hours = (int) (second / hourUnit);
        int minute = (int) ((second - hours * hourUnit) / 60);
        int sc = (int) (second - hours * hourUnit - minute * 60);

        StringBuilder sb = new StringBuilder();
        sb.append(hours < 10 ? "0" + hours : "" + hours).append(":");
        sb.append(minute < 10 ? "0" + minute : "" + minute).append(":");
        sb.append(sc < 10 ? "0" + sc : "" + sc);

        return sb.toString();
    }

    /**
     * 设置余额与代金券。
     * @param remain    余额。
     * @param vouchers  剩余代金券。
     */
    public void setRemainAndVouchers(String remain, String vouchers) {
        // Sets the strings exactly as given, with no unit appended, unlike bind, which appends
        // rUnit and vUnit.
        remainView.setText(remain);
        vouchersView.setText(vouchers);
    }

    /**
     * 初始化视图。
     * @param context   应用上下文环境。
     */
    public final void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        setBackgroundResource(R.drawable.shape_order_chapter_bg);
        // 20dp of horizontal padding, converted to pixels for the device density.
        int padding = DensityUtils.dip2px(context, 20);
        setPadding(padding, 0, padding, 0);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_order_single_chapter, this, true);

        closeButton = (ImageView) findViewById(R.id.imageView_close);
        chapterNameView = (TextView) findViewById(R.id.textView_chapterName);
        priceView = (TextView) findViewById(R.id.textView_chapterPrice);
        priceUnitView = (TextView) findViewById(R.id.textView_priceUnit);
        remainView = (TextView) findViewById(R.id.textView_remain);
        moneyKeyView = (TextView) findViewById(R.id.tv_money_key);
        vouchersView = (TextView) findViewById(R.id.textView_vouchers);
        confirmButton = (TextView) findViewById(R.id.textView_orderConfirm);
        sourceText = (TextView) findViewById(R.id.textview_source);
        autoOrderCheckBox = (CheckBox) findViewById(R.id.checkBox_autoOrder);

        singleDiscountLayout = (LinearLayout) findViewById(R.id.layout_singleDiscount);
        singleDiscountLayout.setOnClickListener(this);

        doubleDiscountLayout = (LinearLayout) findViewById(R.id.layout_doubleDiscount);
        // Only the layout_orderLot child inside the double-offer layout gets the listener, and
        // onClick treats it like the single batch layout.
        findViewById(R.id.layout_orderLot).setOnClickListener(this);

        unlockEnableLayout = (LinearLayout) findViewById(R.id.layout_unlockEnable); //可解锁布局
        unlockDisableLayout = (LinearLayout) findViewById(R.id.layout_unlockDisable); //解锁条件布局
        freeVipLayout = (LinearLayout) findViewById(R.id.layout_freeVip); //VIP免费布局
        sourceLayout = (LinearLayout) findViewById(R.id.linearlayout_source); //原价布局

        freeVipIcon = (ImageView) findViewById(R.id.imageView_freeVip); //VIP布局ICON
        unlockTimeView = (TextView) findViewById(R.id.textView_unlockTime); //解锁倒计时
        discountView = (TextView) findViewById(R.id.textView_discount02); //批量订购按钮文字
        unlockDesView = (TextView) findViewById(R.id.textView_unlockDes); //解锁条件文字
        // The two unlock layouts and the free-VIP layout all route to onClick, which acts on the
        // stored offer.
        unlockDisableLayout.setOnClickListener(this);
        unlockEnableLayout.setOnClickListener(this);
        freeVipLayout.setOnClickListener(this);

        freeVipText = (TextView) findViewById(R.id.textView_freeVip); //VIP布局文字

        vipCellView = (ReaderVipCellView) findViewById(R.id.layout_vip_cell);

        // Style 3 recolors the price and its unit and swaps the confirm button background.
        if (DeviceUtils.isStyle3()) {
            priceView.setTextColor(getContext().getResources().getColor(R.color.color_mj_style3));
            priceUnitView.setTextColor(getContext().getResources().getColor(R.color.color_mj_style3));
            confirmButton.setBackgroundResource(R.drawable.selector_btn_style3);
        }
        // The null checks let init complete when the inflated layout has no layout_vip_cell view.
        if (vipCellView != null) {
            vipCellView.setOnClickListener(this);
        }
        if (!DeviceUtils.isVipEnabled()) {
            if (vipCellView != null) {
                vipCellView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新解锁倒计时。
     */
    public final void updateUnlockTimeText() {
        // Does nothing until an offer is set. Otherwise it shows the free-read label followed by
        // the formatted remaining time.
        if (activeOrder != null) {
            String timeText = formatDuration(activeOrder.time);
            unlockTimeView.setText("免费看：" + timeText);
        }
    }

    /**
     * Assumes the view's context is a SingleOrderActivity, since any other context makes the cast
     * throw ClassCastException. The presenter may be null, and the click handlers check for that
     * before using it.
     */
    public SingleOrderPresenter getSingleOrderPresenter() {
        Context context = getContext();
        return ((SingleOrderActivity) context).getPresenter();
    }

    /**
     * 绑定数据至视图。
     *
     * @param drsoInfo 订单请求结果。
     */
    public void bind(PaySingleOrderBeanInfo drsoInfo, boolean isTrackable) {
        // The close listener is set before the null check, so close works even for a null
        // response. With no presenter it finishes the activity; otherwise it reports the close
        // when data exists and cancels the order through the presenter.
        trackable = isTrackable;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SingleOrderPresenter singleOrderPresenter = getSingleOrderPresenter();
                if (singleOrderPresenter == null) {
                    ((Activity) getContext()).finish();
                } else {
                    if (drsoInfo != null) {
                        AdReporter.getInstance().trackClose("单章订购",
                                singleOrderPresenter.getBookId(), drsoInfo.orderPage.chapterId,
                                autoOrderCheckBox.isChecked());
                    }
                    singleOrderPresenter.cancelOrder(1, "界面返回键取消", true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        this.orderInfo = drsoInfo;
        // A null response clears orderInfo and returns, leaving the earlier texts and the other
        // listeners untouched.
        if (drsoInfo == null) {
            return;
        }
        PaySingleOrderBeanInfo.OrderPageBean data = drsoInfo.orderPage;
        // Action "4" selects the recharge path. It changes the default button label, makes confirm
        // call toRecharge instead of confirmOrder, and sets pageType "1" in the exposure event.
        final boolean equals = TextUtils.equals("4", data.action);

        chapterNameView.setText(data.chapterName);

        // When a VIP price is present, that price is shown and the regular price with its unit is
        // struck through in the source row. Otherwise the regular price is shown and the source
        // row becomes INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(drsoInfo.orderPage.vipDiscount)) {
            priceView.setText(drsoInfo.orderPage.vipDiscount);
            priceUnitView.setText(drsoInfo.orderPage.priceUnit);
            StyledTextBuilder styledTextBuilder = new StyledTextBuilder();
            styledTextBuilder.appendStrikethrough(drsoInfo.orderPage.price + drsoInfo.orderPage.priceUnit);
            sourceText.setText(styledTextBuilder);
            sourceLayout.setVisibility(View.VISIBLE);
        } else {
            priceView.setText(drsoInfo.orderPage.price);
            priceUnitView.setText(drsoInfo.orderPage.priceUnit);
            sourceLayout.setVisibility(View.INVISIBLE);
        }

        // Each value is concatenated directly with its unit, with no separator.
        String remain = data.remain + data.rUnit;
        String vouchers = data.vouchers + data.vUnit;
        remainView.setText(remain);
        vouchersView.setText(vouchers);

        String actionTips = data.actionTips;
        // The server's text wins. A null or empty actionTips falls back to a local label chosen by
        // the recharge flag.
        if (TextUtils.isEmpty(actionTips)) {
            actionTips = equals ? "余额不足，请充值" : "确定";
        }

        trackDiscountExposure(drsoInfo, equals);

        confirmButton.setText(actionTips);
        // The listener captures this call's drsoInfo and recharge flag, so a later bind replaces
        // it. The auto-order checkbox is read at click time and passed both to the presenter and
        // to the click report, which also records the button's current text.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SingleOrderPresenter singleOrderPresenter = getSingleOrderPresenter();
                if (singleOrderPresenter == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (equals) {
                    singleOrderPresenter.toRecharge(drsoInfo, "主动进入", autoOrderCheckBox.isChecked());
                } else {
                    singleOrderPresenter.confirmOrder(drsoInfo, autoOrderCheckBox.isChecked());
                }
                AdReporter.getInstance().trackButtonClick("单章订购",
                        singleOrderPresenter.getBookId(), drsoInfo.orderPage.chapterId, confirmButton.getText().toString(), "解锁按钮", autoOrderCheckBox.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        PaySingleOrderBeanInfo.OrderActiveBean openObj = data.openObj;
        // With an offer, the single batch row is hidden and the double layout is shown, holding
        // both the batch entry and the offer area filled by setDiscountObj.
        if (openObj != null) {
            singleDiscountLayout.setVisibility(View.GONE);
            doubleDiscountLayout.setVisibility(View.VISIBLE);

            setDiscountObj(openObj);
        } else {
            singleDiscountLayout.setVisibility(View.VISIBLE);
            doubleDiscountLayout.setVisibility(View.GONE);
        }
        discountView.setText(data.lotsDiscountTips);

        // The show report goes out on every bind that has data. The event tracker call happens
        // only when the caller marked the bind trackable.
        AdReporter.getInstance().trackShow("单章订购", drsoInfo.bookId, drsoInfo.orderPage.chapterId, autoOrderCheckBox.isChecked());
        if (isTrackable) {
            EventTracker.trackOrderShow(drsoInfo);
        }
    }

    /**
     * 点击事件监听器。
     *
     * @param view 被点击的视图。
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Fetched once per click. Each case stops when it is null, and the Sensors click hook at
        // the end runs on every path.
        SingleOrderPresenter singleOrderPresenter = getSingleOrderPresenter();

        switch (view.getId()) {
            case R.id.layout_singleDiscount://默认批量布局
            case R.id.layout_orderLot://双活动批量布局
                if (null == singleOrderPresenter) {
                    break;
                }
                singleOrderPresenter.toLotOrder();
                break;

            case R.id.layout_unlockEnable: //可解锁布局
            case R.id.layout_unlockDisable://解锁条件布局
                if (activeOrder == null || singleOrderPresenter == null) {
                    break;
                }
                // Status 0 or 3 opens the unlock task, 1 places the order with the stored
                // response, and 2 shows the offer's tip as a toast. Any other status does nothing
                // here but is still tracked below.
                if (activeOrder.unlockStatus == 0 || activeOrder.unlockStatus == 3) {
                    singleOrderPresenter.showUnlockTask();
                } else if (activeOrder.unlockStatus == 1) {
                    singleOrderPresenter.confirmOrder(orderInfo, autoOrderCheckBox.isChecked());
                } else if (activeOrder.unlockStatus == 2) {
                    ToastUtils.show(activeOrder.unlockTips);
                }
                if (trackable) {
                    EventTracker.trackUnlockClick(orderInfo);
                }
                break;

            case R.id.layout_freeVip: //VIP 布局
                if (activeOrder == null || singleOrderPresenter == null) {
                    break;
                }
                // Passes 1 for a type-3 offer and 0 otherwise, along with the response's book id.
                // The VIP-cell case below always passes 0 and takes the book id from the
                // presenter.
                singleOrderPresenter.toOpenVip(activeOrder.type == 3 ? 1 : 0, orderInfo.bookId);
                EventTracker.trackFreeVipClick(orderInfo);
                break;

            case R.id.layout_vip_cell:
                if (singleOrderPresenter == null) {
                    break;
                }
                singleOrderPresenter.toOpenVip(0, singleOrderPresenter.getBookId());
                vipCellView.trackClick();
                break;

            default:
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 曝光埋点
     * @param drsoInfo 订单信息。
     * @param isRecharge 是否需要充值。
     */
    public final void trackDiscountExposure(PaySingleOrderBeanInfo drsoInfo, boolean isRecharge) {
        // Builds string parameters for the "dgorcz" statistics event: pageType "1" on the recharge
        // path and "2" otherwise, a fixed dgType "1", and the book, chapter, price, unit, balance
        // and voucher values from the response.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageType", isRecharge ? "1" : "2");
        map.put("dgType", "1");//订购类型

        map.put("bid", drsoInfo.bookId);//书籍ID
        map.put("cid", drsoInfo.orderPage.chapterId);//章节ID
        map.put("price", drsoInfo.orderPage.price);//章节价格
        map.put("unit", drsoInfo.orderPage.unit);//价格单位
        // Concatenating with "" turns the balance and voucher values into strings for the String
        // map.
        map.put("remain", drsoInfo.orderPage.remain + "");//余额
        map.put("vouchers", drsoInfo.orderPage.vouchers + "");//剩余代金券

        StatisticsManager.getInstance().logEvent("dgorcz", map, null);
    }
}
