/*
 * Builds the personal-center tab: it inflates one of three layouts picked by
 * ScreenUtils.getPersonalStyle(), looks up every row view, and sends row clicks to a
 * PersonCenterPresenter or straight to other activities. A given layout may lack some ids, so any
 * row field can be null, and every use checks it first. onResume asks the presenter to reload, and
 * the presenter answers through the PersonalView callbacks, mainly onDataRefreshed, which redraws
 * the top views, balance, VIP rows and dots. VIP and login state is read from SpUtil flags
 * ("dz.sp.is.vip", "dz.is.super.vip") each time rather than cached. Event-bus registration in
 * initData is paired with unregistering in onDestroy.
 */
package app.home.fragment;

import app.dialog.LoadingDialog;
import app.glide.AppState;
import presenter.PersonCenterPresenter;
import app.presenter.PersonalPresenterImpl;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.FeatureSwitch;
import app.util.ScreenUtils;
import app.util.SpUtil;
import app.view.PersonalView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.person.CouponActivity;
import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.activity.person.PersonReadPrefActivity;
import com.tormedex.activity.person.PersonReadSetActivity;
import com.tormedex.activity.web.SubExclusiveActivity;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.ShareBeanInfo;
import com.tormedex.bean.SubscribeInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.event.SobotEvent;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.person.PersonAccount2View;
import com.tormedex.view.person.PersonCellView;
import com.tormedex.view.person.PersonCommon3View;
import com.tormedex.view.person.PersonCommon4View;
import com.tormedex.view.person.PersonCommonView;
import com.tormedex.view.person.PersonTop2View;
import com.tormedex.view.person.PersonTop3View;
import com.tormedex.view.person.PersonTopView;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sobot.chat.ZCSobotApi;
import com.yj.xskd.R;

import toast.ToastUtils;
import tracking.AdReporter;
import statistics.StatisticsManager;
import share.ShareUtils;
import tracker.TrackerManager;
import config.SettingsStore;
import util.ColorCompat;

import java.util.HashMap;

/**
 * Acts as the PersonalView that the presenter calls back, and as the single click listener for
 * most rows wired in setListener.
 */
public class PersonalFragment extends BaseChannelFragment implements View.OnClickListener, PersonalView {

    /**
     * Created once in initData; onResume and the click handlers call it without a null check, so
     * initData must run before any of them.
     */
    private PersonCenterPresenter presenter;

    /**
     * Recolored by updateBackground from VIP state and returned by getTitleView.
     */
    private View titleLayout;
    /**
     * Created in initView and nulled in onDestroyView; showLoading and hideLoading check for null,
     * so they do nothing after the view is destroyed.
     */
    private LoadingDialog loadingDialog;

    /**
     * Time of the last accepted click, shared by onClick and purchaseVip for their 500 ms repeat
     * guard.
     */
    private long lastClickTime = 0;
    /**
     * The row views below are filled by findViewById in initView and stay null when the inflated
     * layout has no such id.
     */
    private TextView vipTextView;
    private View lineView;
    private PersonCommonView signView;
    private PersonCommonView cloudSelfView;
    private PersonCommonView systemSetView;
    private PersonCommonView readPrefView;
    private PersonCommonView shareView;
    private PersonCommon4View messageView;
    private PersonCommonView securityView;
    private PersonCommonView giftView;
    private PersonCommon4View phoneView;
    private PersonCommonView phoneStyle6View;
    private PersonCommon4View redEnvelopeView;
    private PersonCommonView growView;
    private PersonCommon3View vipView;
    private PersonCommon3View accountRowView;
    private PersonCommonView feedbackView;
    private PersonCommonView rewardView;
    private PersonCommonView facebookView;
    private PersonCellView cellView;
    /**
     * Usually only one of the three top views exists; refreshTopViews and the photo event prefer
     * topView over the other two.
     */
    private PersonTopView topView;
    private PersonTop2View topView2;
    private PersonTop3View topView3;
    private PersonAccount2View accountView2;

    @Override
    public boolean getSupportImmerse() {
        return true;
    }

    @Override
    public String getTagName() {
        return "MainPersonalFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null style would throw here, because a switch on a null String raises
        // NullPointerException.
        String styleValue = ScreenUtils.getPersonalStyle();
        switch (styleValue) {
            case "style2":
                return inflater.inflate(R.layout.fragment_main_personal_style2, container, false);
            case "style3":
                return inflater.inflate(R.layout.fragment_main_personal3, container, false);
            // "style1" and any unknown value, such as "style4", fall through to the default
            // fragment_main_personal layout.
            case "style1":
            default:
                break;
        }
        return inflater.inflate(R.layout.fragment_main_personal, container, false);
    }

    @Override
    public void initData(View view) {
        // Paired with EventBusUtils.unregister in onDestroy; the onEventMainThread handlers
        // receive events only while registered.
        EventBusUtils.register(this);
        // The presenter is built only once, so calling initData again keeps the existing presenter
        // and does not rebind views.
        if (null == presenter) {
            presenter = new PersonalPresenterImpl(this);
            // This only reaches views that initView has already found, so initView must have run
            // first.
            bindPresenterToViews();
        }

        // The same stored value is used by openFacebook as the page id; the row is only ever made
        // visible here and never hidden.
        String facebookUrl = SpUtil.getInstance(getContext()).getString("dz.facebook.url");
        if (!TextUtils.isEmpty(facebookUrl) && facebookView != null) {
            facebookView.setVisibility(View.VISIBLE);
        }
        updateBackground();
    }

    /**
     * Each findViewById returns null for an id that the chosen layout lacks, which is why all
     * later uses check for null.
     */
    @Override
    public void initView(View view) {
        lineView = view.findViewById(R.id.view_line);
        topView = (PersonTopView) view.findViewById(R.id.persontopview);
        topView2 = (PersonTop2View) view.findViewById(R.id.persontopview2);
        topView3 = (PersonTop3View) view.findViewById(R.id.persontopview3);
        cloudSelfView = (PersonCommonView) view.findViewById(R.id.commonview_cloudself);
        readPrefView = (PersonCommonView) view.findViewById(R.id.commonview_readpref);
        systemSetView = (PersonCommonView) view.findViewById(R.id.commonview_systemset);
        securityView = (PersonCommonView) view.findViewById(R.id.commonview_sec);
        shareView = (PersonCommonView) view.findViewById(R.id.commonview_share);
        giftView = (PersonCommonView) view.findViewById(R.id.commonview_gift);
        cellView = (PersonCellView) view.findViewById(R.id.person_view);
        phoneView = (PersonCommon4View) view.findViewById(R.id.phoneview);
        messageView = (PersonCommon4View) view
                .findViewById(R.id.commonview_wdmsg);
        phoneStyle6View = (PersonCommonView) view
                .findViewById(R.id.phoneview_style6);
        titleLayout = view.findViewById(R.id.titleview);

        // getContext() is overridden to return the activity, so the dialog is tied to the host
        // activity.
        loadingDialog = new LoadingDialog(getContext());

        redEnvelopeView = (PersonCommon4View) view
                .findViewById(R.id.commonview_red_envelope);
        vipTextView = (TextView) view.findViewById(R.id.textview_vip_style11);
        growView = (PersonCommonView) view.findViewById(R.id.commonview_grow);
        signView = (PersonCommonView) view.findViewById(R.id.commonview_sign);
        vipView = (PersonCommon3View) view.findViewById(R.id.commonview_myvip);
        accountRowView = (PersonCommon3View) view
                .findViewById(R.id.commonview_account);
        accountView2 = view.findViewById(R.id.account2View);
        feedbackView = (PersonCommonView) view
                .findViewById(R.id.commonview_feedback);
        facebookView = (PersonCommonView) view
                .findViewById(R.id.commonview_facebook);
        // Runs last because it needs phoneView and phoneStyle6View to be looked up already.
        updatePhoneAndMessage();
    }

    /**
     * Gives the title area a plain color when logged out or when neither VIP flag is 1, and the
     * layered drawable otherwise. For example, "dz.sp.is.vip"=0 and "dz.is.super.vip"=1 selects
     * the drawable. It does nothing when the title view is missing or the VIP background switch is
     * off.
     */
    private void updateBackground() {
        if (titleLayout == null || !DeviceUtils.isVipBackgroundEnabled()) {
            return;
        }
        if (!SpUtil.getInstance(mActivity).isLoggedIn()) {
            titleLayout.setBackgroundResource(R.color.color_f0f0f9);
        } else {
            boolean isVip = SpUtil.getInstance(mActivity).getInt("dz.sp.is.vip") == 1;
            boolean isSuperVip = SpUtil.getInstance(mActivity).getInt("dz.is.super.vip") == 1;
            if (!isVip && !isSuperVip) {
                titleLayout.setBackgroundResource(R.color.color_f0f0f9);
            } else {
                titleLayout.setBackgroundResource(R.drawable.laylist_person_layout);
            }
        }
    }

    /**
     * Hands the presenter only to the views that need it to act on their own; the call happens
     * only when the presenter is first created.
     */
    private void bindPresenterToViews() {
        if (topView != null) {
            topView.setPresenter(presenter);
        }
        if (topView2 != null) {
            topView2.setPresenter(presenter);
        }
        if (topView3 != null) {
            topView3.setPresenter(presenter);
        }
        if (accountView2 != null) {
            accountView2.setPresenter(presenter);
        }
        if (redEnvelopeView != null) {
            redEnvelopeView.setPresenter(presenter);
        }
        if (messageView != null) {
            messageView.setPresenter(presenter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * refreshData starts the reload whose result comes back through onDataRefreshed. The status
     * bar type follows the same rule as updateBackground: type 2 for logged-out or non-VIP users,
     * 3 for VIP or super VIP. Unlike updateBackground, it does not depend on the VIP background
     * switch. The cast assumes the host activity is a Main2Activity.
     */
    public void onResume() {
        super.onResume();
        presenter.refreshData();
        if (mActivity != null && !mActivity.isFinishing()) {
            if (!SpUtil.getInstance(mActivity).isLoggedIn()) {
                ((Main2Activity) mActivity).setStatusBarColorByType(2);
            } else {
                boolean isVip = SpUtil.getInstance(mActivity).getInt("dz.sp.is.vip") == 1;
                boolean isSuperVip = SpUtil.getInstance(mActivity).getInt("dz.is.super.vip") == 1;
                if (!isVip && !isSuperVip) {
                    ((Main2Activity) mActivity).setStatusBarColorByType(2);
                } else {
                    ((Main2Activity) mActivity).setStatusBarColorByType(3);
                }
            }
            updateTopViewState();
        }
    }

    /**
     * Only the first top-view style has a VIP state here; it checks the two VIP flags without
     * checking login.
     */
    private void updateTopViewState() {
        if (topView == null) {
            return;
        }
        boolean isSuperVip = SpUtil.getInstance(mActivity).getInt("dz.is.super.vip") == 1;
        boolean isVip = SpUtil.getInstance(mActivity).getInt("dz.sp.is.vip") == 1;
        if (!isVip && !isSuperVip) {
            topView.showNormalState();
        } else {
            topView.showVipState();
        }
    }

    /**
     * Clicks less than 500 ms after the last accepted click are dropped, analytics included. For
     * example, after a click accepted at t=1000, a click at 1400 is ignored and one at 1501 is
     * handled. lastClickTime is updated even when the id matches no branch, and the auto-track
     * call at the end runs whether or not the click was accepted.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // ignore repeated clicks within 500 ms
        if (currentTime - lastClickTime > 500) {
            int id = v.getId();
            if (id == R.id.commonview_wdmsg) {
                TrackerManager.getInstance().openMessage(getContext());
                StatisticsManager.getInstance().logClick("wd", "wdxx", "", null, null);
            } else if (id == R.id.commonview_readpref) {
                PersonReadPrefActivity.launch(getActivity());
            } else if (id == R.id.commonview_readset) {
                PersonReadSetActivity.launch(getActivity());
            } else if (id == R.id.commonview_systemset) {
                StatisticsManager.getInstance().logClick("wd", "xtsz", "", null, null);
                presenter.openSystemSet();
            } else if (id == R.id.phoneview
                    || id == R.id.phoneview_style6) {
                StatisticsManager.getInstance().logClick("wd", "lxkf", "", null, null);
                presenter.contactService();
                if (phoneView != null) {
                    phoneView.setTextViewContent(0);
                }
            } else if (id == R.id.commonview_sec) {
                StatisticsManager.getInstance().logClick("wd", "zhaq", "", null, null);
                presenter.openAccountSecurity();
            } else if (id == R.id.commonview_gift) {
                String giftUrl = SettingsStore.getGiftUrl();
                TrackerManager.getInstance().openWeb(getContext(), 2, giftUrl);
                StatisticsManager.getInstance().logClick("fx", "menu", "礼品中心", null, null);
            } else if (id == R.id.commonview_grow) {
                // Ad-free users get a toast instead of the page; an empty AppState.adFreeTip falls
                // back to the string resource.
                if (SpUtil.getInstance(getContext()).isAdFreeUser()) {
                    String tips = AppState.adFreeTip;
                    ToastUtils.show(TextUtils.isEmpty(tips) ? mActivity.getString(R.string.str_ad_free_user_tip) : tips);
                } else {
                    // Any failure while building or starting the intent, including a null
                    // activity, is logged instead of crashing the click.
                    try {
                        Intent intent = new Intent(getActivity(), CenterDetailActivity.class);
                        intent.putExtra("url", SettingsStore.getGrowUrl());
                        intent.putExtra("notiTitle", "等级");
                        intent.putExtra("web", "1020");
                        getActivity().startActivity(intent);
                    } catch (Throwable e) {
                        ALog.error(e.toString());
                    }
                    StatisticsManager.getInstance().logClick("wd", "wdyhq", "成长中心", null, null);
                }
            } else if (id == R.id.commonview_sign) {
                // Same ad-free check as the grow row, with the same fallback text.
                if (SpUtil.getInstance(getContext()).isAdFreeUser()) {
                    String tips = AppState.adFreeTip;
                    ToastUtils.show(TextUtils.isEmpty(tips) ? mActivity.getString(R.string.str_ad_free_user_tip) : tips);
                } else {
                    TrackerManager.getInstance().openSign("wd", "个人中心", getContext());
                }
            } else if (id == R.id.commonview_myvip) {
                StatisticsManager.getInstance().logClick("wd", "wdvip", "", null, null);
                // purchaseVip applies its own 500 ms check, but lastClickTime is only updated
                // after this branch returns, so it still compares against the previous accepted
                // click and passes.
                purchaseVip();
            } else if (id == R.id.commonview_red_envelope) {
                CouponActivity.launch(getActivity());
                StatisticsManager.getInstance().logClick("wd", "wdyhq", "", null, null);
            } else if (id == R.id.commonview_feedback) {
                openFeedback();
            } else if (id == R.id.commonview_facebook) {
                openFacebook();
            } else if (id == R.id.commonview_share) {
                // The share text joins the app name with a store link built from the package name;
                // the same link is also passed as a separate parameter.
                String packageName = AppState.getApp().getPackageName();
                String appName = AppState.getAppName(getContext());
                ShareBeanInfo shareBeanInfo = new ShareBeanInfo();
                shareBeanInfo.setShareParam(null, "【" + appName +
                        "】，千萬用戶正在使用的小說閱讀神器！百萬部經典小說樣樣俱全任你閱讀，小說更新實時提醒，從此追書也是件幸福事。\n點擊獲取：https://play.google.com/store/apps/details?id=" +
			packageName, "https://play.google.com/store/apps/details?id=" +
                                packageName, "", "", null);
                ShareUtils.share(getActivity(), shareBeanInfo, 4);
            } else if (id == R.id.commonview_account) {
                StatisticsManager.getInstance().logClick("wd", "wdzh", "", null, null);
                presenter.openAccount();
            } else if (id == R.id.commonview_cloudself) {
                StatisticsManager.getInstance().logClick("wd", "ysj", "", null, null);
                presenter.openCloudShelf();
            } else if (id == R.id.textview_vip_style11) {
                boolean isVip = SpUtil.getInstance(getActivity()).getInt("dz.sp.is.vip", 0) == 1;
                if (isVip) {
                    StatisticsManager.getInstance().logClick("wd", "vipxf", null, null, null);
                } else {
                    StatisticsManager.getInstance().logClick("wd", "vipkt", null, null, null);
                }
                StatisticsManager.getInstance().logTrack("wd",
                        "2",
                        "wd",
                        "个人中心",
                        "0",
                        "vipxf",
                        "我的VIP",
                        "0",
                        "vipxf",
                        "我的VIP",
                        "0",
                        "12",
                        DateUtils.getCurrentTime());
                presenter.openVip();
            }
            lastClickTime = currentTime;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * The stored value is used as the page id in both URLs. If getPackageInfo throws because the
     * app is not installed, or starting the app intent fails, the catch opens the web page
     * instead.
     */
    private void openFacebook() {
        String id = SpUtil.getInstance(getContext()).getString("dz.facebook.url");
        try {
            // open the Facebook app when installed, otherwise the web page
            mActivity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + id)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + id + "/")));
        }
    }

    /**
     * Starts the feedback screen and then calls IssActivity.showActivity on the same activity.
     */
    public void openFeedback() {
        startActivity(new Intent(mActivity, PersonFeedBackActivity.class));
        IssActivity.showActivity(mActivity);
    }

    /**
     * Returns the activity, so it is null while the fragment is detached; refreshVipViews checks
     * for this.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public View getTitleView() {
        return titleLayout;
    }

    /**
     * Posted to the UI thread so the presenter may call it from any thread. It skips showing when
     * the dialog is already up or the activity is gone or finishing.
     */
    @Override
    public void showLoading(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && !loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.setLoadingText(text);
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Mirrors showLoading: it dismisses only a showing dialog while the activity is still alive.
     */
    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * A null bean hides the recharge cell and a non-null one fills it and shows it; visibility is
     * only set when it actually changes.
     */
    @Override
    public void bindCellRecharge(CellRechargeBean bean) {
        if (cellView != null) {
            if (bean != null) {
                cellView.setData(bean);
                if (cellView.getVisibility() != View.VISIBLE) {
                    cellView.setVisibility(View.VISIBLE);
                }
            } else if (cellView.getVisibility() != View.GONE) {
                cellView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Forwards every result to the presenter once it exists, after the framework handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Nulling the dialog makes later showLoading and hideLoading calls do nothing, so no dialog
     * outlives its window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Stops the account view countdown and destroys the presenter before unregistering from the
     * event bus, reversing the setup done in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (accountView2 != null) {
            accountView2.cancelCountDown();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        EventBusUtils.unregister(this);
    }

    /**
     * Dispatches on request code, and the first match wins: code 400004 is checked first whatever
     * the type. The photo event refreshes only the first top view present, and only when the
     * bundle flag isReferencePhoto is true.
     */
    @Override
    public void onEventMainThread(EventMessage event) {
        if (event.getRequestCode() == 400004) {
            updateRewardView();
        } else if ("type_selectphoto".equals(event.getType()) && 110014 == event.getRequestCode()) {
            Bundle extras = event.getBundle();
            if (extras != null && extras.getBoolean("isReferencePhoto")) {
                if (topView != null) {
                    topView.refreshPhoto();
                } else if (topView2 != null) {
                    topView2.refreshPhoto();
                } else if (topView3 != null) {
                    topView3.refreshPhoto();
                }
            }
        } else if (410009 == event.getRequestCode()) {
            refreshUserInfo();
        } else if (410020 == event.getRequestCode()) {
            refreshSignStatus();
        }
    }

    /**
     * A signed user has the right icon hidden; otherwise the reminder icon is shown.
     */
    private void refreshSignStatus() {
        if (signView != null) {
            if (SpUtil.getInstance().isSigned()) {
                signView.hideRightIcon();
            } else {
                signView.setRightIcon(R.drawable.ic_remind_sign, false);
            }
        }
    }

    /**
     * Redraws the VIP-dependent rows and then the login state of the first top view.
     */
    private void refreshUserInfo() {
        refreshVipViews();
        if (topView != null) {
            topView.refreshLoginState();
        }
    }

    /**
     * Called by the presenter with the unread message count, a privilege flag and subscription
     * info. Top views and balance are posted to the UI thread, while the other updates run on the
     * calling thread.
     */
    @Override
    public void onDataRefreshed(int messNum, int privilege, SubscribeInfo subscribeInfo) {
        refreshTopViews();
        updateBalanceText(subscribeInfo);
        refreshVipViews();
        updateUnreadDot(messNum);
        updateRedEnvelopeDot(privilege);
        updateRewardView();
        updateBackground();
    }

    /**
     * topView takes precedence: when it exists, topView2 and topView3 are not refreshed even if
     * present.
     */
    private void refreshTopViews() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (topView != null) {
                    topView.refresh();
                } else {
                    if (topView2 != null) {
                        topView2.refresh();
                    }
                    if (topView3 != null) {
                        topView3.refresh();
                    }
                }
            }
        });
    }

    /**
     * The top view dot follows the count both ways, but the message row dot is only switched on,
     * so messNum=0 leaves it as it was.
     */
    private void updateUnreadDot(int messNum) {
        if (topView != null && messNum > 0) {
            topView.showMessageDot();
        } else if (topView != null) {
            topView.hideMessageDot();
        }
        if (messageView != null && messNum > 0) {
            messageView.setDotVisiable(true);
        }
    }

    /**
     * Only privilege 1 shows the dot; any other value, such as 0 or 2, hides it.
     */
    private void updateRedEnvelopeDot(int privilege) {
        if (redEnvelopeView != null) {
            redEnvelopeView.setDotVisiable(privilege == 1);
        }
    }

    private void updateRewardView() {
        if (rewardView != null && rewardView.getVisibility() == View.VISIBLE) {
            rewardView.setTextViewContent(FeatureSwitch.getRewardText());
            rewardView.setTextViewContentShowStatus(View.VISIBLE);
            rewardView.setTextViewContentColor(ColorCompat.getColor(mActivity, R.color.color_868686));
        }
    }

    /**
     * Balances come from SpUtil, not from subscribeInfo; each number is joined to its unit, so a
     * balance of 120 with unit "u" reads "120u". subscribeInfo and isResumed() are passed only to
     * accountView2.
     */
    private void updateBalanceText(SubscribeInfo subscribeInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SpUtil spUtil = SpUtil.getInstance(getContext());
                String balanceValue = spUtil.getBalance() + "";
                String giveBalanceValue = spUtil.getGiveBalance() + "";
                String unitValue = spUtil.getBalanceUnit();
                String giveUnitValue = spUtil.getGiveBalanceUnit();
                String balanceText = balanceValue + unitValue;
                String giveBalanceText = giveBalanceValue + giveUnitValue;
                if (accountRowView != null) {
                    accountRowView.setContentText("余额：" + balanceText + " + " + giveBalanceText);
                }
                if (accountView2 != null) {
                    accountView2.bindData(balanceValue, giveBalanceValue, unitValue, giveUnitValue,
                            subscribeInfo, isResumed());
                }
            }
        });
    }

    /**
     * Returns early while detached. The VIP labels depend only on "dz.sp.is.vip", so a super VIP
     * without that flag sees the open-VIP text.
     */
    private void refreshVipViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        SpUtil spUtil = SpUtil.getInstance(context);
        boolean isVip = spUtil.getInt("dz.sp.is.vip", 0) == 1;

        if (vipView != null) {
            if (isVip) {
                vipView.setRightClickContent(context.getResources().getString(R.string.vip_opened));
            } else {
                vipView.setRightClickContent(context.getResources().getString(R.string.vip_open));
            }
            vipView.setRightViewVisible(true);
        }

        if (vipTextView != null) {
            if (isVip) {
                vipTextView.setText(context.getResources().getString(R.string.vip_opened));
            } else {
                vipTextView.setText(context.getResources().getString(R.string.vip_open));
            }
        }

        // The security row is shown only when login is supported. Its side text appears only for
        // logged-out users when login gives an award, and it is left empty when the award switch
        // is off.
        boolean isSupportLogin = LoginWayUtils.isSupportLogin(getActivity());
        ALog.debug("initData: isSupportLogin: " + isSupportLogin);
        if (isSupportLogin && securityView != null) {
            ALog.debug("显示账户与安全");
            securityView.setVisibility(View.VISIBLE);
            if (!SpUtil.getInstance(mActivity).isLoggedIn()) {
                if (LoginWayUtils.getInstance().isLoginGiveAward()) {
                    securityView.setTextViewContentShowStatus(RelativeLayout.VISIBLE);
                    if (DeviceUtils.isLoginAwardEnabled()) {
                        securityView.setTextViewContent(getString(R.string.login_give_award));
                    } else {
                        securityView.setTextViewContent("");
                    }
                } else {
                    securityView.setTextViewContentShowStatus(RelativeLayout.GONE);
                }
            } else {
                securityView.setTextViewContentShowStatus(RelativeLayout.GONE);
            }
        } else {
            if (securityView != null) {
                securityView.setVisibility(View.GONE);
            }
        }

        ALog.debug("显示我的账户");

        // Ad-free users lose the account row, divider, grow row and style-6 phone row. The other
        // branch shows them again, except the grow row, which is never made visible here.
        if (!spUtil.isAdFreeUser()) {
            if (accountRowView != null) {
                accountRowView.setVisibility(View.VISIBLE);
            }
            if (lineView != null) {
                lineView.setVisibility(View.VISIBLE);
            }
            if (phoneStyle6View != null) {
                phoneStyle6View.setVisibility(View.VISIBLE);
            }
        } else {
            if (accountRowView != null) {
                accountRowView.setVisibility(View.GONE);
            }
            if (lineView != null) {
                lineView.setVisibility(View.GONE);
            }
            if (growView != null) {
                growView.setVisibility(View.GONE);
            }
            if (phoneStyle6View != null) {
                phoneStyle6View.setVisibility(View.GONE);
            }
        }

        // The VIP row is hidden when the feature is off and is not made visible again here.
        if (vipView != null && !FeatureSwitch.isVipEnabled()) {
            vipView.setVisibility(View.GONE);
        }
        refreshSignStatus();
    }

    /**
     * The style-6 row shows the stored service phone. phoneView is hidden only when the hide flag
     * equals "1", and shown for any other value including null. Its badge takes the chat SDK's
     * unread count for the stored partner id.
     */
    private void updatePhoneAndMessage() {
        SpUtil spUtil = SpUtil.getInstance(getContext());
        String value = spUtil.getServicePhone();
        String status = spUtil.getServiceHideFlag();
        if (phoneStyle6View != null) {
            phoneStyle6View.setTextViewContent(value);
        }
        if (phoneView != null) {
            if (!"1".equals(status)) {
                phoneView.setVisibility(View.VISIBLE);
            } else {
                phoneView.setVisibility(View.GONE);
            }
            int unReadMessage = ZCSobotApi.getUnReadMessage(mActivity, spUtil.getSobotPartnerId());
            phoneView.setTextViewContent(unReadMessage);
        }
    }

    /**
     * Most rows route to this fragment's onClick and its 500 ms guard. The right-side buttons and
     * account-view actions get their own listeners without that guard, except vipView's, which
     * goes through purchaseVip.
     */
    @Override
    public void setListener(View v) {
        if (signView != null) {
            signView.setOnClickListener(this);
        }
        if (cloudSelfView != null) {
            cloudSelfView.setOnClickListener(this);
        }
        if (readPrefView != null) {
            readPrefView.setOnClickListener(this);
        }
        if (systemSetView != null) {
            systemSetView.setOnClickListener(this);
        }
        if (messageView != null) {
            messageView.setOnClickListener(this);
        }
        if (securityView != null) {
            securityView.setOnClickListener(this);
        }
        if (giftView != null) {
            giftView.setOnClickListener(this);
        }
        if (phoneView != null) {
            phoneView.setOnClickListener(this);
        }
        if (vipTextView != null) {
            vipTextView.setOnClickListener(this);
        }
        if (redEnvelopeView != null) {
            redEnvelopeView.setOnClickListener(this);
        }
        if (vipView != null) {
            vipView.setOnClickListener(this);
        }
        if (accountRowView != null) {
            accountRowView.setOnClickListener(this);
        }
        if (accountRowView != null) {
            // Recharge from the account row; the same logging runs from accountView2's recharge
            // button below.
            accountRowView.setRightClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    presenter.openRecharge();
                    StatisticsManager.getInstance().logClick("wd", "wdcz", "", null, null);
                    StatisticsManager.getInstance().logTrack("wd",
                            "2",
                            "wd",
                            "个人中心",
                            "0",
                            "wdcz",
                            "充值",
                            "0",
                            "wdcz",
                            "充值",
                            "0",
                            "10",
                            DateUtils.getCurrentTime());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }

        if (accountView2 != null) {
            accountView2.setRightClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    presenter.openRecharge();
                    StatisticsManager.getInstance().logClick("wd", "wdcz", "", null, null);
                    StatisticsManager.getInstance().logTrack("wd",
                            "2",
                            "wd",
                            "个人中心",
                            "0",
                            "wdcz",
                            "充值",
                            "0",
                            "wdcz",
                            "充值",
                            "0",
                            "10",
                            DateUtils.getCurrentTime());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            // Opens the VIP page with its URL and a HashMap extra holding the phone number and
            // user name, then calls IssActivity.showActivity.
            accountView2.setToOpenVipClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    StatisticsManager.getInstance().logTrack("wd", "2", "wd", "我的页面", "0", "vip_page", "VIP专属页", "0", "vip_page", "VIP专属页", "0", "vip_page", DateUtils.getCurrentTime());

                    Intent intent = new Intent(getContext(), SubExclusiveActivity.class);
                    intent.putExtra("url", SettingsStore.getVipPageUrl());
                    HashMap<String, String> priMap = new HashMap<>();
                    priMap.put("phoneNum", FeatureSwitch.getPhoneNumber(getContext()));
                    priMap.put("userName", SpUtil.getInstance().getUserName());
                    intent.putExtra("priMap", priMap);
                    getContext().startActivity(intent);
                    IssActivity.showActivity(getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            accountView2.setAccountClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    StatisticsManager.getInstance().logClick("wd", "wdzh", "", null, null);
                    presenter.openAccount();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });

            // The redeem report is sent only when the account view holds subscription info; the
            // redeem page opens either way.
            accountView2.setRedeemClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SubscribeInfo subscribeInfo = accountView2.getSubscribeInfo();
                    if (subscribeInfo != null) {
                        AdReporter.getInstance().reportRedeem(2, subscribeInfo.awardDaily, subscribeInfo.getService_cycle());
                    }
                    presenter.openRedeem();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }

        if (vipView != null) {
            vipView.setRightClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    PersonalFragment.this.purchaseVip();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }
        if (growView != null) {
            growView.setOnClickListener(this);
        }
        if (phoneStyle6View != null) {
            phoneStyle6View.setOnClickListener(this);
        }
        if (feedbackView != null) {
            feedbackView.setOnClickListener(this);
        }
        if (facebookView != null) {
            facebookView.setOnClickListener(this);
        }
        if (shareView != null) {
            shareView.setOnClickListener(this);
        }
    }

    /**
     * Ignores null events and any type other than "sobot_unread"; otherwise it puts the event's
     * unread count on the phone row.
     */
    public void onEventMainThread(SobotEvent event) {
        if (event == null) {
            return;
        }
        if ("sobot_unread".equals(event.getType())) {
            if (phoneView != null) {
                phoneView.setTextViewContent(event.getUnReadnum());
            }
        }
    }

    /**
     * Uses the shared 500 ms guard, logs a renew click and track for VIP users or an open click
     * and track otherwise, then opens VIP and records the click time.
     */
    private void purchaseVip() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 500) {
            boolean isVip = SpUtil.getInstance(getActivity()).getInt("dz.sp.is.vip", 0) == 1;
            if (isVip) {
                StatisticsManager.getInstance().logClick("wd", "vipxf", null, null, null);
                StatisticsManager.getInstance().logTrack("wd",
                        "2",
                        "wd",
                        "个人中心",
                        "0",
                        "vipxf",
                        "续费",
                        "0",
                        "vipxf",
                        "续费VIP",
                        "0",
                        "10",
                        DateUtils.getCurrentTime());
            } else {
                StatisticsManager.getInstance().logClick("wd", "vipkt", null, null, null);
                StatisticsManager.getInstance().logTrack("wd",
                        "2",
                        "wd",
                        "个人中心",
                        "0",
                        "vipkt",
                        "开通",
                        "0",
                        "vipkt",
                        "开通VIP",
                        "0",
                        "10",
                        DateUtils.getCurrentTime());

            }
            presenter.openVip();
            lastClickTime = currentTime;
        }
    }

}
