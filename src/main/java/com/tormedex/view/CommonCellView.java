/*
 * Shows a 48dp cell in a RecyclerView with a title, a message and a logo taken from a
 * CellRechargeBean. The constructor inflates the layout and loads a placeholder logo. bindData
 * then fills the text, loads the real image, reports a show event and installs the click
 * listeners, so taps do nothing until bindData has run. The close icon posts event 10017 through
 * EventBusUtils, and so does a handled click on a bean that is not a recharge type. The type
 * string picks the "cell_fllb" or "cell_sslb" entrance for both the show report and the click
 * handler.
 */
package com.tormedex.view;

import app.util.DensityUtils;
import app.util.ImageLoader;
import util.CellRechargeUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.CellRechargeBean;
import com.tormedex.event.EventBusUtils;
import com.yj.xskd.R;

import statistics.StatisticsManager;

import java.util.HashMap;

/**
 * Description  红包优惠福利cell
 */
public class CommonCellView extends RelativeLayout {

    /**
     * 上下文
     */
    public Context context;
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 消息
     */
    public TextView messageView;
    /**
     * 关闭的图标
     */
    public ImageView closeView;
    /**
     * 标题logo
     */
    public SelectableRoundedImageView logoView;
    /**
     * cell链接
     */
    public String url;
    /**
     * 福利领取类型
     */
    public String type = "0";
    /**
     * 上次点击时间
     */
    public long lastClickTime = 0;
    /**
     * cell数据
     */
    public CellRechargeBean bean;
    /**
     * 来源
     */
    public String source;

    public CommonCellView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 初始化view
     */
    public final void initView() {
        initLayout();
    }

    /**
     * 绑定数据
     */
    public void bindData(CellRechargeBean bean, String type, String source) {
        // type is stored even when bean is null. It must not be null, because it is compared with
        // equals both here and in the click handler.
        this.type = type;
        if (bean != null) {
            this.bean = bean;
            this.source = source;
            titleView.setText(bean.getTitle());
            messageView.setText(bean.getMessage());
            ImageLoader.getInstance().loadImage(context, logoView, bean.getImgUrl(), R.drawable.ic_discover_net_bk);
            url = bean.getUrl();
            // Any type other than exactly "fllb", including "" or "FLLB", maps to "cell_sslb".
            String entrance = type.equals("fllb") ? "cell_fllb" : "cell_sslb";
            // context must be an Activity here, or the cast throws ClassCastException.
            CellRechargeUtils.reportCellShow((Activity) context, "lbcell", source, entrance, "CommomCell", this.bean);
        }
        // Runs on every bind, so each call replaces the previous listeners instead of adding to
        // them.
        setClickListeners();
    }

    /**
     * 初始化view
     */
    public final void initLayout() {
        int height = DensityUtils.dp2px(getContext(), 48);
        int horizontalMargin = DensityUtils.dp2px(getContext(), 15);
        // RecyclerView.LayoutParams are used here because setVerticalMargins later casts
        // getLayoutParams() back to that type.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        setLayoutParams(layoutParams);

        View view = LayoutInflater.from(context).inflate(R.layout.view_common_sell, this);
        titleView = view.findViewById(R.id.tv_sell_title);
        messageView = view.findViewById(R.id.tv_sell_message);
        closeView = view.findViewById(R.id.img_sell_close);
        logoView = view.findViewById(R.id.img_sell_logo);
        // An empty URL makes the push drawable show as the logo until bindData loads the bean's
        // image.
        ImageLoader.getInstance().loadImage(context, logoView, "", R.drawable.push);
    }

    /**
     * top and bottom arrive in dp and are converted to pixels. Each call also reports an
     * "lbcellzs" event carrying the current type.
     */
    public void setVerticalMargins(int top, int bottom) {
        top = DensityUtils.dp2px(getContext(), top);
        bottom = DensityUtils.dp2px(getContext(), bottom);
        // Throws ClassCastException if a parent has replaced the RecyclerView.LayoutParams set in
        // initLayout.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;
        setLayoutParams(layoutParams);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("from", type);
        StatisticsManager.getInstance().reportEvent("lbcellzs", map, "");
    }


    public final void setClickListeners() {
        // The close icon only posts event 10017; it does not check bean and does not touch
        // lastClickTime.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //红包优惠福利cell关闭按钮的点击事件
                EventBusUtils.sendMessage(10017, null, null);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    long currentTime = System.currentTimeMillis();
                    // A click is ignored unless more than 2000 ms have passed since the last
                    // accepted one. With an accepted click at 10000, a click at 11500 is dropped
                    // and one at 12001 goes through. lastClickTime moves only on accepted clicks.
                    if (currentTime - lastClickTime > 2000L) {
                        String entrance = type.equals("fllb") ? "cell_fllb" : "cell_sslb";
                        CellRechargeUtils.handleCellClick((Activity) context, "lbcell", source, entrance, "CommomCell", bean);
                        StatisticsManager.getInstance().trackEvent("lbcell", entrance, bean.getType() + "", null, null);

                        lastClickTime = currentTime;

                        // A bean that is not a recharge type posts the same event 10017 as the
                        // close icon after the click is handled; a recharge-type bean does not.
                        if (!bean.isRechargeType()) {
                            EventBusUtils.sendMessage(10017, null, null);
                        }
                    }
                }
            }
        });
    }
}
