/*
 * Shows the profile header: avatar, nickname or login prompt, level and user id, VIP pendant, and
 * a day/night reading toggle. All of it is read from stored preferences in updateUserInfo. The
 * constructor inflates the layout, fills it, then registers this view as click handler for the
 * avatar, level, nickname and night icon; refresh and refreshPhoto re-read the state later. Taps
 * on the level or on a logged-out nickname call the presenter, so setPresenter must run before the
 * user can tap them.
 */
package com.tormedex.view.person;

import util.AvatarUtils;
import app.util.DeviceUtils;
import app.util.StatisticsUtils;
import app.util.DensityUtils;
import app.util.SpUtil;

import app.util.FeatureSwitch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.event.EventBusUtils;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.SelectableRoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import presenter.PersonCenterPresenter;

import app.glide.AppState;

import statistics.StatisticsManager;

import reader.ConfigHelper;

/**
 * 头像+vip等级
 *
 */
public class PersonTop2View extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public ImageView vipLogoView, nightView;
    public RelativeLayout vipStyleLayout;
    public TextView nicknameText, userIdText, levelText;
    public SelectableRoundedImageView photoView;
    /**
     * Time of the last accepted click. Taps within 500 ms of it are ignored.
     */
    public long lastClickTime = 0;
    public PersonCenterPresenter presenter;

    public PersonTop2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        loadUserInfo();
        bindListeners();
    }

    /**
     * Runs after initView so the looked-up views exist. The avatar is registered too, but onClick
     * has no branch for its id, so tapping it only moves the throttle time and reaches analytics.
     */
    public final void bindListeners() {
        photoView.setOnClickListener(this);
        levelText.setOnClickListener(this);
        nightView.setOnClickListener(this);
        nicknameText.setOnClickListener(this);
    }

    public final void initView() {
        // The header is fixed at 236dp, converted to pixels.
        int heightPx = DensityUtils.dip2px(context, 236);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, heightPx);
        this.setLayoutParams(layoutParams);
        View personView = LayoutInflater.from(context).inflate(R.layout.view_person_top2_view, this);
        photoView = personView.findViewById(R.id.circleview_photo);
        vipStyleLayout = personView.findViewById(R.id.rl_vip_style11);
        nicknameText = personView.findViewById(R.id.tv_user_nickname_or_id);
        vipLogoView = personView.findViewById(R.id.iv_vip_logo);
        levelText = personView.findViewById(R.id.tv_level_no);
        userIdText = personView.findViewById(R.id.tv_userid);
        nightView = personView.findViewById(R.id.img_night_style11);
        nicknameText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        nicknameText.getPaint().setAntiAlias(true);
        // Pushes the night icon down by the status bar height plus 4dp. The params object is
        // changed in place during construction, before the first layout.
        int statusBarHeight = FeatureSwitch.getStatusBarHeight(getContext()) + DensityUtils.dip2px(getContext(), 4);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nightView.getLayoutParams();
        lp.topMargin = statusBarHeight;

    }

    public final void updateUserInfo() {

        SpUtil spUtil = SpUtil.getInstance(context);
        String user_id = spUtil.getUserId();
        String p_title = spUtil.getLevelTitle();
        String level = spUtil.getLevel();
        StringBuilder builder = new StringBuilder();
        // Level and id show only when a user id is stored and basic mode is off. The level is
        // appended only when the title is non-empty: title "Lv" and level "3" give "Lv 3", while
        // an empty title leaves the level text empty.
        if (!TextUtils.isEmpty(user_id) && !spUtil.isBasicMode()) {
            if (!TextUtils.isEmpty(p_title)) {
                builder.append(p_title);
            }
            if (!TextUtils.isEmpty(p_title)) {
                builder.append(" ");
                builder.append(level);
            }
            levelText.setText(builder);
            levelText.setVisibility(VISIBLE);
            userIdText.setText("ID:" + user_id);
            userIdText.setVisibility(VISIBLE);
        } else {
            levelText.setVisibility(GONE);
            userIdText.setVisibility(GONE);
        }
        // Overrides the branch above and hides the level whenever this device check returns true,
        // even for a known user.
        if (DeviceUtils.shouldHideLevel()) {
            levelText.setVisibility(GONE);
        }
        boolean isLogin = spUtil.isLoggedIn();
        // Both flags are stored as ints, and only the value 1 counts as true.
        int isVipNum = spUtil.getInt("dz.sp.is.vip");
        boolean isVip = isVipNum == 1;
        int isSuperNum = spUtil.getInt("dz.is.super.vip");
        boolean isSuperVip = isSuperNum == 1;
        if (!isSuperVip && !isVip) {
            vipLogoView.setVisibility(GONE);
        } else {
            vipLogoView.setVisibility(VISIBLE);
        }
        // Logged-in users see their nickname. Otherwise the text is a login prompt chosen by
        // whether login is possible and whether a login award exists.
        if (isLogin) {
            String nickname = spUtil.getNickname();
            nicknameText.setText(nickname);
        } else {
            if (LoginWayUtils.canLogin(context)) {
                if (LoginWayUtils.getInstance().hasLoginAward()) {
                    nicknameText.setText(context.getString(R.string.login_give_award));
                } else {
                    nicknameText.setText(context.getString(R.string.str_click_login));
                }
            } else {
                nicknameText.setText(context.getString(R.string.str_onelogin));
            }
        }
        //svip
        if (isSuperVip && !spUtil.isBasicMode()) {
            vipLogoView.setBackgroundResource(R.drawable.ic_svip_pendant);
            vipLogoView.setVisibility(VISIBLE);
            //vip
        } else if (isVip && !spUtil.isBasicMode()) {
            vipLogoView.setBackgroundResource(R.drawable.ic_vip_pendant);
            vipLogoView.setVisibility(VISIBLE);
        } else {
            vipLogoView.setVisibility(GONE);
        }
        // The context must be an Activity because of this cast.
        AvatarUtils.loadAvatar((Activity) context, photoView);

        // The icon shows ic_night while night reading is on, matching what
        // toggleReadMode sets after a switch.
        if (ConfigHelper.getInstance(context).isNightMode()) {
            nightView.setBackgroundResource(R.drawable.ic_night);
        } else {
            nightView.setBackgroundResource(R.drawable.ic_sun);
        }
        // Only ever hides the VIP style area. Nothing in this class makes it visible again.
        if (SpUtil.getInstance(getContext()).isBasicMode()) {
            vipStyleLayout.setVisibility(GONE);
        }

    }

    /**
     * Reads the current mode, logs the switch and shows the icon for the new mode before flipping
     * the stored setting, then sends event code 110017 through EventBusUtils. For example, with
     * night mode on, it logs the open value and "2", shows the sun icon and stores night mode as
     * off.
     */
    public void toggleReadMode() {
        boolean isOpen = ConfigHelper.getInstance(context).isNightMode();
        if (isOpen) {
            StatisticsUtils.logEvent(getContext(), "p_center_menu", "person_center_readmode_open_value", 1L);
            StatisticsManager.getInstance().logClick("wd", "yjms", "2", null, null);
            nightView.setBackgroundResource(R.drawable.ic_sun);
        } else {
            StatisticsUtils.logEvent(getContext(), "p_center_menu", "person_center_readmode_closed_value", 1L);
            StatisticsManager.getInstance().logClick("wd", "yjms", "1", null, null);
            nightView.setBackgroundResource(R.drawable.ic_night);
        }
        ConfigHelper.getInstance(context).setNightMode(!isOpen);
        EventBusUtils.sendMessage(110017);
    }

    public void refreshPhoto() {
        AvatarUtils.loadAvatar((Activity) context, photoView);
    }

    public void refresh() {
        updateUserInfo();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Any accepted click moves lastClickTime, whichever view was tapped. Rejected clicks still
        // reach the analytics call below.
        if (currentTimeMillis - lastClickTime > 500L) {
            int id = v.getId();
            if (id == R.id.img_night_style11) {
                toggleReadMode();
            } else if (id == R.id.tv_level_no) {
                StatisticsUtils.logEvent(getContext(), "p_center_menu", "person_center_rule_value", 1L);
                StatisticsManager.getInstance().logClick("wd", "dj", "", null, null);
                presenter.toLevelRule();
            } else if (id == R.id.tv_user_nickname_or_id) {
                // A tap on the nickname starts login only when the user is logged out. Otherwise
                // it does nothing beyond moving the throttle time.
                if (!SpUtil.getInstance(context).isLoggedIn()) {
                    presenter.login();
                }
            }
            lastClickTime = currentTimeMillis;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same effect as refresh: both just re-run updateUserInfo.
     */
    public final void loadUserInfo() {
        updateUserInfo();
    }

    public void setPresenter(PersonCenterPresenter presenter) {
        this.presenter = presenter;
    }
}
