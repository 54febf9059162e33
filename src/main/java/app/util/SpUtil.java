package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tormedex.AppContext;
import com.tormedex.bean.UserInfoBean;
import com.tormedex.event.EventBusUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.glide.AppState;

/**
 * The app's stored settings and user state, in one SharedPreferences file.
 */
public class SpUtil {
    private static final String PREFS = "xskd_sp";
    private static final String KEY_LOGGED_IN = "dz.sp.is.login";
    // 1 means super VIP; callers also read this key (and "dz.sp.is.vip") directly with getInt.
    private static final String KEY_SUPER_VIP = "dz.is.super.vip";
    private static final String KEY_USER_ID = "dz.sp.user.id";
    private static final String KEY_USER_NAME = "dz.sp.user.name";
    private static final String KEY_USER_TOKEN = "dz.sp.user.token";
    private static final String KEY_NICKNAME = "dz.sp.nickname";
    private static final String KEY_AVATAR = "dz.sp.avatar";
    private static final String KEY_SEX = "dz.sp.sex";
    private static final String KEY_LEVEL_NAME = "dz.sp.level.name";
    private static final String KEY_LEVEL_PREFIX = "dz.sp.level.prefix";
    private static final String KEY_FREE_TIME = "dz.sp.free.time";
    private static final String KEY_AD_FREE = "dz.sp.is.ad.free";
    private static final String KEY_SIGNED = "dz.sp.is.signed";
    private static final String KEY_BASIC_MODE = "dz.sp.basic.mode";
    private static final String KEY_KD_AMOUNT = "dz.sp.kd.amount";
    private static final String KEY_DJQ_AMOUNT = "dz.sp.djq.amount";
    private static final String KEY_KD_SUFFIX = "dz.sp.kd.suffix";
    private static final String KEY_DJQ_SUFFIX = "dz.sp.djq.suffix";
    private static final String KEY_SHOW_VIP_POP = "dz.sp.show.vip.pop";
    private static final String KEY_VIP_CHANNEL_ID = "dz.sp.vip.channel.id";
    private static final String KEY_USER_AGREEMENT_URL = "dz.sp.user.agreement.url";
    private static final String KEY_PRIVACY_POLICY_URL = "dz.sp.privacy.policy.url";
    private static final String KEY_SERVICE_PHONE = "dz.sp.service.phone";
    private static final String KEY_SERVICE_HIDE_FLAG = "dz.sp.service.hide";
    private static final String KEY_H5_UID = "dz.sp.h5uid";
    private static final String KEY_CAMPAIGN_ID = "dz.sp.campaign.id";
    private static final String KEY_TF_GROUP_ID = "dz.sp.tf.group.id";
    private static final String KEY_TF_AD_ID = "dz.sp.tf.ad.id";
    private static final String KEY_ORIGINAL_CHANNEL = "dz.sp.original.channel";
    private static final String KEY_REWARD_VIDEO_PARAM = "dz.sp.reward.video.param";
    private static final String KEY_APP_OPEN_AD_INTERVAL = "dz.sp.app.open.ad.interval";
    private static final String KEY_INIT_STATE = "dz.sp.init.state";
    private static final String KEY_ROOT_WARNED = "dz.sp.root.warned";
    private static final String KEY_LAST_LAUNCH_DAY = "dz.sp.last.launch.day";
    private static final String PREFIX_DIALOG_URL_SHOWN = "dz.sp.dialog.shown.";
    private static final String KEY_TOPIC_HIDDEN = "dz.sp.topic.hidden";
    private static final String KEY_SHELF_TITLE_TINT = "dz.sp.shelf.title.tint";
    private static final String KEY_CONVERT_TYPE = "dz.sp.convert.type";
    private static final String KEY_ZM_MODE = "dz.sp.zm.mode";
    private static final String KEY_ZJ_MODE = "dz.sp.zj.mode";
    private static final String KEY_AUTO_SYNC_PROGRESS = "dz.sp.auto.sync.progress";
    private static final String KEY_TOTAL_READ_TIME = "dz.sp.total.read.time";
    private static final String KEY_ORDER_RETAIN_COUNT = "dz.sp.order.retain.count";
    private static final String KEY_PRELOAD_NUM = "dz.sp.preload.num";
    private static final String PREFIX_PAY_REMIND_CLOSED = "dz.sp.pay.remind.closed.";
    private static volatile SpUtil instance;

    private final Context context;
    private final SharedPreferences prefs;

    private SpUtil(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SpUtil current = instance;
        // One store per application: a new application (a new process) reads its own file.
        if (current == null || current.context != app) {
            synchronized (SpUtil.class) {
                if (instance == null || instance.context != app) {
                    instance = new SpUtil(app);
                }
                current = instance;
            }
        }
        return current;
    }

    public static SpUtil getInstance() {
        return getInstance(AppState.getAppContext());
    }

    public static SpUtil of(Context context) {
        return getInstance(context);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isLoggedIn() {
        return getBoolean(KEY_LOGGED_IN);
    }

    /** The same single instance, for callers that name it differently. */
    public static SpUtil with(Context context) {
        return getInstance(context);
    }

    public static SpUtil getUserManager(Context context) {
        return getInstance(context);
    }

    public static SpUtil getDefault() {
        return getInstance();
    }

    public static SpUtil get() {
        return getInstance();
    }

    public static SpUtil getGlobalInstance() {
        return getInstance();
    }

    // ---- plain values by key ----

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    // ---- the user ----

    public boolean isLogin() {
        return isLoggedIn();
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    /** The sign-in type of the stored account ("17" Google, "18" Facebook, "27" LINE). */
    private static final String KEY_LOGIN_TYPE = "dz.sp.login.type";

    /** Stores the account the server bound: the user's id, token and sign-in type. */
    public void saveAccount(String userId, String token, String loginType) {
        prefs.edit().putString(KEY_USER_ID, userId).putString(KEY_USER_TOKEN, token)
                .putString(KEY_LOGIN_TYPE, loginType).apply();
    }

    public String getLoginType() {
        return getString(KEY_LOGIN_TYPE);
    }

    public void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    /** Logs the user out: forgets the account, its profile, balances and VIP state. */
    public void clearAccount() {
        prefs.edit().remove(KEY_USER_ID).remove(KEY_USER_TOKEN).remove(KEY_LOGIN_TYPE).remove(KEY_USER_NAME)
                .remove(KEY_NICKNAME).remove(KEY_AVATAR).remove(KEY_KD_AMOUNT).remove(KEY_DJQ_AMOUNT)
                .remove(KEY_SUPER_VIP).remove("dz.sp.is.vip").remove(KEY_LEVEL_NAME).remove(KEY_LEVEL_PREFIX)
                .remove("dz.sp.vip.expired.time").remove("dz.sp.super_vip.expired.time")
                .putBoolean(KEY_LOGGED_IN, false).apply();
    }

    /** Stores the user's profile, balances and VIP state (flags and end dates) as the server gave them. */
    public void saveUserInfo(UserInfoBean info) {
        prefs.edit().putString(KEY_NICKNAME, info.nickName).putString(KEY_LEVEL_PREFIX, info.levelPrefix).putString(KEY_LEVEL_NAME, info.level)
                .putInt(KEY_KD_AMOUNT, info.coins).putInt(KEY_DJQ_AMOUNT, info.vouchers).putInt("dz.sp.is.vip", info.vip)
                .putInt(KEY_SUPER_VIP, info.superVip).putString("dz.sp.vip.expired.time", info.vipExpiredTime)
                .putString("dz.sp.super_vip.expired.time", info.superVipExpiredTime).apply();
    }

    /** Login counts as expired when no user token is stored; callers then bind a fresh one. */
    public boolean isLoginExpired() {
        return TextUtils.isEmpty(getUserToken());
    }

    public String getUserId() {
        return getString(KEY_USER_ID);
    }

    /** The change-account prompt names accounts by their user id. */
    public String getAccountName() {
        return getUserId();
    }

    /** The customer-service (Sobot) partner id is the user id. */
    public String getSobotPartnerId() {
        return getUserId();
    }

    public String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public String getToken() {
        return getUserToken();
    }

    public String getNickName() {
        return getString(KEY_NICKNAME);
    }

    public String getNickname() {
        return getNickName();
    }

    public void setNickname(String nickname) {
        putString(KEY_NICKNAME, nickname);
    }

    /** The avatar URL. */
    public String getHeadImg() {
        return getString(KEY_AVATAR);
    }

    public void setAvatar(String url) {
        putString(KEY_AVATAR, url);
    }

    /** The reading preference: 1 male, 2 female, 0 not chosen. */
    public int getSex() {
        return getInt(KEY_SEX);
    }

    public void setSex(int sex) {
        putInt(KEY_SEX, sex);
    }

    public int getGender() {
        return getSex();
    }

    public int getGenderType() {
        return getSex();
    }

    /**
     * The personalisation value the store, channel and free-area requests send: the reading
     * preference.
     */
    public int getStoreParam() {
        return getSex();
    }

    public int getChannelRequestParam() {
        return getStoreParam();
    }

    public int getRequestParam() {
        return getStoreParam();
    }

    /** The level's label, e.g. "Lv." in "Lv.3". */
    public String getLevelPrefix() {
        return getString(KEY_LEVEL_PREFIX);
    }

    public String getLevelTitle() {
        return getLevelPrefix();
    }

    /** The level itself, e.g. "3" in "Lv.3". */
    public String getLevelName() {
        return getString(KEY_LEVEL_NAME);
    }

    public String getLevel() {
        return getLevelName();
    }

    /** The user's remaining ad-free time; 0 when none. */
    public long getFreeTime() {
        return getLong(KEY_FREE_TIME, 0L);
    }

    public boolean isAdFreeUser() {
        return getBoolean(KEY_AD_FREE);
    }

    public boolean isAdFree() {
        return isAdFreeUser();
    }

    /** Whether the user has signed in for today's reward. */
    public boolean isSigned() {
        return getBoolean(KEY_SIGNED);
    }

    public boolean isBasicMode() {
        return getBoolean(KEY_BASIC_MODE);
    }

    /** Tells the screens that show the user (event 410009) to read it again. */
    public void refreshUserInfo() {
        EventBusUtils.sendMessage(AppContext.EVENT_REFRESH_USER);
    }

    public void onRechargeSuccess() {
        refreshUserInfo();
    }

    /** Called after a VIP flag was stored, so the screens show the new state. */
    public void updateVipState() {
        refreshUserInfo();
    }

    /** Marks today as the day the lucky-draw page was opened: stores today's date under key. */
    public void markTodayLuckDraw(String key) {
        putString(key, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    // ---- balances and their units ----

    /** The coin (看点) balance. */
    public int getKdAmount() {
        return getInt(KEY_KD_AMOUNT);
    }

    public int getBalance() {
        return getKdAmount();
    }

    public int getKdRemainCount() {
        return getKdAmount();
    }

    /** The voucher (代金券) balance. */
    public int getDjqAmount() {
        return getInt(KEY_DJQ_AMOUNT);
    }

    public int getGiveBalance() {
        return getDjqAmount();
    }

    public int getVoucherRemainCount() {
        return getDjqAmount();
    }

    /** The unit written after a coin amount. */
    public String getKdSuffix() {
        return getString(KEY_KD_SUFFIX, "看点");
    }

    public String getCoinUnit() {
        return getKdSuffix();
    }

    public String getCoinsUnit() {
        return getKdSuffix();
    }

    public String getBalanceUnit() {
        return getKdSuffix();
    }

    public String getKdRemainUnit() {
        return getKdSuffix();
    }

    /** The unit written after a voucher amount (vouchers are also the daily VIP award). */
    public String getDjqSuffix() {
        return getString(KEY_DJQ_SUFFIX, "代金券");
    }

    public String getVoucherUnit() {
        return getDjqSuffix();
    }

    public String getVouchersUnit() {
        return getDjqSuffix();
    }

    public String getGiveBalanceUnit() {
        return getDjqSuffix();
    }

    public String getVoucherRemainUnit() {
        return getDjqSuffix();
    }

    public String getAwardSuffix() {
        return getDjqSuffix();
    }

    public String getBonusUnit() {
        return getDjqSuffix();
    }

    // ---- VIP ----

    public boolean isSuperVip() {
        return getInt(KEY_SUPER_VIP) == 1;
    }

    /** Whether the member popup on the personal page may still show; it shows once. */
    public boolean isShowVipPop() {
        return getBoolean(KEY_SHOW_VIP_POP, true);
    }

    public void setShowVipPop(boolean show) {
        putBoolean(KEY_SHOW_VIP_POP, show);
    }

    /** The store channel of the VIP page. */
    public String getVipChannelId() {
        return getString(KEY_VIP_CHANNEL_ID);
    }

    // ---- pages and contact ----

    public String getUserAgreementUrl() {
        return getString(KEY_USER_AGREEMENT_URL);
    }

    public String getAgreementUrl() {
        return getUserAgreementUrl();
    }

    public String getPrivacyPolicyUrl() {
        return getString(KEY_PRIVACY_POLICY_URL);
    }

    public String getPrivacyUrl() {
        return getPrivacyPolicyUrl();
    }

    public String getServicePhone() {
        return getString(KEY_SERVICE_PHONE);
    }

    /** "1" hides the customer-service row. */
    public String getServiceHideFlag() {
        return getString(KEY_SERVICE_HIDE_FLAG);
    }

    // ---- install attribution, sent with payments ----

    public String getH5Uid() {
        return getString(KEY_H5_UID);
    }

    public String getCampaignId() {
        return getString(KEY_CAMPAIGN_ID);
    }

    public String getTfGroupId() {
        return getString(KEY_TF_GROUP_ID);
    }

    public String getGroupId() {
        return getTfGroupId();
    }

    public String getTfAdId() {
        return getString(KEY_TF_AD_ID);
    }

    public String getAdId() {
        return getTfAdId();
    }

    /** The channel the app was first installed from. */
    public String getOriginalChannel() {
        return getString(KEY_ORIGINAL_CHANNEL);
    }

    // ---- ads ----

    /** What the reader's free-VIP button passes to the reward video. */
    public String getRewardVideoParam() {
        return getString(KEY_REWARD_VIDEO_PARAM);
    }

    /** Minutes in the background before the app-open ad shows again; 0 leaves the default. */
    public int getAppOpenAdInterval() {
        return getInt(KEY_APP_OPEN_AD_INTERVAL);
    }

    // ---- app state ----

    /** -1 when the app's start-up failed. */
    public int getInitState() {
        return getInt(KEY_INIT_STATE);
    }

    public boolean isRootWarned() {
        return getBoolean(KEY_ROOT_WARNED);
    }

    public void markRootWarned() {
        putBoolean(KEY_ROOT_WARNED, true);
    }

    public String getLastLaunchDay() {
        return getString(KEY_LAST_LAUNCH_DAY);
    }

    public void setLastLaunchDay(String day) {
        putString(KEY_LAST_LAUNCH_DAY, day);
    }

    /** A web dialog's page shows once: false after setDialogUrlShown(url). */
    public boolean canShowDialogUrl(String url) {
        return !getBoolean(PREFIX_DIALOG_URL_SHOWN + url);
    }

    public void setDialogUrlShown(String url) {
        putBoolean(PREFIX_DIALOG_URL_SHOWN + url, true);
    }

    public boolean isTopicHidden() {
        return getBoolean(KEY_TOPIC_HIDDEN);
    }

    /** The shelf title changes colour while scrolling, unless turned off. */
    public boolean isShelfTitleTintEnabled() {
        return getBoolean(KEY_SHELF_TITLE_TINT, true);
    }

    // ---- reading ----

    /** Text conversion: 0 simplified, 1 traditional, -1 not chosen. */
    public int getConvertType() {
        return getInt(KEY_CONVERT_TYPE, -1);
    }

    public void setConvertType(int type) {
        putInt(KEY_CONVERT_TYPE, type);
    }

    public boolean isZmMode() {
        return getBoolean(KEY_ZM_MODE);
    }

    public boolean isZjMode() {
        return getBoolean(KEY_ZJ_MODE);
    }

    /** Reading progress is synced with the server unless turned off. */
    public boolean isAutoSyncProgress() {
        return getBoolean(KEY_AUTO_SYNC_PROGRESS, true);
    }

    /** Total reading time in milliseconds. */
    public long getTotalReadTime() {
        return getLong(KEY_TOTAL_READ_TIME, 0L);
    }

    public void setTotalReadTime(long millis) {
        putLong(KEY_TOTAL_READ_TIME, millis);
    }

    /** How often the order-retain offer was shown. */
    public int getOrderRetainCount() {
        return getInt(KEY_ORDER_RETAIN_COUNT);
    }

    public void setOrderRetainCount(int count) {
        putInt(KEY_ORDER_RETAIN_COUNT, count);
    }

    /** How many chapters to buy ahead, as the order page gave it. */
    public void setPreloadNum(int num) {
        putInt(KEY_PRELOAD_NUM, num);
    }

    /** Whether the user turned off the payment reminder of a book. */
    public void setPayRemindClosed(String bookId, boolean closed) {
        putBoolean(PREFIX_PAY_REMIND_CLOSED + bookId, closed);
    }
}
