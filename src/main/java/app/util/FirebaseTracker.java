/*
 * Logs an analytics event: it first writes the event name and bundle text to the app log, then
 * passes both unchanged to the Firebase Analytics instance for the context.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.tormedex.lib.utils.ALog;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker {
    /**
     * 记录事件
     *
     * @param context   上下文
     * @param eventName 事件名称
     */
    public static void logEvent(Context context, String eventName, Bundle bundle) {
        ALog.log("firebase打点 事件:", eventName + ";bundle=" + (bundle != null ? bundle.toString() : "null"));
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
