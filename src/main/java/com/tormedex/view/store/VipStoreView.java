/*
 * Membership card for the store page, showing the user's avatar, name or ID, level, a VIP pendant,
 * an expiry or sign-up hint and an action label, all read from SpUtil preferences. bindUserInfo
 * decides the VIP state from stored flags. bindVipInfo decides it from a VipInfo object but still
 * takes names and expiry times from preferences. Both set vipStatus, which the click listener
 * reads to choose between login and the VIP page, and to pick the event code it sends through the
 * presenter given to setTempletPresenter.
 */
package com.tormedex.view.store;

import app.presenter.ChannelPresenter;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.SpUtil;
import app.util.TypefaceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.VipInfo;
import com.tormedex.view.SelectableRoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class VipStoreView extends RelativeLayout {

    public SelectableRoundedImageView photoView;
    public TextView titleView;
    public TextView ktView;
    public TextView levelView;
    public TextView timeView;
    public ImageView vipLogo;

    /**
     * -10 means not yet bound. bindUserInfo sets this to 1 for super VIP and 0 for regular VIP,
     * and otherwise leaves it unchanged; it is the argument passed to openVip.
     */
    public int vipType = -10;
    /**
     * 1 means logged out with no VIP, 2 means an active VIP who can renew, and 3 means logged in
     * without VIP; the value stays -10 until a bind runs.
     */
    public int vipStatus = -10;

    public Context context;
    public ChannelPresenter templetPresenter;

    public VipStoreView(Context context) {
        this(context, null);
    }

    public VipStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
        initData();
        initListener();
    }


    public final void initViews() {

        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 20dp of horizontal padding and none vertically.
        int padding = DensityUtils.dp2px(context, 20);
        this.setPadding(padding, 0, padding, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_store_vip, this);
        photoView = view.findViewById(R.id.circleview_photo);
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView = view.findViewById(R.id.textview_title);
        ktView = view.findViewById(R.id.textview_kt);
        TypefaceUtils.setBoldFont(ktView);
        levelView = view.findViewById(R.id.textview_level);
        timeView = view.findViewById(R.id.textview_time);
        vipLogo = view.findViewById(R.id.iv_vip_logo);
    }

    public final void initData() {
    }


    public void bindUserInfo() {
        SpUtil spUtil = SpUtil.getInstance(context);
        String iconPic = spUtil.getHeadImg();
        ImageLoader.getInstance().display(getContext(), photoView, iconPic, R.drawable.ic_default_head_picture_white);
        boolean isLogin = spUtil.isLogin();
        // Logged-in users see their nickname; other users see their user ID after an "ID:" prefix.
        if (isLogin) {//已登陆
            String nickname = spUtil.getNickName();
            titleView.setText(nickname);
        } else {
            String title = spUtil.getUserId();
            titleView.setText("ID:" + title);
        }
        String level = spUtil.getLevelName();
        String prefix = spUtil.getLevelPrefix();
        levelView.setText(prefix + level);
        int vip = spUtil.getInt("dz.sp.is.vip");
        int super_vip = spUtil.getInt("dz.is.super.vip");
        // Super VIP is checked first, so a user flagged as both gets the super VIP pendant and the
        // super VIP expiry time.
        if (super_vip == 1) {
            vipType = 1;
            vipLogo.setImageResource(R.drawable.ic_svip_pendant);
            vipLogo.setVisibility(VISIBLE);
            // The stored expiry string is inserted into the str_viptime template as it is, without
            // parsing.
            String times = spUtil.getString("dz.sp.super_vip.expired.time");
            timeView.setText(String.format(context.getString(R.string.str_viptime), times));
            timeView.setVisibility(VISIBLE);
            ktView.setText("续费");
            vipStatus = 2;
        } else if (vip == 1) {
            vipType = 0;
            vipLogo.setImageResource(R.drawable.ic_vip_pendant);
            vipLogo.setVisibility(VISIBLE);
            String times = spUtil.getString("dz.sp.vip.expired.time");
            timeView.setText(String.format(context.getString(R.string.str_viptime), times));
            timeView.setVisibility(VISIBLE);
            ktView.setText("续费");
            vipStatus = 2;
        } else {
            if (isLogin) {
                vipLogo.setImageResource(R.drawable.ic_svip_pendant);
                vipLogo.setVisibility(GONE);
                timeView.setText(context.getString(R.string.order_open_vip_tips));
                timeView.setVisibility(VISIBLE);
                ktView.setText("开通");
                vipStatus = 3;
            } else {
                ktView.setText("登录");
                vipStatus = 1;
            }
        }

    }

    /**
     * Does nothing for null. Unlike bindUserInfo, it does not change vipType, so openVip receives
     * whatever value the last bindUserInfo left, or -10 if none ran.
     */
    public void bindVipInfo(VipInfo vipInfo) {
        if (vipInfo != null) {
            // An empty vipIcon keeps the current avatar instead of loading the placeholder.
            if (!TextUtils.isEmpty(vipInfo.vipIcon)) {
                ImageLoader.getInstance().display(getContext(), photoView, vipInfo.vipIcon, R.drawable.ic_default_head_picture_white);
            }
            SpUtil spUtil = SpUtil.getInstance(context);
            boolean isLogin = spUtil.isLogin();
            if (isLogin) {//已登陆
                String nickname = spUtil.getNickName();
                titleView.setText(nickname);
            } else {
                String title = spUtil.getUserId();
                titleView.setText("ID:" + title);
            }
            String level = spUtil.getLevelName();
            String prefix = spUtil.getLevelPrefix();
            levelView.setText(prefix + level);

            if (vipInfo.isSuperVip == 1) {
                vipLogo.setImageResource(R.drawable.ic_svip_pendant);
                vipLogo.setVisibility(VISIBLE);
                String times = spUtil.getString("dz.sp.super_vip.expired.time");
                timeView.setText(String.format(context.getString(R.string.str_viptime), times));
                timeView.setVisibility(VISIBLE);
                ktView.setText("续费");
                vipStatus = 2;
            } else if (vipInfo.isVip == 1) {
                vipLogo.setImageResource(R.drawable.ic_vip_pendant);
                vipLogo.setVisibility(VISIBLE);
                String times = spUtil.getString("dz.sp.vip.expired.time");
                timeView.setText(String.format(context.getString(R.string.str_viptime), times));
                timeView.setVisibility(VISIBLE);
                ktView.setText("续费");
                vipStatus = 2;
            } else {
                if (isLogin) {
                    vipLogo.setImageResource(R.drawable.ic_svip_pendant);
                    vipLogo.setVisibility(GONE);
                    timeView.setText(context.getString(R.string.order_open_vip_tips));
                    timeView.setVisibility(VISIBLE);
                    ktView.setText("开通");
                    vipStatus = 3;
                } else {
                    ktView.setText("登录");
                    vipStatus = 1;
                }
            }

        }

    }

    /**
     * Updated on every click, accepted or not, so taps less than 500 ms apart keep being ignored
     * until a gap of 500 ms occurs.
     */
    public long lastClickTime;

    public final void initListener() {
        setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // setTempletPresenter must have been called before the first accepted click,
                // because the presenter is used here without a null check.
                if (currentTime - lastClickTime > 500) {
                    String handleType = "";
                    if (vipStatus == 1) {//登录
                        templetPresenter.openLogin();
                        handleType = "tzdl";
                    } else if (vipStatus == 2 || vipStatus == 3) {//(续费或者开通VIP)
                        if (vipStatus == 2) {
                            handleType = "xftzvip";
                        } else if (vipStatus == 3) {
                            handleType = "kttzvip";
                        }
                        templetPresenter.openVip(vipType);
                    }
                    // Sent for every accepted click. When vipStatus is still -10, no page opens
                    // and the event goes out with an empty type.
                    templetPresenter.trackEvent("vpt0", handleType);
                }
                lastClickTime = currentTime;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setTempletPresenter(ChannelPresenter templetPresenter) {
        this.templetPresenter = templetPresenter;
    }
}
