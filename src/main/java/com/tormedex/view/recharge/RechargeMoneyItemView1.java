/*
 * Renders one recharge amount option as a card and reports when it is shown and clicked. The
 * constructor inflates the layout, reads the stored VIP flag to colour the gift text, and wires
 * the click and countdown listeners. bind() then fills the texts, shows a countdown when the
 * bean's end time is near, sets the backgrounds, and reports an exposure. An item built with index
 * 0 is a selectable option that asks the shared RechargeListView to change selection; an item with
 * any other index starts a recharge directly. Exposures are deduplicated through a hash set kept
 * on the hosting RechargeListActivity.
 */
package com.tormedex.view.recharge;

import app.util.DensityUtils;
import app.util.PageTrace;
import app.util.SpUtil;
import app.view.RechargeListView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class RechargeMoneyItemView1 extends RelativeLayout {

    public Context mContext;
    public RelativeLayout rootLayout;
    public TextView tvAmount;
    public TextView tvSubtitle;

    public RechargeLimitTimeTextView limitTimeText;

    public TextView tvGift;
    public TextView tvCornerTag;
    public int vipState;
    public RechargeListView listUI;
    /**
     * Fixed at construction from the index argument. Value 0 gives click-to-select behaviour and
     * selection backgrounds; any other value gives click-to-recharge. It is separate from the
     * index passed to bind, which only drives row pairing.
     */
    public int position;
    /**
     * Time in milliseconds of the previous click, read by the 500 ms debounce in the click
     * listener.
     */
    public long lastClickTime = 0;
    /**
     * Bean from the latest bind. The click and countdown-finish listeners read it, so they always
     * act on whatever was bound last.
     */
    public RechargeMoneyBean moneyBean;

    public RechargeMoneyItemView1(Context context, int index) {
        super(context);
        mContext = context;

        position = index;
        // initViews must run first, because initVipColor and initListeners both dereference the
        // views it looks up.
        initViews();
        initVipColor();
        initListeners();
    }

    public void bind(RechargeMoneyBean bean, int index, RechargeMoneyBean preBean, RechargeMoneyBean nextBean) {
        moneyBean = bean;
        tvAmount.setText(bean.getName());

        tvSubtitle.setText("/" + bean.getTipsBL());
        tvGift.setText("送" + bean.getTipsBR() + " " + bean.getTipsBR2());

        if (!TextUtils.isEmpty(bean.getTipsTR())) {
            tvCornerTag.setText(bean.getTipsTR());
            if (tvCornerTag.getVisibility() != View.VISIBLE) {
                tvCornerTag.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvCornerTag.getVisibility() != View.GONE) {
                tvCornerTag.setVisibility(View.GONE);
            }
        }

        // The limit time is compared against the current time in seconds, which leaves the
        // remaining seconds. Example: an end time 3600 s ahead gives 3600, which passes the 0 < t
        // <= 356400 (99 h) check and starts a countdown of 3600. A past or zero end time gives a
        // negative value and no countdown.
        long limit_time = bean.getLimit_time();
        limit_time = limit_time - System.currentTimeMillis() / 1000;
        if (limit_time > 0 && limit_time <= 356400) {
            //倒计时背景
            rootLayout.setBackgroundResource(R.drawable.shape_recharge_money_unselect);
            int px = DensityUtils.dip2px(mContext, 1);
            // The 1 dp inset on left, right and bottom lets this view's own border selector show
            // around the inner card. The top edge stays flush.
            setPadding(px, 0, px, px);
            //倒计时边框背景
            if (vipState == 1) {
                setBackgroundResource(R.drawable.selector_recharge_vip);
            } else {
                setBackgroundResource(R.drawable.selector_recharge_unvip);
            }
            limitTimeText.startCountDown(limit_time, bean);

            if (limitTimeText.getVisibility() != View.VISIBLE) {
                limitTimeText.setVisibility(View.VISIBLE);
            }

        } else {
            // A previous bind of this view may have set countdown framing, so padding is reset
            // here and the outer background is made transparent below.
            setPadding(0, 0, 0, 0);
            limitTimeText.stopCountDown();
            boolean addHolder = false;
            /*
             * 这里处理 双列的情况下，如果同一行另一个item有倒计时，本item时间位置自动补齐
             * */
            if (index % 2 == 0) {
                // Cards are paired two per row. An even index checks the next bean and an odd
                // index checks the previous one, using the same remaining-time window. For
                // example, index 4 checks bean 5 and index 5 checks bean 4.
                if (nextBean != null) {
                    addHolder = (nextBean.getLimit_time() - System.currentTimeMillis() / 1000) > 0 && (nextBean.getLimit_time() - System.currentTimeMillis() / 1000) <= 356400;
                }
            } else {
                if (preBean != null) {
                    addHolder = (preBean.getLimit_time() - System.currentTimeMillis() / 1000) > 0 && (preBean.getLimit_time() - System.currentTimeMillis() / 1000) <= 356400;
                }
            }

            if (addHolder) {
                // INVISIBLE keeps the countdown's space so both cards in a row stay the same
                // height. GONE removes that space when neither card counts down.
                if (limitTimeText.getVisibility() != View.INVISIBLE) {
                    limitTimeText.setVisibility(View.INVISIBLE);
                }
            } else {
                if (limitTimeText.getVisibility() != GONE) {
                    limitTimeText.setVisibility(GONE);
                }
            }


            if (vipState == 1) {
                //vip充值背景
                if (position == 0) {
                    // Only the selectable item gets a selector background on the inner card; other
                    // positions keep the layout's own background.
                    rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_vip);
                }

            } else {
                //普通充值背景
                if (position == 0) {
                    rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_unvip);
                }

            }
            setBackgroundColor(Color.TRANSPARENT);

        }

        if (position == 0) {
            // Selection is pushed to this view, the card and the countdown, so each state-based
            // drawable follows bean.isSelected.
            setSelected(bean.isSelected);
            rootLayout.setSelected(bean.isSelected);
            limitTimeText.setSelected(bean.isSelected);
        }
        // Every bind asks for an exposure report, but reportMoneyBean drops a repeat of the same
        // bean content.
        reportMoneyBean("1", bean);
    }


    public final void initVipColor() {
        // Read only once, at construction. A value of 1 selects the VIP colours here and the VIP
        // backgrounds in every bind.
        vipState = SpUtil.getInstance(mContext).getInt("dz.sp.is.vip");
        if (vipState == 1) {
            tvGift.setTextColor(mContext.getResources().getColor(R.color.color_dbac5d));
        } else {
            tvGift.setTextColor(mContext.getResources().getColor(R.color.color_80_CD2325));
        }
    }

    public final String tr(String s) {
        // Null and empty both become "", so a missing field adds nothing between the separators.
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * 计算充值金额信息的哈希值，用于曝光去重
     *
     * @param bean 充值金额信息
     * @return 计算结果
     */
    public final int computeBeanHash(RechargeMoneyBean bean) {
        // Fields are joined with "-"; for example, payMoney 6 with a null name starts the string
        // as "6--". TipsTR, TipsBR2 and the limit time do not affect the hash.
        String s = tr(bean.payMoney + "") + "-" + tr(bean.getName()) + "-" + tr(bean.getRecharge_num()) + "-" + tr(bean.getAward()) + "-"
                + tr(bean.getId()) + "-" + tr(bean.getTipsBL()) + "-" + tr(bean.getTipsBR());
        return s.hashCode();
    }


    public final void initViews() {
        // The layout is inflated with this view as its parent, so the layout's root becomes a
        // child of this RelativeLayout.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_recharge_money_itemview, this);
        rootLayout = contentView.findViewById(R.id.relative_rechargemoney1);
        tvAmount = contentView.findViewById(R.id.textview_je);
        tvSubtitle = contentView.findViewById(R.id.textview_kd);
        limitTimeText = contentView.findViewById(R.id.textview_limittime);
        tvGift = contentView.findViewById(R.id.textview_zs);
        tvCornerTag = contentView.findViewById(R.id.viewjb);

    }

    /**
     * Status "1" reports an exposure and "2" reports a click. Nothing is sent unless the context
     * is a RechargeListActivity that is not finishing and has a non-null czhdHashKeys set.
     */
    public final void reportMoneyBean(String status, RechargeMoneyBean moneyBean) {
        if (moneyBean == null) {
            return;
        }

        if (getContext() instanceof RechargeListActivity) {
            RechargeListActivity rechargeListActivity = (RechargeListActivity) getContext();
            if (rechargeListActivity == null || rechargeListActivity.isFinishing() || rechargeListActivity.czhdHashKeys == null) {
                return;
            }

            HashMap<String, String> info = PageTrace.mergeCurrentTrace(new HashMap<>());

            String layerId;
            String layerName;
            String groupId;
            String operateId;
            String operateName;
            String sceneTypeName;
            HitVo hitVo = moneyBean.hitVo;
            // Without a hitVo, empty strings are sent for all six fields rather than skipping the
            // event.
            if (hitVo != null) {
                layerId = hitVo.layerId;
                layerName = hitVo.layerName;
                groupId = hitVo.groupId;
                operateId = hitVo.operateId;
                operateName = hitVo.operateName;
                sceneTypeName = hitVo.sceneTypeName;
            } else {
                layerId = "";
                layerName = "";
                groupId = "";
                operateId = "";
                operateName = "";
                sceneTypeName = "";
            }

            // An exposure is sent once per bean hash for as long as the activity's set holds it;
            // clicks are sent every time.
            if ("1".equals(status)) {
                int tempHash = computeBeanHash(moneyBean);
                if (rechargeListActivity.czhdHashKeys.size() > 0 && rechargeListActivity.czhdHashKeys.contains(tempHash)) {
                    return;
                }
                rechargeListActivity.czhdHashKeys.add(tempHash);

                EventTracker.trackHit(info, status, layerId, layerName, groupId, operateId, operateName, sceneTypeName);
                AdReporter.getInstance().reportShow(moneyBean.getActivityId(), moneyBean.getActivityTitle(), moneyBean.getLayerId(), moneyBean.getId(), moneyBean.getRecharge_num(), moneyBean.getAward(), moneyBean.payMoney);
            } else {
                EventTracker.trackHit(info, status, layerId, layerName, groupId, operateId, operateName, sceneTypeName);
                AdReporter.getInstance().reportClick(moneyBean.getActivityId(), moneyBean.getActivityTitle(), moneyBean.getLayerId(), moneyBean.getId(), moneyBean.getRecharge_num(), moneyBean.getAward(), moneyBean.payMoney);
            }
        }
    }

    public final void initListeners() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // 防止快速重复点击
                if ((currentTimeMillis - lastClickTime) > 500) {

                    if (position == 0) {
                        if (moneyBean != null && moneyBean.isSelected) {
                            // Tapping the already selected option only shows a toast. This path
                            // returns before lastClickTime is updated, so it is not debounced.
                            ToastUtils.showShort(getResources().getString(R.string.str_recharge_moneyselected));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        } else if (listUI != null) {
                            // isSelected is read after this call. If the bean is now selected, a
                            // click is reported; otherwise the shared PageTrace.pageInfo is
                            // cleared.
                            listUI.referenceSelectMoneyView(moneyBean);

                            if (moneyBean.isSelected) {
                                reportMoneyBean("2", moneyBean);
                            } else {
                                PageTrace.pageInfo = null;
                            }
                        }
                    } else {

                        if (moneyBean != null) {
                            // Any position other than 0 skips selection and goes straight to a
                            // recharge with the bound bean.
                            listUI.buttonRecharge(moneyBean);
                        }
                    }
                }
                // Updated even for ignored clicks, so taps arriving less than 500 ms apart keep
                // being ignored.
                lastClickTime = currentTimeMillis;
                // Called on each exit path so the Sensors SDK records every click.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        limitTimeText.setCountDownListener(new RechargeLimitTimeTextView.CountDownListener() {
            @Override
            public void onFinish() {
                // When the countdown ends, the bound bean is removed from the list.
                listUI.removeMoneyBean(moneyBean);
            }
        });
    }

    public void setListUI(RechargeListView listUI) {
        // Must be set before a click or a countdown end is handled, since both listeners call
        // listUI.
        this.listUI = listUI;

    }
}
