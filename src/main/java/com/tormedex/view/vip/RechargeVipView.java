/*
 * Shows one subscription tier as a card and reports when the card is shown or clicked. `initView`
 * inflates the layout and wires the click handlers. `bindItem` stores a `SubscribeItem`, styles
 * the card for year, quarter or month, fills in the texts, and then reports an exposure. Exposure
 * reports are deduplicated against the `czhdHashKeys` set owned by the host
 * `RechargeListActivity`, so every card in that activity shares one dedup state. A card tap sends
 * the bound item to the listener from `setListUI`. The find-more controls open the VIP exclusive
 * page with user and tier data.
 */
package com.tormedex.view.vip;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.FeatureSwitch;
import app.util.SpUtil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tormedex.activity.web.SubExclusiveActivity;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.iss.app.IssActivity;
import com.yj.xskd.R;

import tracking.AdReporter;

import statistics.StatisticsManager;

import app.view.RechargeListView;

import java.util.HashMap;

import config.SettingsStore;

import app.dialog.VipRuleDialog;

/**
 * 支付会员
 */
public class RechargeVipView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Receives the bound item when the card is tapped. Until `setListUI` is called this stays
     * null, and card taps then neither report nor recharge.
     */
    public RechargeListView listener;
    public TextView instantCoinsText;
    public TextView dailyBonusText;
    public ImageView instantCoinsIcon;
    public ImageView dailyBonusIcon;
    public TextView title;
    public TextView totalGetText;
    public ImageView patternIcon;
    public TextView findMoreText;
    public ImageView findMoreIcon;
    public TextView totalValueHint;
    public LinearLayout priceLayout;
    public TextView priceText;
    public ImageView qaIcon;
    public TextView adText;
    public ImageView adIcon;
    public TextView cancelAnytimeText;
    public ImageView cancelAnytimeIcon;
    public View divider;
    /**
     * Set by `bindItem` and read by both click paths. It is null until the first bind.
     */
    public SubscribeItem subscribeItem;
    /**
     * Set only by the three-argument constructor and shown by the rule dialog. Views built through
     * the XML constructors leave it null.
     */
    public String tipText;
    /**
     * Passed as the page argument of every `AdReporter` show and click call.
     */
    public String pageId;

    /**
     * `initView` has already run inside the delegated constructor before these fields are set.
     * This works because `tipText` and `pageId` are only read later, from click handlers and
     * reports.
     */
    public RechargeVipView(Context context, String tipText, String pageId) {
        this(context, null);
        this.tipText = tipText;
        this.pageId = pageId;
    }

    public RechargeVipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so `initView` runs exactly once per instance.
     */
    public RechargeVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    // 用于曝光去重的条目标识
    public final int itemHashCode(SubscribeItem item) {
        return (nullToEmpty(item.itemId + "") + "-"
                + nullToEmpty(item.templateId) + "-"
                + nullToEmpty(item.money) + "-"
                + nullToEmpty(item.amount + "") + "-"
                + nullToEmpty(item.type + "") + "-"
                + nullToEmpty(item.dailyAward + "") + "-"
                + nullToEmpty(item.totalAward + "")).hashCode();
    }

    /**
     * `isShow` "1" means exposure; any other value is reported as a click. Nothing is reported
     * unless the context is a `RechargeListActivity` that is not finishing and whose
     * `czhdHashKeys` is non-null.
     */
    public final void reportItemEvent(String isShow, SubscribeItem item) {
        if (item == null) {
            return;
        }
        if (getContext() instanceof RechargeListActivity) {
            RechargeListActivity activity = (RechargeListActivity) getContext();
            if (activity != null && !activity.isFinishing()) {
                if (activity.czhdHashKeys != null) {
                    if ("1".equals(isShow)) {

                        // Only exposures are deduplicated. Clicks are reported every time.
                        int currentHash = itemHashCode(item);
                        if (activity.czhdHashKeys.size() > 0 && activity.czhdHashKeys.contains(currentHash)) {
                            //之前上报过的，不重复上报曝光
                            return;
                        }
                        //将hash值记录下来
                        activity.czhdHashKeys.add(currentHash);

                        AdReporter.getInstance().reportShow(pageId, item.actSourceId, item.actSourceName, item.subMoney, item.layerId, item.groupId, item.czId + "", item.amount, item.dailyAward, item.getService_cycle(), "充值列表");
                    } else {
                        AdReporter.getInstance().reportClick(pageId, item.actSourceId, item.actSourceName, item.subMoney, item.layerId, item.groupId, item.czId + "", item.amount, item.dailyAward, item.getService_cycle(), "充值列表");
                    }
                }
            }
        }

    }

    public final void initView(Context context) {
        // Starts at a fixed width of 315dp with full height. `bindItem` replaces this with full
        // width when `fillParent` is true.
        setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 315), LayoutParams.MATCH_PARENT));
        // Passing `this` as the root attaches the inflated children directly to this layout, so
        // the `findViewById` calls below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_item_vip, this);
        instantCoinsText = view.findViewById(R.id.tvInstantCoins);
        dailyBonusText = view.findViewById(R.id.tvDailyBonus);
        instantCoinsIcon = view.findViewById(R.id.ivInstantCoins);
        dailyBonusIcon = view.findViewById(R.id.ivDailyBonus);
        // This one id is resolved from a different `R` class than the other views.
        title = view.findViewById(com.dzpay.R.id.title);
        totalGetText = view.findViewById(R.id.totalGet);
        adText = view.findViewById(R.id.tvAd);
        cancelAnytimeText = view.findViewById(R.id.tvCancelAnytime);
        adIcon = view.findViewById(R.id.ivAd);
        cancelAnytimeIcon = view.findViewById(R.id.ivCancelAnytime);
        priceText = view.findViewById(R.id.vipPrice);
        priceLayout = view.findViewById(R.id.priceLayout);
        qaIcon = view.findViewById(R.id.ivQa);
        totalValueHint = view.findViewById(R.id.tvTotalValueHint);
        findMoreText = view.findViewById(R.id.findMore);
        findMoreIcon = view.findViewById(R.id.ivFindMove);
        patternIcon = view.findViewById(R.id.ivPattern);
        divider = view.findViewById(R.id.line);
        // `reportItemEvent` ignores a null item, so if `bindItem` has not run yet the listener
        // receives a null item.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    reportItemEvent("2", subscribeItem);//点击上报
                    listener.rechargeSub(subscribeItem);
                }
            }
        });
        // The dialog shows `tipText`, which is null unless the three-argument constructor was
        // used.
        qaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipRuleDialog vipRuleDialog = new VipRuleDialog(getContext());
                vipRuleDialog.setRuleContent(tipText);
                vipRuleDialog.show();
            }
        });
        // Both find-more views share the `onClick` below.
        findMoreText.setOnClickListener(this);
        findMoreIcon.setOnClickListener(this);
    }

    /**
     * `TextUtils.isEmpty` treats null and "" alike, so both come back as "".
     */
    public final String nullToEmpty(String data) {
        return TextUtils.isEmpty(data) ? "" : data;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.findMore || i == R.id.ivFindMove) {
            // Logs the find-more tap before the page is opened.
            StatisticsManager.getInstance().trackEvent("cz", "2", "cz", "充值列表", "0", "vip_page", "VIP专属页", "0", "vip_page", "VIP专属页", "0", "vip_page", DateUtils.getDefaultDateString());
            Intent intent = new Intent(getContext(), SubExclusiveActivity.class);
            intent.putExtra("url", SettingsStore.getVipUrl());
            // Extra data for the VIP page: phone number, user name and, when known, the selected
            // tier.
            HashMap<String, Object> priMap = new HashMap<>();
            priMap.put("phoneNum", FeatureSwitch.getPhoneNum(getContext()));
            priMap.put("userName", SpUtil.getInstance().getUserName());
            // Type 5 maps to "year", 3 to "season" and 2 to "month". Any other type, or no bound
            // item, leaves `gearChoose` out of the map.
            if (null != subscribeItem) {
                if (subscribeItem.type == 5) {
                    priMap.put("gearChoose", "year");
                } else if (subscribeItem.type == 3) {
                    priMap.put("gearChoose", "season");
                } else if (subscribeItem.type == 2) {
                    priMap.put("gearChoose", "month");
                }
            }
            intent.putExtra("priMap", priMap);
            getContext().startActivity(intent);
            IssActivity.showActivity(getContext());
        }
    }

    /**
     * `position` is not read here. The item must be non-null, because its fields are dereferenced
     * without a check.
     */
    public void bindItem(SubscribeItem subscribeItem, int position, boolean fillParent) {
        this.subscribeItem = subscribeItem;
        Context context = getContext();
        if (fillParent) {
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The year branch sets only the background, pattern and title text. Text colours, icons,
        // the price background and the divider keep whatever the layout or an earlier bind left on
        // this view.
        if (subscribeItem.isYear()) {
            setBackgroundResource(R.drawable.shape_vip_year_bg);
            patternIcon.setImageResource(R.drawable.vip_year_pattern);
            title.setText(getContext().getString(R.string.str_vip_year_member));
        } else if (subscribeItem.isQuarter()) {
            setBackgroundResource(R.drawable.shape_vip_quarter_bg);
            patternIcon.setImageResource(R.drawable.vip_quarter_pattern);
            title.setTextColor(ContextCompat.getColor(context, R.color.color_80_0A2A55));
            totalGetText.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            totalValueHint.setTextColor(ContextCompat.getColor(context, R.color.color_80_0A2A55));
            findMoreText.setTextColor(ContextCompat.getColor(context, R.color.color_80_0A2A55));
            instantCoinsText.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            dailyBonusText.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            adText.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            cancelAnytimeText.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            priceText.setTextColor(ContextCompat.getColor(context, R.color.white));
            qaIcon.setImageResource(R.drawable.vip_quarter_qa);
            instantCoinsIcon.setImageResource(R.drawable.vip_quarter_coins);
            dailyBonusIcon.setImageResource(R.drawable.vip_quarter_bonus);
            adIcon.setImageResource(R.drawable.vip_quarter_ad);
            cancelAnytimeIcon.setImageResource(R.drawable.vip_quarter_cancel);
            findMoreIcon.setImageResource(R.drawable.vip_quarter_findmore);
            priceLayout.setBackgroundResource(R.drawable.shape_quarter_vip_price_bg);
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_50_0A2A55));
            title.setText(getContext().getString(R.string.str_vip_quarter_member));
        } else {
            setBackgroundResource(R.drawable.shape_vip_month_bg);
            patternIcon.setImageResource(R.drawable.vip_month_pattern);
            title.setTextColor(ContextCompat.getColor(context, R.color.color_80_522F14));
            totalGetText.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            totalValueHint.setTextColor(ContextCompat.getColor(context, R.color.color_80_522F14));
            findMoreText.setTextColor(ContextCompat.getColor(context, R.color.color_80_522F14));
            instantCoinsText.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            dailyBonusText.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            adText.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            cancelAnytimeText.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            priceText.setTextColor(ContextCompat.getColor(context, R.color.white));
            instantCoinsIcon.setImageResource(R.drawable.vip_month_coins);
            dailyBonusIcon.setImageResource(R.drawable.vip_month_bonus);
            adIcon.setImageResource(R.drawable.vip_month_ad);
            cancelAnytimeIcon.setImageResource(R.drawable.vip_month_cancel);
            findMoreIcon.setImageResource(R.drawable.vip_month_findmore);
            priceLayout.setBackgroundResource(R.drawable.shape_month_vip_price_bg);
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_50_522F14));
            title.setText(getContext().getString(R.string.str_vip_month_member));
            qaIcon.setImageResource(R.drawable.vip_month_qa);
        }
        // The number is converted to text by concatenation, so a value of 1800 shows as "1800".
        totalGetText.setText(subscribeItem.totalAward + "");
        // The format placeholder receives the amount with the coin unit appended directly. For
        // example, 300 and the unit text give "300" immediately followed by that unit, with no
        // space.
        String instantCoinTip = String.format(getContext().getString(R.string.str_vip_get_once), subscribeItem.amount + SpUtil.getInstance().getCoinUnit());
        instantCoinsText.setText(instantCoinTip);
        String dailyBonusTip = String.format(getContext().getString(R.string.str_vip_get_daily), subscribeItem.dailyAward + SpUtil.getInstance().getCoinUnit());
        dailyBonusText.setText(dailyBonusTip);
        // The price string is shown exactly as the item holds it.
        priceText.setText(subscribeItem.money);
        // Exposure is attempted on every bind. Repeats of an equal item are filtered by
        // `reportItemEvent`.
        reportItemEvent("1", subscribeItem);//曝光上报
    }

    /**
     * Must be called for card taps to do anything.
     */
    public void setListUI(RechargeListView listView) {
        this.listener = listView;
    }
}
