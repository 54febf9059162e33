package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dzorder.netbean.PaySingleOrderBeanInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The build's feature switches, plus small device facts (screen, brand, phone number) and the
 * account figures (balance, vouchers, sign-in state) kept in SpUtil for the shelf and personal
 * pages.
 */
public class FeatureSwitch {

    // The keys SpUtil reads the balances and the sign-in state from (getKdAmount, getKdSuffix,
    // getDjqAmount, getDjqSuffix, isSigned).
    private static final String KEY_KD_AMOUNT = "dz.sp.kd.amount";
    private static final String KEY_KD_SUFFIX = "dz.sp.kd.suffix";
    private static final String KEY_DJQ_AMOUNT = "dz.sp.djq.amount";
    private static final String KEY_DJQ_SUFFIX = "dz.sp.djq.suffix";
    private static final String KEY_SIGNED = "dz.sp.is.signed";
    // Kept here only: the run of days signed and the day the sign-in state was stored.
    private static final String KEY_SIGN_DAYS = "dz.sp.sign.days";
    private static final String KEY_SIGN_DATE = "dz.sp.sign.date";

    // ---- Feature switches of this build ----

    /**
     * The reader's business banner (video unlock offers) is on.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isVipEnabled() {
        return DeviceUtils.isVipEnabled();
    }

    /**
     * The login page shows the user agreement and privacy links.
     */
    public static boolean isAgreementEnabled() {
        return true;
    }

    /**
     * The shelf title fades as the shelf is pulled down; the user setting in SpUtil can still
     * turn it off.
     */
    public static boolean isShelfTitleTintSupported() {
        return true;
    }

    /**
     * Traditional characters are the default when the device's language is Traditional
     * Chinese (script Hant, or Chinese in Taiwan, Hong Kong or Macau).
     */
    public static boolean isTraditionalDefault() {
        Locale locale = Locale.getDefault();
        if ("Hant".equals(locale.getScript())) {
            return true;
        }
        String country = locale.getCountry();
        return "zh".equals(locale.getLanguage())
                && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country));
    }

    // ---- Device facts ----

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    /**
     * The display height in pixels in the current orientation.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system status bar height in pixels, 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The SIM's phone number, or "" when it is unknown or the app may not read it.
     */
    public static String getPhoneNum(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneNumber(Context context) {
        return getPhoneNum(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The package the app store opens for rating: this app's own.
     */
    public static String getMarketPackage(Context context) {
        return context.getPackageName();
    }

    /**
     * The current time of day, e.g. "09:05".
     */
    public static String getCurrentTimeText() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    // ---- Account figures kept in SpUtil ----

    /**
     * Stores the coin balance and vouchers a recharge result reports ("remain_sum",
     * "price_unit", "voucher", "v_unit"); missing or unreadable values keep what was stored.
     */
    public static void saveRechargeResult(Map<?, ?> result) {
        if (result == null) {
            return;
        }
        SpUtil sp = SpUtil.getInstance();
        putAmount(sp, KEY_KD_AMOUNT, result.get("remain_sum"));
        putText(sp, KEY_KD_SUFFIX, result.get("price_unit"));
        putAmount(sp, KEY_DJQ_AMOUNT, result.get("voucher"));
        putText(sp, KEY_DJQ_SUFFIX, result.get("v_unit"));
    }

    /**
     * Stores the coin balance, vouchers and coin unit an order page reports.
     */
    public static void saveOrderPage(PaySingleOrderBeanInfo.OrderPageBean orderPage) {
        if (orderPage == null) {
            return;
        }
        SpUtil sp = SpUtil.getInstance();
        putAmount(sp, KEY_KD_AMOUNT, orderPage.remain);
        putAmount(sp, KEY_DJQ_AMOUNT, orderPage.vouchers);
        putText(sp, KEY_KD_SUFFIX, orderPage.unit);
    }

    private static void putText(SpUtil sp, String key, Object value) {
        if (value != null && !TextUtils.isEmpty(String.valueOf(value))) {
            sp.putString(key, String.valueOf(value));
        }
    }

    /** Whole amounts only: "120" is stored, "" or "abc" is skipped. */
    private static void putAmount(SpUtil sp, String key, Object value) {
        if (value == null) {
            return;
        }
        try {
            sp.putInt(key, Integer.parseInt(String.valueOf(value).trim()));
        } catch (NumberFormatException e) {
            // not a whole number: keep the stored amount
        }
    }

    /**
     * The voucher balance with its unit, e.g. "120代金券".
     */
    public static String getRewardText() {
        SpUtil sp = SpUtil.getInstance();
        return sp.getInt(KEY_DJQ_AMOUNT) + sp.getString(KEY_DJQ_SUFFIX, "代金券");
    }

    /**
     * Stores today's sign-in state and the run of days signed, as the shelf reports them.
     */
    public static void saveSignState(boolean signed, int days) {
        SpUtil sp = SpUtil.getInstance();
        sp.putBoolean(KEY_SIGNED, signed);
        sp.putInt(KEY_SIGN_DAYS, days);
        sp.putString(KEY_SIGN_DATE, today());
    }

    /**
     * The days signed in a row when the state stored today says signed (days above 0), "Signed in"
     * without a count, and "Sign in" otherwise; a state stored on an earlier day counts as not signed.
     */
    public static String getSignStatusText(Context context) {
        SpUtil sp = SpUtil.getInstance(context);
        boolean signedToday = sp.getBoolean(KEY_SIGNED) && today().equals(sp.getString(KEY_SIGN_DATE));
        if (!signedToday) {
            return context.getString(com.yj.xskd.R.string.str_shelf_sign);
        }
        int days = sp.getInt(KEY_SIGN_DAYS);
        return days > 0 ? context.getString(com.yj.xskd.R.string.str_shelf_signed_days, days) : context.getString(com.yj.xskd.R.string.ads_sign_title);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
