/*
 * Adapts the Sonic SDK's runtime hooks to Android. It logs through ALog and starts each task on
 * its own thread. Cookies pass through the WebView CookieManager, cached data is wrapped in
 * WebResourceResponse, and hosts are resolved through DnsManager. isSonicUrl and isNetworkValid
 * return true for any input.
 */
package sonic;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.tormedex.lib.utils.ALog;
import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import dns.DnsManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Sonic 提供了一个 SonicRuntime 抽象类来包装系统相关接口。
 */
public class SonicRuntimeImpl extends SonicRuntime {
    public final String appId = "YOUR_APP_ID";

    public SonicRuntimeImpl(Context context) {
        super(context);
    }


    @Override
    public void showToast(CharSequence text, int duration) {

    }

    @Override
    public String getCurrentUserAccount() {
        return "dz-sonic";
    }

    @Override
    public void log(String tag, int level, String message) {
        // Every level, ERROR included, is logged at debug level through ALog.d.
        switch (level) {
            case Log.DEBUG:
                ALog.d(tag, message);
                break;
            case Log.INFO:
                ALog.d(tag, message);
                break;
            case Log.ERROR:
                ALog.d(tag, message);
                break;
            default:
                ALog.d(tag, message);
                break;
        }
    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        // Each task gets its own new thread, started once the given delay has passed.
        final Thread thread = new Thread(task, "SonicThread");
        if (delayMillis > 0) {
            // The main-looper Handler only times the delay; the task itself still runs on the new
            // thread, not the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    thread.start();
                }
            }, delayMillis);
        } else {
            // A delay of zero or less starts the thread at once.
            thread.start();
        }
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {

    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // An empty url or an empty or null cookie list returns false without touching
        // CookieManager.
        if (TextUtils.isEmpty(url) || cookies == null || cookies.size() <= 0) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Each cookie string is set separately against the same url.
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }
        return true;
    }

    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse resourceResponse = null;
        // Below API 11 this returns null; response headers are attached only from API 21, where
        // setResponseHeaders exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            resourceResponse = new WebResourceResponse(mimeType, encoding, data);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                resourceResponse.setResponseHeaders(headers);
            }
        }

        return resourceResponse;
    }

    /**
     * dns host ip look up
     */
    @Override
    public String getHostDirectAddress(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                URL u = new URL(url);
                String host = u.getHost();
                return DnsManager.getInstance().getHostAddress(host);
            }
        } catch (Exception e) {
            // A malformed url throws here and is logged, and the method then returns null, as it
            // does for an empty url.
            ALog.printExceptionStackTrace(e);
        }

        return null;
    }

}
