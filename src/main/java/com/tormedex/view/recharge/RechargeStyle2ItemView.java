/*
 * Renders one coin-amount card in a grid, and its look depends on whether the amount is
 * time-limited and where it sits in the list. bind fills the card from a RechargeMoneyBean, picks
 * top, middle or bottom backgrounds, and on the first limited item starts a countdown that shows
 * hours, minutes and seconds. Every bind logs a show event, but the host RechargeListActivity
 * keeps a set of field hashes so each distinct amount is reported only once. A debounced click
 * logs a click event and passes the bean to the RechargeListView set through setListUI. The timer
 * is cancelled when the view is detached and restarted from the current time when it is attached
 * again.
 */
package com.tormedex.view.recharge;

import tracking.AdReporter;
import tracker.EventTracker;
import app.util.DensityUtils;
import app.util.PageTrace;
import app.util.SpUtil;
import app.util.TextViewUtils;
import app.view.RechargeListView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tormedex.bean.HitVo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.HashMap;

public class RechargeStyle2ItemView extends LinearLayout {
    public Context context;
    public RechargeMoneyBean moneyBean;
    public TextView coinsText, limitTimeText, coinsUnitText, priceMoney, vouchersText, subscript, vouchersUnitText;
    public LinearLayout voucherLayout;

    public FrameLayout limitTimeLayout;
    /**
     * The one running timer for this card; it is cancelled before a new one is made so two timers
     * never write the same label.
     */
    public CountDownTimer countDownTimer;
    public ConstraintLayout gearLayout;
    public View limitBottomLine;
    /**
     * The background from the layout, saved so that a card reused for an unlimited amount can get
     * back the look a limited amount replaced.
     */
    private Drawable defaultGearBackground;
    public RechargeListView listUi;
    /**
     * Time of the last click, including clicks that were ignored.
     */
    public long lastClickTime = 0L;

    public RechargeStyle2ItemView(Context context) {
        this(context, null);
    }

    public RechargeStyle2ItemView(Context contextOne, AttributeSet attrs) {
        this(contextOne, attrs, 0);
    }

    public RechargeStyle2ItemView(Context contextOne, AttributeSet attrs, int defStyleAttr) {
        super(contextOne, attrs, defStyleAttr);
        context = contextOne;
        init();
        initClickListener();
    }

    /**
     * Only banner, size and position are used here. A limited amount whose limit_time is above 0
     * is styled by position, while an unlimited amount gets a top margin and the default
     * background.
     */
    public void bind(RechargeMoneyBean banner, final int integ, RechargeMoneyBean bannerleft, RechargeMoneyBean bannerRight, int size, int position) {
        moneyBean = banner;
        SpUtil spu;
        spu = SpUtil.getInstance();

        // This cast relies on init having set GridLayoutManager.LayoutParams, or on the
        // RecyclerView supplying them.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) getLayoutParams();

        long limitTime = moneyBean.getLimit_time();
        if (limitTime > 0) {
            // In a group of limited items, the first gets the top background and a divider, the
            // last gets the bottom background and no divider, and the ones between get a plain
            // white background and a divider. A single limited item keeps whatever background it
            // already had.
            if (size > 1) {
                if (position == 0) {
                    limitBottomLine.setVisibility(View.VISIBLE);
                    gearLayout.setBackgroundResource(R.drawable.shape_recharge_style2_item_top_bg);
                } else {
                    if (position + 1 == size) {
                        gearLayout.setBackgroundResource(R.drawable.shape_recharge_style2_item_bottom_bg);
                        limitBottomLine.setVisibility(View.GONE);
                    } else {
                        gearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        limitBottomLine.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Only the first limited item shows the countdown header.
            if (position == 0) {
                limitTimeLayout.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // limit_time is compared in seconds since the epoch, so the current time is
                // divided down to seconds.
                long time = System.currentTimeMillis() / 1000;
                long limitCount = limitTime - time;
                // 356400 seconds is 99 hours. Remaining times between 1 second and 99 hours tick
                // down, while anything expired or further away shows only the plain limit label.
                if (limitCount > 0 && limitCount <= 356400) {
                    setCountDown(limitCount);
                } else {
                    limitTimeText.setText(context.getString(R.string.str_limit));
                }
            } else {
                limitTimeLayout.setVisibility(View.GONE);
            }

            // Limited items sit flush against each other, so together they read as one block.
            layoutParams.topMargin = 0;
        } else {//不限时
            // Unlimited items also reset the divider and background, because a recycled view may
            // still carry a limited item's styling.
            layoutParams.topMargin = DensityUtils.dp2px(context, 8);
            limitTimeLayout.setVisibility(View.GONE);
            limitBottomLine.setVisibility(View.GONE);
            gearLayout.setBackground(defaultGearBackground);
        }


        coinsText.setText(moneyBean.getRecharge_num());
        coinsUnitText.setText(spu.getCoinsUnit());
        priceMoney.setText(moneyBean.getName());


        // The voucher row is shown only when the award text is non-empty.
        if (TextUtils.isEmpty(moneyBean.getAward())) {
            voucherLayout.setVisibility(GONE);
        } else {
            voucherLayout.setVisibility(VISIBLE);
            vouchersText.setText(moneyBean.getAward());
            vouchersUnitText.setText(spu.getVouchersUnit());
        }

        // The visibility checks avoid calling setVisibility when the state would not change.
        if (!TextUtils.isEmpty(moneyBean.getTipsTR())) {
            subscript.setText(moneyBean.getTipsTR());
            if (subscript.getVisibility() != VISIBLE) {
                subscript.setVisibility(VISIBLE);
            }
        } else {
            if (subscript.getVisibility() != GONE) {
                subscript.setVisibility(GONE);
            }
        }
        // Reports a show event each time the card is bound; trackRechargeEvent drops repeats.
        trackRechargeEvent("1", moneyBean);
    }


    public final void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Grid layout params are set up front, so the cast in bind succeeds even before the
        // RecyclerView assigns its own.
        setLayoutParams(new GridLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View contView = LayoutInflater.from(context).inflate(R.layout.recharge_item_style2, this);
        coinsText = contView.findViewById(R.id.tvCoins);
        limitTimeText = contView.findViewById(R.id.tvLimitTime);
        limitTimeLayout = contView.findViewById(R.id.limitTimeLayout);
        coinsUnitText = contView.findViewById(R.id.tvCoinsUnit);
        vouchersText = contView.findViewById(R.id.tvVouchers);
        voucherLayout = contView.findViewById(R.id.voucherLayout);

        priceMoney = contView.findViewById(R.id.priceMoney);
        subscript = contView.findViewById(R.id.subscript);
        vouchersUnitText = contView.findViewById(R.id.tvVouchersUnit);
        gearLayout = contView.findViewById(R.id.gearLayout);
        limitBottomLine = contView.findViewById(R.id.limitBottomLine);
        // Must be read right after inflation, before bind ever replaces the background.
        defaultGearBackground = gearLayout.getBackground();
        TextViewUtils.applyBoldStroke(subscript);
        TextViewUtils.applyBoldStroke(vouchersText);
        TextViewUtils.applyBoldStroke(vouchersUnitText);
    }

    public final String nullToEmpty(String o) {
        return TextUtils.isEmpty(o) ? "" : o;
    }

    /**
     * Joins price, name, coin count, award, id and the two bottom tips with "-", using "" for
     * empty values, and hashes the result. Two beans with equal fields get the same key.
     */
    public final int computeBeanHash(RechargeMoneyBean moneyBean) {
        StringBuilder builder = new StringBuilder();
        builder.append(nullToEmpty(moneyBean.payMoney + ""))
                .append("-").append(nullToEmpty(moneyBean.getName()))
                .append("-").append(nullToEmpty(moneyBean.getRecharge_num()))
                .append("-").append(nullToEmpty(moneyBean.getAward()))
                .append("-").append(nullToEmpty(moneyBean.getId()))
                .append("-").append(nullToEmpty(moneyBean.getTipsBL()))
                .append("-").append(nullToEmpty(moneyBean.getTipsBR()));
        return builder.toString().hashCode();
    }

    /**
     * oprType "1" is a show event and any other value is a click. Events are sent only when the
     * context is a live RechargeListActivity that has a hash set.
     */
    public final void trackRechargeEvent(String oprType, RechargeMoneyBean moneyBeanOne) {
        if (moneyBeanOne == null) {
            return;
        }
        if (getContext() instanceof RechargeListActivity) {
            RechargeListActivity topActivity = (RechargeListActivity) getContext();
            if (topActivity != null && !topActivity.isFinishing() && topActivity.czhdHashKeys != null) {
                HashMap<String, String> hashMap = PageTrace.mergeCurrentTrace(new HashMap<>());
                // Any of these A/B fields stays empty when the bean carries no hitVo.
                String layerId = "", layerName = "", groupId = "", operateId = "", operateName = "", sceneType = "";
                HitVo hitVo = moneyBeanOne.hitVo;
                if (hitVo != null) {
                    layerId = hitVo.layerId;
                    layerName = hitVo.layerName;
                    groupId = hitVo.groupId;
                    operateId = hitVo.operateId;
                    operateName = hitVo.operateName;
                    sceneType = hitVo.sceneTypeName;
                }
                if ("1".equals(oprType)) {
                    int hashCode = computeBeanHash(moneyBeanOne);
                    // A show event is sent only for a hash the activity has not seen yet, so
                    // scrolling an amount back into view does not report it again.
                    if (topActivity.czhdHashKeys.size() <= 0 || !topActivity.czhdHashKeys.contains(hashCode)) {
                        topActivity.czhdHashKeys.add(hashCode);
                        EventTracker.trackEvent(hashMap, oprType, layerId, layerName, groupId, operateId, operateName, sceneType);
                        AdReporter.getInstance().reportRechargeShow(moneyBeanOne.getActivityId(),
                                moneyBeanOne.getActivityTitle(),
                                moneyBeanOne.getLayerId(),
                                moneyBeanOne.getId(),
                                moneyBeanOne.getRecharge_num(),
                                moneyBeanOne.getAward(),
                                moneyBeanOne.payMoney);
                    }
                } else {
                    // Click events are not deduplicated; every accepted click is reported.
                    EventTracker.trackEvent(hashMap, oprType, layerId, layerName, groupId, operateId, operateName, sceneType);
                    AdReporter.getInstance().reportRechargeClick(moneyBeanOne.getActivityId(),
                            moneyBeanOne.getActivityTitle(),
                            moneyBeanOne.getLayerId(),
                            moneyBeanOne.getId(),
                            moneyBeanOne.getRecharge_num(),
                            moneyBeanOne.getAward(),
                            moneyBeanOne.payMoney);
                }
            }
        }
    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long nowClickTime = System.currentTimeMillis();
                // A click is accepted only if more than 500 ms have passed since the previous
                // click. Because lastClickTime is updated even for ignored clicks, a steady run of
                // fast taps is ignored after the first one.
                if (nowClickTime - lastClickTime > 500) {
                    if (moneyBean != null) {
                        trackRechargeEvent("2", moneyBean);
                        listUi.buttonRecharge(moneyBean);
                    }
                }
                lastClickTime = nowClickTime;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void setCountDownText(long hmss, String limitStr) {
        String hpmt = " ";
        // hours is the total number of hours, not hours past whole days, so 30 hours left shows as
        // 30:00:00. For 3,725,000 ms: hours = 1, minutes = (3,725,000 − 3,600,000) / 60,000 = 2,
        // and sec = 125,000 − 120,000 = 5000 ms, which is 5, so the label reads the limit text, a
        // space, then 01:02:05.
        long days = hmss / (1000 * 60 * 60 * 24);
        long hours = (hmss / (1000 * 60 * 60));
        long minutes = ((hmss - (hours * (1000 * 60 * 60))) / (1000 * 60));
        long sec = ((hmss - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000);

        StringBuilder result = new StringBuilder();
        result.append(limitStr).append(hpmt)
                //hours 小时
                .append(padTimeUnit(hours)).append(":")
                //minutes 分钟
                .append(padTimeUnit(minutes)).append(":").
                //sec 秒
                append(padTimeUnit(sec));

        limitTimeText.setText(result.toString());
    }

    /**
     * Pads to two digits: 0 gives "00", 7 gives "07", 12 gives "12", and larger values such as 123
     * stay unpadded.
     */
    public final String padTimeUnit(long time) {
        if (time == 0) {
            return "00";
        }
        String timeStr = String.valueOf(time);
        if (timeStr.length() == 0) {
            return "00";
        }
        if (timeStr.length() == 1) {
            return "0" + timeStr;
        }
        return time + "";
    }

    public void setCountDown(long countDonw) {
        final String limitStr = context.getString(R.string.str_limit);
        // Takes seconds, converts them to milliseconds, and updates the label once a second. The
        // label keeps its last tick when the timer finishes.
        countDownTimer = new CountDownTimer(countDonw * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setCountDownText(millisUntilFinished, limitStr);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }


    public void setListUI(RechargeListView listUI) {
        this.listUi = listUI;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts from the real remaining time, using the same 99-hour window as bind, so a card
        // reattached after scrolling does not resume with a stale count.
        if (countDownTimer != null && moneyBean != null && limitTimeLayout.getVisibility() == View.VISIBLE) {
            long limitCount = moneyBean.getLimit_time() - System.currentTimeMillis() / 1000;
            if (limitCount > 0 && limitCount <= 356400) {
                countDownTimer.cancel();
                setCountDown(limitCount);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while the view is off screen, so the timer no longer updates this view after
        // it is detached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
