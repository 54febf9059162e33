package config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

import app.util.SpUtil;

/**
 * The public parameters ("pub") that the app hands to its web pages with each page URL: who the
 * user is and which app and device the page runs in.
 */
public class ParamCodec {

    /**
     * The public parameters: user id, app package and version, OS version, device model and
     * language. withToken adds the user's token as well.
     */
    public static HashMap<String, String> buildPublicParams(Context context, boolean withToken) {
        HashMap<String, String> map = new HashMap<>();
        SpUtil sp = SpUtil.getInstance(context);
        map.put("userId", sp.getUserId());
        if (withToken) {
            map.put("token", sp.getUserToken());
        }
        map.put("pname", context.getPackageName());
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // an unknown version stays empty
        }
        map.put("appVersion", version);
        map.put("os", "android");
        map.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        map.put("model", Build.MODEL == null ? "" : Build.MODEL);
        map.put("lang", Locale.getDefault().getLanguage());
        return map;
    }
}
