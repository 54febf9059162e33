/*
 * Builds the login screen: up to four login-way slots filled from serialized arguments, plus links
 * to the usage agreement and the privacy policy. initView looks up the views. initData sets
 * margins and calls showLoginWays, which binds each list entry to the slot of the same index
 * through bindLoginWay and hides slots beyond the list size. Each bound slot carries its
 * LoginWayBean as the view tag; onClick reads the tag back and hands it to onLoginWayClicked,
 * which shows a waiting dialog on the LoginActivity host and starts the login with that activity's
 * listener. Two click debounces stack, 1000 ms in onClick and 1500 ms in onLoginWayClicked, and
 * margins are reapplied on configuration changes.
 */
package app.fragment;

import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.CompanyInfo;
import app.util.FeatureSwitch;
import app.util.ScreenUtils;
import app.util.SpUtil;
import app.util.StyledTextBuilder;
import app.glide.AppState;
import app.home.fragment.BaseChannelFragment;
import util.UrlUtils;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.bean.LoginWayBean;
import com.tormedex.bean.LoginWaysBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.LoginWayUtils;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import toast.ToastUtils;
import statistics.StatisticsManager;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class LoginMainFragment extends BaseChannelFragment implements View.OnClickListener {

    public ImageView avatarView;
    public TextView secretText;
    public LinearLayout wayOneLayout;
    public LinearLayout wayTwoLayout;
    public LinearLayout wayThreeLayout;
    public LinearLayout wayFourLayout;
    public LinearLayout agreementLayout;
    public RelativeLayout otherLoginTips;
    /**
     * Time of the last click that onClick let through; only accepted clicks update it.
     */
    public long lastClickTime = 0;
    public ImageView wayOneIcon;
    public TextView wayOneText;
    public ImageView wayTwoIcon;
    public TextView wayTwoText;
    public ImageView wayThreeIcon;
    public TextView wayThreeText;
    public ImageView wayFourIcon;
    public TextView wayFourText;
    public TextView agreementText;
    /**
     * Time of the last login click seen by onLoginWayClicked; rejected clicks update it too.
     */
    public long lastLoginClickTime;

    /**
     * Starts the login for the way stored on the clicked slot. Login types 17, 18 and 27 take the
     * Google, Facebook and LINE paths, and each logs its own event first. A null wayBean, from
     * an unbound slot, is ignored.
     */
    public final void onLoginWayClicked(LoginWayBean wayBean, LinearLayout wayLayout, TextView wayText, ImageView wayIcon) {
        if (wayBean == null) {
            return;
        }
        ALog.debug("点击的登录方式是：" + wayBean.key);
        long currentTimeMillis = System.currentTimeMillis();
        // The time is stored even when rejecting, so repeated taps keep extending the lockout.
        // With onClick's 1000 ms check in front, clicks at 0 and 1200 ms both pass onClick. The
        // second is only 1200 ms after the first here, so it is dropped and the mark moves to
        // 1200. A click at 2800 ms then passes both checks.
        if (currentTimeMillis - lastLoginClickTime < 1500) {
            lastLoginClickTime = currentTimeMillis;
            return;
        }
        lastLoginClickTime = currentTimeMillis;
        // An empty appid aborts with a toast before any dialog is shown.
        if (TextUtils.isEmpty(wayBean.appid)) {
            ToastUtils.showToast("参数appid为空，登录失败");
            return;
        }
        ((LoginActivity) mActivity).showDialog(getString(R.string.login_waiting));
        ALog.info("wayBean.appid:" + wayBean.appid);
        // Each branch resolves the type again from the key and passes an empty string plus the
        // host's dzAuthListener to the login call.
        if (LoginWayUtils.getLoginType(wayBean.key) == 17) {
            StatisticsManager.getInstance().logEvent("zydl", "googledl",
                    null, null, null);
            LoginWayUtils.getInstance().login(mActivity,
                    17, "", ((LoginActivity) mActivity).dzAuthListener);
        } else if (LoginWayUtils.getLoginType(wayBean.key) == 18) {
            StatisticsManager.getInstance().logEvent("zydl", "facebookdl",
                    null, null, null);
            LoginWayUtils.getInstance().login(mActivity, 18, "",
                    ((LoginActivity) mActivity).dzAuthListener);
        } else if (LoginWayUtils.getLoginType(wayBean.key) == 27) {
            StatisticsManager.getInstance().logEvent("zydl", "line",
                    null, null, null);
            LoginWayUtils.getInstance().login(mActivity,
                    27, "", ((LoginActivity) mActivity).dzAuthListener);
        }
    }

    public final void showLoginWays(LoginWaysBeanInfo loginWaysBeanInfo) {
        // Entries are copied into a fresh list, so a null list in the info is handled as empty.
        List<LoginWayBean> loginWayBeanList = new LinkedList<>();
        if (loginWaysBeanInfo.loginWayBeanList != null && loginWaysBeanInfo.loginWayBeanList.size() > 0) {
            loginWayBeanList.addAll(loginWaysBeanInfo.loginWayBeanList);
        }
        if (loginWayBeanList.size() > 0) {
            otherLoginTips.setVisibility(View.VISIBLE);
            for (int i = 0; i < loginWayBeanList.size(); i++) {
                LoginWayBean wayBean = loginWayBeanList.get(i);
                // A null or key-less entry leaves its slot unbound with no tag, yet still counts
                // toward the size checks below. Entries after the fourth fall to the default case
                // and are not shown.
                if (wayBean != null && !TextUtils.isEmpty(wayBean.key)) {
                    switch (i) {
                        case 0:
                            bindLoginWay(0, wayOneIcon, wayOneText, wayBean, wayOneLayout);
                            break;
                        case 1:
                            bindLoginWay(1, wayTwoIcon, wayTwoText, wayBean, wayTwoLayout);
                            break;
                        case 2:
                            bindLoginWay(2, wayThreeIcon, wayThreeText, wayBean, wayThreeLayout);
                            break;
                        case 3:
                            bindLoginWay(3, wayFourIcon, wayFourText, wayBean, wayFourLayout);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Slots are hidden from the last one down according to list size. Size 2 hides slots three
        // and four. Size 1 also hides slot two and the other-login tips, even though the tips were
        // just made visible; size 0 behaves like 1. Slot one is never hidden here.
        if (loginWayBeanList.size() < 4) {
            wayFourLayout.setVisibility(View.GONE);
        }
        if (loginWayBeanList.size() < 3) {
            wayThreeLayout.setVisibility(View.GONE);
        }
        if (loginWayBeanList.size() < 2) {
            wayTwoLayout.setVisibility(View.GONE);
            otherLoginTips.setVisibility(View.GONE);
        }
        // The second style hides the tips whatever the list size.
        if (DeviceUtils.isSecondStyle()) {
            otherLoginTips.setVisibility(View.GONE);
        }
    }

    /**
     * Forces slot one visible and puts the avatar 98 dp from the top. On a landscape tablet the
     * tips get a 60 dp top margin and the agreement row a 15 dp bottom margin; otherwise they get
     * 110 dp and 20 dp.
     */
    public final void adjustLayoutMargins() {
        wayOneLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams avatarLayoutParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
        avatarLayoutParams.topMargin = DensityUtils.dip2px(mActivity, 98);
        avatarView.setLayoutParams(avatarLayoutParams);
        RelativeLayout.LayoutParams otherLoginTipsLayoutParams = (RelativeLayout.LayoutParams) otherLoginTips.getLayoutParams();
        RelativeLayout.LayoutParams protocolLayoutPrms = (RelativeLayout.LayoutParams) agreementLayout.getLayoutParams();
        if (ScreenUtils.isTablet(mActivity) && ScreenUtils.isLandscape(mActivity)) {
            otherLoginTipsLayoutParams.topMargin = DensityUtils.dip2px(mActivity, 60);
            protocolLayoutPrms.bottomMargin = DensityUtils.dip2px(mActivity, 15);
        } else {
            otherLoginTipsLayoutParams.topMargin = DensityUtils.dip2px(mActivity, 110);
            protocolLayoutPrms.bottomMargin = DensityUtils.dip2px(mActivity, 20);
        }
        otherLoginTips.setLayoutParams(otherLoginTipsLayoutParams);
        agreementLayout.setLayoutParams(protocolLayoutPrms);
    }

    // Shows icon, text and award of a login way; the first slot gets the highlighted style.
    public void bindLoginWay(int index, ImageView iconIv, TextView textTv, LoginWayBean wayBean, ViewGroup wayLayout) {
        // Award counts come from preferences under a key per login type. The award suffix appears
        // only when the count is positive and the user is not logged in.
        if (LoginWayUtils.getLoginType(wayBean.key) == 17) {
            int awardCount = SpUtil.getInstance(mActivity).getInt("dz.login.google.award");
            // Slot one, or any slot in the second style, gets the button background and a
            // full-white suffix. Other slots keep their background, take a selector icon and show
            // the suffix in a different color.
            if (index == 0 || DeviceUtils.isSecondStyle()) {
                wayLayout.setBackgroundResource(R.drawable.selector_login_onkey_google);
                iconIv.setImageResource(R.drawable.google);
                if (awardCount > 0 && !SpUtil.getInstance(mActivity).isLoggedIn()) {
                    StyledTextBuilder googleBuilder = new StyledTextBuilder();
                    googleBuilder.append(getString(R.string.str_login_google)).appendColored("+" + awardCount + "代金券", getResources().getColor(R.color.color_full_white));
                    textTv.setText(googleBuilder);
                } else {
                    textTv.setText(getString(R.string.str_login_google));
                }
            } else {
                iconIv.setImageResource(R.drawable.ic_google_selector);
                if (awardCount > 0 && !SpUtil.getInstance(mActivity).isLoggedIn()) {
                    StyledTextBuilder googleBuilder = new StyledTextBuilder();
                    googleBuilder.append(getString(R.string.str_login_google)).appendColored("+" + awardCount + "代金券", getResources().getColor(R.color.color_fb934e));
                    textTv.setText(googleBuilder);
                } else {
                    textTv.setText(getString(R.string.str_login_google));
                }
            }
        } else if (LoginWayUtils.getLoginType(wayBean.key) == 18) {
            int awardCount = SpUtil.getInstance(mActivity).getInt("dz.login.fb.award");
            if (index == 0 || DeviceUtils.isSecondStyle()) {
                wayLayout.setBackgroundResource(R.drawable.selector_login_onekey_facebook);
                iconIv.setImageResource(R.drawable.facebook);
                if (awardCount > 0 && !SpUtil.getInstance(mActivity).isLoggedIn()) {
                    StyledTextBuilder fbBuilder = new StyledTextBuilder();
                    fbBuilder.append(getString(R.string.str_login_fb)).appendColored("+" + awardCount + "代金券", getResources().getColor(R.color.color_full_white));
                    textTv.setText(fbBuilder);
                } else {
                    textTv.setText(getString(R.string.str_login_fb));
                }
            } else {
                iconIv.setImageResource(R.drawable.ic_facebook_selector);
                if (awardCount > 0 && !SpUtil.getInstance(mActivity).isLoggedIn()) {
                    StyledTextBuilder fbBuilder = new StyledTextBuilder();
                    // In non-highlighted Facebook and LINE slots the suffix starts on a new line;
                    // the Google suffix stays on the same line.
                    fbBuilder.append(getString(R.string.str_login_fb)).appendColored("\n+" + awardCount + "代金券", getResources().getColor(R.color.color_fb934e));
                    textTv.setText(fbBuilder);
                } else {
                    textTv.setText(getString(R.string.str_login_fb));
                }
            }
        } else if (LoginWayUtils.getLoginType(wayBean.key) == 27) {
            int awardCount = SpUtil.getInstance(mActivity).getInt("dz.login.line.award");
            if (index == 0 || DeviceUtils.isSecondStyle()) {
                wayLayout.setBackgroundResource(R.drawable.selector_login_onkey_line);
                iconIv.setImageResource(R.drawable.ic_line_hint);
                if (awardCount > 0 && !SpUtil.getInstance(mActivity).isLoggedIn()) {
                    StyledTextBuilder fbBuilder = new StyledTextBuilder();
                    fbBuilder.append(getString(R.string.str_login_line)).appendColored("+" + awardCount + "代金券", getResources().getColor(R.color.color_full_white));
                    textTv.setText(fbBuilder);
                } else {
                    textTv.setText(getString(R.string.str_login_line));
                }
            } else {
                iconIv.setImageResource(R.drawable.ic_line_hint);
                if (awardCount > 0 && !SpUtil.getInstance(mActivity).isLoggedIn()) {
                    StyledTextBuilder fbBuilder = new StyledTextBuilder();
                    fbBuilder.append(getString(R.string.str_login_line)).appendColored("\n+" + awardCount + "代金券", getResources().getColor(R.color.color_fb934e));
                    textTv.setText(fbBuilder);
                } else {
                    textTv.setText(getString(R.string.str_login_line));
                }
            }
        }
        // The tag is set for every key, whether or not its type matched, and onClick reads it back
        // to know which way the slot stands for.
        wayLayout.setTag(wayBean);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The second style picks fr_login_main2, so both layouts must contain every id looked up
        // in initView.
        if (DeviceUtils.isSecondStyle()) {
            return inflater.inflate(R.layout.fr_login_main2, container, false);
        } else {
            return inflater.inflate(R.layout.fr_login_main, container, false);
        }
    }

    @Override
    public void initData(View view) {
        //屏蔽协议
        if (!FeatureSwitch.isAgreementEnabled()) {
            agreementLayout.setVisibility(View.GONE);
        }
        // Html.fromHtml with u tags underlines the two link texts.
        agreementText.setText(Html.fromHtml("<u>使用协议</u>"));
        secretText.setText(Html.fromHtml("<u>隐私策略</u>"));
        // Runs even without arguments, so slot one is shown with no bound way when no login info
        // is passed.
        adjustLayoutMargins();
        if (getArguments() != null) {
            // The info arrives serialized under login.way.beans; a missing bundle or value leaves
            // all slots unbound.
            LoginWaysBeanInfo loginWaysBeanInfo = (LoginWaysBeanInfo) getArguments().getSerializable("login.way.beans");
            if (loginWaysBeanInfo != null) {
                showLoginWays(loginWaysBeanInfo);
            }
        }
    }

    @Override
    public void initView(View view) {
        wayOneLayout = view.findViewById(R.id.linearlayout_login_way1);
        wayOneIcon = (ImageView) view.findViewById(R.id.imageview_login_way1);
        wayOneText = (TextView) view.findViewById(R.id.textview_login_way1);

        wayTwoLayout = view.findViewById(R.id.linear_login_way2);
        wayTwoText = (TextView) view.findViewById(R.id.textview_login_way2);
        wayTwoIcon = (ImageView) view.findViewById(R.id.imageview_login_way2);

        wayThreeLayout = view.findViewById(R.id.linear_login_way3);
        wayThreeText = (TextView) view.findViewById(R.id.textview_login_way3);
        wayThreeIcon = (ImageView) view.findViewById(R.id.imageview_login_way3);

        wayFourLayout = view.findViewById(R.id.linear_login_way4);
        wayFourText = (TextView) view.findViewById(R.id.textview_login_way4);
        wayFourIcon = (ImageView) view.findViewById(R.id.imageview_login_way4);
        otherLoginTips = view.findViewById(R.id.relative_otherlogin_tips);

        avatarView = (ImageView) view.findViewById(R.id.circleview_photo);
        agreementText = view.findViewById(R.id.tv_login_agreement);
        secretText = view.findViewById(R.id.tv_secret);
        agreementLayout = view.findViewById(R.id.linear_login_agreement);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        ALog.debug("currentClickTime:" + currentTimeMillis + " lastClickTime:" + lastClickTime);
        // Clicks within 1000 ms of the last accepted one do nothing, but the analytics call at the
        // end still runs for them.
        if ((currentTimeMillis - lastClickTime) > 1000) {
            lastClickTime = currentTimeMillis;
            if (v != null) {
                int i = v.getId();
                if (i == R.id.linearlayout_login_way1) {
                    // bindLoginWay set this tag; a slot that was never bound yields null, which
                    // onLoginWayClicked ignores.
                    LoginWayBean wayBeanOne = (LoginWayBean) wayOneLayout.getTag();
                    onLoginWayClicked(wayBeanOne, wayOneLayout, wayOneText, wayOneIcon);
                } else if (i == R.id.linear_login_way2) {
                    LoginWayBean wayBeanTwo = (LoginWayBean) wayTwoLayout.getTag();
                    onLoginWayClicked(wayBeanTwo, wayTwoLayout, wayTwoText, wayTwoIcon);
                } else if (i == R.id.linear_login_way3) {
                    LoginWayBean wayBeanThree = (LoginWayBean) wayThreeLayout.getTag();
                    onLoginWayClicked(wayBeanThree, wayThreeLayout, wayThreeText, wayThreeIcon);
                } else if (i == R.id.linear_login_way4) {
                    LoginWayBean wayBeanFour = (LoginWayBean) wayFourLayout.getTag();
                    onLoginWayClicked(wayBeanFour, wayFourLayout, wayFourText, wayFourIcon);
                } else if (i == R.id.tv_login_agreement) {
                    Intent intent = new Intent(mActivity, CenterDetailActivity.class);
                    String protocalUrl = SpUtil.getInstance(mActivity).getAgreementUrl();
                    // Each parameter value is URL-encoded as UTF-8. If any step throws, the URL
                    // keeps the parameters added before it and is still opened.
                    try {
                        protocalUrl = UrlUtils.putParam(protocalUrl, "appname", URLEncoder.encode(AppState.getAppName(mActivity), "utf-8"));
                        protocalUrl = UrlUtils.putParam(protocalUrl, "company", URLEncoder.encode(CompanyInfo.getCompanyName(mActivity), "utf-8"));
                        protocalUrl = UrlUtils.putParam(protocalUrl, "companyl", URLEncoder.encode(CompanyInfo.getCompanyLName(mActivity), "utf-8"));
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                    intent.putExtra("url", protocalUrl);
                    intent.putExtra("notiTitle", "使用协议");
                    startActivity(intent);
                    IssActivity.showActivity(mActivity);
                } else if (i == R.id.tv_secret) {
                    // Same flow as the agreement link, using the privacy URL and its own title.
                    Intent intent = new Intent(mActivity, CenterDetailActivity.class);
                    String protocalUrl = SpUtil.getInstance(mActivity).getPrivacyUrl();
                    try {
                        protocalUrl = UrlUtils.putParam(protocalUrl, "appname", URLEncoder.encode(AppState.getAppName(mActivity), "utf-8"));
                        protocalUrl = UrlUtils.putParam(protocalUrl, "company", URLEncoder.encode(CompanyInfo.getCompanyName(mActivity), "utf-8"));
                        protocalUrl = UrlUtils.putParam(protocalUrl, "companyl", URLEncoder.encode(CompanyInfo.getCompanyLName(mActivity), "utf-8"));
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                    intent.putExtra("url", protocalUrl);
                    intent.putExtra("notiTitle", "隐私策略");
                    startActivity(intent);
                    IssActivity.showActivity(mActivity);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the margin rule from adjustLayoutMargins so a tablet rotation moves the tips and
        // agreement rows; the avatar margin is not touched here.
        RelativeLayout.LayoutParams otherLoginTipsLayoutParams = (RelativeLayout.LayoutParams) otherLoginTips.getLayoutParams();
        RelativeLayout.LayoutParams protocolLayoutPrms = (RelativeLayout.LayoutParams) agreementLayout.getLayoutParams();
        if (ScreenUtils.isTablet(mActivity) && ScreenUtils.isLandscape(mActivity)) {
            otherLoginTipsLayoutParams.topMargin = DensityUtils.dip2px(mActivity, 60);
            protocolLayoutPrms.bottomMargin = DensityUtils.dip2px(mActivity, 15);
        } else {
            otherLoginTipsLayoutParams.topMargin = DensityUtils.dip2px(mActivity, 110);
            protocolLayoutPrms.bottomMargin = DensityUtils.dip2px(mActivity, 20);
        }
        otherLoginTips.setLayoutParams(otherLoginTipsLayoutParams);
        agreementLayout.setLayoutParams(protocolLayoutPrms);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // LoginWayUtils.release is called with the host activity before the view hierarchy is torn
        // down.
        LoginWayUtils.release(mActivity);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the host's dialog whenever the fragment resumes, which includes the waiting
        // dialog shown by onLoginWayClicked.
        mActivity.dissMissDialog();
    }

    @Override
    public void setListener(View view) {
        // All four slots get the listener even when hidden or unbound; onClick tells them apart by
        // view id.
        wayOneLayout.setOnClickListener(this);
        wayTwoLayout.setOnClickListener(this);
        wayThreeLayout.setOnClickListener(this);
        wayFourLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        secretText.setOnClickListener(this);
    }

    @Override
    public String getTagName() {
        return "LoginMainFragment";
    }

}
