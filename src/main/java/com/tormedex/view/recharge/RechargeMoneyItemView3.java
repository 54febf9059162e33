/*
 * Renders one recharge amount tile and reports its exposure and clicks. The tile inflates one of
 * three layouts, chosen by device style, and reads the VIP flag from shared preferences. bind
 * fills the texts, then decides from the bean's limit time whether a countdown applies. It picks
 * backgrounds by style, VIP flag and index, copies the selection state onto the views, stores page
 * trace info for a selected tile, and finally requests an exposure report. Clicks are debounced by
 * 500 ms: an index 0 tile asks listUI to select the amount, any other tile asks it to recharge
 * directly. Exposure reports are deduplicated by a field hash kept in the hosting activity's
 * czhdHashKeys.
 */
package com.tormedex.view.recharge;

import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.PageTrace;
import app.util.SpUtil;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RechargeListView;

import com.tormedex.bean.HitVo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;

import tracker.EventTracker;
import tracking.AdReporter;

import java.util.HashMap;

/**
 * 充值金额选项控件，带有优惠信息
 */

public class RechargeMoneyItemView3 extends RelativeLayout {

    public TextView tvMoneyName; // 金额
    public TextView tvDiscount; // 优惠
    public RechargeLimitTimeTextView limitTimeView; // 优惠时间
    public TextView tvTips;
    /**
     * Filled by initVipState; bind treats only the value 1 as VIP when choosing backgrounds.
     */
    public int isVip; // 用户身份

    /**
     * Index from the constructor: 0 makes the tile a selectable amount, any other value makes a
     * click recharge at once. Only 0 receives selection state and a VIP root background in the
     * normal branch.
     */
    public int index; // 元素索引

    public ConstraintLayout rootLayout;

    /**
     * Bean from the latest bind, null until bind runs.
     */
    public RechargeMoneyBean moneyBean;
    public Context context;
    /**
     * Owner list set through setListUI; it receives selection, recharge and removal requests from
     * this tile.
     */
    public RechargeListView listUI;

    // 防多次快速点击产生的标志位
    public long lastClickTime = 0;


    /**
     * initView must run before initListeners because the countdown listener is attached to the
     * limitTimeView it creates; isVip is read before any bind can use it.
     */
    public RechargeMoneyItemView3(Context context, int index) {
        super(context);
        this.context = context;
        this.index = index;

        initView();
        initVipState();
        initListeners();
    }

    /**
     * 初始化个按键的点击监听
     */
    public final void initListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentClick = System.currentTimeMillis();
                if (currentClick - lastClickTime > 500) { // 防止快速点击
                    if (index == 0) {
                        // Tapping an amount that is already selected only shows a toast and tracks
                        // the tap.
                        if (moneyBean != null && moneyBean.isSelected) {
                            // 已经选中
                            ToastUtils.showShort(getResources().getString(R.string.str_recharge_moneyselected));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        if (listUI != null) {
                            // listUI updates the selection across tiles; isSelected is read
                            // afterwards, so a click is reported only if the list marked this bean
                            // selected, otherwise the page trace info is cleared.
                            listUI.referenceSelectMoneyView(moneyBean);
                            if (moneyBean.isSelected) {
                                reportBeanClick("2", moneyBean);
                            } else {
                                PageTrace.pageInfo = null;
                            }
                        }
                    } else { // 其余直接充值
                        // Tiles other than index 0 hand the bound amount straight to the recharge
                        // flow.
                        if (moneyBean != null) {
                            listUI.buttonRecharge(moneyBean);
                        }
                    }
                }
                lastClickTime = currentClick;
                // The click is tracked on every path, rejected fast taps included, the same as on
                // the early return above.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 监听限时金额的时间监听
        limitTimeView.setCountDownListener(new RechargeLimitTimeTextView.CountDownListener() {

            @Override
            public void onFinish() {
                // When the countdown ends the list removes this expired limited-time amount.
                listUI.removeMoneyBean(moneyBean);
            }
        });
    }

    /**
     * 设置RechargeListUI
     *
     * @param listUI listUI
     */
    public void setListUI(RechargeListView listUI) {
        this.listUI = listUI;
    }

    /**
     * 初始化vip状态
     */
    public final void initVipState() {
        isVip = SpUtil.getInstance(context).getInt("dz.sp.is.vip");
    }

    /**
     * 上报
     *
     * @param isExpose "1"为曝光，其他为点击
     * @param bBean    bBean
     */
    public final void reportBeanClick(String isExpose, RechargeMoneyBean bBean) {

        if (bBean == null) {
            return;
        }
        // Nothing is sent unless the context is a RechargeListActivity that is not finishing and
        // has a czhdHashKeys set.
        if (getContext() instanceof RechargeListActivity) {
            RechargeListActivity activity = (RechargeListActivity) getContext();

            if (activity != null && !activity.isFinishing() && activity.czhdHashKeys != null) {

                HashMap<String, String> map = new HashMap<>();
                // Events start from the current page trace fields so they carry the page context.
                map = PageTrace.mergeCurrentTrace(map);

                String layerId = "";
                String layerName = "";
                String groupId = "";
                String operateId = "";
                String operateName = "";
                String sceneTypeName = "";
                // Experiment fields stay empty strings when the bean has no hitVo.
                HitVo hitVo = bBean.hitVo;
                if (hitVo != null) {
                    layerId = hitVo.layerId;
                    layerName = hitVo.layerName;
                    groupId = hitVo.groupId;
                    operateId = hitVo.operateId;
                    operateName = hitVo.operateName;
                    sceneTypeName = hitVo.sceneTypeName;
                }

                // Exposure is reported once per distinct field hash. Rebinding an unchanged bean
                // is skipped, while a change in any hashed field makes a new key and a new report.
                if ("1".equals(isExpose)) {
                    //只要该充值档位某个字段有变就上报
                    int hashKey = calcBeanHash(bBean);
                    if (activity.czhdHashKeys.size() > 0 && activity.czhdHashKeys.contains(hashKey)) {
                        return;
                    }
                    activity.czhdHashKeys.add(hashKey);

                    // 充值活动曝光
                    EventTracker.trackRechargeActivity(map, isExpose, layerId, layerName, groupId, operateId, operateName, sceneTypeName);
                    AdReporter.getInstance().reportActivityExpose(bBean.getActivityId(),
                            bBean.getActivityTitle(),
                            bBean.getLayerId(),
                            bBean.getId(),
                            bBean.getRecharge_num(),
                            bBean.getAward(),
                            bBean.payMoney);
                } else {
                    // 充值活动点击
                    EventTracker.trackRechargeActivity(map, isExpose, layerId, layerName, groupId, operateId, operateName, sceneTypeName);
                    // Clicks are not deduplicated; each accepted selection is reported again.
                    AdReporter.getInstance().reportActivityClick(bBean.getActivityId(),
                            bBean.getActivityTitle(),
                            bBean.getLayerId(),
                            bBean.getId(),
                            bBean.getRecharge_num(),
                            bBean.getAward(),
                            bBean.payMoney);
                }
            }
        }
    }

    /**
     * 根据传入的数据bean，刷新UI
     *
     * @param moneyBean 充值金额bean
     */
    public void bind(RechargeMoneyBean moneyBean, int index, RechargeMoneyBean beforeTitleBean, RechargeMoneyBean afterTitleBean) {
        // moneyBean must be non-null, because its getters are called immediately.
        this.moneyBean = moneyBean;

        tvMoneyName.setText(moneyBean.getName());
        tvDiscount.setText(moneyBean.getTipsBL());
        // The top-right tip view is shown only when the tip text is non-empty; visibility is set
        // only when it differs.
        if (!TextUtils.isEmpty(moneyBean.getTipsTR())) {
            tvTips.setText(moneyBean.getTipsTR());
            if (tvTips.getVisibility() != VISIBLE) {
                tvTips.setVisibility(VISIBLE);
            }
        } else {
            if (tvTips.getVisibility() != GONE) {
                tvTips.setVisibility(GONE);
            }
        }

        // Seconds left on the offer: limit time in seconds minus now in seconds. A limit of
        // 1,000,360 at a now of 1,000,000 leaves 360.
        long endTime = moneyBean.getLimit_time() - System.currentTimeMillis() / 1000;
        // 356,400 is 99 × 3600. 360 s left shows the countdown; 360,000 s (100 h) or an expired
        // offer falls to the normal branch.
        if (endTime > 0 && endTime <= 356400) { // 99小时以内才展示
            rootLayout.setBackgroundResource(R.drawable.shape_recharge_money_unselect);
            int padding = DensityUtils.dip2px(context, 1);
            // The unselect shape on the root plus 1 dp padding on the left, right and bottom lets
            // a band of the outer background show there; under style 3 the root shape is replaced
            // instead.
            setPadding(padding, 0, padding, padding);

            // 限时充值背景
            if (DeviceUtils.isStyle3()) {
                rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_style3);
            } else {
                if (isVip == 1) { // vip
                    setBackgroundResource(R.drawable.selector_recharge_vip);
                } else { // 非vip
                    setBackgroundResource(R.drawable.selector_recharge_unvip);
                }
            }

            // 开始倒计时
            limitTimeView.startCountDown(endTime, moneyBean);
            if (limitTimeView.getVisibility() != VISIBLE) {
                limitTimeView.setVisibility(VISIBLE);
            }
        } else { // 正常充值

            // Rebinding a tile that was limited-time earlier needs its padding and timer reset
            // here.
            setPadding(0, 0, 0, 0);

            limitTimeView.stopCountDown();
            boolean afterTitleBeanFlag = false;
            // Parity uses the bind parameter index, not the field. An even index checks
            // afterTitleBean and an odd index checks beforeTitleBean. If that neighbour has a
            // countdown within 99 hours, the timer view is INVISIBLE and keeps its space;
            // otherwise it is GONE. Example: index 2 with 3,600 s left on afterTitleBean gives
            // INVISIBLE.
            if (index % 2 == 0) {
                if (afterTitleBean != null) {
                    long endTimeAfterTitleBean = afterTitleBean.getLimit_time() - System.currentTimeMillis() / 1000;
                    if (endTimeAfterTitleBean > 0 && endTimeAfterTitleBean <= 356400) { // 99小时以内才展示
                        afterTitleBeanFlag = true;
                    }
                }
            } else {
                if (beforeTitleBean != null) {
                    long endTimeBeforeTitleBean = beforeTitleBean.getLimit_time() - System.currentTimeMillis() / 1000;
                    if (endTimeBeforeTitleBean > 0 && endTimeBeforeTitleBean <= 356400) { // 99小时以内才展示
                        afterTitleBeanFlag = true;
                    }
                }
            }
            if (afterTitleBeanFlag) {
                if (limitTimeView.getVisibility() != INVISIBLE) {
                    limitTimeView.setVisibility(INVISIBLE);
                }
            } else {
                if (limitTimeView.getVisibility() != GONE) {
                    limitTimeView.setVisibility(GONE);
                }
            }

            // Outside style 3 only the index 0 tile gets a VIP or non-VIP root selector; other
            // tiles keep the root background they already have.
            if (DeviceUtils.isStyle3()) {
                rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_style3);
            } else {
                if (isVip == 1) { // vip
                    if (this.index == 0) {
                        rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_vip);
                    }
                } else { // 非vip
                    if (this.index == 0) {
                        rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_unvip);
                    }
                }
            }

            // Only the limited-time branch uses the outer background, so it is cleared here.
            setBackgroundColor(Color.TRANSPARENT);

        }

        // 设置是否选中
        if (this.index == 0) {
            rootLayout.setSelected(moneyBean.isSelected);
            setSelected(moneyBean.isSelected);
            limitTimeView.setSelected(moneyBean.isSelected);

            // For a selected tile, its activity id, activity title and layer id become
            // PageTrace.pageInfo as JSON, to be merged into later events.
            if (limitTimeView.isSelected()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("cz_hdid", moneyBean.getActivityId());
                map.put("cz_hdname", moneyBean.getActivityTitle());
                map.put("cz_layerid", moneyBean.getLayerId());
                PageTrace.pageInfo = PageTrace.mapToJson(map, null);
            }

        }

        // Style 3 switches the text colours with the selection state.
        if (DeviceUtils.isStyle3()) {
            setTvColor(moneyBean.isSelected);
        }

        // Every bind requests an exposure report; reportBeanClick drops repeats by hash.
        reportBeanClick("1", moneyBean);
    }

    private void setTvColor(boolean isSelected) {

        if (isSelected) {
            // Selected style 3 tiles use white amount and discount text and a light timer colour;
            // unselected ones use the coloured variants below.
            tvMoneyName.setTextColor(getContext().getResources().getColor(R.color.white));
            tvDiscount.setTextColor(getContext().getResources().getColor(R.color.white));
            limitTimeView.setTextColor(getContext().getResources().getColor(R.color.color_100_A1E5FF));
        } else {
            tvMoneyName.setTextColor(getContext().getResources().getColor(R.color.color_80_0884FF));
            tvDiscount.setTextColor(getContext().getResources().getColor(R.color.color_3a4a5a));
            limitTimeView.setTextColor(getContext().getResources().getColor(R.color.color_3a4a5a));
        }

    }

    public final String emptyToDefault(String text) {
        // TextUtils.isEmpty also returns true for null, so a null field and an empty field
        // contribute the same empty segment to the hash.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Joins payMoney, name, recharge count, award, id and the two bottom tips with "-" and returns
     * the String hashCode. payMoney 6, name "6元" and the rest empty give "6-6元-----". getTipsTR is
     * not included, so a change only to the top-right tip produces no new exposure.
     */
    public final int calcBeanHash(RechargeMoneyBean bean) {
        StringBuilder sb = new StringBuilder();
        sb.append(emptyToDefault("" + bean.payMoney));
        sb.append("-");
        sb.append(emptyToDefault(bean.getName()));
        sb.append("-");
        sb.append(emptyToDefault(bean.getRecharge_num()));
        sb.append("-");
        sb.append(emptyToDefault(bean.getAward()));
        sb.append("-");
        sb.append(emptyToDefault(bean.getId()));
        sb.append("-");
        sb.append(emptyToDefault(bean.getTipsBL()));
        sb.append("-");
        sb.append(emptyToDefault(bean.getTipsBR()));

        return sb.toString().hashCode();
    }

    /**
     * 加载界面，初始化view
     */
    public final void initView() {
        View convertView = null;
        // Style 3 is checked before style 2. Each layout is looked up for the same five ids below,
        // and those fields are used without null checks.
        if (DeviceUtils.isStyle3()) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview3_style3, this);
        } else if (DeviceUtils.isStyle2()) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview3_style2, this);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview3, this);
        }

        rootLayout = convertView.findViewById(R.id.relative_rechargemoney1);
        tvMoneyName = convertView.findViewById(R.id.textview_je);
        tvDiscount = convertView.findViewById(R.id.textview_kd);
        limitTimeView = convertView.findViewById(R.id.textview_limittime);
        tvTips = convertView.findViewById(R.id.viewjb);
    }
}
