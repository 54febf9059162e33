/*
 * Shows one VIP purchase option as a card. bind copies the bean's deadline, current price, price
 * note, money tips and discount into the inflated views. The button hands the bean to the VipHost
 * set through setVipOpenUI. The first option's price is drawn in a different color from the rest,
 * and the last option gets a 6 dp bottom margin. A click does nothing beyond click tracking until
 * both a host and a bean are set, and an already ordered bean only shows a toast.
 */
package com.tormedex.view.vip;

import app.util.DensityUtils;
import app.util.TypefaceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tormedex.bean.VipOpenListBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;

import statistics.StatisticsManager;

import app.view.VipHost;

import java.util.HashMap;

public class VipOpenItemView extends RelativeLayout {
    public Context context;
    public RelativeLayout rootLayout;
    public TextView deadlineView;
    public TextView payMoneyView;
    public TextView payTipsView;
    public TextView markView;
    public TextView tipDescView;
    public TextView openVipButton;
    public int position;
    /**
     * Set to "vip" by bind and sent as the event type when the button is used.
     */
    public String itemType;
    public VipHost vipOpenUi;
    public VipOpenListBeanInfo.VipOpenListBean vipBean;

    public VipOpenItemView(Context context) {
        this(context, null);
    }

    public VipOpenItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initListener();
    }

    public void bind(VipOpenListBeanInfo.VipOpenListBean vipBean, int position, int itemCount) {
        this.vipBean = vipBean;
        this.position = position;
        this.itemType = "vip";

        deadlineView.setText(vipBean.deadline);
        payMoneyView.setText(vipBean.price_cur);
        payTipsView.setText(vipBean.priceDes);
        // Empty tips hide the tip text instead of leaving a blank line.
        if (!TextUtils.isEmpty(vipBean.getMoney_tips())) {
            tipDescView.setText(vipBean.getMoney_tips());
        } else {
            tipDescView.setVisibility(View.GONE);
        }

        // The trimmed check also hides the mark when the discount holds only spaces, such as " ".
        if (!TextUtils.isEmpty(vipBean.discount) && !TextUtils.isEmpty(vipBean.discount.trim())) {
            markView.setText(vipBean.discount);
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }

        if (position == 0) {
            payMoneyView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ee3333));
        } else {
            payMoneyView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffbb7700));
        }
        // The item is last when position equals itemCount - 1, for example position 2 of 3. The
        // margin is written into the root layout's existing params.
        if (itemCount - 1 == position) {
            RelativeLayout.LayoutParams rootLayoutParams = (LayoutParams) rootLayout.getLayoutParams();
            rootLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 6);
        }

    }

    public final void initViews() {
        // Inflates into this view, so view is this RelativeLayout and the lookups below search its
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_vip, this);
        rootLayout = view.findViewById(R.id.relative_root);
        deadlineView = view.findViewById(R.id.tv_deadline);
        payMoneyView = view.findViewById(R.id.tv_pay_money);
        TypefaceUtils.setBoldFont(payMoneyView);
        payTipsView = view.findViewById(R.id.tv_pay_tips);
        markView  = view.findViewById(R.id.tv_mark);
        tipDescView = view.findViewById(R.id.tv_tip_desc);
        openVipButton = view.findViewById(R.id.tv_open_vip);
    }

    public final void initListener() {
        openVipButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (vipOpenUi != null && vipBean != null) {
                    // An ordered option shows a toast and neither calls the host nor logs an
                    // event.
                    if (vipBean.isOrdered()) {
                        ToastUtils.showShort(getContext().getString(R.string.vip_opened_tips));
                    } else {
                        vipOpenUi.toOpenVIP(vipBean);
                        HashMap<String, String> map = new HashMap<>();
                        // The event carries the item type, the option's position as text and an
                        // extra itemtype of "4".
                        map.put("itemtype", 4 + "");
                        StatisticsManager.getInstance().logEvent("vipitem",
                                itemType, position + "", map, null);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setVipOpenUI(VipHost vipOpenUi) {
        this.vipOpenUi = vipOpenUi;
    }
}
