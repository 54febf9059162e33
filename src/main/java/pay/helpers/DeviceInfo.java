/*
 * Collects device, network and installed-app details as strings or small codes, reading each from
 * an Android system service or the package manager on every call. Two values are cached in static
 * fields once found: the signature digest and the version name of the package queried by
 * getWechatVersion. Each is computed under a class-level lock with a second null check, so only
 * one thread computes it. getNetworkType builds on isNetworkAvailable, isWifiConnected and
 * getNetworkExtraInfo, and getInstallState takes a version string such as the one getWechatVersion
 * returns.
 */
package pay.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dzorder.utils.PayLog;

public class DeviceInfo {

    /**
     * Filled by getWechatVersion and left null until a non-empty version name is found, so a
     * lookup that finds nothing is repeated on the next call.
     */
    public static String wechatVersion;
    /**
     * Filled once by getAppSignatureMd5; null means the digest has not been computed yet.
     */
    public static String signatureMd5;

    public static String getDeviceId(Context context) {
        // Any exception, such as a missing service, is turned into an empty string instead of
        // reaching the caller.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        // Reads the address from the current Wi-Fi connection info; any exception, including a
        // null service, gives an empty string.
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, turned into a decimal string by concatenating it
        // with an empty string.
        return wm.getDefaultDisplay().getWidth() + "";
    }

    public static String getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight() + "";
    }

    public static String getAppSignatureMd5(Context context) {

        try {
            if (signatureMd5 == null) {
                synchronized (DeviceInfo.class) {
                    if (signatureMd5 == null) {
                        Signature[] signs = AppSignUtils.getSignatures(context);

                        // Returns without setting the cache, so the next call reads the signatures
                        // again.
                        if (null == signs || signs.length == 0) {
                            PayLog.error("signs is null");
                            return "";
                        }

                        int len = signs.length;
                        StringBuilder appSignNature = new StringBuilder();
                        for (int i = 0; i < len; i++) {
                            Signature sign = signs[i];
                            byte[] signByte = sign.toByteArray();
                            String signBAsStr = AppSignUtils.encodeBytes(signByte);
                            appSignNature.append(signBAsStr);
                            // A newline goes only between signatures, so two signatures A and B
                            // give "A\nB" with no trailing separator.
                            if (i != len - 1) {
                                appSignNature.append("\n");
                            }
                        }
                        PayLog.debug("appSignNature:" + appSignNature.toString());
                        // The package name is prefixed to the joined signatures before being
                        // passed to AppSignUtils.md5. The result is cached in the static field for
                        // the rest of the process.
                        signatureMd5 = AppSignUtils.md5(context.getPackageName() + appSignNature.toString(), "");
                    }
                }
            }
        } catch (Exception e) {
            // The exception is logged and the code below still returns the cached value, or an
            // empty string when none was set.
            PayLog.printStackTrace(e);
        }
        PayLog.debug("appSignNatureMD5:" + signatureMd5);
        return signatureMd5 == null ? "" : signatureMd5;
    }

    public static String getWechatVersion(Context context) {

        try {
            if (wechatVersion == null) {
                synchronized (DeviceInfo.class) {
                    if (wechatVersion == null) {
                        PackageManager pm = context.getPackageManager();
                        PackageInfo pa = pm.getPackageInfo("com.tencent.mm", 0);
                        // Returns early without caching, so a later call queries the package
                        // manager again.
                        if(pa == null){
                            PayLog.error("com.tencent.mm:没有找到微信客户端");
                            return "";
                        }
                        // An empty version name leaves the cache null, so this call returns "" and
                        // the next call looks again.
                        if (!TextUtils.isEmpty(pa.versionName)) {
                            PayLog.debug("com.tencent.mm:" + pa.versionName);
                            wechatVersion = pa.versionName;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught; any other exception reaches the caller.
            PayLog.printStackTrace(e);
            PayLog.debug("com.tencent.mm:"+"没有找到微信客户端");
        }
        return wechatVersion == null ? "" : wechatVersion;
    }



    /** 是否装有微信和支付宝 */
    public static int getInstallState(Context context, String wechatVersion) {
        // Returns 1 when both a version string and an activity for the fixed view URI exist. It
        // returns 2 when only the activity exists, 3 when only the version exists, and 4 when
        // neither does. For example, an empty wechatVersion with a resolving intent gives 2.
        ComponentName componentName = null;
        try {
            String url = "alipays://platformapi/startApp";
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

            // A null from resolveActivity, or an exception caught below, leaves componentName
            // null, which counts as no handling app.
            componentName = intent.resolveActivity(context.getPackageManager());
        } catch (Exception e) {
            PayLog.info("获取支付宝的信息失败：" + e.getMessage());
            e.printStackTrace();
        }
        // Presence is encoded as "1" or "" so both flags are tested the same way with
        // TextUtils.isEmpty.
        String alipay = componentName != null ? "1":"";
        PayLog.info("isInstallAliPayAndWechat:wechatVersion:"+wechatVersion+" alipay:"+alipay);
        if(TextUtils.isEmpty(wechatVersion)){
            if(TextUtils.isEmpty(alipay)){
               return 4;
            }else {
                return 2;
            }
        }else {
            if(TextUtils.isEmpty(alipay)){
               return 3;
            }else{
                return 1;
            }
        }
    }

    /**
     * 是否有网络连接
     */
    public static boolean isNetworkAvailable(Context context) {

        // Only an active network that reports itself available counts; no active network gives
        // false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    /**
     * 判断WIFI是否连接
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                // CONNECTING also counts as connected. If getNetworkInfo returns null, the
                // resulting exception is caught and the method returns false.
                NetworkInfo.State state = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        } catch (Exception e) {
            PayLog.printStackTrace(e);
        }

        return false;
    }

    public static String getNetworkType(Context context) {
        // Gives "none" when no network is available and "wifi" when Wi-Fi is connected or
        // connecting. Otherwise it gives the active network's extra info.
        String type = "none";
        if (isNetworkAvailable(context)) {
            if (isWifiConnected(context)) {
                type = "wifi";
            } else {
                type = getNetworkExtraInfo(context);
            }
        }
        return type;
    }

    public static String getNetworkExtraInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Queries the active network again, so a change since getNetworkType's checks can still
        // give an empty string here.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            return networkInfo.getExtraInfo();
        } else {
            return "";
        }
    }

}
