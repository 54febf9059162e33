/*
 * Keeps process-wide static state (the application Context, flags, test settings and a counter
 * map) plus helpers for a debug setup on external storage. setAppContext must run before getApp,
 * isUserLoggedIn or the host-file task, because each of them reads appContext. The test-device
 * helpers parse a JSON file under a "dz" folder for imei and imsi strings. initTestMode probes
 * that folder on a background task, switches ALog and PayLog logging, and passes the folder on so
 * host.txt's trimmed text is saved as the test URL through SettingsStore.
 */
package app.glide;

import app.util.FileUtils;
import app.util.SpUtil;
import app.util.StorageUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tormedex.bean.ShelfRcbBooks;
import com.tormedex.bean.UserRuleBean;
import com.tormedex.lib.utils.ALog;
import com.dzorder.utils.PayLog;
import com.yj.xskd.R;

import config.SettingsStore;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import settings.AppSettings;
import util.ThreadUtils;

public class AppState{
    /**
     * Only this field and enabled are volatile, so a value written on one thread is seen by the
     * background tasks below; the other fields carry no such guarantee.
     */
    public static volatile Context appContext;
    public static String apiKey = "YOUR_API_KEY";
    public static String lastUrl = "";
    public static String lastError = "";
    public static int errorCount = 0;
    public static int retryCount = 0;
    public static String sessionToken = "";
    public static volatile boolean enabled = false;
    public static long lastTimestamp = 0;
    public static String defaultId = "-1";
    public static int launchCount = 0;
    public static String packageName = "";
    public static String channelId = "";
    public static int sourceType = 1;
    public static String subChannel;
    public static ShelfRcbBooks shelfBooks;
    public static boolean sdkInitialized = false;
    public static AppSettings settings;
    public static String deviceTag;
    public static String sourceFrom;
    public static UserRuleBean userRule;
    public static boolean testMode = false;
    public static String testHost = "";
    public static String testImei = "";
    public static HashMap<String,Integer> counters = new HashMap<String,Integer>();
    // Toast text for ad-free users; when empty a string resource is shown instead.
    public static String adFreeTip;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AppState.enabled = enabled;
    }

    /**
     * Context.getDir creates the folder on first use in the app's private data area, and Android
     * prefixes the name, giving app_glide_cache.
     */
    public static File getGlideCacheDir(Context context){
        return context.getDir("glide_cache",Context.MODE_PRIVATE);
    }

    public static Context getAppContext(){
        return appContext;
    }

    // The Application itself (appContext is set to it at start).
    public static android.app.Application getApp(){
        // Throws NullPointerException if setAppContext has not run.
        return (android.app.Application) appContext.getApplicationContext();
    }

    public static String getAppName(Context context){
        return context.getResources().getString(R.string.app_name);
    }

    public static String getTestDevicePath(){
        // Any exception while finding the storage root gives an empty path instead of propagating.
        try{
            String root =FileUtils.getSdcardRoot();
            return root + "dz" +File.separator+"dzTestDevice.txt";
        }catch (Exception e){
            return "";
        }
    }

    public static boolean hasTestDeviceFile(){
        boolean external = false;
        if(StorageUtils.isSdcardAvailable()){
            File file = new File(getTestDevicePath());
            external = file.exists();
        }
        return external;
    }

    /**
     * Reads and parses the file afresh on each call and ignores the testImei field. A missing key
     * yields an empty string from optString, and a read or JSON error is logged and also yields
     * one, so callers cannot tell absence from failure.
     */
    public static String getTestImei(){
        try{
            if(!hasTestDeviceFile()){
                return "";
            }

            String content = FileUtils.readFile(getTestDevicePath());
            JSONObject jsonObject = new JSONObject(content);
            return jsonObject.optString("imei");

        }catch (Exception e){
            ALog.printStackTrace(e);
        }
        return "";
    }

    /**
     * Same flow as getTestImei, but reads the imsi key.
     */
    public static String getTestImsi(){
        try{
            if(!hasTestDeviceFile()){
                return "";
            }

            String content = FileUtils.readFile(getTestDevicePath());
            JSONObject jsonObject = new JSONObject(content);
            return jsonObject.optString("imsi");

        }catch (Exception e){
            ALog.printStackTrace(e);
        }
        return "";
    }

    public static boolean hasDzDir(){
        boolean external = false;
        if(StorageUtils.isSdcardAvailable()){
            String dz = FileUtils.getSdcardRoot() + File.separator + "dz";
            File file = new File(dz);
            external = file.exists();
        }
        return external;
    }

    public static boolean isUserLoggedIn(){
        // Reads the login flag from SpUtil keyed on appContext, so setAppContext must have run.
        return SpUtil.getInstance(appContext).isLoggedIn();
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setTestHost(String testHost) {
        AppState.testHost = testHost;
    }

    public static void setTestImei(String testImei) {
        AppState.testImei = testImei;
    }

    // In debug builds, turns logging on when the "dz" folder exists on external storage and reads its host file.
    public static void initTestMode(){

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                boolean external = false;
                File dzDir = null;

                // The folder is probed only in debug builds, so external stays false in every
                // other build.
                if(ALog.isDebugBuild() && StorageUtils.isSdcardAvailable()){
                    String dz = FileUtils.getSdcardRoot() + "dz";
                    dzDir = new File(dz);
                    external = dzDir.exists();
                }

                // Three outcomes: a debug build without the folder returns and leaves both loggers
                // as they were; a non-debug build turns both off; a debug build with the folder
                // loads host.txt and turns both on.
                if(!external){
                    if(ALog.isDebugBuild()){
                        return;
                    }
                    ALog.setLogEnabled(false);
                    PayLog.setLogEnabled(false);
                }else{
                    // loadTestHostFile only forwards to loadTestHostAsync, which posts the read as
                    // a separate ThreadUtils.runInBackground task rather than reading here.
                    loadTestHostFile(dzDir);
                    ALog.setLogEnabled(true);
                    PayLog.setLogEnabled(true);
                }
            }
        });

    }

    public static void loadTestHostFile(File dir){
        loadTestHostAsync(dir);
    }

    public static void loadTestHostAsync(File testHostDir){
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // A null or missing folder is skipped without a log. Empty content is ignored;
                // otherwise the trimmed text goes to SettingsStore.setTestUrl while the untrimmed
                // text is logged, and read errors go to ALog.
                if(testHostDir != null && testHostDir.exists()){
                    try {
                        String content = FileUtils.readFile(testHostDir.getAbsolutePath() + File.separator + "host.txt");
                        if(!TextUtils.isEmpty(content)){
                            SettingsStore.setTestUrl(getAppContext(),content.trim(),true);

                            Log.d("tag_wz","testUrlSet-->" + content);
                        }
                    } catch (Exception e) {
                        ALog.logException(e);
                    }
                }
            }
        });
    }
}
